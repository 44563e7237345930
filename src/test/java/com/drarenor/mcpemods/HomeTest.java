/*
 * Robolectric tests of the home screen in MainActivity and of the screens it opens. They cover
 * what the start does, a start whose config file can't be read, the share, rate and settings
 * buttons with the instruction pager, and the back button on a list screen. The static
 * FirebaseRemoteConfig instance and the static AdsManager fields outlive a single test in one JVM.
 * For that reason the unreadable-config test clears the config singleton on the way in and on the
 * way out.
 */
package com.drarenor.mcpemods;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.drarenor.mcpemods.monetization.AdsManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;

public class HomeTest extends CatalogHarness {

    /**
     * Casts whatever view has the id, so the id must belong to a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeStartsPushPermissionConfigAndBannerAndAnimatesItsPartsIn() throws Exception {
        int[] parts = {R.id.toolbar_actionbar, R.id.ic_share, R.id.ic_rate, R.id.ic_settings,
                R.id.cMods, R.id.cMaps, R.id.cSkins, R.id.cTextures};
        // Only create() runs here, so the zero alpha checked below is the state before start and
        // resume could begin any animation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        for (int id : parts) {
            assertEquals(0f, activity.findViewById(id).getAlpha(), 0);
        }
        controller.start().postCreate(null).resume().visible();
        View screen = activity.getWindow().getDecorView();
        assertEquals("MOD MASTER", text(screen, R.id.page_title));
        assertEquals("Master for MCPE", text(screen, R.id.page_sub_title));
        // assertArrayEquals also checks the order of the request, READ before WRITE.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The OneSignal class used here logs "init" only when the level is VERBOSE, so a log under
        // that tag shows both that the level was raised and that init ran.
        assertFalse(ShadowLog.getLogsForTag("OneSignal").isEmpty());

        LinearLayout ads = activity.findViewById(R.id.adCountainer);
        // The config fetch completes on AsyncTask's thread pool, so the banner appears later and
        // the child count is polled rather than checked once.
        waitFor(() -> ads.getChildCount() == 1);
        settle();
        // isShown needs the view and every ancestor to be visible, and alpha 1 with zero
        // translation means each part has reached its resting place.
        for (int id : parts) {
            View part = activity.findViewById(id);
            assertTrue(part.isShown() && part.getAlpha() == 1 && part.getTranslationX() == 0 && part.getTranslationY() == 0);
        }
        // The expected values come from the properties file itself, so the check is that
        // AdsManager holds what was fetched, not fixed strings.
        Properties config = new Properties();
        config.load(new FileReader("stubs/remote-config.properties"));
        // nint and freq are numbers and are turned into strings to compare with the raw
        // properties, so a property "3" matches a field holding 3.
        assertEquals(Arrays.asList("bid", "iid", "nid", "nint", "freq").stream().map(config::getProperty).toList(),
                Arrays.asList(AdsManager.bid, AdsManager.iid, AdsManager.nid, "" + AdsManager.nint, "" + AdsManager.freq));
        // The banner labels itself "Ad: " plus its unit id, which ties the shown banner to the
        // fetched bid.
        assertEquals("Ad: " + AdsManager.bid, ((TextView) ads.getChildAt(0)).getText().toString());
    }

    @Test
    public void unreadableConfigLeavesAdsAloneAndTheScreenStarts() throws Exception {
        // Nulling the singleton makes getInstance build a fresh config whose lastFetch is 0, so
        // the next fetch is not skipped by the minimum-interval check and really tries the missing
        // file.
        Field instance = FirebaseRemoteConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // setProperty returns the previous value, which the finally block puts back.
        String source = System.setProperty("remoteconfig.file", "stubs/missing.properties");
        try {
            // A marker value: if the failed fetch wrote anything to AdsManager, this string would
            // be gone.
            AdsManager.bid = "unchanged";
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            assertEquals("MOD MASTER", text(activity.getWindow().getDecorView(), R.id.page_title));
            assertEquals(0, ((LinearLayout) activity.findViewById(R.id.adCountainer)).getChildCount());
            assertEquals("unchanged", AdsManager.bid);
        } finally {
            System.setProperty("remoteconfig.file", source);
            // Cleared again so a later test starts from a new config that reads the restored file.
            instance.set(null, null);
        }
    }

    @Test
    public void shareRateAndSettingsWithItsInstructions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ic_share).performClick();
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // activity the clicks started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // One assert checks three parts at once: the chooser action, the wrapped send action and
        // the text/plain type.
        assertEquals(Intent.ACTION_CHOOSER + Intent.ACTION_SEND + "text/plain", chooser.getAction() + send.getAction() + send.getType());
        assertEquals("This is my text to send.", send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.ic_rate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + BuildConfig.APPLICATION_ID, rate.getDataString());

        activity.findViewById(R.id.ic_settings).performClick();
        // Running the main looper lets the fragment transaction that shows the settings dialog
        // execute before the lookup.
        shadowOf(getMainLooper()).idle();
        // The dialog is found by an empty tag, so it has to be shown under the tag "".
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        ((AlertDialog) settings.getDialog()).getListView().performItemClick(null, 0, 0);
        Intent instructions = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), instructions.getComponent().getClassName());

        // Starting InfoActivity with the captured intent passes on any extras the settings click
        // put in it.
        ViewPager pager = Robolectric.buildActivity(InfoActivity.class, instructions).setup().get()
                .findViewById(R.id.view_pager_info);
        assertEquals(4, pager.getAdapter().getCount());
        // A ViewPager holds only the current page and its neighbours, in no fixed child order.
        // Each page is therefore found by its title: for i = 0 that is "Step 1", and a missing
        // match leaves page null and fails at the image check.
        for (int i = 0; i < 4; i++) {
            // Without smooth scrolling the switch is immediate, and idling lets the adapter create
            // the page.
            pager.setCurrentItem(i, false);
            shadowOf(getMainLooper()).idle();
            View page = null;
            for (int c = 0; c < pager.getChildCount(); c++) {
                page = text(pager.getChildAt(c), R.id.item_title).equals("Step " + (i + 1)) ? pager.getChildAt(c) : page;
            }
            assertNotNull(((ImageView) page.findViewById(R.id.item_image)).getDrawable());
        }
    }

    @Test
    public void backOnAListScreenReturnsWithTheReverseSlide() {
        ModsActivity mods = Robolectric.buildActivity(ModsActivity.class).setup().get();
        mods.findViewById(R.id.ic_return).performClick();
        assertTrue(mods.isFinishing());
        // overridePendingTransition records these ids: the list screen leaves to the right while
        // the previous screen slides in from the left.
        assertEquals(R.anim.slide_in_left, shadowOf(mods).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadowOf(mods).getPendingTransitionExitAnimationResourceId());
    }
}
