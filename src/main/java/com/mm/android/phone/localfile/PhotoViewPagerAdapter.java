/*
 * Supplies one zoomable PhotoView per image path to a JazzyViewPager. The adapter records each
 * page in the pager by position, so the pager's transition effect can find it. destroyItem uses
 * that record, and isViewFromObject unwraps the OutlineContainer the pager may place around a
 * page.
 */
package com.mm.android.phone.localfile;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.devicemain.ImageLoaderHelper;
import com.mm.android.mobilecommon.widget.jazzyviewpager.JazzyViewPager;
import com.mm.android.mobilecommon.widget.jazzyviewpager.OutlineContainer;
import com.mm.android.mobilecommon.widget.photoview.PhotoView;
import com.mm.android.mobilecommon.widget.photoview.TwoTipDoubleTapListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends PagerAdapter {
    Context context;

    JazzyViewPager viewPager;

    ArrayList<String> paths;

    DisplayImageOptions options;

    public PhotoViewPagerAdapter(Context context, ArrayList<String> paths, JazzyViewPager view) {
        this.context = context;
        this.paths = paths;
        this.viewPager = view;
        // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, and resetViewBeforeLoading
        // clears a reused view before its new image arrives.
        options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading().build();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removes the view the pager recorded for this position, not the object passed in, and
        // clears the record; if nothing is recorded, nothing happens.
        View objectView = (View) viewPager.findViewFromObject(position);
        if (objectView != null) {
            container.removeView(objectView);
            viewPager.setObjectForPosition(null, position);
        }
    }

    @Override
    public int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates without attaching and then adds the view explicitly, so it is added to the
        // container once.
        PhotoView photoView = (PhotoView) LayoutInflater.from(context).inflate(R.layout.localfile_ui_photoview, container, false);
        ImageLoaderHelper.displayImage(photoView, paths.get(position), options);
        container.addView(photoView);
        photoView.setOnDoubleTapListener(new TwoTipDoubleTapListener(photoView.getIPhotoViewImplementation()));
        // Registers the page under its position, which destroyItem and the pager's transitions
        // later use.
        viewPager.setObjectForPosition(photoView, position);
        return photoView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // A page wrapped in OutlineContainer matches through its first child; an unwrapped page
        // must be the object itself.
        if (view instanceof OutlineContainer) {
            return ((OutlineContainer) view).getChildAt(0) == obj;
        } else {
            return view == obj;
        }
    }
}
