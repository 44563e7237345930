/*
 * Loads one page of skins from the given address as a CatalogService, turning each JSON entry into
 * a Skin; start it with execute.
 */
package com.drarenor.mcpemods.services;

import android.content.Context;

import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Skin;

public class SkinService extends CatalogService<Skin> {

    public SkinService(Context context, String url, OnCompleteResponse<Skin> onCompleteResponse) {
        super(url, onCompleteResponse);
    }

    @Override
    protected Skin create(String title, String image, String url) {
        return new Skin(title, image, url);
    }
}
