/*
 * Lists skins page by page and fetches more as the user scrolls. onCreate passes page, title, icon
 * and layout to the base class first. initRecyclerView then requests page 1, attaches the adapter
 * and layout manager, and adds a scroll listener that requests further pages. Each loadData call
 * starts a new SkinService for one page URL, and its callback feeds the result to skinsAdapter.
 * initializeAds connects native ads to the same adapter and list.
 */
package com.drarenor.mcpemods;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.mcpemods.adapters.SkinsAdapter;
import com.drarenor.mcpemods.listeners.EndlessRecyclerViewScrollListener;
import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Skin;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.SkinService;

import java.util.List;

public class SkinsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SkinsAdapter skinsAdapter;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    private SkinService skinService;

    private int page = 1;
    private int ic_toolbar = R.drawable.ic_skins;
    private String pageTitle ="Skins";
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
        skinsAdapter = new SkinsAdapter(context);
        loadData(1);
        recyclerView.setAdapter(skinsAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);


        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page is raised by one before the request, so a reported page 2
                // fetches page 3.
                loadData(page+1);
            }
        };

        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadData(int page){
        // The page number is appended to the URL, so page 3 gives ".../skins/page/3". A new
        // service object is made for each request.
        new SkinService(context, "https://mods-api.example/skins/page/"+page,new OnCompleteResponse<Skin>() {
            @Override
            public void onComplete(List<Skin> skins) {
                // Each page's result goes through setSkins and then updateData on the single
                // shared adapter.
                skinsAdapter.setSkins(skins);
                skinsAdapter.updateData();
            }
        }).execute(null, null, null);
    }

    @Override
    protected void initializeAds(){
        super.initializeAds();
        // Depends on skinsAdapter and recyclerView, both assigned while onCreate runs.
        AdsManager.initNativeAds(skinsAdapter, recyclerView);
        AdsManager.initInterstitial();
        AdsManager.loadInterstitial();
    }
}
