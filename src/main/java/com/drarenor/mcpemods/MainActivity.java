/*
 * Home screen: four cards open the mods, maps, skins and textures lists, and three toolbar buttons
 * share a fixed text, open the app's store page or show the settings dialog. It hands its titles
 * and layout to BaseActivity before that class's onCreate runs, and adds a banner ad only after
 * remote config has loaded.
 */
package com.drarenor.mcpemods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.drarenor.mcpemods.animations.ModsAnim;
import com.drarenor.mcpemods.dialogs.SettingsDialog;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.util.ShareUtil;

public class MainActivity extends BaseActivity {

    private static String TAG = MainActivity.class.getSimpleName();

    /**
     * Page 0 makes BaseActivity show the subtitle instead of a toolbar icon and back button.
     */
    private int page = 0;
    private String pageTitle = "MOD MASTER";
    private String pageSubTitle = "Master for MCPE";
    private CardView cMods;
    private CardView cMaps;
    private CardView cSkins;
    private CardView cTextures;
    private LinearLayout iShare;
    private LinearLayout iRate;
    private LinearLayout iSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate because BaseActivity's remote config setup passes this field
        // to FirebaseApp.initializeApp.
        this.context = this;

        // Must come before super.onCreate, which inflates the layout given here and writes the
        // titles into the toolbar.
        super.initView(page, pageTitle, pageSubTitle, R.layout.activity_main);

        super.onCreate(savedInstanceState);


        // These lookups run only after super.onCreate has inflated activity_main.
        initMainMenu();
        initToolMenu();


        ModsAnim.init(this);
        ModsAnim.initToolBar();
        ModsAnim.initToolMenu();
        ModsAnim.initMainMenu();


    }

    private void initMainMenu() {
        cMods = findViewById(R.id.cMods);
        cMaps = findViewById(R.id.cMaps);
        cSkins = findViewById(R.id.cSkins);
        cTextures = findViewById(R.id.cTextures);

        // Each card opens its list screen with a right-to-left slide; the return button in
        // BaseActivity plays the reverse slide.
        cMods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ModsActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        cMaps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MapsActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
        cSkins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SkinsActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });
        cTextures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, TexturesActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

    }

    private void initToolMenu() {
        iShare = findViewById(R.id.ic_share);
        iRate = findViewById(R.id.ic_rate);
        iSettings = findViewById(R.id.ic_settings);

        iShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is fixed; ShareUtil is given the activity and the text before share is
                // called.
                ShareUtil.init(MainActivity.this, "This is my text to send.");
                ShareUtil.share();
            }
        });

        iRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });

        iSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingsDialog settingsDialog = new SettingsDialog(MainActivity.this);
                // Shown through the support fragment manager with an empty tag.
                settingsDialog.show(getSupportFragmentManager(), "");
            }
        });
    }


    /**
     * Runs only after a successful remote config fetch, so the banner is created and loaded with
     * the fetched ad values already in AdsManager.
     */
    @Override
    protected void initializeAds() {
        super.initializeAds();

        AdsManager.initBanner(findViewById(R.id.adCountainer));
        AdsManager.loadBanner();
    }
}
