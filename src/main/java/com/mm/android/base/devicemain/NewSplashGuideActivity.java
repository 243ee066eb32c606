/*
 * Shows a three-page swipeable intro, each page a NewSplashGuideFragment built from one drawable
 * and one tip string, with a RectIndicator tracking the current page. On the last page the
 * indicator is swapped for a next button, and tapping that button finishes the activity, which
 * hands control back to whoever started it.
 */
package com.mm.android.base.devicemain;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.RectIndicator;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.phone.main.fragment.NewSplashGuideFragment;

import java.util.ArrayList;
import java.util.List;

public class NewSplashGuideActivity extends BaseMvpActivity {

    private ViewPager viewPager;
    private ImageView nextButton;
    private RectIndicator indicator;
    /**
     * Tip strings, one per page; their count sets the page count, the indicator count and the
     * last-page index.
     */
    private String[] tips;

    /**
     * One drawable per page, paired with tips by index, so it must hold at least as many entries
     * as tips.
     */
    private int[] guideImages;

    @Override
    protected void initData() {
        tips = new String[]{getString(R.string.new_splash_guide_tips1), getString(R.string.new_splash_guide_tips2),
                getString(R.string.new_splash_guide_tips3)};
        guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tips.length; i++) {
            list.add(NewSplashGuideFragment.newInstance(guideImages[i], tips[i]));
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);

        // A limit equal to the page count keeps every guide fragment alive off screen, so swiping
        // back does not recreate a page.
        viewPager.setOffscreenPageLimit(tips.length);
        indicator.setIndicatorCount(tips.length);
        indicator.setIndicatorIndex(0);
        indicator.setUpViewPager(viewPager);
    }

    @Override
    protected void bindEvent() {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int i) {
                    // With three tips the last index is 2: selecting it hides the indicator and
                    // shows the next button, and any other page reverses this, so swiping back
                    // hides the button again.
                    if (i == tips.length - 1) {
                        if (indicator != null) {
                            indicator.setVisibility(View.GONE);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (indicator != null) {
                            indicator.setVisibility(View.VISIBLE);
                            nextButton.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        nextButton.setOnClickListener(this::onNextClicked);
    }

    private void onNextClicked(View view) {
        // When started by SplashActivity, finishing returns to its onActivityResult with request
        // code 10, which continues startup through routeOnStart.
        finish();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.new_splash_guide);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp);
        indicator = findViewById(R.id.ri_indicator);
        nextButton = findViewById(R.id.iv_next);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Serves the prebuilt fragment list as it is, so the page count and order come straight from
     * the list passed in.
     */
    class GuidePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
