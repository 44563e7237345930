/*
 * Loads one page of textures from the given address as a CatalogService, turning each JSON entry
 * into a Texture; start it with execute.
 */
package com.drarenor.mcpemods.services;

import android.content.Context;

import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Texture;

public class TextureService extends CatalogService<Texture> {

    public TextureService(Context context, String url, OnCompleteResponse<Texture> onCompleteResponse) {
        super(url, onCompleteResponse);
    }

    @Override
    protected Texture create(String title, String image, String url) {
        return new Texture(title, image, url);
    }
}
