/*
 * Mod rows that open ModActivity with the item under "mod"; mod images are used as they are.
 */
package com.drarenor.mcpemods.adapters;

import android.content.Context;

import com.drarenor.mcpemods.ModActivity;
import com.drarenor.mcpemods.models.Mod;

import java.util.List;

public class ModsAdapter extends CatalogAdapter<Mod> {

    public ModsAdapter(Context context) {
        super(context, ModActivity.class, "mod", "");
    }

    /**
     * Appends a page of mods; updateData must follow to show it.
     */
    public void setMods(List<Mod> mods) {
        addItems(mods);
    }
}
