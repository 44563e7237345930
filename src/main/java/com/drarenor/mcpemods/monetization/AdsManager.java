/*
 * Holds the ad settings, the one banner and the one interstitial in static fields shared by every
 * screen. The ids and counts are read when each ad is created or loaded, so they must be set
 * first; init must come before initInterstitial, initBanner before loadBanner, and
 * initInterstitial before loadInterstitial. Native ads are loaded into a list handed to a
 * CatalogAdapter, which is refreshed as each ad arrives.
 */
package com.drarenor.mcpemods.monetization;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.mcpemods.adapters.CatalogAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the screens' ads with the values that remote config gives (BaseActivity.initializeAds).
 */
public class AdsManager {

    // Ad unit ids of the banner, the interstitial and the native ads.
    public static String bid;
    public static String iid;
    public static String nid;
    // How many list items stand between two native ads.
    public static long nint;
    // The interstitial shows on every freq-th loadInterstitial.
    public static long freq;

    /**
     * How many native ads each initNativeAds call requests.
     */
    private static final int NATIVE_ADS = 5;

    private static Activity activity;
    private static AdView adView;
    private static InterstitialAd interstitialAd;
    /**
     * Counts loadInterstitial calls while freq is positive; it is never reset.
     */
    private static long interstitialLoads;

    public static void init(Activity activity) {
        AdsManager.activity = activity;
    }

    public static void initBanner(LinearLayout container) {
        initBanner(container, AdSize.BANNER);
    }

    public static void initBanner(LinearLayout container, AdSize adSize) {
        adView = new AdView(container.getContext());
        adView.setAdSize(adSize);
        adView.setAdUnitId(bid);
        // Clears the container first, so a second call puts the new banner in place of the old
        // one.
        container.removeAllViews();
        container.addView(adView);
    }

    public static void loadBanner() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void initInterstitial() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(iid);
    }

    public static void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // With freq 2 the 2nd, 4th and 6th calls show the ad; with freq 0 or below it never shows
        // and the count stays as it is.
        if (freq > 0 && ++interstitialLoads % freq == 0) {
            interstitialAd.show();
        }
    }

    public static void initNativeAds(final CatalogAdapter<?> adapter, RecyclerView recyclerView) {
        final List<UnifiedNativeAd> nativeAds = new ArrayList<>();
        new AdLoader.Builder(recyclerView.getContext(), nid)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        // The same list goes to the adapter each time, so it sees every ad loaded
                        // so far.
                        nativeAds.add(ad);
                        adapter.setNativeAds(nativeAds, nint);
                    }
                })
                .build()
                .loadAds(new AdRequest.Builder().build(), NATIVE_ADS);
    }
}
