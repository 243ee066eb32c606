package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The list of the push and talk pages (declared in their layouts). The pages use it as a plain
 * list: adapter, item clicks and long clicks. Its pull indicator is the list's first row, so the
 * pages' rows start at position 1 (as the push pages read them); the indicator shows nothing here.
 */
public class PullToRefreshListView extends ListView {

    public PullToRefreshListView(Context context) {
        super(context);
        addHeaderView(new View(context), null, false);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(new View(context), null, false);
    }
}
