/*
 * Loads one page of maps from the given address as a CatalogService, turning each JSON entry into
 * a Map; start it with execute.
 */
package com.drarenor.mcpemods.services;

import android.content.Context;

import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Map;

public class MapService extends CatalogService<Map> {

    public MapService(Context context, String url, OnCompleteResponse<Map> onCompleteResponse) {
        super(url, onCompleteResponse);
    }

    @Override
    protected Map create(String title, String image, String url) {
        return new Map(title, image, url);
    }
}
