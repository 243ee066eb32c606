/*
 * Lists the favorite groups stored by GroupManager for the username returned by the account
 * provider. Tablets show a three-column grid and phones a single column. Each onResume removes the
 * default group, reloads every group and starts one avatar load per group. Each finished avatar is
 * cached in GroupAvatarLoader and the whole list is redrawn. Deletion arrives through the
 * adapter's DeleteListener after the user confirms, deletes by group id and reloads the list. The
 * loader is initialised in initData and released in onDestroy.
 */
package com.mm.android.phone.favorite.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.combinebitmap.listener.OnProgressListener;
import com.mm.android.phone.favorite.adapter.FavoriteGroupListAdapter;
import com.mm.android.phone.main.GroupAvatarLoader;

import provider.AppContext;

import java.util.List;

import app.cloud.auth.EmptyPresenter;
import app.cloud.auth.StatusView;

import app.presenter.FavoriteListPresenter;

public class FavoriteListFragment<T extends EmptyPresenter> extends BaseMvpFragment implements StatusView,
        OnProgressListener {

    private RecyclerView recyclerView;
    private View addGroupView;
    private CommonTitle titleBar;
    private View emptyView;

    /**
     * Holds the list from the most recent loadGroups call.
     */
    private List<Group> groups;

    protected EmptyPresenter presenter;

    private FavoriteGroupListAdapter groupAdapter;

    @Override
    protected void initPresenter() {
        presenter = new FavoriteListPresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv_group_list);
        emptyView = rootView.findViewById(R.id.no_group_layout);
        addGroupView = rootView.findViewById((R.id.add_group_tag));
        titleBar = rootView.findViewById(R.id.title);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.favorite_group_list, container, false);
    }

    @Override
    protected void initData() {
        // The loader singleton is initialised with the application context before any image load
        // is requested.
        GroupAvatarLoader.getInstance().init(AppContext.getAppProvider().getAppContext());
    }

    @Override
    protected void initTitle() {
        titleBar.setIconLeft(R.drawable.common_nav_home_selector);
        titleBar.setTitleCenter(R.string.fun_favorite);
        titleBar.setVisibleBottom(View.VISIBLE);
        titleBar.setIconRight(R.drawable.common_nav_add_n);
        titleBar.setOnTitleClickListener(position -> onTitleItemClick(position));
    }

    /**
     * Title item 2 opens the add-group screen, item 0 finishes the host activity, and any other
     * item does nothing.
     */
    private void onTitleItemClick(int position) {
        switch (position) {
            case 2:
                openAddGroupPage(5);
                break;
            case 0:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the default group from storage first, so the reload that follows does not include
     * it.
     */
    private void removeDefaultGroup() {
        GroupManager.instance().delDefaultGroup();
        loadGroups();
    }

    @Override
    protected void bindEvent() {
        // The three-column grid matches the adapter's tablet margin rule, which treats positions 0
        // to 2 as the first row.
        if (AppContext.getConfigProvider().isPad()) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }

        groupAdapter = new FavoriteGroupListAdapter(R.layout.adapter_favorite_group_list);
        recyclerView.setAdapter(groupAdapter);

        groupAdapter.setDeleteListener((int pos) -> deleteGroup(pos));

        addGroupView.setOnClickListener((View v) -> onAddGroupClick(v));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up groups added or changed in the screens opened for
        // result.
        removeDefaultGroup();
    }

    private void loadGroups() {

        // Each Handler created here is bound to the looper of the calling thread. Each load
        // reports back to this fragment through onThumbComplete.
        groups = GroupManager.instance().getAllGroups(mContext, AppContext.getAccountProvider().getUsername(3));

        for (Group group : groups) {
            GroupAvatarLoader.getInstance().loadGroupImage(
                    new Handler(), null, group, this);
        }

        showGroups(groups);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GroupAvatarLoader.getInstance().release();
    }

    @Override
    public void onThumbStart() {
    }

    /**
     * Caches the bitmap under the group id and redraws every row, because the adapter looks
     * bitmaps up by id when it binds. The null check ignores a callback that arrives before
     * bindEvent has created the adapter.
     */
    @Override
    public void onThumbComplete(int groupId, Bitmap bitmap) {

        GroupAvatarLoader.getInstance().putBitmap(groupId, bitmap);

        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the group id at the confirmed position, deletes that group, then reloads all groups
     * from storage and shows them.
     */
    private void deleteGroup(int pos) {

        GroupManager.instance().delGroupById(groupAdapter.getData(pos).getGroupId());

        List<Group> groupList = GroupManager.instance().getAllGroups(mContext, AppContext.getAccountProvider().getUsername(3));

        showGroups(groupList);
    }

    private void onAddGroupClick(View v) {
        openAddGroupPage(5);
    }

    /**
     * The list is refreshed by onResume when the user comes back from the add screen.
     */
    private void openAddGroupPage(int requestCode) {

        Intent intent = new Intent();
        intent.putExtra("type", "add");
        intent.setClass(getContext(), FavoriteNewTreeActivity.class);

        startActivityForResult(intent, requestCode);
    }

    /**
     * A null or empty list shows the empty view and leaves the adapter's old data in place. For
     * example, after the last group is deleted the recycler is only hidden.
     */
    public void showGroups(List<Group> groups) {
        if (groups != null && groups.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            groupAdapter.refreshDatas(groups);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

}
