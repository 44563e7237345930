package com.drarenor.mcpemods.services;

import android.os.AsyncTask;
import android.util.Log;

import com.drarenor.mcpemods.listeners.OnCompleteResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one page of a catalogue section, a JSON array of {title, image, url}, off the main thread
 * and hands its items to the callback on the main thread. A page that can't be had gives no items.
 */
public abstract class CatalogService<T> extends AsyncTask<Void, Void, List<T>> {

    private final String url;
    private final OnCompleteResponse<T> onCompleteResponse;

    protected CatalogService(String url, OnCompleteResponse<T> onCompleteResponse) {
        this.url = url;
        this.onCompleteResponse = onCompleteResponse;
    }

    protected abstract T create(String title, String image, String url);

    @Override
    protected List<T> doInBackground(Void... voids) {
        List<T> items = new ArrayList<>();
        try {
            JSONArray page = new JSONArray(Jsoup.connect(url).ignoreContentType(true).execute().body());
            for (int i = 0; i < page.length(); i++) {
                JSONObject item = page.getJSONObject(i);
                items.add(create(item.getString("title"), item.getString("image"), item.getString("url")));
            }
        } catch (IOException | JSONException e) {
            Log.e("CatalogService", "Can't load " + url, e);
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<T> items) {
        onCompleteResponse.onComplete(items);
    }
}
