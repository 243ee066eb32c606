/*
 * Shows a full-screen, swipeable viewer over the image paths passed in the launching intent,
 * opening at the given index. The path list goes straight to a PhotoViewPagerAdapter, and swipes
 * keep currentIndex up to date. Both the title-bar back image and the hardware back key close the
 * activity.
 */
package com.mm.android.phone.localfile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.widget.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;

public class ImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ArrayList<String> paths = new ArrayList<String>();

    private PhotoViewPagerAdapter adapter;

    private int currentIndex;

    private JazzyViewPager viewPager;

    private void goBack() {
        finish();
    }

    /**
     * Only the upper bound is clamped: with 5 paths and index 7, currentIndex becomes 4, and with
     * no paths it becomes -1. A missing list is replaced by an empty one.
     */
    private void readIntent() {
        currentIndex = getIntent().getIntExtra("index", 0);
        paths = getIntent().getStringArrayListExtra("paths");
        if (paths == null) {
            paths = new ArrayList<String>();
        }
        if (currentIndex >= paths.size()) {
            currentIndex = paths.size() - 1;
        }
    }

    private void initTitleBar() {
        View titleBar = this.findViewById(R.id.title_layout);
        ImageView backImage = (ImageView) titleBar.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);
        backImage.setOnClickListener(this);
        TextView titleText = (TextView) titleBar.findViewById(R.id.title_center);
        titleText.setText(R.string.localfile_image_tab);
    }

    /**
     * setCurrentItem runs after setAdapter so the index is checked against the adapter's page
     * count.
     */
    private void initViewPager() {
        initTitleBar();
        viewPager = (JazzyViewPager) findViewById(R.id.viewpager);
        viewPager.setFadeEnabled(true);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Stack);
        adapter = new PhotoViewPagerAdapter(this, paths, viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps currentIndex equal to the page the user has swiped to.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            goBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.loaclfile_image_layout);
        readIntent();
        initViewPager();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and returns true, so the superclass handler does not run for it.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
