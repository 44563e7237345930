/*
 * Paged list of maps: it loads page 1 from the catalog API into MapsAdapter and requests further
 * pages whenever the endless scroll listener reports the end of the list. After remote config
 * loads, native ads are placed into the adapter and an interstitial is prepared and loaded.
 */
package com.drarenor.mcpemods;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.mcpemods.adapters.MapsAdapter;
import com.drarenor.mcpemods.listeners.EndlessRecyclerViewScrollListener;
import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Map;
import com.drarenor.mcpemods.monetization.AdsManager;
import com.drarenor.mcpemods.services.MapService;

import java.util.List;

public class MapsActivity extends BaseActivity {

    private Context context;

    private int page = 1;
    private int ic_toolbar = R.drawable.ic_maps;
    private String pageTitle = "Maps";

    private RecyclerView recyclerView;
    private MapsAdapter mapsAdapter;

    private LinearLayoutManager linearLayoutManager;
    private EndlessRecyclerViewScrollListener scrollListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initView(page, pageTitle, null, ic_toolbar, R.layout.activity_mods);
        super.onCreate(savedInstanceState);

        this.context = this;

        initRecyclerView();

    }

    private void initRecyclerView() {
        this.recyclerView = findViewById(R.id.mods_recyclerview);
        mapsAdapter = new MapsAdapter(context);
        // Called before the adapter is attached; the result arrives later through the callback,
        // which uses the adapter created just above.
        loadData(1);
        recyclerView.setAdapter(mapsAdapter);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Requests the page one beyond the number the listener passes in.
        scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                loadData(page + 1);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadData(int page) {
        // The page number is appended to the URL, so page 2 requests ".../maps/page/2".
        new MapService(context, "https://catalog-api.example/maps/page/" + page, new OnCompleteResponse<Map>() {
            @Override
            public void onComplete(List<Map> response) {
                // Each response goes to setMaps, then updateData is called so the list shows it.
                mapsAdapter.setMaps(response);
                mapsAdapter.updateData();
            }
        }).execute(null, null, null);
    }


    /**
     * Runs after a successful remote config fetch, when the adapter and list view already exist,
     * since native ads are inserted into them.
     */
    @Override
    protected void initializeAds() {
        super.initializeAds();

        AdsManager.initNativeAds(mapsAdapter, recyclerView);
        AdsManager.initInterstitial();
        AdsManager.loadInterstitial();
    }
}
