package com.mm.android.phone.storage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.Calendar;

import recordlist.RecordListAdapter;

/**
 * The cloud records of one channel and day (ContainActivity page 12, opened from a channel of the
 * cloud storage page with "DEVICE_SNCODE", "CHANNEL_INDEX" and "CLOUD_STORAGE_PARENT_INDEX"): the
 * channel's cloud storage records, newest first, a tap opens one in cloud playback. The arrows
 * move a day, the date opens the calendar; the title's right button switches edit mode, in which
 * checked records are deleted.
 */
public class CloudRecordQueryFragment extends BaseRecordQueryFragment implements CommonTitle.OnTitleClickListener {

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cloud_record_query_fragment, container, false);
        CommonTitle title = view.findViewById(R.id.title);
        title.initView(R.drawable.mobile_common_title_back, R.string.dev_fun_edit, R.string.fun_cloud_storage);
        title.setOnTitleClickListener(this);
        return view;
    }

    @Override
    public RecordListAdapter createAdapter() {
        return new RecordListAdapter(getActivity());
    }

    /** Pulling up for the next page is allowed only in load-more mode. */
    @Override
    protected void setLoadingMode(boolean loading) {
        refreshGridView.setMode(loading ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        eventType = RecordInfo.RecordEventType.CloudAlarmMsg;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_last_day || id == R.id.tv_next_day) {
            Calendar day = (Calendar) getCalendar().clone();
            day.add(Calendar.DAY_OF_MONTH, id == R.id.tv_last_day ? -1 : 1);
            onDateSelected(day);
        } else if (id == R.id.tv_choose_date || id == R.id.rll_date_select_title) {
            showCalendar();
        } else if (id == R.id.ll_video_record_delete) {
            onDeleteClicked();
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            handleBack();
        } else if (id == CommonTitle.ID_RIGHT) {
            setAdapterEditMode(!isAdapterInEditMode());
        }
    }

    @Override
    public void onEditModeChanged(boolean isInEditMode) {
        bottomBarLayout.setVisibility(isInEditMode ? View.VISIBLE : View.GONE);
    }
}
