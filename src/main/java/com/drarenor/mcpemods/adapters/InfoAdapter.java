/*
 * Feeds a ViewPager with one inflated page per Info, built when the pager asks for it and removed
 * when the pager drops it. The page view itself is the key that instantiateItem returns, which is
 * why isViewFromObject compares by identity and destroyItem casts the key back to a View.
 */
package com.drarenor.mcpemods.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drarenor.mcpemods.R;
import com.drarenor.mcpemods.models.Info;

import java.util.List;

/**
 * One pager page per Info: its title, description and image.
 */
public class InfoAdapter extends PagerAdapter {

    private final Context context;
    private final List<Info> infos;

    public InfoAdapter(Context context, List<Info> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Info info = infos.get(position);
        // Inflated without attaching, because the page is added to the container explicitly below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_info, container, false);
        ((TextView) page.findViewById(R.id.item_title)).setText(info.getTitle());
        ((TextView) page.findViewById(R.id.item_description)).setText(info.getDescription());
        ((ImageView) page.findViewById(R.id.item_image)).setImageResource(info.getImage());
        // The pager expects instantiateItem to add the page to the container itself.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
