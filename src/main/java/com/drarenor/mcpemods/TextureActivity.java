/*
 * Shows one texture pack's title, preview image and download links on the single-item layout.
 * onCreate prepares an empty download list first. initSelectedTexture then reads the "url" and
 * "texture" extras, sets the title, loads the image via Picasso and starts a ModPageParser on the
 * page URL. The parser writes into the same attachments list the adapter holds, and its success
 * callback hands that list back to the adapter. A large banner ad is set up and loaded after that.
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
import com.drarenor.mcpemods.models.Texture;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.ModPageParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class TextureActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * One list shared by DownloadLinksAdapter and ModPageParser, created in initRecyclerView.
     */
    private List<Object[]> attachments;
    private DownloadLinksAdapter downloadLinksAdapter;

    private int page = 1;
    private int ic_toolbar = R.drawable.ic_textures;
    private String pageTitle ="Textures";
    private Context context;
    private Texture selectedTexture;
    /**
     * Held in a field so Picasso's Target is not collected before the image load finishes.
     */
    private Target target;
    private String subFolder= "textures";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initView(page, pageTitle,null, ic_toolbar,R.layout.activity_mod);
        super.onCreate(savedInstanceState);
        context = this;
        initRecyclerView();
        // Runs after initRecyclerView because the parser callback needs downloadLinksAdapter to
        // exist.
        initSelectedTexture();
        AdsManager.initBanner(findViewById(R.id.adCountainer), AdSize.LARGE_BANNER);
        AdsManager.loadBanner();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.downloads_recyclerView);
        attachments = new ArrayList<>();
        downloadLinksAdapter = new DownloadLinksAdapter(this,attachments,subFolder);
        recyclerView.setAdapter(downloadLinksAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initSelectedTexture() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras mean no title, no image and no links are loaded.
        if(bundle != null) {
            String url = bundle.getString("url");
            selectedTexture = (Texture) bundle.get("texture");
            TextView title = findViewById(R.id.mod_title);
            LinearLayout modImage = findViewById(R.id.mod_image);
            title.setText(selectedTexture.getTitle());
            target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The loaded bitmap is set as the LinearLayout's background. Failure and
                    // prepare callbacks do nothing, so a failed load leaves the old background.
                    modImage.setBackground(new BitmapDrawable(context.getResources(),bitmap));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            Picasso.get().load("https:"+selectedTexture.getImage()).into(target);


            new ModPageParser(url, attachments, new OnComplete() {
                @Override
                public void success() {
                    // Passes back the same list object the parser was given.
                    downloadLinksAdapter.setAttachments(attachments);
                }
            }).execute(null, null, null);
        }
    }
}
