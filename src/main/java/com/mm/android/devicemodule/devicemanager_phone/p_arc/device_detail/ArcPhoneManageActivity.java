/*
 * Lists the device's alarm phone numbers in a swipe-menu list and manages them through a
 * PhoneManagePresenter. Each row has three right-side menu items. Positions 0 and 1 update the
 * entry with "SMS" or "CALL", and position 2 removes it. Adding or tapping a row opens the
 * add/edit screen with request code 99. A result carrying addSuccess reloads the list after a
 * short delay. Loading happens through clearArcPhones, and the presenter sends the result back to
 * showArcPhones.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DetailPhoneManageAdapter;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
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

import java.util.List;

import app.contract.ArcPhonePresenter;
import app.contract.ArcPhoneView;

import app.device.presenter.PhoneManagePresenter;

public class ArcPhoneManageActivity<T extends ArcPhonePresenter>
        extends BaseMvpActivity<T>
        implements View.OnClickListener, ArcPhoneView, OnItemClickListener {
    private SwipeRecyclerView phoneList;
    private DetailPhoneManageAdapter phoneAdapter;
    /**
     * Builds the same three right-side items for every row, each 70 dp wide with height -1. Item 0
     * keeps the base background and icon, and items 1 and 2 override both.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int height = -1;
            int width = UIUtils.dip2px(ArcPhoneManageActivity.this, 70);
            // 右侧菜单依次为：短信、电话、删除
            for (int i = 0; i < 3; i++) {
                SwipeMenuItem addItem = new SwipeMenuItem(ArcPhoneManageActivity.this).setBackground(R.color.color_common_btn_message_bg3_n)
                        .setImage(R.drawable.common_body_leftslide_note_n).setTextColor(Color.WHITE).setWidth(width).setHeight(height);
                if (1 == i) {
                    addItem.setBackground(R.color.color_common_btn_message_bg1_n)
                            .setImage(R.drawable.common_body_leftslide_phone_n);
                } else if (2 == i) {
                    addItem.setBackground(R.color.color_common_btn_delete_bg_h)
                            .setImage(R.drawable.common_body_leftslide_delete_n);
                }
                rightMenu.addMenuItem(addItem);
            }
        }
    };
    /**
     * The menu position in this listener has to match the item order built by menuCreator above.
     */
    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge, int adapterPosition) {
            // 无论点击菜单还是关闭菜单，都请关闭菜单。
            bridge.closeMenu();

            int direction = bridge.getDirection(); // 左侧还是右侧

            int menuPosition = bridge.getPosition();
            // Only direction -1 is handled, and the left menu is never built. Menu position 2
            // removes the entry, and 1 and 0 update it with "CALL" or "SMS".
            if (-1 == direction) {
                LogHelper.d("blue", "list第" + adapterPosition + "; 右侧菜单第" + menuPosition, null);
                if (menuPosition == 2) {
                    mPresenter.removeArcPhone(phoneAdapter.getData(adapterPosition));
                } else if (menuPosition == 1) {
                    mPresenter.updateArcPhone(phoneAdapter.getData(adapterPosition), "CALL");
                } else if (menuPosition == 0) {
                    mPresenter.updateArcPhone(phoneAdapter.getData(adapterPosition), "SMS");
                }
            }
        }
    };

    @Override
    protected void initData() {
        // The adapter is created before clearArcPhones starts loading, because showArcPhones
        // attaches and fills it.
        phoneAdapter = new DetailPhoneManageAdapter(R.layout.device_module_phone_manage_item);
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.clearArcPhones();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_phone_manage);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new PhoneManagePresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.phone_manage);
        ImageView titleLeft = ((ImageView) findViewById(R.id.title_left_image));
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        titleLeft.setOnClickListener(this);
        TextView saveTextView = ((TextView) findViewById(R.id.title_right_text));
        saveTextView.setText(StringIds.time_defence_add);
        saveTextView.setVisibility(View.VISIBLE);
        saveTextView.setOnClickListener(this);

        phoneList = (SwipeRecyclerView) findViewById(R.id.phone_list);
        phoneList.setLayoutManager(new LinearLayoutManager(this));
        phoneList.setSwipeMenuCreator(menuCreator);
        phoneList.setOnItemMenuClickListener(menuClickListener);
        phoneList.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The list is reloaded only when the add screen reports addSuccess, and the reload waits
        // 200 ms.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            if (null != data && data.getBooleanExtra("addSuccess", false)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.clearArcPhones();
                    }
                }, 200);
            }
        }
        // The base class still receives every result, including those not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_left_image) {
            finish();

        } else if (i == R.id.title_right_text) {
            // The list is capped at 5 numbers: at 5 or more, only a toast is shown. A null list
            // does not block adding.
            if (null != mPresenter.getArcPhones() && mPresenter.getArcPhones().size() >= 5) {
                showToastInfo(StringIds.phone_manage_max, 0);
            } else {
                Intent intent = new Intent();
                intent.putExtra("deviceSN", mPresenter.getArcPhoneName());
                intent.putExtra("arcPhoneBeanList", mPresenter.getArcPhones());
                intent.setClass(this, ArcPhoneManageAddActivity.class);
                // Request code 99 is the one onActivityResult checks before reloading the list.
                goToActivityForResult(intent, 99);
            }
        }
    }

    @Override
    public void showArcPhones(List<ArcPhoneBean> arcPhoneBeans) {
        // The adapter is attached again on every delivery, and then its data is replaced with the
        // new list.
        phoneList.setAdapter(phoneAdapter);
        phoneAdapter.refreshDatas(arcPhoneBeans);
    }

    @Override
    public void onItemClick(View parent, int position) {
        Intent intent = new Intent();
        intent.setClass(this, ArcPhoneManageAddActivity.class);
        intent.putExtra("deviceSN", mPresenter.getArcPhoneName());
        intent.putExtra("arcPhoneBeanList", mPresenter.getArcPhones());
        // This carries the same extras as the add button, plus the tapped entry under
        // "arcPhoneBean".
        intent.putExtra("arcPhoneBean", phoneAdapter.getData(position));
        goToActivityForResult(intent, 99);
    }
}
