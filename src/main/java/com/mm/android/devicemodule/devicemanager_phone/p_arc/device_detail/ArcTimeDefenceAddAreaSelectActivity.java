package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AreaRoomAdapter;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.resources.DrawableRes2;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.RefreshPresenter2;
import app.contract.RoomSelectView;

import app.device.presenter.AreaRoomPresenter3;

/**
 * Area picker for the schedule screen. It returns the full area list under "selectArea", with each
 * entry's selected flag set.
 */
public class ArcTimeDefenceAddAreaSelectActivity<T extends RefreshPresenter2> extends BaseMvpActivity<T> implements
        View.OnClickListener, RoomSelectView {

    private ListView areaListView;

    private AreaRoomAdapter areaAdapter;

    @Override
    public void showRooms(List<AreaRoomBean> list) {
        // Every refresh replaces the adapter data and reattaches the adapter, so the list redraws
        // from scratch.
        areaAdapter.setData(list);
        areaListView.setAdapter(areaAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(this.getIntent());
        // The adapter must exist before refresh(), because showRooms writes into it.
        areaAdapter = new AreaRoomAdapter(this,
                LayoutRes.time_defence_add_area_item);
        mPresenter.refresh();
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutRes.activity_arc_time_defence_add_area_select);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AreaRoomPresenter3(this, this);
    }

    @Override
    protected void initView() {
        TextView centerTextView = (TextView) this.findViewById(IdRes.title_center);
        centerTextView.setText(StringIds.time_defence_add_area_select);
        ImageView leftImageView = (ImageView) this.findViewById(IdRes.title_left_image);
        leftImageView.setBackgroundResource(DrawableRes2.title_btn_back);
        leftImageView.setOnClickListener(this);
        TextView rightTextView = (TextView) this.findViewById(IdRes.title_right_text);
        rightTextView.setText(StringIds.common_confirm);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);

        areaListView = (ListView) this.findViewById(IdRes.area_list);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == IdRes.title_left_image) {
            // Leaving this way sets no result, so the caller keeps its earlier area selection.
            finish();
        } else if (viewId == IdRes.title_right_text) {
            Intent intent = new Intent();
            // Unselected entries are included too, and the caller filters them. getData() must
            // return an ArrayList, or this cast throws ClassCastException.
            intent.putExtra("selectArea", (ArrayList<AreaRoomBean>) areaAdapter.getData());
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }
}
