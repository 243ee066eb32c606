/*
 * A popup listing favorite groups through a FavoriteListAdapter, with an add button, an optional
 * cancel view and an image shown when the list is empty. The constructor creates the adapter from
 * the groups and listens to it; prepareContent then wires the views from the content view, so it
 * must run before updateGroups or updateGroupsAndScroll, which read favoriteList and emptyView.
 * favoriteType picks which pair of EventNotifier events item taps and the add button post: 0 the
 * plain ones, 1 the ALT ones, any other value none.
 */
package com.mm.android.playmodule.views.popwindow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.playmodule.helper.PlayHelper;

import java.util.List;

import adapter.FavoriteListAdapter;
import event.EventNotifier;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class FavoritePopWindow extends BasePopWindow implements View.OnClickListener,
        FavoriteListAdapter.FavoriteListAdapterListener
{

    private FavoriteListAdapter favoriteAdapter;
    ListView favoriteList;
    View emptyView;
    private int favoriteType;

    protected FavoritePopWindow(Activity activity, List<Group> groups,
                                View contentView, int width, int height, int viewType,
                                int favoriteType) {
        super(contentView, width, height);
        favoriteAdapter = new FavoriteListAdapter(activity, groups, viewType);
        favoriteAdapter.setListener(this);
        this.favoriteType = favoriteType;
    }

    @Override
    public void initContent(Activity activity) {

    }

    @Override
    public void prepareContent(final Activity activity, boolean orientation) {
        super.prepareContent(activity, orientation);
        View contentView = getContentView();
        LinearLayout addLayout = (LinearLayout) contentView.findViewById(R.id.add);
        addLayout.setOnClickListener(this);

        favoriteList = (ListView) contentView.findViewById(R.id.favorite_list);
        favoriteList.setHeaderDividersEnabled(false);

        // On phones the list fills its parent's height and gets a blank header; it is added before
        // setAdapter, as older platform versions reject headers added after an adapter is set.
        if (!AppContext.getAppConfig().isTablet()) {
            ViewGroup.LayoutParams lp = favoriteList.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            favoriteList.setLayoutParams(lp);
            View blankView = new View(activity);
            favoriteList.addHeaderView(blankView);
        }

        favoriteList.setAdapter(favoriteAdapter);
        favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the phone layout has a blank header view at index 0
                if (!AppContext.getAppConfig().isTablet()) {
                    position -= 1;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", position);
                switch (favoriteType) {
                    case 0:
                        PlayHelper.postEventWithBundle(EventNotifier.FAVORITE_ITEM_CLICK, bundle);
                        break;
                    case 1:
                        PlayHelper.postEventWithBundle(EventNotifier.FAVORITE_ITEM_CLICK_ALT, bundle);
                        break;
                }
                // The dismissal waits 1000 ms on the list's handler and is skipped when the
                // activity is finishing or the popup is no longer showing.
                if (!activity.isFinishing()) {
                    if (FavoritePopWindow.this.isShowing()) {
                        favoriteList.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                FavoritePopWindow.this.dismiss();
                            }
                        }, 1000);
                    }
                }
            }
        });

        View cancleView = contentView.findViewById(R.id.cancle);
        // The cancel view may be missing from the inflated layout, so it is wired only when found.
        if (cancleView != null) {
            cancleView.setOnClickListener(this);
        }
        emptyView = contentView.findViewById(R.id.no_fav_img);
        // The list and the empty image are shown one at a time by the adapter's count;
        // updateGroups repeats this check after each data change.
        if (favoriteAdapter.getCount() == 0) {
            favoriteList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            favoriteList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void updateGroups(List<Group> groups) {
        favoriteAdapter.setGroups(groups);
        if (favoriteAdapter.getCount() == 0) {
            favoriteList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            favoriteList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void updateGroupsAndScroll(List<Group> groups, boolean scrollToEnd) {
        updateGroups(groups);
        // With one header and 4 groups the selection is 1 + 4 - 1 = 4, the last row.
        if (scrollToEnd && favoriteAdapter.getCount() > 0) {
            // Scrolls to the last group, offset past any header views; an empty list is skipped.
            favoriteList.setSelection(favoriteList.getHeaderViewsCount() + favoriteAdapter.getCount() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Add posts the plain or ALT add event by favoriteType and leaves the popup open; cancel
        // dismisses it; taps on other views do nothing.
        int id = v.getId();
        if (R.id.add == id) {
            switch (this.favoriteType) {
                case 0:
                    PlayHelper.postEvent(EventNotifier.FAVORITE_ADD);
                    break;
                case 1:
                    PlayHelper.postEvent(EventNotifier.FAVORITE_ADD_ALT);
                    break;
            }
        } else if (R.id.cancle == id) {
            this.dismiss();
        }
    }
}
