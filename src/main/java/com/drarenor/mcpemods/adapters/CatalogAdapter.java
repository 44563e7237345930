/*
 * Shows a growing catalogue list: pages are appended with addItems and shown by updateData, and
 * native ads set later appear as extra rows that are never stored among the items. Row positions
 * map to item or ad indexes by arithmetic on adInterval, so getItemCount, getItemViewType and
 * onBindViewHolder must keep using the same formula. A tapped item's screen is started from the
 * held context, which must be an Activity because it is cast for the transition.
 */
package com.drarenor.mcpemods.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarenor.mcpemods.R;
import com.drarenor.mcpemods.models.CatalogItem;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a catalogue list: each item's image and title, and a native ad row after every
 * adInterval items once ads are loaded. Tapping an item opens its detail screen with the extras
 * "url" (its page) and the item under extraName, sliding in from the right.
 */
public class CatalogAdapter<T extends CatalogItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int AD = 1;

    private final Context context;
    private final Class<? extends Activity> detailActivity;
    private final String extraName;
    private final String imagePrefix;
    private final List<T> items = new ArrayList<>();
    /**
     * Holds the very list passed to setNativeAds, which the caller may go on filling; ads are read
     * from it each time a row is bound.
     */
    private List<UnifiedNativeAd> nativeAds = new ArrayList<>();
    private long adInterval;

    /**
     * imagePrefix goes before each image value, "https:" where the values come without a scheme.
     */
    protected CatalogAdapter(Context context, Class<? extends Activity> detailActivity, String extraName, String imagePrefix) {
        this.context = context;
        this.detailActivity = detailActivity;
        this.extraName = extraName;
        this.imagePrefix = imagePrefix;
    }

    /**
     * Adds a loaded page after the items already held; updateData shows them.
     */
    protected void addItems(List<T> page) {
        items.addAll(page);
    }

    public void updateData() {
        notifyDataSetChanged();
    }

    public void setNativeAds(List<UnifiedNativeAd> nativeAds, long adInterval) {
        this.nativeAds = nativeAds;
        this.adInterval = adInterval;
        notifyDataSetChanged();
    }

    private boolean showsAds() {
        return adInterval > 0 && !nativeAds.isEmpty();
    }

    @Override
    public int getItemCount() {
        // One ad row per full group of adInterval items and none after a short final group; with
        // 10 items and an interval of 4 this gives 10 + 2 = 12 rows.
        return items.size() + (showsAds() ? (int) (items.size() / adInterval) : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every (adInterval + 1)-th row is an ad; with an interval of 4, positions 4 and 9 are
        // ads.
        return showsAds() && (position + 1) % (adInterval + 1) == 0 ? AD : ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == AD ? new TextView(context)
                : LayoutInflater.from(context).inflate(R.layout.item_catalog, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Counts the ad rows before this position; with an interval of 4, position 5 has one
        // before it, so it shows item 4, and position 9 is the ad of block 1.
        int blocks = showsAds() ? (int) (position / (adInterval + 1)) : 0;
        if (getItemViewType(position) == AD) {
            TextView ad = (TextView) holder.itemView;
            ad.setPadding(24, 24, 24, 24);
            ad.setBackgroundColor(0xFFFFF59D);
            // Ads are reused in turn when there are fewer ads than ad rows: with two ads, block 2
            // shows the first ad again.
            ad.setText(nativeAds.get(blocks % nativeAds.size()).getHeadline());
            return;
        }
        final T item = items.get(position - blocks);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(item.getTitle());
        // The prefix is put in front of the image value, so section images without a scheme load
        // as full addresses.
        Picasso.get().load(imagePrefix + item.getImage()).into((ImageView) holder.itemView.findViewById(R.id.item_image));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, detailActivity);
                intent.putExtra("url", item.getUrl());
                // The item itself travels as a Serializable extra under the section's key, next to
                // its page address under "url".
                intent.putExtra(extraName, item);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }
}
