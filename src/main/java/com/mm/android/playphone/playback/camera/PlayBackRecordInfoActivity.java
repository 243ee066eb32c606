/*
 * Lists the recordings for one day in a grid and opens playback of a chosen file.
 * PlaybackRecordPresenter is created in initPresenter and given the launching intent in initData.
 * It calls back into showRecords, showDateInfo, updateNextEnabled and showEmptyView to fill the
 * screen. The date control's arrows step the presenter by a day, and tapping the date opens
 * PlaybackDateActivity, whose result goes to changeDate. The records field is shared by the span
 * lookup and the click handler, so both read the list that showRecords last installed.
 */
package com.mm.android.playphone.playback.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playphone.adapter.PlayBackRecordInfoAdapter;
import com.mm.android.playphone.playback.camera.controlviews.PBDateControlView;

import app.res.ids.AnimRes;
import com.mm.android.DMSSVDP.R;

import provider.AppContext;

import app.play.mvp.RecordListView;
import app.play.mvp.RecordPresenter;

import app.playback.PlaybackRecordPresenter;

import router.Router;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayBackRecordInfoActivity<T extends RecordPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, RecordListView, CommonTitle.OnTitleClickListener, PBDateControlView.DateControlListener {
    /**
     * Pixel sizes computed in initRecyclerView and passed to the adapter; the grid's span counts
     * are measured in these same pixels.
     */
    private int titleSpan;
    private int itemSpan;
    private int itemHeight;
    /**
     * Rows shown by the grid, both titles and recordings, indexed by adapter position in the span
     * lookup and in item clicks.
     */
    private List<RecordFileInfo> records = new ArrayList<>();

    CommonTitle title;
    private View noDeviceTip;
    private RecyclerView recyclerView;
    private PlayBackRecordInfoAdapter adapter;
    private PBDateControlView dateControlView;
    /**
     * Columns per row, counting the title column; raised to 7 on tablets before the widths are
     * derived from it.
     */
    private int columnCount = 3;
    /**
     * Set after the first uninit so that releasePresenter does nothing on any later call.
     */
    private boolean released = false;

    private void releasePresenter() {
        if (released) return;
        this.mPresenter.uninit();
        released = true;
    }

    @Override
    protected void initData() {
        this.mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_playback_record_info);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new PlaybackRecordPresenter<>(this);
    }

    @Override
    protected void initView() {
        initTitle();

        this.noDeviceTip = findViewById(R.id.no_device_tip);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        this.dateControlView = (PBDateControlView) findViewById(R.id.date_view);
        this.dateControlView.showPrevNext();
        this.dateControlView.setListener(this);
        this.dateControlView.resetDateStyle();

        initRecyclerView();
    }

    private void initRecyclerView() {
        Display display = getWindowManager().getDefaultDisplay();
        titleSpan = UIUtils.dip2px(getApplicationContext(), 68.0f);
        if (AppContext.getInstance().isPad()) {
            columnCount = 7;
        }
        // Splits the screen width, minus the title column and (columnCount - 1) gaps of 7dp, among
        // the item columns. If dip2px gave 204 px for 68dp and 21 px for 7dp on a 1080 px display
        // with 3 columns, itemSpan = (1080 - 42 - 204) / 2 = 417 and itemHeight = 417 * 3 / 4 =
        // 312 by integer division.
        itemSpan = (display.getWidth() - (columnCount-1) * UIUtils.dip2px(getApplicationContext(), 7.0f) - titleSpan) / (columnCount-1);
        itemHeight = itemSpan * 3 / 4;
        adapter = new PlayBackRecordInfoAdapter(getApplicationContext(), records, titleSpan, itemSpan, itemHeight);
        // Spans are measured in pixels: one title column plus (columnCount - 1) item columns per row.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), titleSpan + itemSpan * (columnCount-1));
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The total is titleSpan + itemSpan * (columnCount - 1), so a title and up to
                // columnCount - 1 recordings fill one row exactly.
                return records.get(position).isTitle() ? titleSpan : itemSpan;
            }
        });
        manager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new PlayBackRecordInfoAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int pos) {
                Bundle b = mPresenter.buildBundle();
                // Converts the grid position into the file's index in the presenter's full record
                // list, so the player starts at that file; indexOf gives -1 if the row's info is
                // not in that list.
                b.putInt("pos", mPresenter.getRecordFileList().indexOf(records.get(pos).getInfo()));
                Router.getInstance().build("/DMSSPlayModule/activity/ DMSSFilePlayActivity").withBundle("play_param", b).navigation(PlayBackRecordInfoActivity.this);
            }
        });
    }

    private void initTitle() {
        this.title = (CommonTitle) findViewById(R.id.title);
        this.title.setVisibleRight(View.VISIBLE);
        this.title.setOnTitleClickListener(this);
        this.title.setTitleTextCenter(R.string.playback_record);
        this.title.setIconLeft(R.drawable.common_nav_back_n);
    }

    @Override
    public void previous() {
        // The date control's arrows move the presenter one day back or forward.
        this.mPresenter.prevDay();
    }

    @Override
    public void next() {
        this.mPresenter.nextDay();
    }

    @Override
    public void showEmptyView(int index) {
        // Ignores index and swaps the grid for the empty tip, as showRecords does for an empty
        // list.
        recyclerView.setVisibility(View.GONE);
        noDeviceTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecordTypeEnabled(boolean isLoading) {
    }

    @Override
    public void updateNextEnabled(boolean flag) {
        dateControlView.setNextEnabled(flag);
    }

    @Override
    public void showDateInfo(String date, String sum, int sumFlag) {
        dateControlView.setDateInfo(date, sum, sumFlag);
    }

    @Override
    public void showRecords(List<RecordFileInfo> info) {
        // Replacing the field as well as the adapter data keeps the span lookup and the click
        // handler indexing the same list the adapter shows. A null or empty list shows the tip
        // instead of the grid.
        this.records = info;
        adapter.refreshDatas(info);
        if (null == info || info.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noDeviceTip.setVisibility(View.VISIBLE);
        } else {
            noDeviceTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInfoClick() {
        // Hands the presenter's current date, record type, device, channel and flags to the date
        // picker under seria_param; the chosen date and type come back in onActivityResult.
        Intent intent = new Intent(this, PlaybackDateActivity.class);
        PBExtandInfo info = this.mPresenter.getPBExtandInfo();
        boolean is_paas = this.mPresenter.isPaas();
        boolean is_north_america = this.mPresenter.isNorthAmericaDevice();
        Bundle b = new Bundle();
        b.putSerializable("seria_param", info.getDate());
        b.putSerializable("type", info.getPbRecordType());
        b.putBoolean("bool_param", this.mPresenter.isBoolParam());
        b.putSerializable("devSN", this.mPresenter.getDevice());
        b.putBoolean("is_paas", is_paas);
        b.putBoolean("is_northAmerica_device", is_north_america);
        b.putInt("channelNum", this.mPresenter.getChannelNum());
        intent.putExtra("seria_param", b);
        b.putBoolean("is_need_hide_smdHumanAndVehicle", this.mPresenter.isNeedHideSmdHumanAndVehicle());
        startActivityForResult(intent, AppDefine.IntentCode.OPEN_DATE_REQUEST_CODE);
        // Phones slide the picker up and lock this screen to portrait; tablets fade instead.
        if (!AppContext.getInstance().isPad()) {
            overridePendingTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCommonTitleClick(int id) {
        // Title id 0 closes the screen; other ids are ignored.
        if (id == 0) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on the picker's reply whenever data is present, whatever the resultCode, and lets
        // the presenter reload for the new date and type.
        if (requestCode == AppDefine.IntentCode.OPEN_DATE_REQUEST_CODE && null != data) {
            PBRecordType type = (PBRecordType) data.getSerializableExtra("type");
            Date date = (Date) data.getSerializableExtra("seria_param");
            ((RecordPresenter) this.mPresenter).changeDate(date, type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePresenter();
    }
}
