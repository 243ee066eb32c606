/*
 * Loads one channel's recordings for one day and lays them out as a grid of hour sections for a
 * playback record list view. dispatchIntentData reads the channel, day and record type from the
 * intent, shows any records cached in WeakDataHolder, then calls fetchDeviceRecord. That either
 * runs a RecordCallbacks device search, whose end step is posted through a DHBaseHandler, or calls
 * searchRecords for a paged CloudRecordQuery, whose pages are converted to NET_RECORDFILE_INFO.
 * Both paths store the result in recordFiles, reset titleDate and rebuild the grid with
 * buildRecordItems. The running search is kept under key 0 in taskMap or handlerMap, guarded by
 * lock, so it can be cancelled on a day or type change, and uninit cancels everything and detaches
 * the display handles collected in attachHandles.
 */
package app.playback;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.mobilecommon.base.BaseHandler;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.CloneUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.handler.BatchLoadHandler;
import app.play.mvp.RecordListView;
import app.play.mvp.RecordPresenter;
import app.playback.datasource.PlaybackRecordInfoModel;
import app.playback.datasource.RecordDataSource;
import app.playback.task.RecordCallbacks;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * T is the view the grid is pushed to and F the record data source used to resolve channels and
 * devices.
 */
public class PlaybackRecordPresenter<T extends RecordListView,F extends RecordDataSource> extends BasePresenter<T> implements RecordPresenter{
    protected Date beginDate;
    protected Date endDate;
    protected F model;
    /**
     * Set to -1 when the intent carries no channel id; values of 1000000 and above select a cloud
     * channel entity by subtracting 1000000, so 1000003 looks up entity 3, while smaller values
     * are looked up as local channels.
     */
    private int channelId;
    /**
     * The records currently listed and handed on by buildBundle; after a cloud search it is the
     * same list object as recordInfoList, so later pages and the clear in searchRecords change it
     * too.
     */
    private List<NET_RECORDFILE_INFO> recordFiles;
    private boolean boolParam=false;
    /**
     * Set from the device search result and passed on in buildBundle; a value of 1 or 3 makes
     * searchRecords show empty view 8001 instead of querying.
     */
    private int playbackType;
    private Device device;
    private boolean isPaas;
    private int channelNum;
    private PBExtandInfo extInfo;
    private boolean isNorthAmericaDevice;
    /**
     * Hour key ("HH:00") of the section buildRecordItems is filling; null means the next build
     * starts with a visible title, so callers reset it before a full rebuild.
     */
    private String titleDate;
    private PBRecordType recordType;
    private Date date;
    private final String logTag = "PlayBackRecordInfo";
    /**
     * Cells per grid row: 3, or 7 on a tablet; each hour section is padded to a multiple of this.
     */
    private int columnCount = 3;
    private boolean needHideSmdHumanAndVehicle;
    /**
     * The model is always a PlaybackRecordInfoModel, cast unchecked to F.
     */
    public PlaybackRecordPresenter(T view) {
        super(view);
        this.model= (F) new PlaybackRecordInfoModel();
        if(AppContext.getAppProvider().isTablet()){
            columnCount=7;
        }
    }
    /**
     * Accumulates the converted cloud records across the pages of one searchRecords call, which
     * clears it first.
     */
    List<NET_RECORDFILE_INFO> recordInfoList=new ArrayList<>();

    /**
     * 构建日期
     */
    private List<RecordFileInfo> buildRecordItems(List<NET_RECORDFILE_INFO> data) {
        // Works in two passes: first it wraps each record with its hour key and length, then it
        // walks them in order, emitting a title cell before each hour and empty cells so every
        // hour starts a new row; null or empty data gives an empty list.
        List<RecordFileInfo> temp = new ArrayList<>();
        List<RecordFileInfo> result = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                RecordFileInfo recordFileInfo = new RecordFileInfo();
                NET_RECORDFILE_INFO info=data.get(i);
                // starttime.toString() is parsed below as "yyyy-MM-dd HH:mm:ss", so dropping the
                // first 11 characters leaves "HH:mm:ss" and cutting at the first colon gives the
                // hour, e.g. "14:37:05" becomes "14:00".
                String handleDate =info.starttime.toString();
                handleDate = handleDate.substring(11, handleDate.length());
                handleDate = handleDate.substring(0, handleDate.indexOf(":")) + ":00";
                recordFileInfo.setHandle_date(handleDate);//小时构建
                recordFileInfo.setInfo(data.get(i));
                recordFileInfo.setThumbnail("");
                // Length is the difference of the end and start stamps from the same parser, in
                // whatever unit changeTimeStrToStamp returns.
                recordFileInfo.setFileLength(TimeUtils.changeTimeStrToStamp(info.endtime.toString(),"yyyy-MM-dd HH:mm:ss")-TimeUtils.changeTimeStrToStamp(info.starttime.toString(),"yyyy-MM-dd HH:mm:ss"));
                temp.add(recordFileInfo);

            }

            // Only when titleDate is null does the first hour get its visible title here; a value
            // left over from an earlier build would let that hour's records follow without a
            // title.
            if (titleDate == null) {
                titleDate = temp.get(0).handle_date;
                RecordFileInfo InfoTitle = new RecordFileInfo();
                InfoTitle.setTitle(true);
                InfoTitle.setHandle_date(titleDate);
                InfoTitle.setShowTitleDate(true);
                result.add(InfoTitle);
            }
            for (int i = 0; i < temp.size(); i++) {
                if (temp.get(i).handle_date.equals(titleDate)) {
                    result.add(temp.get(i));
                    // Title cells count toward the row, so when a row fills and the next record is
                    // in the same hour, a hidden title starts the next row; with 3 columns:
                    // visible title, record, record, hidden title, record, record.
                    if (result.size() % columnCount==0) {
                        if(i<temp.size()-1) {
                            if (temp.get(i + 1).handle_date.equals(titleDate)) {
                                RecordFileInfo InfoTitle = new RecordFileInfo();
                                InfoTitle.setTitle(true);
                                InfoTitle.setHandle_date(titleDate);
                                InfoTitle.setShowTitleDate(false);
                                result.add(InfoTitle);
                            }
                        }
                    }
                } else {
                    // A new hour fills the rest of the current row with empty cells, e.g. with 3
                    // columns and 5 cells so far one empty cell is added, then starts the next row
                    // with a visible title and this record.
                    while (result.size() % columnCount!= 0) {
                        RecordFileInfo empty = new RecordFileInfo();
                        empty.setTitle(false);
                        empty.setHandle_date(titleDate);
                        empty.setEmeptyPath(true);
                        result.add(empty);
                    }
                    titleDate = temp.get(i).handle_date;
                    RecordFileInfo InfoTitle = new RecordFileInfo();
                    InfoTitle.setTitle(true);
                    InfoTitle.setShowTitleDate(true);
                    InfoTitle.setHandle_date(titleDate);
                    result.add(InfoTitle);
                    result.add(temp.get(i));
                }
            }
        }
        return result;
    }

    /**
     * Record type 0 maps to DeviceNormal, 2 to DeviceDetect, and any other value, including -1, to
     * All.
     */
    private RecordInfo.RecordEventType mapEventType(int recordType) {
        RecordInfo.RecordEventType type = RecordInfo.RecordEventType.All;
        if (recordType != 0) {
            if (recordType == 2) {
                type = RecordInfo.RecordEventType.DeviceDetect;
            }
        } else {
            type = RecordInfo.RecordEventType.DeviceNormal;
        }
        return type;
    }

    /**
     * Called once per received cloud page; converts the page to NET_RECORDFILE_INFO, appends it to
     * recordInfoList and rebuilds the whole grid from everything received so far. Does nothing
     * once the view is gone or inactive.
     */
    private void showRecordList(int done, int total, List<RecordInfo> data, Date beginDate, Date endDate, boolean ended, int errorCode) {
        if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
            return;
        }

        if (data != null) {

            int index = 0;
            for (RecordInfo recordInfo : data) {
                LogHelper.i("waylen_pb",index + "  " + recordInfo.getFileName(),null);
                NET_RECORDFILE_INFO info = new NET_RECORDFILE_INFO();
                Calendar calendar = Calendar.getInstance();
                long startTime = recordInfo.getStartTime();
                if (index == 0 && recordInfo.getStartTime() < beginDate.getTime()) {
                    long startSeconds = beginDate.getTime() / 1000;
                    long recordSeconds = recordInfo.getStartTime() / 1000;
                }
                calendar.setTimeInMillis(startTime);
                info.starttime = TimeUtils.Calendar2NetTime(calendar);
                calendar.setTimeInMillis(recordInfo.getEndTime());
                info.endtime = TimeUtils.Calendar2NetTime(calendar);
                info.filename = String.valueOf(recordInfo.getFileName()).toCharArray();
                recordInfoList.add(info);
                index++;
            }
        }

        // recordFiles is pointed at recordInfoList itself rather than a copy, and titleDate is
        // reset so the rebuild starts with a visible title.
        if (recordInfoList.size() > 0) {
            recordFiles=recordInfoList;
            titleDate = null;
            mView.get().showRecords(buildRecordItems(recordFiles));

        } else {
            // The empty view is shown only for a finished search with a nonzero error code;
            // otherwise the current list stays as it is.
            if (ended && errorCode != 0) {
                mView.get().showEmptyView(errorCode);
            }
        }
    }

    /**
     * Guards taskMap and handlerMap, which are written when a search starts and cleared by
     * cancelAllTasks and uninit.
     */
    private byte[] lock = new byte[0];
    /**
     * Device search tasks; only key 0 is used, so at most one is tracked.
     */
    private Map<Integer, RecordCallbacks> taskMap = new HashMap();

    /**
     * Stops the device search or cloud query stored under key 0 and forgets it; prevDay, nextDay
     * and changeDate call this before refetching so the old search is not left running beside the
     * new one.
     */
    public void cancelAllTasks() {
        synchronized (lock) {
            int key = 0;
            if (taskMap.containsKey(key)) {
                AsyncTask task = taskMap.get(key);
                task.cancel(true);
                // Cancelling the AsyncTask alone does not end the search; release is also
                // called on it.
                taskMap.get(key).release();
                taskMap.remove(key);
            }
            if (handlerMap.containsKey(key)) {
                BaseHandler handler = handlerMap.get(key);
                if (handler != null) {
                    handler.cancle();
                    handlerMap.remove(key);
                }
            }
        }
    }
    /**
     * Keeps the chosen day and derives its start and end with TimeUtils.
     */
    protected void setDateRange(Date date) {
        this.date = date;
        this.beginDate = TimeUtils.getBeginDate(date);
        this.endDate = TimeUtils.getEndDate(date);
    }

    @Override
    public boolean isBoolParam() {
        return boolParam;
    }

    /**
     * Steps back one day from extInfo's date, keeping its record type, refreshes the header and
     * next-day button, then cancels the running search and fetches the new day with a progress
     * dialog. extInfo must already be set by dispatchIntentData.
     */
    @Override
    public void prevDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(extInfo.getDate());
        calendar.add(calendar.DATE, -1);
        Date prevDate = calendar.getTime();
        setDateRange(prevDate);
        extInfo = new PBExtandInfo(prevDate, extInfo.getPbRecordType());
        mView.get().showDateInfo(TimeUtils.Date2String(prevDate, "yyy-MM-dd"), extInfo.getPbRecordType().getRecordTypeStr(), extInfo.getPbRecordType().getRecordType());
        // The next-day button stays enabled only while the shown day is before today.
        mView.get().updateNextEnabled(!(TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(prevDate))));
        cancelAllTasks();
        fetchDeviceRecord(prevDate, true);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    /**
     * Records are not put in the Bundle; a copy of recordFiles goes to WeakDataHolder under
     * "PLAYBACK_RECORD_INFOS_PLAY", an empty list when there are none.
     */
    @Override
    public Bundle buildBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("channelId",channelId);
        bundle.putInt("playbackType",playbackType);
        bundle.putBoolean("is_northAmerica_device", isNorthAmericaDevice);
        bundle.putSerializable("type",recordType);
        List list = new ArrayList();
        if(recordFiles!=null) {
            list.addAll(recordFiles);
        }
        WeakDataHolder.getInstance().saveData("PLAYBACK_RECORD_INFOS_PLAY", list);

        return bundle;
    }

    @Override
    public PBExtandInfo getPBExtandInfo() {
        return extInfo;
    }

    /**
     * Refetches only when the day, compared as a formatted date string, or the record type number
     * differs; choosing the same day and type does nothing. this.date and recordType must already
     * be set.
     */
    @Override
    public void changeDate(Date date, PBRecordType pbRecordType) {
        if (!TimeUtils.Date2String(this.date, "yyy-MM-dd").equals(TimeUtils.Date2String(date, "yyy-MM-dd")) || this.recordType.getRecordType() != pbRecordType.getRecordType()) {
            this.recordType = pbRecordType;
            this.date = date;
            extInfo = new PBExtandInfo(date, pbRecordType);
            mView.get().showDateInfo(TimeUtils.Date2String(this.date, "yyy-MM-dd"), recordType.getRecordTypeStr(), recordType.getRecordType());
            mView.get().updateNextEnabled(!(TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date))));
            cancelAllTasks();
            fetchDeviceRecord(this.date, true);
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
    }

    /**
     * Needs the intent extra "seria_param" as a Bundle; without it nothing is set or shown. The
     * extras fill the state that later calls read, then cached records are shown at once and a
     * fetch runs without a progress dialog, its results replacing them.
     */
    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if (data == null) {
            return;
        }
        Bundle bundle = data.getBundleExtra("seria_param");
        if (bundle == null) return;
        extInfo = (PBExtandInfo) bundle.getSerializable("PBExtandInfo");
        date=(Date) bundle.getSerializable("seria_param");
        recordType=(PBRecordType) bundle.getSerializable("type");
        boolParam=bundle.getBoolean("bool_param");
        isPaas=bundle.getBoolean("is_paas");
        isNorthAmericaDevice = bundle.getBoolean("is_northAmerica_device");//北美定制
        // Hiding defaults to true when the extra is absent.
        needHideSmdHumanAndVehicle = bundle.getBoolean("is_need_hide_smdHumanAndVehicle",true);
        device=(Device)bundle.getSerializable("devSN");
        channelNum=bundle.getInt("channelNum");
        channelId=bundle.getInt("channelId",-1);
        //优先取缓存的录像
        recordFiles=new ArrayList<>();
        // Copied into a new list, so later changes to recordFiles leave the cached list untouched.
        List list = (List) WeakDataHolder.getInstance().getData("playback_record_infos");;
        if(list!=null){
            recordFiles.addAll(list);
        }
        mView.get().showDateInfo(TimeUtils.Date2String(date, "yyy-MM-dd"), recordType.getRecordTypeStr(), recordType.getRecordType());
        mView.get().setRecordTypeEnabled(!boolParam&&!isNorthAmericaDevice);
        mView.get().updateNextEnabled(!(TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(date))));
        // titleDate is still null on first entry, so the cached list gets its leading title.
        mView.get().showRecords(buildRecordItems(recordFiles));
        fetchDeviceRecord(date, false);
    }

    @Override
    public int getChannelNum() {
        return channelNum;
    }

    @Override
    public boolean isNorthAmericaDevice() {
        return isNorthAmericaDevice;
    }

    @Override
    public List<NET_RECORDFILE_INFO> getRecordFileList() {
        return recordFiles;
    }

    @Override
    public boolean isPaas() {
        return isPaas;
    }

    /**
     * Mirrors prevDay, one day forward.
     */
    @Override
    public void nextDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(extInfo.getDate());
        calendar.add(calendar.DATE, 1);
        Date nextDate = calendar.getTime();
        setDateRange(nextDate);
        extInfo = new PBExtandInfo(nextDate, extInfo.getPbRecordType());
        mView.get().showDateInfo(TimeUtils.Date2String(nextDate, "yyy-MM-dd"), extInfo.getPbRecordType().getRecordTypeStr(), extInfo.getPbRecordType().getRecordType());
        mView.get().updateNextEnabled(!(TimeUtils.isTodayOrAfter(TimeUtils.date2Calendar(nextDate))));
        cancelAllTasks();
        fetchDeviceRecord(nextDate, true);
    }
    /**
     * Cancels and releases every tracked device search and cancels every cloud query under lock,
     * then detaches the collected display handles on a background thread and drops the cached
     * record list so a later screen does not reuse it.
     */
    @Override
    public void uninit() {
        synchronized (lock) {
            LogUtil.d("PlayBackRecordInfo","uninit is enter");
            for (Map.Entry<Integer, RecordCallbacks> values : taskMap.entrySet()) {
                values.getValue().cancel(true);
                values.getValue().release();
            }
            taskMap.clear();
            for (Map.Entry<Integer, LCBusinessHandler> values : handlerMap.entrySet()) {
                values.getValue().cancle();
            }
            handlerMap.clear();
        }
        detachAllChannels();
        //录像列表数据清空
        WeakDataHolder.getInstance().clearData("playback_record_infos");
    }

    @Override
    public boolean isNeedHideSmdHumanAndVehicle() {
        return needHideSmdHumanAndVehicle;
    }

    /**
     * Built from the VK id and VK handed to the attach callback of the device search, and written
     * from that callback.
     */
    private String vk;
    /**
     * Chooses the search path: cloud channels for which PlayHelper.isPlatformTwo holds go through
     * searchRecords, all others run a RecordCallbacks device search. Some device types force
     * record type -1 before searching.
     */
    public void fetchDeviceRecord(final Date date, final boolean showProgress) {
        LogUtil.d("PlayBackRecordInfo", "fetchDeviceRecord date:" + date + "--showProgress:" + showProgress);
        int recordType=this.recordType.getRecordType();
        final boolean isPass;
        // For cloud channels the owner device is found by the serial number of channel entity
        // channelId - 1000000.
        if (channelId >= 1000000) {
            String sn= model.getChannelEntity(channelId- 1000000).getDeviceSN();
            DeviceEntity entity=model.getDeviceBySn(sn);
                // Device types 5, 8 and 9 here, and local device type 1 below, search with record
                // type -1 instead of the selected type.
                if ((entity.getDeviceType()==5||entity.getDeviceType()==8||entity.getDeviceType()==9)){
                    recordType=-1;
                }
            isPass=PlayHelper.isPlatformTwo(entity);
        } else {
            if(DeviceManager.instance().getDeviceType(channelId)==1){
                recordType=-1;
            }
            isPass=false;
        }
        if(!isPass) {
            //调用录像搜索
            Device device;
            Channel channel;
            if (channelId >= 1000000) {
                ChannelEntity cloudChannel = model.getChannelEntity(channelId - 1000000);
                DeviceEntity ownerDevice = cloudChannel != null ? model.getDeviceBySn(cloudChannel.getDeviceSN()) : null;
                channel = cloudChannel != null ? cloudChannel.toChannel() : null;
                device = ownerDevice != null ? ownerDevice.toDevice() : null;
                if (device != null) {
                    String password= AppContext.getAccountProvider().getLoginPassword();
                    // The stored device password is decrypted with the account's login password
                    // before the device is handed to the search.
                    String appBasicToken = Easy4IpComponentApi.instance().AesDecrypt256(password,device.getPassWord());
                    device.setPassWord(appBasicToken);
                }
            } else {
                channel = model.getChannelById(channelId);
                device = model.getDeviceByChannel(channelId);
            }
            // Returns without a progress dialog or empty view when the channel or its device
            // cannot be resolved.
            if (device == null || channel == null) {
                return;
            }
            if (showProgress) {
                mView.get().showProgressDialog(R.string.common_msg_wait, false);
            }
            // Receives the search result as a Message so the view is updated on the handler's
            // thread; success sets playbackType, replaces recordFiles and rebuilds the grid.
            final DHBaseHandler mHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    if (mView == null || mView.get() == null) {
                        return;
                    }
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        //录像搜索成功
                        Bundle bundle = msg.getData();
                        if (bundle == null) {
                            mView.get().showEmptyView(0);
                            return;
                        }
                        playbackType = bundle.getInt("playbackType");
                        recordFiles = (List<NET_RECORDFILE_INFO>) bundle.getSerializable("recordfiles");
                        LogUtil.d("PlayBackRecordInfo", "fetchDeviceRecord recordfiles:" + recordFiles);
                        titleDate = null;
                        mView.get().showRecords(buildRecordItems(recordFiles));
                    } else {
                        // A failure shows the Integer in msg.obj as the error code, or 0 for any
                        // other object.
                        if (msg.obj instanceof Integer) {
                            mView.get().showEmptyView((int) msg.obj);
                        } else {
                            mView.get().showEmptyView(0);
                        }
                    }
                }
            };

            // The search covers the whole day, from TimeUtils.getBeginDate to getEndDate of date.
            RecordCallbacks task = new RecordCallbacks(0, device, channel, TimeUtils.Date2NetTime(TimeUtils.getBeginDate(date)), TimeUtils.Date2NetTime(TimeUtils.getEndDate(date)), recordType, new RecordCallbacks.RecordSearchStepListener() {
                @Override
                public void notifyStepResult(int code, int task, NET_TIME date, Channel channel, List< NET_RECORDFILE_INFO > items, int type, int current, boolean partial, String extra, long originDisplayHandle, boolean end, List<NET_RECORDFILE_INFO> permissions) {
                    LogUtil.d(logTag, "notifyStepResult isEndStep:" + end);
                    // Only the end step is forwarded; intermediate steps are ignored. A display
                    // handle other than -1 is remembered per channel id so uninit can detach it.
                    if (end) {
                        if (mHandler != null) {
                            if(originDisplayHandle!=-1){
                                LogHelper.d("blue", "CommonDeviceSpecial.notifyStepResultattachHandle:" + originDisplayHandle, null);
                                synchronized (mapLock){
                                    attachHandles.put(channel.getId(),originDisplayHandle);
                                }
                            }
                            Message message = Message.obtain();
                            message.what = 1;
                            Bundle data = new Bundle();
                            //把录像文件夹返回
                            data.putSerializable("recordfiles", (Serializable) items);
                            data.putInt("playbackType", type);
                            message.setData(data);
                            mHandler.sendMessage(message);
                        }
                    }
                }
            }, true, new CB_fAttachVK() {
                @Override
                public void invoke(long l, long l1, int i, NET_VKINFO info) {
                    vk=StringUtility.getVk(info.szVKID,info.szVK);
                    LogUtil.d(logTag,"invoke vk received");
                }
            });

            // The task is registered under key 0 right after it starts, replacing any earlier
            // entry.
            task.execute();
            synchronized (lock) {
                taskMap.put(0, task);
            }
        }else{
            LogUtil.d(logTag, "fetchDeviceRecordPass date:" + date + "--" + TimeUtils.getBeginDate(date) + "--TimeUtils.getEndDate(date):" + TimeUtils.getEndDate(date));
            searchRecords(TimeUtils.getBeginDate(date), TimeUtils.getEndDate(date), showProgress);
        }
    }


    /**
     * Display handles from finished device searches, keyed by channel id; read and cleared only
     * under mapLock.
     */
    private HashMap<Integer,Long> attachHandles=new HashMap<>();
    private Object mapLock=new Object();
    /**
     * The DetachVK calls are made on a new thread so uninit does not wait on them.
     */
    private void detachAllChannels() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<Integer,Long> map=new HashMap<>();
                synchronized (mapLock){
                   // Works on a snapshot so mapLock is not held during the detach calls; handles
                   // of 0 are skipped, and the map is cleared afterwards.
                   map= CloneUtils.clone(attachHandles);
                }
              Set<Map.Entry<Integer,Long>> set= map.entrySet();
                for(Map.Entry<Integer,Long> entry:set){
                     if(entry.getValue()!=0) {
                         INetSDK.DetachVK(entry.getValue(), 5000);
                     }
                }
                synchronized (mapLock){
                    attachHandles.clear();
                }
            }
        }).start();
    }

    /**
     * Cloud query callbacks; as with taskMap only key 0 is used.
     */
    private Map<Integer,LCBusinessHandler> handlerMap =new HashMap( );
    /**
     * Queries cloud records for channel entity channelId - 1000000 page by page, showing each page
     * as it arrives, so the channel must be a cloud channel. The BatchLoadHandler is built first,
     * then playbackType 1 or 3 ends with empty view 8001 before any progress dialog or query.
     */
    public void searchRecords(Date beginDate, Date endDate, final boolean showProgress) {
        ChannelEntity channelEntity = this.model.getChannelEntity(channelId - 1000000);
        final String deviceId=channelEntity.getDeviceSN();
        final int channelNum=channelEntity.getNum();
        // loaded keeps every record received in this search; cachedRecords receives a copy of it
        // when a later page fails.
        final List<RecordInfo> loaded=new ArrayList();
        final List<RecordInfo> cachedRecords=new ArrayList();
        // Clearing restarts the accumulated list, and also empties recordFiles when that is this
        // same list from an earlier search.
        recordInfoList.clear();
        final BatchLoadHandler<RecordInfo> callback = new BatchLoadHandler<RecordInfo>() {
            @Override
            public void onLoadFailed(int errorCode) {
                if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
                    return;
                }

                mView.get().hideProgressDialog();
                LogUtil.d(logTag, "searchEnd is enter");

                // these search error codes are shown as "no record"
                if (errorCode == 11 || errorCode == 12 || errorCode == 13 || errorCode == 7) {
                    mView.get().showEmptyView(8002);
                } else {
                    // For other errors the empty view appears only if no page arrived; otherwise
                    // the records already shown stay.
                    if (loaded.size() <= 0) {
                        mView.get().showEmptyView(8002);
                    } else {
                        cachedRecords.clear();
                        cachedRecords.addAll(loaded);
                    }
                }
            }
            // Requests the next page starting 1000 ms after the last record's end, up to the day's
            // end, e.g. a last end at T gives a start of T + 1000; result must not be empty.
            @Override
            public void onDataLoaded(List<RecordInfo> result) {
                RecReqParams params = new RecReqParams();
                params.setDeviceSn(deviceId);
                params.setChannelNum(channelNum);
                params.setStartTime(result.get(result.size() - 1).getEndTime()+1000);
                params.setEndTime(endDate.getTime());
                params.setRecordEventType(mapEventType(recordType.getRecordType()).getDescription());
                CloudRecordQuery.query(params, this);
            }

            @Override
            public int getPageSize() {
               return CloudRecordQuery.PAGE_SIZE;
            }

            // Each page is added to loaded and displayed through showRecordList with ended false
            // and error code 0.
            @Override
            public void onDataReceived(List<RecordInfo> data) {
                loaded.addAll(data);
                showRecordList(0, channelId, data, beginDate, endDate, false, 0);
            }
        };
        // playbackType is set only by a device search result, so this check depends on an earlier
        // device search in this presenter.
        if (playbackType == 1 || playbackType == 3) {
            mView.get().showEmptyView(8001);
            return;
        }
        if (showProgress) {
            mView.get().showProgressDialog(R.string.common_msg_wait, false);
        }

        RecReqParams params = new RecReqParams();
        params.setDeviceSn(deviceId);
        params.setChannelNum(channelNum);
        params.setStartTime(beginDate.getTime());
        params.setEndTime(endDate.getTime());
        params.setRecordEventType(mapEventType(recordType.getRecordType()).getDescription());
        CloudRecordQuery.query(params, callback);
        // Registered under key 0 after the first query is sent, so cancelAllTasks and uninit can
        // cancel it.
        synchronized (lock) {
            handlerMap.put(0, callback);
        }
    }
}
