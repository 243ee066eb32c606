/*
 * Lists the rooms or areas supplied by an AreaRoomPresenter3 and returns the whole list, each item
 * with its selected flag, to the screen that opened it. The launching intent goes to the presenter
 * first, then refresh loads rooms, which come back through showRooms into the adapter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AreaRoomAdapter;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.RefreshPresenter2;
import app.contract.RoomSelectView;

import app.device.presenter.AreaRoomPresenter3;

public class ArcTimeDefenceAddAreaSelectActivity<T extends RefreshPresenter2> extends BaseMvpActivity<T> implements
        View.OnClickListener, RoomSelectView {

    private ListView areaListView;

    private AreaRoomAdapter areaAdapter;

    @Override
    public void showRooms(List<AreaRoomBean> list) {
        areaAdapter.setData(list);
        // Setting the adapter here rather than in initView means the list stays empty until the
        // first showRooms call.
        areaListView.setAdapter(areaAdapter);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(this.getIntent());
        // The adapter must exist before refresh, because showRooms calls setData on it and may run
        // as soon as the presenter has data.
        areaAdapter = new AreaRoomAdapter(this,
                R.layout.time_defence_add_area_item);
        mPresenter.refresh();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_time_defence_add_area_select);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AreaRoomPresenter3(this, this);
    }

    @Override
    protected void initView() {
        TextView centerTextView = (TextView) this.findViewById(R.id.title_center);
        centerTextView.setText(StringIds.time_defence_add_area_select);
        ImageView leftImageView = (ImageView) this.findViewById(R.id.title_left_image);
        leftImageView.setBackgroundResource(R.drawable.title_btn_back);
        leftImageView.setOnClickListener(this);
        TextView rightTextView = (TextView) this.findViewById(R.id.title_right_text);
        rightTextView.setText(StringIds.common_confirm);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);

        areaListView = (ListView) this.findViewById(R.id.area_list);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_left_image) {
            // Finishing without setResult gives the caller RESULT_CANCELED, so its stored room
            // selection is left as it was.
            finish();
        } else if (viewId == R.id.title_right_text) {
            Intent intent = new Intent();
            // The full adapter list is returned, not just the checked items; the caller filters by
            // isSelected. The cast assumes getData returns an ArrayList.
            intent.putExtra("selectArea", (ArrayList<AreaRoomBean>) areaAdapter.getData());
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }
}
