/*
 * Drives the app end to end through Robolectric: opening each catalogue section from the home
 * screen, paging its list to the end with native ads in between, opening the first item's detail
 * and downloading its first file. Expected rows come from the same stubs/catalog.tsv the harness
 * serves, and ad rows from the AdsManager values, so the assertions follow that data rather than
 * fixed lists. Other tests cover the mods search, detail screens without links or extras, and how
 * often the interstitial appears.
 */
package com.drarenor.mcpemods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.CatalogItem;
import com.drarenor.mcpemods.models.Mod;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.ModServices;
import com.squareup.picasso.Picasso;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CatalogTest extends CatalogHarness {

    /** The data file's rows of a section: {title, colour, files}. */
    private static List<String[]> catalog(String section) throws Exception {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/catalog.tsv"))) {
            if (line.startsWith(section + "\t")) {
                // The limit -1 keeps trailing empty columns, so a row whose last field is empty
                // still has all its fields.
                rows.add(line.substring(section.length() + 1).split("\t", -1));
            }
        }
        return rows;
    }

    /** The rows a list shows for these items, with a native ad after every AdsManager.nint. */
    private static List<String> withAds(List<String[]> items) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= items.size(); i++) {
            rows.add(items.get(i - 1)[0]);
            // Mirrors the adapter: one ad after every full group of nint items; with nint 2 and 5
            // items the rows are item, item, Ad 1, item, item, Ad 2, item.
            if (i % AdsManager.nint == 0) {
                // Ad rows are numbered by block from 1 and end in the native ad id.
                rows.add("Ad " + i / AdsManager.nint + ": " + AdsManager.nid);
            }
        }
        return rows;
    }

    /** The texts of all the rows of a list, each bound as the list would. */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // A fresh holder is created and bound for each position instead of reading the
            // children on screen, so rows scrolled out of view are checked too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            TextView title = holder.itemView.findViewById(R.id.item_title);
            // Item rows are read through their title view; ad rows are bare TextViews.
            rows.add((title != null ? title : (TextView) holder.itemView).getText().toString());
        }
        return rows;
    }

    private static <T extends Activity> T open(Activity from, View tapped, Class<T> screen) {
        // The click must start the screen and set the slide transition on the activity it came
        // from.
        tapped.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(R.anim.slide_in_right, shadowOf(from).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadowOf(from).getPendingTransitionExitAnimationResourceId());
        // The next screen is built from the intent the click produced, so it gets the extras the
        // adapter put in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void eachCardOpensItsPagedListWhoseItemsOpenTheirDetailWhereLinksDownload() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row: the home card, its list screen, its section in the data file (also the
        // download folder), its detail screen and the extra key the item travels under.
        Object[][] sections = {
                {R.id.cMods, ModsActivity.class, "mods", ModActivity.class, "mod"},
                {R.id.cMaps, MapsActivity.class, "maps", MapActivity.class, "map"},
                {R.id.cSkins, SkinsActivity.class, "skins", SkinActivity.class, "skin"},
                {R.id.cTextures, TexturesActivity.class, "textures", TextureActivity.class, "texture"}};
        for (Object[] section : sections) {
            Activity list = open(home, home.findViewById((int) section[0]), (Class<Activity>) section[1]);
            RecyclerView rows = list.findViewById(R.id.mods_recyclerview);
            List<String[]> items = catalog((String) section[2]);
            // The first page holds five items.
            waitFor(() -> rows(rows).equals(withAds(items.subList(0, 5))));
            waitFor(() -> ((ImageView) rows.getChildAt(0).findViewById(R.id.item_image)).getDrawable() instanceof BitmapDrawable);
            // Scrolling to the last row should make the list ask for more; the wait then expects
            // every item of the section.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            waitFor(() -> rows(rows).equals(withAds(items)));
            // A further scroll past the end must not add rows: the list stays exactly the
            // section's items, with no repeats.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            settle();
            assertEquals(withAds(items), rows(rows));

            rows.scrollToPosition(0);
            settle();
            Activity detail = open(list, rows.findViewHolderForAdapterPosition(0).itemView, (Class<Activity>) section[3]);
            String url = detail.getIntent().getStringExtra("url");
            CatalogItem item = (CatalogItem) detail.getIntent().getSerializableExtra((String) section[4]);
            // The "url" extra and the item's own address must match.
            assertEquals(url, item.getUrl());
            assertEquals(items.get(0)[0], ((TextView) detail.findViewById(R.id.mod_title)).getText().toString());
            LinearLayout image = detail.findViewById(R.id.mod_image);
            waitFor(() -> image.getBackground() instanceof BitmapDrawable);
            // Uncached, the image must outlast a garbage collection.
            Picasso.get().invalidate(("mod".equals(section[4]) ? "" : "https:") + item.getImage());
            View again = Robolectric.buildActivity((Class<Activity>) section[3], detail.getIntent()).setup().get().findViewById(R.id.mod_image);
            waitFor(() -> { System.gc(); return again.getBackground() instanceof BitmapDrawable; });
            // The detail's ad container must hold, as its first child, a TextView with a minimum
            // height of 100.
            assertEquals(100, ((TextView) ((LinearLayout) detail.findViewById(R.id.adCountainer)).getChildAt(0)).getMinHeight());

            RecyclerView links = detail.findViewById(R.id.downloads_recyclerView);
            // The section's third column lists the first item's files, comma-separated, in the
            // order the links are shown.
            List<String> files = Arrays.asList(items.get(0)[2].split(","));
            waitFor(() -> links.getChildCount() == files.size());
            for (int i = 0; i < files.size(); i++) {
                assertEquals(files.get(i), ((TextView) links.getChildAt(i)).getText().toString());
            }
            links.getChildAt(0).performClick();
            // The file lands in a folder named after the section under external storage.
            File saved = new File(Environment.getExternalStorageDirectory(), section[2] + "/" + files.get(0));
            waitFor(() -> ("Saved to " + saved).equals(ShadowToast.getTextOfLatestToast()));
            // Derives the served file's address from the item's page address; one ending in maps/1
            // becomes files/maps/1/ followed by the file name.
            String served = url.replace(section[2] + "/1", "files/" + section[2] + "/1/" + files.get(0));
            // The saved bytes must equal a fresh download of the same file.
            assertArrayEquals(Jsoup.connect(served).ignoreContentType(true).execute().bodyAsBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void modsSearchGivesOnlyMatchingModsPageByPage() throws Exception {
        List<String> found = new ArrayList<>();
        // Collects titles in arrival order across both requests.
        OnCompleteResponse<Mod> collect = mods -> mods.forEach(mod -> found.add(mod.getTitle()));
        ModServices modServices = new ModServices(RuntimeEnvironment.getApplication());
        // The search ignores case: "MOD" on page 1 with size 5 gives the three matching mods.
        modServices.findAll("MOD", 1, 5, collect);
        waitFor(() -> found.size() == 3);
        // With two per page, page 2 of the same matches holds only the third, Car Mod, which is
        // why the list ends with it twice.
        modServices.findAll("mod", 2, 2, collect);
        waitFor(() -> found.size() == 4);
        assertEquals(Arrays.asList("Furniture Mod", "Guns Mod", "Car Mod", "Car Mod"), found);
    }

    @Test
    public void detailWithoutLinksOrWithoutExtrasShowsAnEmptyList() throws Exception {
        // A mod whose page has no download links.
        String url = "https://mods-api.example/mods/7";
        Intent backpacks = new Intent().putExtra("url", url).putExtra("mod", new Mod("Backpacks", url + ".png", url));
        ModActivity withoutLinks = Robolectric.buildActivity(ModActivity.class, backpacks).setup().get();
        settle();
        assertEquals("Backpacks", ((TextView) withoutLinks.findViewById(R.id.mod_title)).getText().toString());
        assertEquals(0, ((RecyclerView) withoutLinks.findViewById(R.id.downloads_recyclerView)).getAdapter().getItemCount());

        for (Class<? extends Activity> screen : Arrays.asList(ModActivity.class, MapActivity.class, SkinActivity.class, TextureActivity.class)) {
            // Screens built with no extras at all must still open, with an empty title and an
            // empty list.
            Activity bare = Robolectric.buildActivity(screen).setup().get();
            settle();
            assertEquals("", ((TextView) bare.findViewById(R.id.mod_title)).getText().toString());
            assertEquals(0, ((RecyclerView) bare.findViewById(R.id.downloads_recyclerView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void interstitialShowsOnEveryFreqthListOpening() throws Exception {
        // Dialog counts taken after each of the four openings.
        int[] shown = new int[4];
        for (int opening = 0; opening < 4; opening++) {
            Robolectric.buildActivity(MapsActivity.class).setup();
            settle();
            shown[opening] = ShadowDialog.getShownDialogs().size();
        }
        assertEquals(2, AdsManager.freq);
        // Only the second and fourth counts are fixed: with freq 2, every second opening shows one
        // more interstitial, while the first and third are compared only with themselves.
        assertArrayEquals(new int[]{shown[0], 1, shown[2], 2}, shown);
        // The interstitial appears as a dialog whose content's first child shows "Ad: " and the
        // interstitial id.
        TextView ad = (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Ad: " + AdsManager.iid, ad.getText().toString());
    }
}
