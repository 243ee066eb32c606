/*
 * Shows a channel tree for choosing which channels belong to a favorites group. GroupTreePresenter
 * reads the intent in initData and pushes elements back through showElements, which creates the
 * TreeAdapter on first use. The adapter reports ticks to onSelectionChanged, which recounts leaf
 * selections and updates the next button, the save text and the title. In "add" mode the next
 * button hands the selection to the presenter and opens FavoriteNameActivity for the group id;
 * otherwise the title-bar save text hands it over. Leaving through back or the title arrow deletes
 * the group in "add" mode.
 */
package com.mm.android.phone.favorite.view;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.List;

import app.cloud.auth.ListElementPresenter;
import app.cloud.auth.ListElementListView;

import app.presenter.GroupTreePresenter;

import adapter.TreeAdapter;

/**
 * 收藏分组-通道选择列表
 */
public class FavoriteTreeActivity<T extends ListElementPresenter> extends BaseMvpActivity implements ListElementListView, View.OnClickListener, AdapterView.OnItemClickListener, TreeAdapter.SelectionListener {
    private TextView titleCenter;
    protected ListElementPresenter presenter;
    protected TreeAdapter adapter;
    private Button nextButton;
    private TextView rightText;
    private ListView listView;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelAndFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The result is set first, then the subclass hook runs, then finish. The deletion below still
     * runs after finish(), because finish only schedules the close.
     */
    private void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        onBeforeFinish();
        this.finish();
        // 新增模式下返回时删除已创建的分组
        if ("add".equals(getIntent().getStringExtra("type"))) {
            int id = getIntent().getIntExtra("groupId", -1);
            if (id != -1) {
                GroupManager.instance().delGroupById(id);
            }
        }
    }

    // 关闭页面前调用，子类可重写
    protected void onBeforeFinish() {

    }

    /**
     * The presenter's elements and group must already exist. showElements calls this lazily when
     * the first data arrives, and registers this activity as the selection listener.
     */
    protected void createAdapter() {
        adapter = new TreeAdapter(this, R.layout.device_item,
                presenter.getElements(), presenter.getGroup(), this);
    }

    @Override
    public void onSelectionChanged() {
        List<ListElement> data = adapter.getSelectedElements();
        int count = 0;
        for (ListElement listElement : data) {
            // Only elements without children are counted, so one parent plus two of its channels
            // gives 2.
            if (!listElement.isMhasChild()) {
                count++;
            }
        }

        //选中的item总数
        if (count == 0) {
            nextButton.setText(getResources().getString(R.string.smartconfig_next) + " (0)");
            nextButton.setEnabled(false);
            nextButton.setAlpha(0.3f);
            rightText.setEnabled(false);
            rightText.setAlpha(0.3f);
        } else {
            nextButton.setText(getResources().getString(R.string.smartconfig_next) + " (" + count + ")");
            nextButton.setEnabled(true);
            nextButton.setAlpha(1f);
            rightText.setEnabled(true);
            rightText.setAlpha(1f);
        }

        // The title shows the adapter's channel count, not the selection count, and only for
        // groups whose device type is 0.
        int i = adapter.getChannelCount();
        if (presenter.getGroup().getDevType() == 0) {
            titleCenter.setText(getResources().getString(R.string.fav_choose_channel) + "(" + i + ")");
        }

    }

    @Override
    protected void initData() {
        presenter.dispatchIntentData(getIntent());
        rightText.setText(getResources().getString(R.string.device_force_change_pwd_save));
        // The device-type-0 branch reads adapter.getChannelCount right after dispatchIntentData.
        // It depends on the presenter having already delivered elements through showElements,
        // which creates the adapter.
        if (presenter.getGroup().getDevType() == 0) {
            int i = adapter.getChannelCount();
            titleCenter.setText(getResources().getString(R.string.fav_choose_channel) + "(" + i + ")");
        } else {
            titleCenter.setText(getResources().getString(R.string.fav_choose_channel));
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.favorite_channel_list);
    }

    @Override
    protected void initPresenter() {
        presenter = new GroupTreePresenter<>(this);
    }

    @Override
    protected void initView() {
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        titleLeft.setOnClickListener(this);

        titleCenter = (TextView) findViewById(R.id.title_center);

        ImageView next = (ImageView) findViewById(R.id.title_right_image);
        next.setVisibility(View.GONE);

        rightText = (TextView) findViewById(R.id.title_right_text);
        // In "add" mode the save text is INVISIBLE, so it keeps its space, and the bottom next
        // button takes over its role.
        if (!"add".equals(getIntent().getStringExtra("type"))) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.INVISIBLE);
        }

        rightText.setOnClickListener(this);
        rightText.setEnabled(false);
        rightText.setAlpha(0.3f);

        listView = (ListView) findViewById(R.id.fav_list);
        listView.setOnItemClickListener(this);

        findViewById(R.id.title_tag).setVisibility(View.VISIBLE);

        nextButton = (Button) findViewById(R.id.next_btn);
        if (!"add".equals(getIntent().getStringExtra("type"))) {
            findViewById(R.id.next_btn_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.next_btn_layout).setVisibility(View.VISIBLE);
        }
        nextButton.setText(getResources().getString(R.string.smartconfig_next) + " (0)");
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.3f);
        //下一步
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //勾选元素传给presenter
                FavoriteTreeActivity.this.presenter.setElements(adapter.getSelectedElements());
                // Only "id" is passed, so FavoriteNameActivity treats the group as new and deletes
                // it if the user cancels naming. The activity is started for a result under
                // request code 110.
                Intent intent = new Intent(FavoriteTreeActivity.this, FavoriteNameActivity.class);
                intent.putExtra("id", getIntent().getIntExtra("groupId", -1));
                startActivityForResult(intent, 110);
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            cancelAndFinish();
        } else if (id == R.id.title_right_text) {
            //勾选元素传给presenter
            this.presenter.setElements(adapter.getSelectedElements());
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The presenter builds the new visible list from the adapter's current data and the tapped
        // position, and that list replaces the adapter data.
        List<ListElement> newDatas = this.presenter.filterElements(adapter.getData(), position);
        adapter.setData(newDatas);
    }

    @Override
    public void onItemSelected(int requestCode) {
        // The presenter's request code is used directly as this activity's result code.
        setResult(requestCode);
        onBeforeFinish();
        finish();
    }

    @Override
    public void showElements(List<ListElement> data) {
        // setAdapter is called on both branches, so the list rebinds every time new data arrives.
        if (this.adapter == null) {
            createAdapter();
            this.adapter.setData(data);
            listView.setAdapter(this.adapter);
        } else {
            this.adapter.setData(data);
            listView.setAdapter(this.adapter);
        }
    }
}
