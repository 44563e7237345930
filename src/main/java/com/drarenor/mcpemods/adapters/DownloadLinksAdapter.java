/*
 * Lists download links and saves the file of a tapped link to external storage in a background
 * task, then reports the outcome in a toast on the main thread. Each entry is an Object[] whose
 * first element is the shown name and second the address; both are cast to String. Every tap
 * starts its own task, so repeated taps download again and overwrite the same file.
 */
package com.drarenor.mcpemods.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jsoup.Jsoup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * One row per download link {name, address}. Tapping a row saves that file under subFolder of the
 * external storage.
 */
public class DownloadLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<Object[]> attachments;
    private final String subFolder;

    public DownloadLinksAdapter(Context context, List<Object[]> attachments, String subFolder) {
        this.context = context;
        this.attachments = attachments;
        this.subFolder = subFolder;
    }

    /**
     * Replaces the held list and redraws every row.
     */
    public void setAttachments(List<Object[]> attachments) {
        this.attachments = attachments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object[] attachment = attachments.get(position);
        ((TextView) holder.itemView).setText((String) attachment[0]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An AsyncTask can run only once, so each tap needs a new one.
                new Download().execute((String) attachment[1]);
            }
        });
    }

    private class Download extends AsyncTask<String, Void, File> {

        @Override
        protected File doInBackground(String... urls) {
            File folder = new File(Environment.getExternalStorageDirectory(), subFolder);
            // The saved file is named after the last path segment of the address; an address
            // ending in /files/a.zip is saved as a.zip.
            File file = new File(folder, Uri.parse(urls[0]).getLastPathSegment());
            try {
                // maxBodySize(0) lifts Jsoup's body size limit and ignoreContentType accepts
                // replies that are not HTML; the whole file is held in memory before it is
                // written.
                byte[] bytes = Jsoup.connect(urls[0]).ignoreContentType(true).maxBodySize(0).execute().bodyAsBytes();
                // The folder is created only once the download has succeeded, just before writing.
                folder.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                return file;
            } catch (IOException e) {
                Log.e("DownloadLinksAdapter", "Can't save " + urls[0], e);
                // A null result makes onPostExecute report the failure.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            Toast.makeText(context, file == null ? "Download failed" : "Saved to " + file, Toast.LENGTH_LONG).show();
        }
    }
}
