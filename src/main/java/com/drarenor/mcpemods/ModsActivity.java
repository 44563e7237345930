/*
 * Shows a list of mods that grows as the user scrolls. onCreate gives the base class its page,
 * title, icon and layout, then creates the filter and the service and sets up the list.
 * initRecyclerView asks for page 1 and adds a scroll listener that asks for more pages, and
 * loadData's callbacks pass each result to the adapter. initializeAds attaches native ads to that
 * same adapter and list.
 */
package com.drarenor.mcpemods;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.mcpemods.adapters.ModsAdapter;
import com.drarenor.mcpemods.listeners.EndlessRecyclerViewScrollListener;
import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Mod;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.ModServices;

import java.util.List;

public class ModsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private ModsAdapter modsAdapter;
    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;
    private ModServices modServices;
    private int page = 1;
    private int ic_toolbar = R.drawable.ic_mods;
    private String pageTitle ="Mods";
    private Context context;
    private ModFilter modFilter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before super.onCreate, so the base class already holds these values when
        // its own onCreate runs.
        super.initView(page, pageTitle,null, ic_toolbar,R.layout.activity_mods);
        super.onCreate(savedInstanceState);
        this.context = this;
        modFilter = new ModFilter();
        modServices = new ModServices(context);

        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView = findViewById(R.id.mods_recyclerview);
        modsAdapter = new ModsAdapter(context);
        // The first request goes out before the adapter is attached to the list; its callback
        // writes into modsAdapter, which already exists at this point.
        loadData(1, modFilter.sort, modFilter.search);
        recyclerView.setAdapter(modsAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);


        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page number from the listener is raised by one before the request, so a
                // reported page 1 asks the service for page 2.
                loadData(page +1, modFilter.sort, modFilter.search);
            }
        };

        // Adds the scroll listener to RecyclerView
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadData(int page,  String sort,String search){
        // A new ModFilter has both fields null, so loads take this branch, which uses only the
        // sort value.
        if (search == null){
            modServices.findAll(page, sort ,new OnCompleteResponse<Mod>() {
                @Override
                public void onComplete(List<Mod> mods) {
                    modsAdapter.setMods(mods);
                    modsAdapter.updateData();
                }
            });
        }else {
            // With a search term, the service gets the term, the page and the fixed argument 5,
            // and the sort value is not used.
            modServices.findAll(search,page, 5,new OnCompleteResponse<Mod>() {
                @Override
                public void onComplete(List<Mod> mods) {
                    modsAdapter.setMods(mods);
                    modsAdapter.updateData();
                }
            });
        }
    }

    @Override
    protected void initializeAds(){
        super.initializeAds();
        // Uses modsAdapter and recyclerView, which initRecyclerView assigns during onCreate.
        AdsManager.initNativeAds(modsAdapter, recyclerView);
        AdsManager.initInterstitial();
        AdsManager.loadInterstitial();
    }

    class ModFilter{
        public String sort,search;
    }
}
