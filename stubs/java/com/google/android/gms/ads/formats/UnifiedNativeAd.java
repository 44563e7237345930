package com.google.android.gms.ads.formats;

/**
 * Stand-in for a Google Mobile Ads native ad: only its headline.
 */
public class UnifiedNativeAd {

    private final String headline;

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
