package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.content.Context;

import com.mm.android.DMSSVDP.R;

/**
 * The header strip: pull down to refresh, release to refresh, loading.
 */
public class YPullToRefreshHeader extends LoadingLayout {
    public YPullToRefreshHeader(Context context) {
        super(context, R.string.mdp_xlistview_header_hint_normal, R.string.mdp_xlistview_header_hint_ready,
                R.string.mdp_xlistview_header_hint_loading);
    }
}
