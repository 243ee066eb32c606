/*
 * Lets the user pick one area to move to from a swipeable list, and create or delete areas. The
 * presenter gets the screen's bundle, loads the areas and calls back showAreaRooms, which fills
 * the adapter and marks the preselected row. Swiping a row reveals a delete button that asks the
 * presenter to remove that row's area. The title-bar confirm hands the adapter's selected area to
 * the presenter. The create link opens a creation screen, and its result comes back through
 * onActivityResult to the presenter. The presenter's showProgress callback ends the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.AllocationAreaAdapter;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.AreaRoomView2;

import app.device.presenter.ArcPartPresenter;

import java.util.ArrayList;
import java.util.List;

public class AllocationAreaActivity extends BaseMvpActivity implements View.OnClickListener, AreaRoomView2 {

    private TextView rightText;
    private TextView createNewAreaText;
    private SwipeRecyclerView recyclerView;
    private AllocationAreaAdapter adapter;
    private View noContentView;

    /**
     * Created in initPresenter and used by the confirm, delete and create actions; it reports back
     * through the AreaRoomView2 callbacks.
     */
    private ArcPartPresenter presenter;

    private void initTitleBar() {
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.allocation_area);

        rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText(getResources().getString(StringIds.common_confirm));
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void showAreaRooms(List<AreaRoomBean> areas) {
        // A null or empty list clears the adapter and shows the empty view. A non-empty list
        // hides the empty view here.
        if (areas != null && !areas.isEmpty()) {
            noContentView.setVisibility(View.GONE);
            adapter.refreshDatas(areas);

            // If several beans are flagged selected, each match overwrites the adapter's selected
            // position, so the last one wins; e.g. flags on rows 1 and 3 leave row 3 selected.
            for (int i = 0; i < areas.size(); i++) {
                if (areas.get(i).isSelected()) {
                    adapter.setSelectedPosition(i);
                }
            }
        } else {
            // A fresh empty list is passed so the adapter drops any rows shown by an earlier load.
            List<AreaRoomBean> subSystemList = new ArrayList<>();
            adapter.refreshDatas(subSystemList);
            noContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        noContentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Each row gets a single right-side delete item, as wide as the dp_75 dimension and as
        // tall as the row; viewType is ignored, so every row has the same menu.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {

                int width = getResources().getDimensionPixelSize(R.dimen.dp_75);

                SwipeMenuItem rightItem = new SwipeMenuItem(AllocationAreaActivity.this)
                        .setBackground(R.drawable.selector_red)
                        .setText(AllocationAreaActivity.this.getString(StringIds.message_message_deletemsg))
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(rightItem);

            }
        };

        recyclerView.setSwipeMenuCreator(swipeMenuCreator);

        OnItemMenuClickListener mMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The menu is closed first so the swiped row does not stay open while its area is
                // being removed.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();
                int menuPosition = menuBridge.getPosition();
                // -1 is the right-side (delete) menu
                if (direction == -1) {
                    LogUtil.d("AllocationAreaActivity", "list adapterPosition" + adapterPosition + "--menuPosition:" + menuPosition);
                    // adapterPosition is the swiped row, so the bean sent for removal is the one
                    // the adapter shows at that position.
                    presenter.removeArea(adapter.getData(adapterPosition));
                }
            }
        };

        recyclerView.setOnItemMenuClickListener(mMenuItemClickListener);

        // showAreaRooms and onClick both use this adapter, so it must exist before the presenter's
        // first callback or the first tap.
        adapter = new AllocationAreaAdapter(R.layout.allocation_area_item);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_allocation_area);
    }

    @Override
    protected void initPresenter() {
        presenter = new ArcPartPresenter<>(this);
        // The bundle is handed over before loadAreas so the presenter has the screen's data before
        // it starts loading.
        presenter.dispatchBundleData(getBundle());
        presenter.loadAreas();
    }

    @Override
    protected void initView() {

        initTitleBar();

        createNewAreaText = (TextView) findViewById(R.id.create_new_area_tv);
        createNewAreaText.setOnClickListener(this);

        recyclerView = (SwipeRecyclerView) findViewById(R.id.arc_allocation_rv);

        noContentView = findViewById(R.id.no_content_rl);
    }

    @Override
    public void showProgress() {
        // When the presenter signals showProgress, this screen closes.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 matches the request code used to open the create screen below. On RESULT_OK the
        // returned Intent must carry a bundle under AppConstant.BUNDLE_KEY; a missing bundle is
        // ignored.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getBundleExtra(AppConstant.BUNDLE_KEY);
            if (bundle != null) {
                AreaRoomBean areaRoomBean = (AreaRoomBean) bundle.getSerializable("areaRoomBean");
                // The bundle's areaRoomBean extra is cast to AreaRoomBean and added through the
                // presenter.
                presenter.addAreaToList(areaRoomBean);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            AreaRoomBean areaRoomBean = adapter.getSelectedItem();
            presenter.moveToArea(areaRoomBean);
        } else if (v.getId() == R.id.create_new_area_tv) {
            // At most 32 areas are allowed; with 32 rows already listed, the tap only shows a
            // toast and the create screen is not opened.
            if (adapter.getDataSize() >= 32) {
                showToastInfo(StringIds.area_is_max, 0);
                return;
            }
            goToActivityForResult(CreateAllocationAreaActivity.class, getBundle(), 10001);
        }
    }
}
