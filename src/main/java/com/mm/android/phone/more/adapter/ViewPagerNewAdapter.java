/*
 * Supplies one full-page image per resource id to a ViewPager. instantiateItem inflates a page
 * layout the first time a position is shown, stores it in a position-keyed cache, sets the image
 * and attaches it. destroyItem detaches the cached view but leaves it in the cache for reuse.
 */
package com.mm.android.phone.more.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.DMSSVDP.R;

import java.util.HashMap;

public class ViewPagerNewAdapter extends PagerAdapter {

    private int[] imageResIds;
    /**
     * Views stay in this map after destroyItem, so returning to a page reuses its layout instead
     * of inflating it again.
     */
    private HashMap<Integer,View> viewCache;
    private LayoutInflater inflater;

    public ViewPagerNewAdapter(int[] imageResIds, Activity activity) {
        this.imageResIds = imageResIds;
        viewCache = new HashMap<Integer, View>();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(viewCache.get(position));
    }

    @Override
    public int getCount() {
        // A null id array yields zero pages rather than an exception.
        return imageResIds == null ? 0 : imageResIds.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View rootView = viewCache.get(position);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.guide_new_item, null);
            viewCache.put(position, rootView);
        }
        ImageView imageView = (ImageView) rootView.findViewById(R.id.guide);
        imageView.setImageResource(imageResIds[position]);
        ((ViewPager)container).addView(rootView, 0);
        return rootView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
