/*
 * Displays one guide page: an image and a tip text taken from the fragment's arguments Bundle.
 * newInstance stores both under fixed keys. onCreateView inflates the layout, finds the two views
 * in initView, and then fills them in initData. initData must run second because it writes to the
 * views that were looked up.
 */
package com.mm.android.phone.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseFragment;

/**
 * 引导页
 */
public class NewSplashGuideFragment extends BaseFragment{
    private ImageView guideImage;
    private TextView  tipText;

    private void initData(){
        Bundle bundle = getArguments();
        // Each key is checked separately. A fragment with no arguments, or with a key missing,
        // keeps the layout's default image or text.
        if(null != bundle && bundle.containsKey("NEW_GUIDE_IMAGE")){
            int imageId = bundle.getInt("NEW_GUIDE_IMAGE");
            guideImage.setImageResource(imageId);
        }
        if(null != bundle && bundle.containsKey("NEW_GUIDE_TIP")){
            String tip = bundle.getString("NEW_GUIDE_TIP");
            tipText.setText(tip);
        }
    }

    private void initView(View view){
        guideImage = (ImageView) view.findViewById(R.id.iv_guide_img);
        tipText = (TextView) view.findViewById(R.id.tv_guide_tip);
    }

    /**
     * guideImage is a drawable resource id. Passing the values through setArguments lets them
     * survive fragment recreation.
     */
    public static NewSplashGuideFragment newInstance(int guideImage, String tip){
        NewSplashGuideFragment fragment = new NewSplashGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("NEW_GUIDE_IMAGE", guideImage);
        bundle.putString("NEW_GUIDE_TIP", tip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_new_splash_guide, container, false);
        initView(rootView);
        initData();
        return rootView;
    }
}
