package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.content.Context;

import com.mm.android.DMSSVDP.R;

/**
 * The footer strip: pull up to load more, release to load, loading.
 */
public class YPullToRefreshFooter extends LoadingLayout {
    public YPullToRefreshFooter(Context context) {
        super(context, R.string.mdp_xlistview_footer_hint_normal, R.string.mdp_xlistview_footer_hint_ready,
                R.string.mdp_loading);
    }
}
