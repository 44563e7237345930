/*
 * Shows four instruction pages, "Step 1" to "Step 4", each with an empty second text and its own
 * drawable, in a ViewPager through InfoAdapter. It extends AppCompatActivity directly, so none of
 * BaseActivity's toolbar, ads or remote config setup runs here.
 */
package com.drarenor.mcpemods;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.drarenor.mcpemods.adapters.InfoAdapter;
import com.drarenor.mcpemods.models.Info;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private List<Info> infos;
    private InfoAdapter infoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        
        

        infos = new ArrayList<>();
        infos.add(new Info("Step 1", "", R.drawable.first));
        infos.add(new Info("Step 2", "", R.drawable.second));
        infos.add(new Info("Step 3", "", R.drawable.third));
        infos.add(new Info("Step 4", "", R.drawable.fourth));

        viewPager = findViewById(R.id.view_pager_info);
        infoAdapter = new InfoAdapter(this,infos);
        viewPager.setAdapter(infoAdapter);


    }
}
