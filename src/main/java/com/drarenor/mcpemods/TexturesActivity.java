/*
 * Lists texture packs and loads more pages as the user scrolls. onCreate gives the base class
 * page, title, icon and layout before super.onCreate, then initRecyclerView requests page 1,
 * attaches the adapter and layout manager, and adds a scroll listener for later pages. Each
 * loadData call creates its own TextureService for one page URL, and the callback passes the
 * returned textures to texturesAdapter. initializeAds ties native ads to that adapter and list.
 */
package com.drarenor.mcpemods;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.mcpemods.adapters.TexturesAdapter;
import com.drarenor.mcpemods.listeners.EndlessRecyclerViewScrollListener;
import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Texture;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.TextureService;

import java.util.List;

public class TexturesActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TexturesAdapter texturesAdapter;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;

    private int page = 1;
    private int ic_toolbar = R.drawable.ic_textures;
    private String pageTitle ="Textures";
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initView(page, pageTitle,null, ic_toolbar,R.layout.activity_mods);
        super.onCreate(savedInstanceState);
        context = this;
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView = findViewById(R.id.mods_recyclerview);
        texturesAdapter = new TexturesAdapter(context);
        loadData(1);
        recyclerView.setAdapter(texturesAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);


        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // One is added to the listener's page, so a reported page 1 loads page 2.
                loadData(page+1);
            }
        };

        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadData(int page){
        // The page number ends the URL, for example page 4 gives ".../textures/page/4". Each
        // request gets a fresh service object.
        new TextureService(context, "https://mods-api.example/textures/page/"+page,new OnCompleteResponse<Texture>() {
            @Override
            public void onComplete(List<Texture> textures) {
                // Every loaded page is handed to setTextures, followed by updateData, on the one
                // adapter.
                texturesAdapter.setTextures(textures);
                texturesAdapter.updateData();
            }
        }).execute(null, null, null);
    }

    @Override
    protected void initializeAds(){
        super.initializeAds();
        // Relies on texturesAdapter and recyclerView being set by initRecyclerView during
        // onCreate.
        AdsManager.initNativeAds(texturesAdapter, recyclerView);
        AdsManager.initInterstitial();
        AdsManager.loadInterstitial();
    }
}
