/*
 * Detail screen for one mod, matching MapActivity step for step: it reads the mod and its page URL
 * from the intent extras "mod" and "url", sets the title, uses the cover image as the header
 * background, and fills the download list through ModPageParser. Unlike MapActivity it loads the
 * image value as given, with no scheme prefix, and uses the "mods" subfolder and mods icon. A
 * large banner is loaded in onCreate without waiting for remote config.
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
import com.drarenor.mcpemods.models.Mod;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.ModPageParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class ModActivity extends BaseActivity {

    /**
     * Set after super.onCreate; the image callback uses it to reach resources.
     */
    private Context context;
    private int page = 1;
    private int ic_toolbar = R.drawable.ic_mods;
    private String pageTitle = "Mods";
    private String subFolder = "mods";

    private RecyclerView recyclerView;

    private List<Object[]> attachments;
    private DownloadLinksAdapter downloadLinksAdapter;

    private Mod selectedMod;
    /**
     * Held in a field because Picasso keeps only a weak reference to its Target, so without it the
     * load callback could be lost.
     */
    private Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page 1 with ic_mods shows the mods icon and back button; the subtitle is never read for
        // this page.
        super.initView(page, pageTitle, null, ic_toolbar, R.layout.activity_mod);
        super.onCreate(savedInstanceState);

        this.context = this;

        initRecyclerView();
        initSelectedMod();
        AdsManager.initBanner(findViewById(R.id.adCountainer), AdSize.LARGE_BANNER);
        AdsManager.loadBanner();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.downloads_recyclerView);

        // The same list object goes to the adapter now and to the parser later.
        attachments = new ArrayList<>();

        downloadLinksAdapter = new DownloadLinksAdapter(this, attachments, subFolder);
        recyclerView.setAdapter(downloadLinksAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    private void initSelectedMod() {
        Bundle extras = getIntent().getExtras();
        // With no extras the screen stays empty: no title, image or links.
        if (extras != null) {
            String url = extras.getString("url");
            selectedMod = (Mod) extras.get("mod");

            TextView textView = findViewById(R.id.mod_title);
            final LinearLayout modImage = findViewById(R.id.mod_image);

            textView.setText(selectedMod.getTitle());

            // Loaded unchanged, so the image value must already be a full URL.
            Picasso.get().load(selectedMod.getImage()).into(target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    modImage.setBackground(new BitmapDrawable(context.getResources(),bitmap));
                }

                // A failure is ignored and the header keeps its layout background.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });

            new ModPageParser(url, attachments, new OnComplete() {
                @Override
                public void success() {
                    downloadLinksAdapter.setAttachments(attachments);
                }
            }).execute(null, null, null);

        }
    }


}
