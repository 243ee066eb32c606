/*
 * Shows a dismissable tag when RootUtils.isRootByMethod1 returns true while the view is being
 * built, and keeps it gone otherwise. The check runs once in bindViews, so a later change in its
 * result is not reflected. Clicking the cancel view hides the tag for this instance only, and
 * nothing in this class shows it again.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.RootUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.DMSSVDP.R;

public class RootTagView extends BaseView {
    /**
     * rootTag is the tag whose visibility changes; rootTagCancel only hides it.
     */
    private View rootTag;
    private View rootTagCancel;

    public RootTagView(Context context) {
        super(context);
        initView(context);
    }

    public RootTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RootTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_preview_root_tag_view, this);
        bindViews();
    }

    private void bindViews() {
        rootTag = findViewById(R.id.root_tag);
        rootTagCancel = findViewById(R.id.root_tag_cancle);
        rootTag.setVisibility(RootUtils.isRootByMethod1() ? View.VISIBLE : View.GONE);
        rootTagCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rootTag.setVisibility(View.GONE);
            }
        });
    }
}
