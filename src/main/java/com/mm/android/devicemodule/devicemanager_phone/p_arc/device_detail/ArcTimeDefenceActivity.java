/*
 * Shows a device's timed arming schedules in a swipe list and opens ArcTimeDefenceAddActivity,
 * with request code 99, to add one or edit a tapped one. The presenter owns the schedule list
 * (getTimeDefences) and the title sent as "deviceSN". clearList is called at start and again after
 * a successful add, and rows come back through showTimeDefences. Swiping a row shows a delete item
 * whose click passes that row to saveTimeDefence. Adding is blocked once 8 schedules exist.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DetailTimeDefenceAdapter;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;

import app.contract.TimeDefencePresenter;
import app.contract.TimeDefenceView;

import app.device.presenter.ArcTimeDefencePresenter;

public class ArcTimeDefenceActivity<T extends TimeDefencePresenter> extends BaseMvpActivity<T> implements View.OnClickListener, TimeDefenceView, OnItemClickListener {

    private DetailTimeDefenceAdapter adapter;
    private TextView addButton;
    private SwipeRecyclerView timeList;
    /**
     * Gives every row a single right-side delete item that is 70 dp wide and fills the row height.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = UIUtils.dip2px(ArcTimeDefenceActivity.this, 70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(ArcTimeDefenceActivity.this)
                    .setBackground(R.color.color_common_btn_delete_bg_h)
                    .setImage(R.drawable.common_body_leftslide_delete_n)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        }
    };
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the menu first so the row slides back before the presenter acts.
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getPosition();
            // -1: item of the right-side menu
            if (direction == -1) {
                LogHelper.d("blue", "list第" + position + "; 右侧菜单第" + adapterPosition, null);
                // The list row `position` picks the item; the menu index from getPosition is only
                // logged.
                mPresenter.saveTimeDefence(adapter.getData(position));
            }
        }
    };

    @Override
    public void setEnabledState2(boolean enable) {
        // When disabled, the add button also drops to half opacity, so its look matches its state.
        if (enable) {
            addButton.setEnabled(true);
            addButton.setAlpha(1f);
        } else {
            addButton.setEnabled(false);
            addButton.setAlpha(0.5f);
        }

    }

    @Override
    protected void initData() {
        // Needs timeList already bound by initView. The adapter is attached before clearList so
        // reloaded rows have somewhere to go, and it gets the presenter cast to
        // ArcTimeDefencePresenter whatever T is.
        adapter = new DetailTimeDefenceAdapter(R.layout.device_module_time_defence_item, (ArcTimeDefencePresenter) mPresenter);
        mPresenter.dispatchIntentData(getIntent());
        timeList.setAdapter(adapter);
        mPresenter.clearList();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_time_defence);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ArcTimeDefencePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.time_defence);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        addButton = (TextView) findViewById(R.id.title_right_text);
        addButton.setText(StringIds.time_defence_add);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(this);
        timeList = (SwipeRecyclerView) findViewById(R.id.time_list);
        timeList.setLayoutManager(new LinearLayoutManager(this));
        timeList.setSwipeMenuCreator(menuCreator);
        timeList.setOnItemMenuClickListener(menuClickListener);
        timeList.setOnItemClickListener(this);
    }

    @Override
    public void showTimeDefences(ArrayList<ArcTimeDefenceBean> data) {
        // Hands the new schedule list to the adapter, which redraws the rows.
        adapter.refreshDatas(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reacts only to request 99 returning RESULT_OK with non-null data and
        // "addTimeDefenceSuccess" true. A cancelled add leaves the list as it is.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && null != data) {
            boolean success = data.getBooleanExtra("addTimeDefenceSuccess", false);
            if (success) {
                // reload the list after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.clearList();
                    }
                }, 200);
            }
        }
        // The result is always passed on to the base class, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_text) {
            // At 8 or more schedules a toast is shown and the add screen is not opened. With 7, it
            // opens and can add the eighth.
            if (mPresenter.getTimeDefences().size() >= 8) {
                showToastInfo(StringIds.time_defence_max, Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent();
            // The add screen receives the current schedule list and the presenter's title as
            // "deviceSN".
            intent.putExtra("trueArcTimeDefenceList", mPresenter.getTimeDefences());
            intent.putExtra("deviceSN", mPresenter.getTitle());
            intent.setClass(this, ArcTimeDefenceAddActivity.class);
            goToActivityForResult(intent, 99);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Editing uses the same screen and request code as adding, plus the tapped schedule under
        // "arcTimeDefence". Its result therefore goes through the same reload path, and the
        // 8-schedule cap is not checked here.
        Intent intent = new Intent();
        intent.putExtra("trueArcTimeDefenceList", mPresenter.getTimeDefences());
        intent.putExtra("deviceSN", mPresenter.getTitle());
        intent.putExtra("arcTimeDefence", adapter.getData(position));
        intent.setClass(this, ArcTimeDefenceAddActivity.class);
        goToActivityForResult(intent, 99);
    }
}
