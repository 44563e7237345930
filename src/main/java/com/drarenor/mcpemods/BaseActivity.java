/*
 * Provides the shared startup for the app's screens. A subclass stores its page number, titles,
 * toolbar icon and layout through initView, then calls onCreate here, which inflates that layout,
 * fills the toolbar, and starts ads, the storage permission prompt, push notifications and remote
 * config. When the remote config fetch succeeds, initializeAds copies the fetched values into
 * AdsManager, and subclasses override it to add their own ad setup once those values exist.
 * initRemoteConfig reads the protected context field, which MainActivity sets before it calls
 * onCreate.
 */
package com.drarenor.mcpemods;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.onesignal.OneSignal;

public class BaseActivity extends AppCompatActivity {

    /**
     * Drawable resource for the toolbar icon, read only when page is above zero.
     */
    private int ic_toolbar;
    /**
     * Selects the toolbar variant in initToolbar: 0 shows the subtitle, and any value above 0
     * shows the icon and back button.
     */
    private int page;
    private Toolbar toolbar;

    protected FirebaseRemoteConfig mFirebaseRemoteConfig;

    protected Context context;
    protected String pageTitle;
    protected String pageSubTitle;
    protected TextView tvPageTitle;
    protected TextView tvPageSubTitle;
    /**
     * Layout resource inflated by onCreate; it stays 0 unless initView runs first.
     */
    protected int viewLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: setContentView needs viewLayout from initView, and the toolbar
        // lookups below need the inflated layout.
        setContentView(viewLayout);

        getActionBarToolbar();
        initToolbar();

        AdsManager.init(this);
        verifyStoragePermissions(this);
        initOneSignal();
        initRemoteConfig();
    }

    /**
     * Looks up the toolbar once and caches it; if the layout has no toolbar_actionbar it returns
     * null and looks again on the next call.
     */
    protected Toolbar getActionBarToolbar() {
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar_actionbar);

            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    /**
     * For example, MainActivity passes page 0, so its subtitle is set, while MapActivity passes
     * page 1 and R.drawable.ic_maps, so the icon is shown and the return button goes back with a
     * left slide. A negative page sets only the title.
     */
    private void initToolbar() {
        tvPageTitle = findViewById(R.id.page_title);
        tvPageTitle.setText(pageTitle);
        if (page == 0) {
            tvPageSubTitle = findViewById(R.id.page_sub_title);
            tvPageSubTitle.setText(pageSubTitle);
        }
        if (page > 0) {
            ImageView icToolbar = findViewById(R.id.ic_toolbar);
            icToolbar.setImageResource(ic_toolbar);
            ImageView ic_return = findViewById(R.id.ic_return);
            ic_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });
        }
    }

    /**
     * Overload without a toolbar icon, for page 0 screens where the icon is never read.
     */
    protected void initView(int page, String pageTitle, String pageSubTitle, int viewLayout) {
        this.page = page;
        this.pageSubTitle = pageSubTitle;
        this.pageTitle = pageTitle;
        this.viewLayout = viewLayout;
    }

    protected void initView(int page, String pageTitle, String pageSubTitle, int ic_toolbar, int viewLayout) {
        this.page = page;
        this.pageSubTitle = pageSubTitle;
        this.pageTitle = pageTitle;
        this.ic_toolbar = ic_toolbar;
        this.viewLayout = viewLayout;
    }

    //----------------------- PERMISSIONS

    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission but asks for read and write together, under request code 1.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }


    /**
     * While the app is in front, incoming notifications still appear as system notifications, and
     * the device is unsubscribed when the user turns notifications off.
     */
    private void initOneSignal() {
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }

    /**
     * A minimum fetch interval of 10 seconds lets values be fetched again on nearly every launch.
     * On a failed fetch initializeAds is not called, so AdsManager keeps whatever values it
     * already had.
     */
    private void initRemoteConfig() {
        // Initialize Firebase Remote Config.
        FirebaseApp.initializeApp(context);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Define Firebase Remote Config Settings.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(10)
                        .build();

        // Apply config settings.
        mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

        // Fetch remote config.
        mFirebaseRemoteConfig
                .fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    // The listener is scoped to this activity, so it is dropped if the activity
                    // stops before the fetch completes.
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {

                            initializeAds();

                        }
                    }
                });
    }

    /**
     * Copies the "bid", "iid" and "nid" strings and the "nint" and "freq" numbers from remote
     * config into AdsManager's static fields, which the subclass overrides then use.
     */
    protected void initializeAds() {
        AdsManager.bid = mFirebaseRemoteConfig.getString("bid");
        AdsManager.iid = mFirebaseRemoteConfig.getString("iid");
        AdsManager.nid = mFirebaseRemoteConfig.getString("nid");
        AdsManager.nint = mFirebaseRemoteConfig.getLong("nint");
        AdsManager.freq = mFirebaseRemoteConfig.getLong("freq");
    }
}
