package com.drarenor.mcpemods.services;

import android.os.AsyncTask;
import android.util.Log;

import com.drarenor.mcpemods.listeners.OnComplete;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an item's page off the main thread. Back on the main thread it adds one {name, address}
 * per download link (a.download) to the list it was given and calls success. A page that can't be
 * read adds nothing and calls nothing.
 */
public class ModPageParser extends AsyncTask<Void, Void, List<Object[]>> {

    private final String url;
    private final List<Object[]> attachments;
    private final OnComplete onComplete;

    public ModPageParser(String url, List<Object[]> attachments, OnComplete onComplete) {
        this.url = url;
        this.attachments = attachments;
        this.onComplete = onComplete;
    }

    @Override
    protected List<Object[]> doInBackground(Void... voids) {
        try {
            List<Object[]> links = new ArrayList<>();
            for (Element link : Jsoup.connect(url).get().select("a.download")) {
                links.add(new Object[]{link.text(), link.absUrl("href")});
            }
            return links;
        } catch (IOException e) {
            Log.e("ModPageParser", "Can't read " + url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Object[]> links) {
        if (links != null) {
            attachments.addAll(links);
            onComplete.success();
        }
    }
}
