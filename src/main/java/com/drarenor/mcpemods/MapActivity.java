/*
 * Detail screen for one map: it reads the map and its page URL from the launching intent, shows
 * the title, loads the cover image as the header background, and fills a download list from the
 * page. ModPageParser gets the same attachments list the DownloadLinksAdapter was built with, and
 * on success that list is handed back to the adapter. A large banner is loaded straight from
 * onCreate rather than after remote config.
 */
package com.drarenor.mcpemods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.drarenor.mcpemods.adapters.DownloadLinksAdapter;
import com.drarenor.mcpemods.listeners.OnComplete;
import com.drarenor.mcpemods.models.Map;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.ModPageParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {

    /**
     * This activity's own context field, set after super.onCreate and used by the image callback;
     * it hides BaseActivity's field of the same name.
     */
    private Context context;
    private int page = 1;
    private int ic_toolbar = R.drawable.ic_maps;
    private String pageTitle = "Maps";
    /**
     * Passed to DownloadLinksAdapter along with the attachments.
     */
    private String subFolder = "maps";

    private RecyclerView recyclerView;

    private List<Object[]> attachments;
    private DownloadLinksAdapter downloadLinksAdapter;

    private Map selectedMap;
    /**
     * Kept in a field because Picasso holds its Target only weakly, so a Target with no other
     * reference could be collected before the bitmap arrives.
     */
    private Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subtitle is null because page 1 never reads it; page 1 with ic_maps makes BaseActivity
        // show the maps icon and back button.
        super.initView(page, pageTitle, null, ic_toolbar, R.layout.activity_mod);
        super.onCreate(savedInstanceState);

        this.context = this;

        initRecyclerView();
        initSelectedMap();
        AdsManager.initBanner(findViewById(R.id.adCountainer), AdSize.LARGE_BANNER);
        AdsManager.loadBanner();
    }

    /**
     * The adapter starts with an empty list so it can be attached before any links are parsed.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.downloads_recyclerView);

        attachments = new ArrayList<>();

        downloadLinksAdapter = new DownloadLinksAdapter(this, attachments, subFolder);
        recyclerView.setAdapter(downloadLinksAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void initSelectedMap() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is loaded: the title and image keep their layout state and the
        // list stays empty.
        if (extras != null) {
            String url = extras.getString("url");
            // Map here is the app's model class, not java.util.Map.
            selectedMap = (Map) extras.get("map");

            TextView textView = findViewById(R.id.mod_title);
            final LinearLayout modImage = findViewById(R.id.mod_image);

            textView.setText(selectedMap.getTitle());

            Picasso.get().load("https:" + selectedMap.getImage()).into(target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    modImage.setBackground(new BitmapDrawable(context.getResources(),bitmap));
                }

                // A failed load leaves the header without the cover image.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });

            // The parser reads from the page url and works on the shared attachments list; success
            // passes that list to the adapter.
            new ModPageParser(url, attachments, new OnComplete() {
                @Override
                public void success() {
                    downloadLinksAdapter.setAttachments(attachments);
                }
            }).execute(null, null, null);

        }
    }


}
