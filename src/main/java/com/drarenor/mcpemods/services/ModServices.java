/*
 * Turns a page or search request into a catalogue address and runs a new CatalogService on it that
 * builds Mods; the items arrive through the callback on the main thread.
 */
package com.drarenor.mcpemods.services;

import android.content.Context;
import android.net.Uri;

import com.drarenor.mcpemods.listeners.OnCompleteResponse;
import com.drarenor.mcpemods.models.Mod;

/**
 * Asks the mods catalogue for a page of mods, in an order (sort, null for the catalogue's own) or
 * matching a search.
 */
public class ModServices {

    private static final String MODS = "https://mods-api.example/mods";

    public ModServices(Context context) {
    }

    public void findAll(int page, String sort, OnCompleteResponse<Mod> onCompleteResponse) {
        // The page number goes into the path; page 2 with sort "new" asks for
        // …/mods/page/2?sort=new.
        Uri.Builder url = Uri.parse(MODS + "/page/" + page).buildUpon();
        if (sort != null) {
            url.appendQueryParameter("sort", sort);
        }
        find(url.toString(), onCompleteResponse);
    }

    public void findAll(String search, int page, int size, OnCompleteResponse<Mod> onCompleteResponse) {
        // Uri.Builder escapes the search text, so spaces and symbols in it reach the query intact.
        find(Uri.parse(MODS + "/search").buildUpon()
                .appendQueryParameter("q", search)
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("size", String.valueOf(size))
                .toString(), onCompleteResponse);
    }

    private void find(String url, OnCompleteResponse<Mod> onCompleteResponse) {
        // An AsyncTask can run only once, so each request builds a new one.
        new CatalogService<Mod>(url, onCompleteResponse) {
            @Override
            protected Mod create(String title, String image, String url) {
                return new Mod(title, image, url);
            }
        }.execute(null, null, null);
    }
}
