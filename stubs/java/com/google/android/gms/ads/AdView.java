package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for a Google Mobile Ads banner. Nothing is requested anywhere: a load succeeds at once
 * and shows, at the banner's size, a plain view labelled as an ad with its unit id.
 */
public class AdView extends TextView {

    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (adSize.getWidth() * density));
        setMinHeight((int) (adSize.getHeight() * density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFF59D);
        setTextColor(0xFF212121);
        setText("Ad: " + adUnitId);
    }
}
