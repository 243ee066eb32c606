/*
 * Lists the video records of one device channel for one chosen day in a two-column pull-to-refresh
 * grid, and lets the user page through them, open one for playback and delete a selection. A day
 * query runs in phases through the single queryHandler field: cloud alarm or head-detect event
 * types, given authority, query the public cloud, while other types query the private cloud, and a
 * private phase that returns nothing while the round is still querying (or fails with no private
 * records shown) falls through to local device records. Every phase reads and moves the shared
 * startTime and endTime window to page within the day. Each new request cancels the previous
 * handler, so late replies from it are dropped. Deletion goes from confirmation dialogs through
 * deleteHandler, and the adapter's querying, edit and checked state steer which branch runs next.
 */
package com.mm.android.phone.storage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.devicemain.MainNativationHelper;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.AdapterRecordDataInfo;
import com.mm.android.mobilecommon.entity.download.DownloadTask;
import com.mm.android.mobilecommon.eventbus.event.RemoveCloudRecordCacheEvent;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.PullToRefreshStickyListHeadersGridView;
import com.mm.android.phone.cloudstorage.RecordCalendarFragment;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.push.PushEventsTabActivity;

import recordlist.RecordListCallback;
import recordlist.RecordListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.keyevent.KeyEventListener;
import provider.AppContext;

/**
 * Subclasses supply the layout, the adapter and the loading-mode switch. This class owns the query
 * and delete flow, the date navigation and the empty-state display, and it receives pull gestures,
 * clicks, adapter callbacks and key events itself.
 */
public abstract class BaseRecordQueryFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<GridView>, View.OnClickListener, RecordListCallback, KeyEventListener {
    /**
     * Lower bound of the current query window in milliseconds. setDayRange resets it to midnight
     * of the selected day, and updateQueryStartTime moves it forward past each private or local
     * batch.
     */
    protected long startTime;
    /**
     * Upper bound of the query window. setDayRange resets it to one second before the next
     * midnight, and updateQueryEndTime moves it back before each full public batch.
     */
    protected long endTime;
    /**
     * Holds only the newest query callback. Every query method cancels the old one before
     * replacing it, so one query chain is live at a time.
     */
    protected LCBusinessHandler queryHandler;
    /**
     * Callback for the delete in progress. It is cancelled before a new delete and by
     * cancelHandlers on refresh, date change and destroy.
     */
    protected LCBusinessHandler deleteHandler;
    /**
     * The one confirmation dialog that may be shown. dismissDialog closes it before any new one is
     * built.
     */
    protected LCAlertDialog dialog;
    protected RecordInfo.RecordEventType eventType;
    protected RecordInfo.RecordType recordType;
    protected String sourceTag;
    private View rootView;

    protected TextView emptyTextView;
    protected LinearLayout emptyLayout;
    protected PullToRefreshStickyListHeadersGridView refreshGridView;
    protected GridView gridView;
    protected ImageView lastDayButton;
    protected ImageView nextDayButton;
    protected TextView chooseDateText;
    protected LinearLayout dateSelectTitleLayout;
    protected LinearLayout socialShareLayout;
    protected LinearLayout downloadLayout;
    protected LinearLayout deleteLayout;
    protected LinearLayout bottomBarLayout;
    protected RecordListAdapter adapter;
    protected String deviceSn;
    protected String channelIndex;
    protected String channelUuid;
    /**
     * This flag and the authority and cloud flags below start from these defaults. readArguments
     * overwrites them from the fragment arguments, and a missing key keeps the default.
     */
    protected boolean isShareFrom = false;
    protected boolean hasLocalVideoRecordAuthority = true;
    protected boolean hasVideoRecordAuthority = true;
    protected boolean hasCloudRecordManageAuthority = true;
    protected boolean cloudStorageNotOpen = false;
    /**
     * Chooses what handleBack does: 0 or 1 finish the activity, and 2 hands the back press to
     * PushEventsTabActivity.
     */
    protected int parentIndex = 0;

    /**
     * Runtime simple name of the concrete subclass, used as the log tag, so logs from different
     * subclasses can be told apart.
     */
    private final String tag = getClass().getSimpleName();
    /**
     * The selected day. It starts as the current moment, so the first onDateSelected call from
     * onCreateView queries today.
     */
    protected Calendar calendar = Calendar.getInstance();
    /**
     * Snapshot of the checked records taken when delete is clicked. The single-record dialog edits
     * this same list in place through removeRecordById.
     */
    protected ArrayList<RecordInfo> selectedRecords = null;
    /**
     * While true, the first reply of a query handler clears that handler's record type from the
     * adapter before adding the new batch. finishLoading resets it, so later paged batches append
     * instead.
     */
    protected boolean isPullRefreshing = false;
    //标记是否是加载更多的查询
    protected boolean isLoadingMore = false;

    /**
     * Captured once at construction. onResume compares it with the current TimeUtils value and
     * refreshes when the two differ.
     */
    private int timeOffset = TimeUtils.getTimeOffset();
    /**
     * Grid tap handler shared by all items. In edit mode a tap toggles selection; otherwise it
     * opens playback of the tapped record.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            // Drops a second tap that arrives too soon after the first, which keeps playback from
            // being opened twice.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            RecordListAdapter adapter = BaseRecordQueryFragment.this.adapter;
            if (adapter.isEditMode()) {
                // Only items whose view type is PublicCloudRecord can be checked. Taps on private
                // or local items in edit mode do nothing.
                if (adapter.getItemViewType(position) == AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord.ordinal()) {
                    adapter.toggleChecked(position);
                }
            } else {
                RecordInfo item = adapter.getItem(position);
                Bundle args = new Bundle();
                args.putSerializable("record_param", item);
                args.putString("string_param", sourceTag);

                // The playback function mode is set with the same bundle before the activity
                // starts. The record travels under "record_param" and the source tag under
                // "string_param".
                MainNativationHelper.setFunctionMode(MainNativationHelper.FunctionMode.cloud_playback, args);
                Intent intent = new Intent(getActivity(), ContainActivity.class);
                intent.putExtra("index_type", 13);
                intent.putExtra("index_params", args);
                getActivity().startActivity(intent);
            }
        }
    };

    /**
     * Turns any moment of a day into that day's full window without changing the given calendar.
     * For example, a calendar at 14:30 on some day gives startTime at 00:00:00.000 and endTime at
     * 23:59:59.000 of the same day.
     */
    protected void setDayRange(Calendar calendar) {
        // Cloning keeps the caller's calendar, often the selected-day field, from being reset to
        // midnight and then to 23:59:59.
        Calendar tempCalendar = (Calendar) calendar.clone();
        tempCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tempCalendar.set(Calendar.MINUTE, 0);
        tempCalendar.set(Calendar.SECOND, 0);
        tempCalendar.set(Calendar.MILLISECOND, 0);

        startTime = tempCalendar.getTimeInMillis();

        tempCalendar.set(Calendar.HOUR_OF_DAY, 23);
        tempCalendar.set(Calendar.MINUTE, 59);
        tempCalendar.set(Calendar.SECOND, 59);
        tempCalendar.set(Calendar.MILLISECOND, 0);
        endTime = tempCalendar.getTimeInMillis();
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract RecordListAdapter createAdapter();

    /**
     * Subclasses switch the grid between ordinary and loading presentation. The query code passes
     * false when a round starts and true when the public phase still has pages to fetch.
     */
    protected abstract void setLoadingMode(boolean loading);

    /**
     * Recreates the calendar as the current moment if it was set to null, so callers always get a
     * usable day.
     */
    protected Calendar getCalendar() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    /**
     * Deletes every record of the selected day and event type in one request. The confirm dialog
     * uses it when all items are checked and more than one is selected.
     */
    @SuppressLint("HandlerLeak")
    private void deletePublicRecords() {
        cancelHandler(deleteHandler);
        deleteHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                // A reply that arrives after the fragment lost its activity or adapter, or after
                // this handler was cancelled, is ignored. Without this check, toasts and views
                // would be touched on a dead fragment.
                if (!isFragmentAlive() || isCanceled()) {
                    return;
                }
                dismissProgressDialog();
                // A what of 1 carries a Boolean result for the delete. Any other value is treated
                // as an error, and its arg1 is turned into a message by UniBusinessErrorTip.
                switch (message.what) {
                    case 1:
                        boolean isDeleted = (boolean) message.obj;
                        if (isDeleted) {
                            // The broadcast gets a copy of the selected day, so later date changes
                            // cannot alter what a receiver sees.
                            SendBroadcastActionUtil.sendRemovePublicRecordAction((Calendar) calendar.clone());
                            toast(getResources().getString(R.string.play_module_delete_success));
                        } else {
                            toast(R.string.play_module_delete_failed);
                        }
                        break;
                    default:
                        String errmsg = UniBusinessErrorTip.getErrorTip(message.arg1, getActivity());
                        toast(errmsg);
                        break;
                }
            }
        };
        showProgressDialog(R.layout.common_progressdialog_layout);
        // The bounds come from getStartOfDayMillis and getEndOfDayMillis rather than the startTime
        // and endTime fields, because paging may have narrowed those fields to part of the day.
        AppContext.getRecordService().deleteRecordsByDay(deviceSn, channelIndex, eventType, getStartOfDayMillis(), getEndOfDayMillis(), deleteHandler);
    }

    /**
     * Computes the same midnight as setDayRange but returns it without touching startTime, so a
     * day-wide delete leaves the paging window alone.
     */
    private long getStartOfDayMillis() {
        Calendar cloneCalendar = (Calendar) getCalendar().clone();
        cloneCalendar.set(Calendar.HOUR_OF_DAY, 0);
        cloneCalendar.set(Calendar.MINUTE, 0);
        cloneCalendar.set(Calendar.SECOND, 0);
        cloneCalendar.set(Calendar.MILLISECOND, 0);
        return cloneCalendar.getTimeInMillis();
    }

    /**
     * End-of-day counterpart, with 23:59:59.000 as the bound. Like getStartOfDayMillis, it does
     * not change any field.
     */
    private long getEndOfDayMillis() {
        Calendar cloneCalendar = (Calendar) getCalendar().clone();
        cloneCalendar.set(Calendar.HOUR_OF_DAY, 23);
        cloneCalendar.set(Calendar.MINUTE, 59);
        cloneCalendar.set(Calendar.SECOND, 59);
        cloneCalendar.set(Calendar.MILLISECOND, 0);
        return cloneCalendar.getTimeInMillis();
    }

    /**
     * Starts the private-cloud phase over the full selected day. queryPublicRecords calls it when
     * the public phase does not apply.
     */
    private void refreshPrivateRecords() {
        // checkContextReady returns true when the adapter or activity is missing, so the query is
        // abandoned and the no-record text is shown instead.
        if (checkContextReady()) {
            return;
        }
        // The progress dialog and the clearing of old private records happen only when no pull
        // refresh is showing. During a pull refresh the handler clears them on its first reply,
        // using isPullRefreshing.
        if (null != refreshGridView && !refreshGridView.isRefreshing()) {
            showProgressDialog(R.layout.common_progressdialog_layout);
            if (adapter != null) {
                adapter.clearPrivateRecords();
            }
        }
        // Resets the window to the whole day, because a public paging pass may have moved endTime
        // back.
        if (null != calendar) {
            setDayRange(calendar);
        }
        if (adapter != null) {
            adapter.setQuerying(true);
        }
        queryPrivateRecords(startTime, endTime, deviceSn, channelIndex, eventType);
    }

    /**
     * Entry point of a query round. It queries the public cloud only for CloudAlarmMsg or
     * CloudHeaderDetect and only with video-record or cloud-manage authority; otherwise it goes
     * straight to the private phase. The test reads the eventType field, while the request is
     * built from the parameters.
     */
    public void queryPublicRecords(long startTime, long endTime, String deviceSn, String channelIndex, RecordInfo.RecordEventType type) {
        // Cancels the previous query so its late replies cannot mix into this round's results.
        cancelHandler(queryHandler);
        if ((eventType == RecordInfo.RecordEventType.CloudAlarmMsg
                || eventType == RecordInfo.RecordEventType.CloudHeaderDetect) && (hasVideoRecordAuthority || hasCloudRecordManageAuthority)) {
            queryHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message message) {
                    if (!isFragmentAlive() || isCanceled()) {
                        return;
                    }
                    // First reply after a refresh replaces the public records already shown. A
                    // pull refresh leaves old items visible until new data comes in.
                    if (null != refreshGridView && isPullRefreshing && null != adapter && !adapter.isPublicRecordEmpty()) {
                        adapter.clearPublicRecords();
                    }
                    // A what of 1 or 3 carries a list of records, and 2 signals failure with the
                    // error code in arg1.
                    switch (message.what) {
                        case 1:
                        case 3:
                            List<RecordInfo> list = (List<RecordInfo>) message.obj;

                            if (list == null || list.isEmpty()) {
                                refreshEmptyState();
                            } else {
                                adapter.addRecords(list, AdapterRecordDataInfo.AdapterRecordDataType.PublicCloudRecord);
                                // Scrolls one pixel down and back, so the net movement is zero.
                                gridView.smoothScrollBy(1, 10);
                                gridView.smoothScrollBy(-1, 10);
                                // A batch of exactly 30 is treated as a full page, so more may
                                // follow; any other size ends the public phase. For example, a
                                // batch of 30 whose last record starts at 10:00:00 sets endTime to
                                // 09:59:59, and the next pull-up asks for earlier records.
                                if (list.size() != 30) {
                                    //已加载完公有云录像
                                    refreshEmptyState();
                                } else {
                                    //公有云录像还没有加载完，继续查询公有云
                                    finishLoading();
                                    // Moves the window's end before the oldest record just
                                    // received, so the next public page does not repeat it.
                                    updateQueryEndTime(list);
                                    // Loading mode true marks that more public pages remain for a
                                    // pull-up to fetch.
                                    setLoadingMode(true);
                                }
                            }

                            //数据为空，显示空白页面
                            if (adapter.hasNoRecords()) {
                                // Reached after any non-empty or empty batch when the adapter
                                // holds nothing of any type, and replaces whatever empty text was
                                // set with the no-record message and picture.
                                adapter.showNoRecords();
                                Drawable top = getResources().getDrawable(R.drawable.cloudstorage_body_picture_bg);
                                top.setBounds(0, 0, UIUtils.dip2px(getContext(), 150), UIUtils.dip2px(getContext(), 145));
                                emptyTextView.setCompoundDrawables(null, top, null, null);
                                emptyTextView.setText(R.string.play_module_media_play_no_record_here);    //暂无录像
                            }
                            break;
                        // On failure the grid shows the empty state if nothing is loaded, or else
                        // stays in loading mode so another pull-up can retry.
                        case 2:
                            finishLoading();
                            if (adapter != null && adapter.hasNoRecords()) {
                                adapter.showNoRecords();
                            } else {
                                setLoadingMode(true);
                            }
                            // Each listed error code selects its own message resource. Any other
                            // code gets the generic query-failed text plus the empty-state
                            // picture.
                            int errorCode = message.arg1;
                            if (12 == errorCode) {
                                emptyTextView.setText(R.string.mobile_common_bec_common_network_unusual);
                            } else if (11 == errorCode) {
                                emptyTextView.setText(R.string.mobile_common_bec_common_timeout);
                            } else if (4 == errorCode) {
                                emptyTextView.setText(R.string.mobile_common_bec_common_forbidden);
                            } else {
                                emptyTextView.setText(R.string.play_module_alarm_video_record_query_failed);
                                Drawable top = getResources().getDrawable(R.drawable.cloudstorage_body_picture_bg);
                                top.setBounds(0, 0, UIUtils.dip2px(getContext(), 150), UIUtils.dip2px(getContext(), 145));
                                emptyTextView.setCompoundDrawables(null, top, null, null);
                                emptyTextView.setText(R.string.play_module_alarm_video_record_query_failed);
                            }
                            LogUtil.d(tag, "querypublicEXCEPT" + adapter.getPublicRecordCount());
                            break;
                    }
                }
            };
            RecReqParams params = new RecReqParams();
            params.setDeviceSn(deviceSn);
            // channelIndex must be a decimal integer string. Integer.valueOf throws
            // NumberFormatException for null or any other text, and this happens before the
            // request is sent.
            params.setChannelNum(Integer.valueOf(channelIndex));
            params.setStartTime(startTime);
            params.setEndTime(endTime);
            // A record id of -1 is sent with every public query. The type and the event type both
            // carry the event type's description.
            params.setRecordId(-1L);
            params.setType(type.getDescription());
            params.setRecordEventType(type.getDescription());
            AppContext.getRecordService().queryPublicCloudRecords(params, queryHandler);

        } else {
            refreshPrivateRecords();
        }
    }

    /**
     * Queries the private cloud for the current window. An empty or failed first answer hands the
     * round over to the local-record phase through reloadLocalRecords.
     */
    private void queryPrivateRecords(long startTime, long endTime, String deviceSn, String channelIndex, RecordInfo.RecordEventType type) {
        cancelHandler(queryHandler);
        queryHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (!isFragmentAlive() || isCanceled()) {
                    return;
                }
                // Same replace-on-refresh rule as the public handler, applied to private records.
                if (null != refreshGridView && isPullRefreshing && null != adapter && !adapter.isPrivateRecordEmpty()) {
                    adapter.clearPrivateRecords();
                }
                switch (message.what) {
                    case 1:
                    case 3:
                        List<RecordInfo> list = (List<RecordInfo>) message.obj;
                        // An empty answer while the adapter is still querying means the private
                        // phase is exhausted, so the local phase starts. An empty answer when
                        // querying is already off changes nothing.
                        if (list == null || list.isEmpty()) {
                            if (!adapter.isQuerying()) {
                                adapter.setQuerying(false);
                            } else {
                                reloadLocalRecords();
                            }
                        } else {
                            adapter.addRecords(list, AdapterRecordDataInfo.AdapterRecordDataType.PrivateCloudRecord);
                            gridView.smoothScrollBy(1, 10);
                            gridView.smoothScrollBy(-1, 10);
                            // Moves the window's start past the newest private record received, so
                            // a later pull-up continues after it.
                            updateQueryStartTime(list);
                            finishLoading();
                        }
                        LogUtil.d(tag, "queryprivateBATCH" + adapter.getPrivateRecordCount());
                        break;
                    case 2:
                        // With no private records shown, a failure is not reported and the round
                        // moves on to local records. With private records already shown, it ends
                        // loading and toasts the error.
                        if (adapter != null && adapter.isPrivateRecordEmpty()) {
                            reloadLocalRecords();
                        } else {
                            finishLoading();
                            // Each listed error code chooses a toast resource, and any other code
                            // uses the generic query-failed text.
                            int errorCode = message.arg1;
                            if (12 == errorCode) {
                                toast(R.string.mobile_common_bec_common_network_unusual);
                            } else if (4 == errorCode) {
                                toast(R.string.mobile_common_bec_common_forbidden);
                            } else if (11 == errorCode) {
                                toast(R.string.mobile_common_bec_common_timeout);
                            } else if (14700 == errorCode) {
                                toast(R.string.mobile_common_bec_no_such_medium_error);
                            } else if (3009 == errorCode) {
                                toast(R.string.mobile_common_bec_device_offline);
                            } else {
                                toast(R.string.play_module_alarm_video_record_query_failed);
                            }
                        }
                        LogUtil.d(tag, "queryprivateEXCEPT" + adapter.getPrivateRecordCount());
                        break;
                }
            }
        };
        RecReqParams params = new RecReqParams();
        params.setDeviceSn(deviceSn);
        params.setChannelNum(Integer.valueOf(channelIndex));
        params.setStartTime(startTime);
        params.setEndTime(endTime);
        params.setRecordEventType(type.getDescription());
        AppContext.getRecordService().queryPrivateCloudRecords(params, queryHandler);
    }

    /**
     * Next start is one second after the end of the last record in the batch. For example, a last
     * record ending at 08:15:00 makes startTime 08:15:01. The list must not be empty, and the
     * callers check this before calling.
     */
    protected void updateQueryStartTime(List<RecordInfo> list) {
        startTime = list.get(list.size() - 1).getEndTime() + 1000L;
    }

    /**
     * Next end is one second before the start of the last record in the batch. The public phase
     * pages toward earlier times this way, and the list must not be empty.
     */
    protected void updateQueryEndTime(List<RecordInfo> list) {
        endTime = list.get(list.size() - 1).getStartTime() - 1000L;
    }

    /**
     * Restarts the whole day's query round. It is used by pull-down, by onResume and by the
     * cloud-cache removal event; isFromPullRefresh decides between the pull indicator and a
     * progress dialog.
     */
    protected void refreshRecords(boolean isFromPullRefresh) {
        if (checkContextReady()) {
            return;
        }
        // The refresh indicator is turned on only for a pull refresh. A programmatic refresh
        // passes false and shows the progress dialog instead.
        refreshGridView.setRefreshing(isFromPullRefresh);
        if (isFromPullRefresh) {
            // finishLoading also sets isPullRefreshing to false, so the flag is set to true again
            // further down, after this call. That later assignment makes the first reply replace
            // the records already shown.
            finishLoading();
        } else {
            showProgressDialog(R.layout.common_progressdialog_layout);
        }
        // Cancels both the query and any delete in flight, so neither can act on the new round.
        cancelHandlers();
        if (null != calendar) {
            setDayRange(calendar);
        }
        // Querying true tells the handlers that this round may still fall through from private to
        // local, and that pull-ups should keep paging.
        adapter.setQuerying(true);
        isPullRefreshing = true;
        setLoadingMode(false);
        //是否是加载更多查询
        isLoadingMore = true;
        queryPublicRecords(startTime, endTime, deviceSn, channelIndex, eventType);
    }

    /**
     * Common end of any loading step: it stops the pull indicator, closes the progress dialog and
     * clears isPullRefreshing, so later batches append.
     */
    protected void finishLoading() {
        isPullRefreshing = false;
        refreshGridView.onRefreshComplete();
        dismissProgressDialog();
    }

    /**
     * Starts the local-record phase over the whole selected day. It resets the window because the
     * private phase may have moved startTime forward.
     */
    private void reloadLocalRecords() {
        if (checkContextReady()) {
            return;
        }
        // Clearing old local records and showing progress happen only outside a pull refresh, the
        // same way as in refreshPrivateRecords.
        if (null != refreshGridView && !refreshGridView.isRefreshing()) {
            showProgressDialog(R.layout.common_progressdialog_layout);
            if (adapter != null) {
                adapter.clearLocalRecords();
            }
        }
        if (null != calendar) {
            setDayRange(calendar);
        }
        queryLocalRecords(startTime, endTime, deviceSn, channelIndex, eventType);
    }

    /**
     * Queries records stored on the device. This happens only for the DeviceAll event type with
     * local-record authority; otherwise the round ends here with an empty or no-authority message.
     */
    private void queryLocalRecords(long startTime, long endTime, String deviceSn, String channelIndex, RecordInfo.RecordEventType type) {
        cancelHandler(queryHandler);
        if (eventType == RecordInfo.RecordEventType.DeviceAll && hasLocalVideoRecordAuthority) {
            queryHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message message) {
                    if (!isFragmentAlive() || isCanceled()) {
                        return;
                    }
                    // Same replace-on-refresh rule as the other handlers, applied to local
                    // records.
                    if (null != refreshGridView && isPullRefreshing && null != adapter && !adapter.isLocalRecordEmpty()) {
                        adapter.clearLocalRecords();
                    }
                    switch (message.what) {
                        case 1:
                        case 3:
                            List<RecordInfo> list = (List<RecordInfo>) message.obj;
                            // Set only for a non-empty batch received while querying is still on.
                            // It decides whether another page is requested automatically.
                            boolean hasMoreData = false;
                            if (list == null || list.isEmpty()) {
                                if (!adapter.isQuerying()) {
                                    adapter.setQuerying(false);
                                }
                            } else {
                                //查询后，还有更多数据则继续查询
                                hasMoreData = adapter.isQuerying();
                                adapter.addRecords(list, AdapterRecordDataInfo.AdapterRecordDataType.LocalRecord);
                                gridView.smoothScrollBy(1, 10);
                                gridView.smoothScrollBy(-1, 10);
                                // Moves startTime past the newest local record received, so an
                                // automatic or pulled next page continues after it.
                                updateQueryStartTime(list);
                            }
                            // The empty message is shown only while the round is still querying
                            // and the adapter holds no records of any type.
                            if (adapter.isQuerying() && adapter.hasNoRecords()) {
                                adapter.showNoRecords();
                                emptyTextView.setText(R.string.play_module_media_play_no_record_here);
                            }
                            LogUtil.d(tag, "queryLocalBATCH" + adapter.getLocalRecordCount());
                            // Loading ends before the automatic follow-up below, so the next
                            // request starts with isPullRefreshing cleared and appends its batch.
                            finishLoading();

                            if (hasMoreData) {
                                // 如果当前有查询到数据，并且需要展示更多记录，马上继续再去查询更多
                                if (AppContext.getAppConfig().getLocalRecordLoadMode() == 1) {
                                    loadMoreRecords(true);
                                }
                            }


                            break;
                        // Failure messages are written only while the round is still querying.
                        // Once querying is off, a failed page just ends loading.
                        case 2:
                            finishLoading();
                            // Each listed error code picks its own empty-text resource, and any
                            // other code gets the generic failure text with the picture.
                            if (adapter.isQuerying()) {
                                if (adapter.hasNoRecords()) {
                                    adapter.showNoRecords();
                                }
                                int errorCode = message.arg1;
                                if (12 == errorCode) {
                                    emptyTextView.setText(R.string.mobile_common_bec_common_network_unusual);
                                } else if (11 == errorCode) {
                                    emptyTextView.setText(R.string.mobile_common_bec_common_timeout);
                                } else if (4 == errorCode) {
                                    emptyTextView.setText(R.string.mobile_common_bec_common_forbidden);
                                } else if (14700 == errorCode) {
                                    emptyTextView.setText(R.string.mobile_common_bec_no_such_medium_error);
                                } else if (3009 == errorCode) {
                                    emptyTextView.setText(R.string.mobile_common_bec_device_offline);
                                } else {
                                    emptyTextView.setText(R.string.play_module_alarm_video_record_query_failed);
                                    Drawable top = getResources().getDrawable(R.drawable.cloudstorage_body_picture_bg);
                                    top.setBounds(0, 0, UIUtils.dip2px(getContext(), 150), UIUtils.dip2px(getContext(), 145));
                                    emptyTextView.setCompoundDrawables(null, top, null, null);
                                    emptyTextView.setText(R.string.play_module_alarm_video_record_query_failed);
                                }
                            }
                            LogUtil.d(tag, "querylocalEXCEPT" + adapter.getLocalRecordCount());
                            break;
                    }
                }
            };
            RecReqParams params = new RecReqParams();
            params.setDeviceSn(deviceSn);
            params.setChannelNum(Integer.valueOf(channelIndex));
            params.setStartTime(startTime);
            params.setEndTime(endTime);
            params.setRecordEventType(type.getDescription());
            // channelIndex is parsed here in the same way as in the other query methods and must
            // be a decimal integer string.
            AppContext.getRecordService().queryLocalRecords(params, queryHandler);

        } else {
            // Default text for a round that reaches this branch with nothing to show. It is
            // replaced by the no-authority text when the event type needs a permission the channel
            // lacks.
            int msg = R.string.play_module_media_play_no_record_here;
            // Cloud types with neither video-record nor cloud-manage authority, and DeviceAll
            // without local authority, both get the no-authority message. Any other type keeps the
            // no-record message.
            if ((eventType == RecordInfo.RecordEventType.CloudAlarmMsg || eventType == RecordInfo.RecordEventType.CloudHeaderDetect)
                    && !hasVideoRecordAuthority && !hasCloudRecordManageAuthority) {
                msg = R.string.play_module_common_no_authority;
            } else if (eventType == RecordInfo.RecordEventType.DeviceAll && !hasLocalVideoRecordAuthority) {
                msg = R.string.play_module_common_no_authority;
            }
            // The message is shown only while querying and with no records loaded, so records from
            // an earlier phase stay visible.
            if (adapter.isQuerying() && adapter.hasNoRecords()) {
                adapter.showNoRecords();
                emptyTextView.setText(msg);
                Drawable top = getResources().getDrawable(R.drawable.cloudstorage_body_picture_bg);
                top.setBounds(0, 0, UIUtils.dip2px(getContext(), 150), UIUtils.dip2px(getContext(), 145));
                emptyTextView.setCompoundDrawables(null, top, null, null);
                emptyTextView.setText(msg);
            }
            LogUtil.d(tag, "queryLocalBATCH" + adapter.getLocalRecordCount());
            finishLoading();
        }
    }

    @Override
    protected void toast(int msgId) {
        toast(msgId, Toast.LENGTH_SHORT);
    }

    @Override
    protected void toast(String msgId) {
        toast(msgId, Toast.LENGTH_SHORT);
    }

    /**
     * Returns true when the fragment cannot query: either the adapter or the activity is missing.
     * In that case any loaded records are cleared and the no-record text and picture are shown,
     * and every caller returns early on true.
     */
    protected boolean checkContextReady() {
        if (null == adapter || null == getActivity()) {
            if (null != adapter) {
                adapter.clearRecords();
            }
            Drawable top = getResources().getDrawable(R.drawable.cloudstorage_body_picture_bg);
            top.setBounds(0, 0, UIUtils.dip2px(getContext(), 150), UIUtils.dip2px(getContext(), 145));
            emptyTextView.setCompoundDrawables(null, top, null, null);
            emptyTextView.setText(R.string.play_module_media_play_no_record_here);    //暂无录像
            emptyTextView.setText(R.string.play_module_media_play_no_record_here);
            return true;
        }
        return false;
    }

    /**
     * Handles a new day from the calendar, from onCreateView or from subclasses. It resets the
     * title, clears all records and starts a fresh query round for that whole day.
     */
    protected void onDateSelected(Calendar calendar) {
        if (checkContextReady()) {
            return;
        }
        // A null day is ignored, so the previous selection and its records stay.
        if (calendar == null) {
            return;
        }
        this.calendar = calendar;
        LogUtil.d(tag, "Calendar" + calendar.get(Calendar.DAY_OF_MONTH));
        // The next-day button is enabled only while the chosen day is before today, which keeps
        // the user from stepping into future days.
        UIUtils.setEnabledEX(TimeUtils.isBeforeToday(calendar), nextDayButton);
        String date = formatDate(calendar);
        chooseDateText.setText(date);
        if (null != adapter) {
            adapter.clearRecords();
        }

        showProgressDialog(R.layout.common_progressdialog_layout);

        // Order matters here. The window is set from the new day before querying is turned on and
        // the old handlers are cancelled, so no reply from a previous day can land in the cleared
        // grid.
        if (null != this.calendar) {
            setDayRange(this.calendar);
        }
        adapter.setQuerying(true);
        cancelHandlers();
        setLoadingMode(false);
        //是否是加载更多查询
        isLoadingMore = true;
        queryPublicRecords(startTime, endTime, deviceSn, channelIndex, eventType);
    }

    /**
     * Formats the title as year/month/day with the device's default locale. A new formatter is
     * created for each call.
     */
    private String formatDate(Calendar calendar) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return simple.format(calendar.getTime());
    }

    /**
     * Removes from the given list the last record whose id equals the download task's record id,
     * and returns that same, now changed, list. The removal relies on RecordInfo.equals.
     */
    private List<RecordInfo> removeRecordById(DownloadTask task, List<RecordInfo> recordInfoList) {
        //过滤掉 正在处于下载 单个删除弹窗按钮 正在下载 的文件集合
        RecordInfo recordInfo = new RecordInfo();
        for (RecordInfo r : recordInfoList) {
            if (task.getmRecordId() == r.getId()) {
                recordInfo = r;
            }
        }
        recordInfoList.remove(recordInfo);
        return recordInfoList;
    }

    /**
     * Returns a fresh list, which is empty when there is no adapter or nothing is checked.
     * onDeleteClicked uses the empty result to do nothing.
     */
    protected ArrayList<RecordInfo> getSelectedRecords() {
        ArrayList<RecordInfo> records = new ArrayList<>();
        if (adapter != null && adapter.hasCheckedRecords()) {
            records.addAll(adapter.getCheckedRecords());
        }
        return records;
    }

    /**
     * Plain delete confirmation, shown when no selected record is currently downloading.
     */
    protected void showDeleteConfirmDialog(final ArrayList<RecordInfo> records) {
        dismissDialog();
        dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.play_module_alarm_video_records_delete_tip)
                .setConfirmButton(R.string.mobile_common_title_del, new LCAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(LCAlertDialog dialog, int which, boolean check) {
                        // When every item is checked and more than one is selected, the whole day
                        // is deleted in one request. For example, five records all checked use
                        // deleteRecordsByDay, while a single record, even if it is the only one,
                        // is deleted by id.
                        if (null != adapter && adapter.isAllChecked() && records.size() != 1) {
                            deletePublicRecords();
                        } else {
                            deleteCloudRecords(records);
                        }
                    }
                })
                .setCancelButton(R.string.mobile_common_cancel, null)
                .create();
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Shown when the single selected record has a download running. Its title is the task's file
     * name.
     */
    private void showDeleteSingleDialog(final DownloadTask task) {
        dismissDialog();
        dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(task.getmFileName())
                .setMessage(getResources().getString(R.string.play_module_alarm_video_record_delete_msg))
                .setCancelButton(R.string.mobile_common_cancel, new LCAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(LCAlertDialog dialog, int which, boolean check) {
                        // The cancel button drops the downloading record from selectedRecords and
                        // deletes only what remains. With one selection, zero records remain, so
                        // nothing is deleted.
                        List<RecordInfo> remainingRecords = removeRecordById(task, selectedRecords);
                        if (remainingRecords.size() >= 1) { //有正在下载的数据。选择跳过
                            deleteCloudRecords(remainingRecords);
                        }
                    }
                }).setConfirmButton(R.string.mobile_common_title_del, new LCAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(LCAlertDialog dialog, int which, boolean check) {
                        // The confirm button deletes every selected record, including the one
                        // being downloaded.
                        deleteCloudRecords(selectedRecords);
                    }
                }).create();
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Shown when several records are selected and at least one of them is downloading. Cancel does
     * nothing, and confirm deletes them all.
     */
    private void showDeleteAllConflictDialog(final List<RecordInfo> records) {
        dismissDialog();
        dialog = new LCAlertDialog.Builder(getActivity())
                .setTitle(R.string.common_msg_title)
                .setMessage(getResources().getString(R.string.play_module_delete_all_conflict))
                .setCancelButton(R.string.mobile_common_cancel, new LCAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(LCAlertDialog dialog, int which, boolean check) {

                    }
                })
                .setConfirmButton(R.string.mobile_common_title_del, new LCAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(LCAlertDialog dialog, int which, boolean check) {
                        deleteCloudRecords(records);
                    }
                })
                .create();
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Deletes the given records by id. The reply shows success or failure and, on success,
     * broadcasts the removal for the selected day.
     */
    private void deleteCloudRecords(final List<RecordInfo> records) {
        final List<Long> recordIds = new ArrayList<>();
        for (RecordInfo recordInfo :
                records) {
            recordIds.add(recordInfo.getId());
        }
        cancelHandler(deleteHandler);
        deleteHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (!isFragmentAlive() || isCanceled()) {
                    return;
                }
                // Unlike the day-wide delete, the reply ends any pull indicator as well as the
                // progress dialog.
                finishLoading();
                switch (message.what) {
                    case 1:
                        boolean isDeleted = (boolean) message.obj;
                        if (isDeleted) {
                            LogUtil.d(tag, "deleteCloudRecordBatchisDeleted");
                            toast(getResources().getString(R.string.play_module_delete_success));
                            // This broadcast passes the selected-day calendar object itself, not a
                            // copy.
                            SendBroadcastActionUtil.sendRemovePublicRecordAction(calendar);
                        } else {
                            toast(R.string.play_module_delete_failed);
                        }
                        break;
                    default:
                        String errmsg = UniBusinessErrorTip.getErrorTip(message.arg1, getActivity());
                        toast(errmsg);
                        break;
                }
            }
        };
        showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getRecordService().deleteCloudRecords(records, deviceSn, channelIndex, eventType, deleteHandler);
    }

    /**
     * Forwards the edit flag to the adapter if one exists. With no adapter, the call does nothing.
     */
    protected void setAdapterEditMode(boolean isEditing) {
        if (adapter != null) {
            adapter.setEditMode(isEditing);
        }
    }

    protected boolean isAdapterInEditMode() {
        return adapter != null && adapter.isEditMode();
    }

    /**
     * A reply is acted on only while the fragment has an activity, is added and has an adapter.
     * Every handler checks this first.
     */
    protected boolean isFragmentAlive() {
        return null != getActivity() && isAdded() && null != adapter;
    }

    /**
     * Opens the calendar picker as a child fragment, reusing one already added under its
     * class-name tag. Repeated fast taps and a missing activity are ignored.
     */
    protected void showCalendar() {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        RecordCalendarFragment calendarFragment = (RecordCalendarFragment) getChildFragmentManager().findFragmentByTag(RecordCalendarFragment.class.getSimpleName());
        Bundle bundle = getArguments();
        // These values are written into this fragment's own arguments bundle and passed on to the
        // calendar fragment.
        bundle.putSerializable("calendar", getCalendar());
        bundle.putSerializable("TYPE", eventType);
        bundle.putString("DEVICE_SNCODE", deviceSn);
        bundle.putString("CHANNEL_INDEX", channelIndex);
        bundle.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalVideoRecordAuthority);
        bundle.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasVideoRecordAuthority);
        bundle.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudRecordManageAuthority);
        // A new picker is added with the popup animation and put on the back stack. An existing
        // one is only shown again.
        if (calendarFragment == null) {
            calendarFragment = RecordCalendarFragment.newInstance(bundle);
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.play_module_popup_window_enter, R.anim.play_module_popup_window_exit)
                    .add(R.id.root_layout, calendarFragment, RecordCalendarFragment.class.getSimpleName()).addToBackStack(null).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().show(calendarFragment).commitAllowingStateLoss();
        }

        // The listener is set again on every open, whether the picker is new or reused, so a
        // chosen day always comes back to onDateSelected here.
        calendarFragment.setDateSelectListener(new RecordCalendarFragment.DateSelectListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                BaseRecordQueryFragment.this.onDateSelected(calendar);
            }
        });

    }

    /**
     * Called when the public phase has no more pages. With nothing loaded anywhere it shows the
     * empty state; otherwise it ends the round.
     */
    private void refreshEmptyState() {
        if (adapter.hasNoRecords()) {
            showEmptyState(true);
        } else {
            // Ending the round turns off querying and load-more, so a later pull-up no longer
            // takes the querying branch of loadMoreRecords.
            isLoadingMore = false;
            adapter.setQuerying(false);
            finishLoading();
            setLoadingMode(true);
        }
    }

    /**
     * Only a visible dialog is dismissed and forgotten. An invisible one stays referenced.
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }

    /**
     * A null handler is ignored. A cancelled handler drops replies through its isCanceled check.
     */
    protected void cancelHandler(LCBusinessHandler handler) {
        if (handler != null) {
            handler.cancle();
        }
    }

    private void cancelHandlers() {
        cancelHandler(deleteHandler);
        cancelHandler(queryHandler);
    }

    /**
     * Reads the channel identity and authority flags from the fragment arguments. When there are
     * no arguments, the defaults set on the fields stay.
     */
    protected void readArguments() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        channelUuid = bundle.getString("CHANNEL_UUID");
        channelIndex = bundle.getString("CHANNEL_INDEX");
        deviceSn = bundle.getString("DEVICE_SNCODE");
        isShareFrom = bundle.getBoolean("issharefrom", false);
        hasLocalVideoRecordAuthority = bundle.getBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", true);
        hasVideoRecordAuthority = bundle.getBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", true);
        hasCloudRecordManageAuthority = bundle.getBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", true);
        cloudStorageNotOpen = getArguments().getBoolean("cloud_storage_not_open", false);
        // parentIndex falls back to 0, which makes the back key finish the activity.
        parentIndex = bundle.getInt("CLOUD_STORAGE_PARENT_INDEX", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for key events only when it is hosted by PushEventsTabActivity,
        // which is the route by which onKeyDown receives the back key.
        if(getActivity() != null && getActivity() instanceof PushEventsTabActivity){
            ((PushEventsTabActivity)getActivity()).setKeyEventListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every view creation, before the cached view check, so the flags
        // are current even when the old view is reused.
        readArguments();

        // The view is built once and kept in rootView. When the fragment returns from the back
        // stack, the same grid and records are returned without a new query.
        if (rootView == null && null != getActivity()) {
            rootView = createContentView(inflater, container);
            emptyTextView = (TextView) rootView.findViewById(R.id.video_null);
            emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_video_null);
            refreshGridView = (PullToRefreshStickyListHeadersGridView) rootView.findViewById(R.id.pull_to_refresh_record_grid_view);
            refreshGridView.setVisibility(View.VISIBLE);
            refreshGridView.setOnRefreshListener(this);

            gridView = refreshGridView.getRefreshableView();
            gridView.setNumColumns(2);
            gridView.setCacheColorHint(0x00000000);
            gridView.setSelector(new ColorDrawable(0x00000000));
            gridView.setHorizontalSpacing(DisplayUtil.dp2px(getActivity(), 1));
            gridView.setVerticalSpacing(DisplayUtil.dp2px(getActivity(), 1));

            lastDayButton = (ImageView) rootView.findViewById(R.id.tv_last_day);
            nextDayButton = (ImageView) rootView.findViewById(R.id.tv_next_day);
            chooseDateText = (TextView) rootView.findViewById(R.id.tv_choose_date);
            dateSelectTitleLayout = (LinearLayout) rootView.findViewById(R.id.rll_date_select_title);
            socialShareLayout = (LinearLayout) rootView.findViewById(R.id.ll_video_record_social_share);
            downloadLayout = (LinearLayout) rootView.findViewById(R.id.ll_video_record_down_load);
            deleteLayout = (LinearLayout) rootView.findViewById(R.id.ll_video_record_delete);
            bottomBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_video_record_bottom_bar);

            // The adapter must exist before bindAdapterListener and setAdapter. It must also exist
            // before onDateSelected, which would otherwise stop at checkContextReady.
            adapter = createAdapter();
            bindAdapterListener();
            gridView.setAdapter(adapter);
            bindListeners();
            // Starts the first query round for the initial calendar, which is today unless a
            // subclass changed it earlier.
            onDateSelected(calendar);
        }
        return rootView;
    }

    private void bindAdapterListener() {
        if (adapter != null) {
            adapter.setCallback(this);
        }
    }

    /**
     * The fragment itself handles the clicks of the date bar, the day arrows, the date text and
     * the three bottom-bar actions. Grid taps go to itemClickListener.
     */
    private void bindListeners() {
        dateSelectTitleLayout.setClickable(true);
        dateSelectTitleLayout.setOnClickListener(this);
        gridView.setOnItemClickListener(itemClickListener);
        lastDayButton.setOnClickListener(this);
        nextDayButton.setOnClickListener(this);
        chooseDateText.setOnClickListener(this);
        socialShareLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    /**
     * Cancels pending query and delete callbacks and closes the dialog, so no reply updates views
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelHandlers();
        dismissDialog();
    }

    /**
     * Back is handled through handleBack, and the method always returns false whatever the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
        }
        return false;
    }

    @Override
    public void onConnectionChanged(boolean isOnline) {

    }

    /**
     * Runs on the main thread for each RemoveCloudRecordCacheEvent, and reloads the day with a
     * progress dialog rather than the pull indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveCloudRecordCache(RemoveCloudRecordCacheEvent event){
        refreshRecords(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnUI(EventMessage message) {
    }

    /**
     * Locks the screen to portrait on each resume. It reloads the day when TimeUtils' time offset
     * differs from the value last seen, then stores the new value.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(getActivity()!=null){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (timeOffset != TimeUtils.getTimeOffset()) {
            refreshRecords(true);
            timeOffset = TimeUtils.getTimeOffset();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveArgs(outState);
    }

    /**
     * Writes the same keys that readArguments reads, except the parent index.
     */
    protected void saveArgs(Bundle outState) {
        outState.putString("DEVICE_SNCODE", deviceSn);
        outState.putString("CHANNEL_INDEX", channelIndex);
        outState.putString("CHANNEL_UUID", channelUuid);
        outState.putBoolean("issharefrom", isShareFrom);
        outState.putBoolean("CHANNEL_HAS_LOCAL_VIDEO_RECORD_AUTHORITY", hasLocalVideoRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_VIDEO_RECORD_AUTHORITY", hasVideoRecordAuthority);
        outState.putBoolean("CHANNEL_HAS_CLOUD_RECORD_MANAGE_AUTHORITY", hasCloudRecordManageAuthority);
        outState.putBoolean("cloud_storage_not_open", cloudStorageNotOpen);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Adapter callback. The adapter's empty flag goes straight to the empty-state switch.
     */
    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        showEmptyState(isEmpty);
    }

    /**
     * Swaps between the empty layout with its picture and the record grid. The progress dialog is
     * closed in both cases.
     */
    protected void showEmptyState(boolean isEmpty) {
        dismissProgressDialog();
        if (isEmpty) {
            emptyTextView.setVisibility(View.VISIBLE);
            Drawable top = getResources().getDrawable(R.drawable.cloudstorage_body_picture_bg);
            top.setBounds(0, 0, UIUtils.dip2px(getContext(), 150), UIUtils.dip2px(getContext(), 145));
            emptyTextView.setCompoundDrawables(null, top, null, null);
            emptyLayout.setVisibility(View.VISIBLE);
            refreshGridView.setVisibility(View.GONE);
            dismissProgressDialog();
        } else {
            emptyTextView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            refreshGridView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEditModeChanged(boolean isInEditMode) {

    }

    /**
     * A pull-down sets isPullRefreshing so the new replies replace, rather than append to, the
     * records already shown.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        isPullRefreshing = true;
        refreshRecords(true);
    }

    /**
     * A pull-up asks for the next page of the current phase, and the no-more label may be shown.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        loadMoreRecords(true);
    }

    /**
     * Fetches the next page from whichever phase the round is in. Without a network, or when the
     * adapter reports no more pages, it only completes the pull. showToast decides whether the
     * no-more label flashes first.
     */
    private void loadMoreRecords(boolean showToast) {
        if (!NetWorkHelper.isConnected(getActivity())) {
            toast(R.string.mobile_common_bec_common_network_unusual, Toast.LENGTH_SHORT);
            refreshGridView.onRefreshComplete();
            return;
        }
        // The label is set to no-more before the pull completes, then reset to the normal pull
        // text so the next pull starts clean.
        if (null != adapter && !adapter.canLoadMore()) {
            if (showToast) {
                refreshGridView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.play_module_record_query_alarm_record_no_more));
            }
            refreshGridView.onRefreshComplete();
            refreshGridView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
            return;
        }

        cancelHandler(queryHandler);
        // While the round is still querying, paging continues in the current phase, but only when
        // isLoadingMore is set. Otherwise the pull ends with the no-more label.
        if (adapter != null && adapter.isQuerying()) {
            if (!isLoadingMore) {
                if (showToast) {
                    refreshGridView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.play_module_record_query_alarm_record_no_more));
                }
                refreshGridView.onRefreshComplete();
                refreshGridView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label));
                return;
            }
            // Each branch below reuses the window already moved by the last batch, so the next
            // page starts where the previous one ended.
            setLoadingMode(false);
            if ((eventType == RecordInfo.RecordEventType.CloudAlarmMsg
                    || eventType == RecordInfo.RecordEventType.CloudHeaderDetect) && (hasVideoRecordAuthority || hasCloudRecordManageAuthority)) {
                queryPublicRecords(startTime, endTime, deviceSn, channelIndex, eventType);
            } else if (adapter.isLocalRecordEmpty()) {
                queryPrivateRecords(startTime, endTime, deviceSn, channelIndex, eventType);
            } else {
                queryLocalRecords(startTime, endTime, deviceSn, channelIndex, eventType);
            }
        } else if (null != adapter && adapter.isLocalRecordEmpty() && !adapter.isPrivateRecordEmpty()) {
            queryPrivateRecords(startTime, endTime, deviceSn, channelIndex, eventType);
        } else if (null != adapter && adapter.isPrivateRecordEmpty() && !adapter.isLocalRecordEmpty()) {
            queryLocalRecords(startTime, endTime, deviceSn, channelIndex, eventType);
        }
    }

    /**
     * Chooses the delete dialog from how many records are checked and whether the download service
     * reports any of them as downloading. An empty selection does nothing.
     */
    protected void onDeleteClicked() {
        selectedRecords = getSelectedRecords();
        if ((selectedRecords == null || selectedRecords.size() == 0)) {
            return;
        }
        if (selectedRecords.size() == 1) {
            // A single selection with a running download gets the dialog that offers to skip it.
            // The first downloading task supplies the title.
            List<DownloadTask> downing = AppContext.getDownloadService().getDownloadingTasks(selectedRecords);
            if (null != downing && downing.size() != 0) {
                showDeleteSingleDialog(downing.get(0));
            } else {
                showDeleteConfirmDialog(selectedRecords);
            }
        } else {
            // For several selections, any running download leads to the conflict dialog, which can
            // only delete all or cancel.
            List<DownloadTask> downing = AppContext.getDownloadService().getDownloadingTasks(selectedRecords);
            if (null != downing && downing.size() != 0) {
                showDeleteAllConflictDialog(selectedRecords);
            } else {
                showDeleteConfirmDialog(selectedRecords);
            }
        }
    }

    /**
     * Share needs exactly one checked record. Download and delete need at least one and the
     * cloud-manage authority; for example, three checked records enable download and delete but
     * not share.
     */
    @Override
    public void updateBottomButtons(int checkedCount) {
        UIUtils.setEnabledEX(checkedCount == 1, socialShareLayout);
        UIUtils.setEnabledEX(checkedCount != 0 && hasCloudRecordManageAuthority, downloadLayout, deleteLayout);
    }

    /**
     * Back behaviour depends on parentIndex: 0 and 1 finish the activity, 2 defers to
     * PushEventsTabActivity when that is the host, and any other value does nothing.
     */
    public void handleBack(){
        if (parentIndex == 0) {
            getActivity().finish();
        } else if (parentIndex == 1) {
            getActivity().finish();
        } else if (parentIndex == 2) {
            if (getActivity() instanceof PushEventsTabActivity) {
                ((PushEventsTabActivity)getActivity()).handleChildBack();
            }
        }
    }

}
