/*
 * Shows one skin's title, preview image and download links, using the single-item layout. onCreate
 * first builds an empty download list. initSelectedSkin then reads the "url" and "skin" extras,
 * sets the title, loads the image through Picasso and starts a ModPageParser on the page URL. The
 * parser and the adapter share one attachments list, and success() passes that list back to the
 * adapter. A large banner ad is set up and loaded last.
 */
package com.drarenor.mcpemods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.drarenor.mcpemods.adapters.DownloadLinksAdapter;
import com.drarenor.mcpemods.listeners.OnComplete;
import com.drarenor.mcpemods.models.Skin;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.ModPageParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

public class SkinActivity extends BaseActivity {

    private RecyclerView recyclerView;
    /**
     * Created in initRecyclerView and given to both DownloadLinksAdapter and ModPageParser, so
     * both work on the same list object.
     */
    private List<Object[]> attachments;
    private DownloadLinksAdapter downloadLinksAdapter;

    private int page = 1;
    private int ic_toolbar = R.drawable.ic_skins;
    private String pageTitle ="Skins";
    private Context context;
    private Skin selectedSkin;
    /**
     * Kept in a field so the Picasso Target stays strongly referenced until the bitmap arrives.
     * Held only in a local variable, it could be collected before the load finishes.
     */
    private Target target;
    private String subFolder= "skins";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initView(page, pageTitle,null, ic_toolbar,R.layout.activity_mod);
        super.onCreate(savedInstanceState);
        context = this;
        initRecyclerView();
        // Must come after initRecyclerView, because the parser's success callback calls
        // setAttachments on the adapter created there.
        initSelectedSkin();
        AdsManager.initBanner(findViewById(R.id.adCountainer), AdSize.LARGE_BANNER);
        AdsManager.loadBanner();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.downloads_recyclerView);
        attachments = new ArrayList<>();
        downloadLinksAdapter = new DownloadLinksAdapter(this,attachments, subFolder);
        recyclerView.setAdapter(downloadLinksAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initSelectedSkin() {
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing loads: the title and the download list both stay empty.
        if(bundle != null) {
            String url = bundle.getString("url");
            selectedSkin = (Skin) bundle.get("skin");
            TextView title = findViewById(R.id.mod_title);
            LinearLayout modImage = findViewById(R.id.mod_image);
            title.setText(selectedSkin.getTitle());
            Log.d("Debug","https:"+selectedSkin.getImage());

            target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The bitmap becomes the background of a LinearLayout. When loading fails, the
                    // empty onBitmapFailed leaves the old background in place.
                    modImage.setBackground(new BitmapDrawable(context.getResources(),bitmap));
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            Picasso.get().load("https:"+selectedSkin.getImage()).into(target);


            new ModPageParser(url, attachments, new OnComplete() {
                @Override
                public void success() {
                    downloadLinksAdapter.setAttachments(attachments);
                }
            }).execute(null, null, null);
        }
    }
}
