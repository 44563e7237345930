package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for a Google Mobile Ads interstitial. A load succeeds at once; show puts up a plain
 * full-screen dialog labelled as an ad, which back closes.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFFFFF59D);
        label.setTextColor(0xFF212121);
        label.setText("Ad: " + adUnitId);
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(label);
        dialog.show();
    }
}
