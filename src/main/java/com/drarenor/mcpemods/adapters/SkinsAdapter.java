/*
 * Skin rows that open SkinActivity with the item under "skin"; skin images get "https:" in front.
 */
package com.drarenor.mcpemods.adapters;

import android.content.Context;

import com.drarenor.mcpemods.SkinActivity;
import com.drarenor.mcpemods.models.Skin;

import java.util.List;

public class SkinsAdapter extends CatalogAdapter<Skin> {

    public SkinsAdapter(Context context) {
        super(context, SkinActivity.class, "skin", "https:");
    }

    /**
     * Appends a page of skins; updateData must follow to show it.
     */
    public void setSkins(List<Skin> skins) {
        addItems(skins);
    }
}
