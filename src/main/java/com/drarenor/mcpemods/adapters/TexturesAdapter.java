/*
 * Texture rows that open TextureActivity with the item under "texture"; texture images get
 * "https:" in front.
 */
package com.drarenor.mcpemods.adapters;

import android.content.Context;

import com.drarenor.mcpemods.TextureActivity;
import com.drarenor.mcpemods.models.Texture;

import java.util.List;

public class TexturesAdapter extends CatalogAdapter<Texture> {

    public TexturesAdapter(Context context) {
        super(context, TextureActivity.class, "texture", "https:");
    }

    /**
     * Appends a page of textures; updateData must follow to show it.
     */
    public void setTextures(List<Texture> textures) {
        addItems(textures);
    }
}
