/*
 * Loads, pages and groups a device's leave-word records for the view. setLeaveWordRead fetches
 * records from a fixed start in 1970 up to the current day and replaces the stored list.
 * replyLeaveWord fetches the next batch using the find handle the view received with the previous
 * one, and appends it. Both regroup the whole list with groupByDate before handing it to the view.
 * Queries go through a LeaveWordQueryImpl model whose replies arrive on DHBaseHandler callbacks,
 * and each batch starts a download of its attachments. dispatchIntentData must set deviceId before
 * any query.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import app.contract.LeaveWordView;
import app.devicecontrol.DeviceSettingsService2;
import app.devicecontrol.LeaveWordQueryImpl;
import provider.AppContext;
import app.resources.StringIds;
import app.task.AttachmentDownloadTask;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.devicemodule.devicemanager_base.entity.LeaveWordInfo;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LeaveWordPresenter<T extends LeaveWordView,F extends DeviceSettingsService2> extends BasePresenter<T>  implements app.contract.LeaveWordPresenter {


    /**
     * Block size groupByDate aligns to, so each new date header starts at a multiple of this
     * value. It is 3 by default and 7 on tablets.
     */
    private int mPageSize = 3;
    private int deviceId;
    private int channelId;

    private ArrayList<LeaveWordInfo> mLeaveWordInfos = new ArrayList<>();
    /**
     * Grouping key of the date group being built. It is carried between groupByDate calls, so
     * callers reset it to null to get a leading header.
     */
    private String m_lastDate;
    /**
     * Record file list that arrives alongside the leave words; getLeaveWordBundle passes it on.
     */
    private List<NET_RECORDFILE_INFO> mRecordfile_infos;
    protected F model;

    public LeaveWordPresenter(T view){
        super(view);
        model = (F) new LeaveWordQueryImpl();
        if (AppContext.getAppProvider().isTablet()) {
            mPageSize = 7;
        }
    }

    @Override
    public void setLeaveWordRead(boolean showProgress) {
        // The optional wait dialog is hidden by the handler when the reply arrives, unless the
        // view has gone.
        if(showProgress){
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        }
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                LogUtil.d("LeaveWord", "getLeaveWordRecords is enter :"+msg.what);
                // Replies that arrive after the view is gone or inactive are dropped, and the
                // dialog is left as it is.
                if(mView == null || mView.get() == null || !mView.get().isViewActive()){
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Bundle bun = msg.getData();
                    if(bun != null) {
                        // Replaces the stored list rather than adding to it; replyLeaveWord later
                        // extends this same list.
                        mLeaveWordInfos = bun.getParcelableArrayList("leaveWordInfos");
                        mRecordfile_infos = (List<NET_RECORDFILE_INFO>) bun.getSerializable("recordfile_infos");
                        if (mLeaveWordInfos != null && mLeaveWordInfos.size() > 0) {
                            ArrayList<String> attachs = new ArrayList<>();
                            for (int i = 0; i < mLeaveWordInfos.size(); i++) {
                                attachs.add(mLeaveWordInfos.get(i).getAttachment());
                            }
                            new AttachmentDownloadTask(deviceId, attachs).execute();
                        }
                        // The view gets the find handle so it can ask for the next batch through
                        // replyLeaveWord.
                        long findHandle = bun.getLong("findHandle");
                        m_lastDate = null;
                        ArrayList<LeaveWordInfo> groupLeaveWords = groupByDate(mLeaveWordInfos);
                        mView.get().showLeaveWords(groupLeaveWords, findHandle);
                    }else{
                        mView.get().showLoadError(0);
                    }
                } else {
                    // An Integer payload is shown as the error code. Any other payload is reported
                    // as code 0, the same as a missing bundle.
                    if(msg.obj instanceof Integer) {
                        int errorCode = (int)msg.obj;
                        mView.get().showLoadError(errorCode);
                    }else {
                        mView.get().showLoadError(0);
                    }
                }
            }


        };
        Calendar calendar  = Calendar.getInstance();
        int endYear = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, hence the plus one.
        int endMonth = calendar.get(Calendar.MONTH)+1;
        int endDay = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtil.d("LeaveWord", "getLeaveWordRecords endYear:"+endYear+"--endMonth:"+endMonth+"--endDay:"+endDay);
        model.updateSettings(1970, 1, 1,  endYear, endMonth, endDay, deviceId, handler);
    }

    @Override
    public void replyLeaveWord(long findHandle) {
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                LogUtil.d("LeaveWord", "getLeaveWordRecords is enter :"+msg.what);
                if(mView == null || mView.get() == null || !mView.get().isViewActive()){
                    return;
                }
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Bundle bun = msg.getData();
                    if(bun != null) {
                        ArrayList<LeaveWordInfo> newLeaveWordInfos = bun.getParcelableArrayList("leaveWordInfos");
                        if(newLeaveWordInfos != null && mLeaveWordInfos != null) {
                            // New records are appended so that the whole set is regrouped below.
                            // If the stored list is null, the new batch is not kept.
                            mLeaveWordInfos.addAll(newLeaveWordInfos);
                        }
                        List<NET_RECORDFILE_INFO> newRecordfile_infos = (List<NET_RECORDFILE_INFO>) bun.getSerializable("recordfile_infos");
                        mRecordfile_infos.addAll(newRecordfile_infos);

                        // Only the new batch's attachments are downloaded, since the earlier ones
                        // were requested when they arrived.
                        if (newLeaveWordInfos != null && newLeaveWordInfos.size() > 0) {
                            ArrayList<String> attachs = new ArrayList<>();
                            for (int i = 0; i < newLeaveWordInfos.size(); i++) {
                                attachs.add(newLeaveWordInfos.get(i).getAttachment());
                            }
                            new AttachmentDownloadTask(deviceId, attachs).execute();
                        }
                        long findHandle = bun.getLong("findHandle");
                        m_lastDate = null;
                        ArrayList<LeaveWordInfo> groupLeaveWords = groupByDate(mLeaveWordInfos);
                        mView.get().appendLeaveWords(groupLeaveWords, findHandle);
                    }
                }
            }


        };

        model.queryDeviceStatus(deviceId, handler,findHandle);
    }


    @Override
    public void deleteLeaveWord(long index) {
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
            }

        };

        // The reply handler ignores every message, so deletion results never reach the view.
        model.deleteDevice(index, handler);
    }

    @Override
    public List<LeaveWordInfo> getLeaveWords() {
        return mLeaveWordInfos;
    }

    /**
     * Returns a flat list of header, record and filler entries. With mPageSize 3 and records keyed
     * A, A, A, B, the result starts with header A, A1 and A2. The block is then full and A3 shares
     * the key, so a continuation header follows, then A3. Key B brings one filler to reach 6
     * entries, then header B and B1, for 8 entries in all.
     */
    private ArrayList<LeaveWordInfo> groupByDate(ArrayList<LeaveWordInfo> leaveWordInfoArrayList)
    {
        ArrayList leaveWordList = new ArrayList();
        if ((leaveWordInfoArrayList == null) || (leaveWordInfoArrayList.size() == 0)) {
            return leaveWordList;
        }

        for (int i= 0; i < leaveWordInfoArrayList.size(); i++) {
            // Overwrites each record's content with the first ten characters of its sender, which
            // become the grouping key. A sender shorter than ten characters makes substring throw.
            leaveWordInfoArrayList.get(i).setContent(leaveWordInfoArrayList.get(i).getSender().substring(0, 10));
        }
        // A leading header, urgent and read, is added only when m_lastDate starts out null.
        if (this.m_lastDate == null) {
            this.m_lastDate = leaveWordInfoArrayList.get(0).content;
            LeaveWordInfo info = new LeaveWordInfo();
            info.setUrgent(true);
            info.setContent(this.m_lastDate);
            info.setRead(true);
            leaveWordList.add(info);
        }
        for (int i = 0; i < leaveWordInfoArrayList.size(); i++) {
            LeaveWordInfo dayInfo;
            if (leaveWordInfoArrayList.get(i).content.equals(this.m_lastDate)) {
                leaveWordList.add(leaveWordInfoArrayList.get(i));
                // When a block of mPageSize fills and the next record has the same key, a
                // continuation header, urgent but not read, is inserted.
                if (leaveWordList.size() % this.mPageSize == 0) {
                    if (i < leaveWordInfoArrayList.size() - 1) {
                        if (leaveWordInfoArrayList.get(i + 1).content.equals(this.m_lastDate)) {
                            dayInfo = new LeaveWordInfo();
                            dayInfo.setUrgent(true);
                            dayInfo.setContent(this.m_lastDate);
                            dayInfo.setRead(false);
                            leaveWordList.add(dayInfo);
                        }
                    }
                }
            }
            else {
                // On a key change, filler entries, not urgent and marked answered, pad the list to
                // a multiple of mPageSize before the new header and record. The last group is
                // never padded.
                while (leaveWordList.size() % this.mPageSize != 0) {
                    dayInfo = new LeaveWordInfo();
                    dayInfo.setUrgent(false);
                    dayInfo.setContent(this.m_lastDate);
                    dayInfo.setAnswered(true);
                    leaveWordList.add(dayInfo);
                }
                this.m_lastDate = leaveWordInfoArrayList.get(i).content;
                dayInfo = new LeaveWordInfo();
                dayInfo.setUrgent(true);
                dayInfo.setRead(true);
                dayInfo.setContent(this.m_lastDate);
                leaveWordList.add(dayInfo);
                leaveWordList.add(leaveWordInfoArrayList.get(i));
            }
        }
        return leaveWordList;
    }

    @Override
    public Bundle getLeaveWordBundle(){
        // channelId goes into the bundle, while the record list is stored in WeakDataHolder under
        // "PLAYBACK_RECORD_INFOS_PLAY" for a later reader of that key.
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        WeakDataHolder.getInstance().saveData("PLAYBACK_RECORD_INFOS_PLAY", mRecordfile_infos);
        return  bundle;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null) {
            // Missing extras leave deviceId at -1 and channelId at 0.
            deviceId = intent.getIntExtra("deviceId",-1);
            channelId = intent.getIntExtra("channelId",0);
            LogUtil.d("LeaveWord", "deviceId:"+deviceId);
        }
    }

}
