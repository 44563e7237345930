/*
 * Map rows that open MapActivity with the item under "map"; map images get "https:" in front.
 */
package com.drarenor.mcpemods.adapters;

import android.content.Context;

import com.drarenor.mcpemods.MapActivity;
import com.drarenor.mcpemods.models.Map;

import java.util.List;

public class MapsAdapter extends CatalogAdapter<Map> {

    public MapsAdapter(Context context) {
        super(context, MapActivity.class, "map", "https:");
    }

    /**
     * Appends a page of maps; updateData must follow to show it.
     */
    public void setMaps(List<Map> maps) {
        addItems(maps);
    }
}
