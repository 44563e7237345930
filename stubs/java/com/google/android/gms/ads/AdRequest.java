package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request: the stand-in ads ask nothing, so it carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
