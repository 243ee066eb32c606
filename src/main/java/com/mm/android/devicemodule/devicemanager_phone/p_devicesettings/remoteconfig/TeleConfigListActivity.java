/*
 * Shows a device's remote-configuration menu as a two-level expandable list built from a raw XML
 * resource, and turns row taps into asynchronous config fetches whose callbacks open the matching
 * editor screen. initData reads the intent extras and calls setupMenu, which drops rows the device
 * cannot use, based on the cloud device fields and the IO, flash and alarm-box extras. onItemClick
 * either acts on a row at once, when a channel came in the intent, or opens ChannelChooseActivity
 * with the row id as the request code; onActivityResult then issues the same fetch for the picked
 * channel. The chosen channel waits in selectedChannel, alarmChannel or chooseChannel until the
 * callback uses it, and most callbacks reset it to 0 afterwards. Manager listeners are registered
 * in onResume and cleared in onPause only when the screen is finishing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_ENCODE_INFO;
import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.company.NetSDK.CFG_FLASH_LIGHT;
import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_SHELTER_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_COAXIAL_LIGHT_INFO;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_GET_PIR_ALARM_PARAM;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_phone.bean.SingleChannelDisk;
import com.mm.android.base.views.ChannelChooseActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.OpenDetectTimeActivity;
import com.mm.android.phone.remoteconfig.ModifyPasswordActivity;
import com.mm.android.phone.remoteconfig.TelrilorInActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion.AlarmMotionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet.AlarmNetActivity;
import com.mm.android.phone.remoteconfig.AlarmIpcOutlineActivity;
import com.mm.android.phone.remoteconfig.AlarmIpcOutsideActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.blinddetect.BlindDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskStateActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode.ChannelConfigActivity;
import app.encode.EncodeConfigManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.flashlight.FlashlightConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect.MotionDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.pir.LightConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanConfigActivity;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import com.mm.android.DMSSVDP.R;
import app.resources.MiscRes;
import app.resources.StringIds;

import alarmconfig.AlarmConfigManager;
import app.alarm.AlarmEventDispatcher;
import config.ConfigManager2;
import app.contract.DeviceInfoPresenter2;
import app.contract.DiskView;
import deviceconfig.DeviceConfigManager;
import light.LightConfigManager;
import app.device.motion.MotionConfigHelper;
import playback.PlaybackWindowManager;
import app.device.presenter.DevicePlayPresenter;
import provider.AppContext;
import record.RecordConfigHelper;
import config.RemoteConfigManager;
import router.Router;
import sensor.SensorConfigManager;
import app.shelter.ShelterManager;
import video.VideoConfigManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Menu screen that is also the listener for many config managers; every callback here runs only
 * after a fetch started from a row tap or a chooser result, and each one either hides the wait
 * dialog and shows a toast or opens an editor activity.
 */
public class TeleConfigListActivity<T extends DeviceInfoPresenter2> extends BaseMvpActivity<T> implements
        EncodeConfigManager.EncodeConfigListener, AlarmConfigManager.AlarmConfigListener, AlarmEventDispatcher.AlarmListener, ConfigManager2.ConfigListener, RemoteConfigManager.ConfigListener, DeviceConfigManager.DeviceConfigCallback, VideoConfigManager.VideoConfigListener,
        PlaybackWindowManager.PlaybackListener, SensorConfigManager.SensorConfigListener, ConfigManager.ConfigCallback, LightConfigManager.LightConfigListener,
        DiskView, AdapterView.OnItemClickListener {

    /**
     * Rows currently on screen, in display order. The parse puts only top-level rows here, and
     * expanding a row inserts its children straight after it, so the adapter reads positions from
     * this list alone.
     */
    private List<ListElement> elements = new ArrayList<>();

    /**
     * Every parsed row that survived setupMenu; expand looks up children here by parent id, so a
     * child removed from this list can never appear.
     */
    private List<ListElement> allElements = new ArrayList<>();

    /**
     * Config object for saveDisableLinkageTime; only its stuTimeSection grid is replaced before it
     * is sent.
     */
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION disableLinkageTime;

    /**
     * Created in initListView; setupMenu calls notifyDataSetChanged on it, so the list view must
     * be set up before the menu is trimmed.
     */
    private TeleConfigListActivity<T>.ChannelListAdapter adapter = null;

    /**
     * channelNum is -1 when the intent named no channel; channel-bound rows then go through the
     * channel chooser first.
     */
    private int deviceId, channelNum;

    private Device device;

    /**
     * Each holds the channel between starting a fetch and handling its callback: alarmChannel for
     * alarm input and light rows, chooseChannel for the alarm-box row, selectedChannel for the
     * rest.
     */
    private int alarmChannel, selectedChannel, chooseChannel;

    /**
     * Capability flags set from intent extras in setupMenu; flashEnabled is also forwarded to
     * several editors as the flashLightInfo extra.
     */
    private boolean ioEnabled = true, flashEnabled = true, motionEnabled = false,
            telriLorEnabled = false;

    /**
     * Labels for the choosers; alarmInNames and telriLorInNames are filled only when their rows
     * are kept.
     */
    private String[] alarmInNames, channelNames, telriLorInNames;

    private boolean fromDeviceFunction;
    private ListElement clickedElement;

    private ListView listView;
    private ListElement alarmInElement = null;
    private ListElement alarmNetElement = null;
    private ListElement motionElement = null;
    private ListElement flashElement = null;
    private ListElement recordElement = null;
    private ListElement telriLorElement = null;
    private ListElement eventElement = null;
    private ListElement cloudElement = null;
    private ListElement channelElement = null;

    /**
     * Reads the intent extras, hands the intent to the presenter, sets the title from the
     * presenter's device, then trims the menu. The presenter must receive the intent before
     * getDevice is read for the title.
     */
    @Override
    protected void initData() {
        fromDeviceFunction = getIntent().getBooleanExtra("fromDeviceFunction", false);
        deviceId = getIntent().getIntExtra("id", -1);
        device = (Device) getIntent().getSerializableExtra("device");
        channelNum = getIntent().getIntExtra("channelNum", -1);
        // Names of the device's normal channels; the choosers and preview reload this array, and
        // toasts index it by channel.
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId)
                .toArray(new String[0]);
        mPresenter.dispatchIntentData(getIntent());
        ((TextView) findViewById(R.id.title_center)).setText(mPresenter.getDevice().getDeviceName());
        // Must come after device is read; with no device extra setupMenu returns and the menu
        // stays as empty as elements is.
        setupMenu();
    }

    /**
     * Alarm-box counts and channel lists, copied from the intent in setupMenu and forwarded
     * unchanged to the alarm-box editor.
     */
    private int telriLorInCount = 0, telriLorOutCount = 0;

    private ArrayList<Integer> telriLorInList = new ArrayList<>(),
            telriLorOutList = new ArrayList<>();

    /**
     * Parses the menu, then removes or marks rows by device capabilities. Top-level rows sit in
     * both lists, child rows only in allElements, so dropping a child from allElements is enough
     * to hide it. elements is only appended to by the parse, so this expects to run once on an
     * empty list.
     */
    private void setupMenu() {
        if (null == device) {
            return;
        }

        // allElements is rebuilt from the resource; loadMenuElements also appends top-level rows
        // to elements as a side effect.
        allElements.clear();
        allElements.addAll(loadMenuElements());
        for (int i = 0; i < allElements.size(); i++) {
            // Row id 8 is the only row checked; the loop breaks right after handling it, which
            // also keeps the index valid after the removal.
            if (8 == allElements.get(i).getId()) {
                if (device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 5 ||
                        device.getCloudDevice().getDeviceType() == 8 ||
                        device.getCloudDevice().getDeviceType() == 9)) {
                    // For cloud device types 5, 8 and 9 this row is removed from both lists, so it
                    // is neither shown nor reinsertable.
                    elements.remove(allElements.get(i));
                    allElements.remove(allElements.get(i));
                } else if (device.getCloudDevice() != null && ("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()) ||
                        device.getCloudDevice().getIsShared() == 1)) {
                    // An offline ("false", any case) or shared device keeps the row but marks it
                    // with isOnline -1.
                    allElements.get(i).setIsOnline(-1);
                }
                break;
            }
        }
        // These references are cleared so a row missing from this parse leaves null, which the
        // later List.remove calls treat as a no-op.
        motionElement = null;
        flashElement = null;
        recordElement = null;
        telriLorElement = null;
        alarmInElement = null;
        alarmNetElement = null;
        // Keeps a reference to each row whose id the trimming and click code needs; a later row
        // with the same id replaces an earlier one.
        for (ListElement element : allElements) {
            if (element.getId() == 0x15) {
                motionElement = element;
            }
            if (element.getId() == 0x16) {
                flashElement = element;
            }
            if (element.getId() == 0x15) {
                motionElement = element;
            }
            if (element.getId() == 0x2) {
                recordElement = element;
            }
            if (element.getId() == 0x6) {
                telriLorElement = element;
            }
            if (element.getId() == 0x8) {
                eventElement = element;
            }
            if (element.getId() == 0x17) {
                alarmInElement = element;
            }
            if (element.getId() == 0x18) {
                alarmNetElement = element;
            }
            if (element.getId() == 0x4) {
                cloudElement = element;
            }
            if (element.getId() == 0x9) {
                channelElement = element;
            }
        }
        // These locals shadow the telriLorIn/Out fields. The fields are updated only in the
        // enabled branch below.
        int ioCount = getIntent().getIntExtra("ioCount", 0);
        boolean hasFlash = getIntent().getBooleanExtra("hasFlash", false);

        int telriLorInCount = getIntent().getIntExtra("telriLorInCount", 0);
        int telriLorOutCount = getIntent().getIntExtra("telriLorOutCount", 0);
        ArrayList<Integer> telriLorInList = getIntent().getIntegerArrayListExtra("telriLorInArr");
        ArrayList<Integer> telriLorOutList = getIntent().getIntegerArrayListExtra("telriLorOutArr");
        // Alarm input rows need at least one IO channel; an ioCount of 0 or a missing extra hides
        // them.
        ioEnabled = ioCount > 0;

        // The alarm-box row depends only on the telriLorInArr list, not on telriLorInCount. The
        // list is dereferenced without a null check, so callers must always pass it.
        telriLorEnabled = !(telriLorInList.size() <= 0);
        this.flashEnabled = hasFlash;

        // With no alarm-box inputs the row goes from both lists; otherwise the counts and lists
        // are copied into the fields so onTelriLorConfigResult can forward them.
        if (!telriLorEnabled) {
            allElements.remove(telriLorElement);
            elements.remove(telriLorElement);
        } else {
            buildTelriLorInNames(telriLorInCount);
            this.telriLorInCount = telriLorInCount;
            this.telriLorOutCount = telriLorOutCount;
            // The field lists are cleared before copying so they always mirror the current intent
            // rather than accumulating.
            this.telriLorInList.clear();
            this.telriLorOutList.clear();
            this.telriLorInList.addAll(telriLorInList);
            this.telriLorOutList.addAll(telriLorOutList);
        }

        // motionEnabled starts false and is not set true anywhere here, so this row is taken out
        // of allElements on every run.
        if (!motionEnabled) {
            allElements.remove(motionElement);
        }
        if (!flashEnabled) {
            allElements.remove(flashElement);
        }
        // Both alarm rows share ioEnabled; when they stay, the alarm input names are built with
        // ioCount entries for the chooser.
        if (!ioEnabled) {
            allElements.remove(alarmInElement);
            elements.remove(alarmInElement);
            allElements.remove(alarmNetElement);
            elements.remove(alarmNetElement);
        } else {
            buildAlarmInNames(ioCount);
        }
        // Requires adapter to be non-null, so initView must have run before initData.
        adapter.notifyDataSetChanged();

        // Devices flagged as lacking event management lose the id 8 row; if that row was already
        // removed above, these removes do nothing.
        boolean notSupportEventManager = getIntent().getBooleanExtra("notSupportEventManager", false);
        if (notSupportEventManager) {
            allElements.remove(eventElement);
            elements.remove(eventElement);
            adapter.notifyDataSetChanged();
        }

        // A logged-in session with a platform-2 cloud device that has exactly one channel hides
        // the id 4 row; refreshDeviceInfo tests the same condition.
        if (AppContext.getSession().isLogin() && device.getCloudDevice() != null && device.getCloudDevice().getDevPlatform() == 2 && device.getChannelCount() == 1) {
            elements.remove(cloudElement);
        }

        // The id 9 row stays only when all hold: logged in, device id at least 1000000, login type
        // 101, more than one cloud channel, and a channel given in the intent. Failing any one
        // removes it.
        if (!AppContext.getSession().isLogin() || device.getId() < 1000000 || AppContext.getLoginInfo().getLoginType() != 101 || device.getCloudDevice().getChannelCount() <= 1 || channelNum == -1) {
            elements.remove(channelElement);
        }
    }

    private void hideDialog() {
        hideProgressDialog();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_teleconfig);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DevicePlayPresenter(this);
    }

    @Override
    protected void initView() {
        initListView();
    }

    /**
     * Builds ioCount labels from the alarm-in string plus a two-digit, one-based index; for
     * example 3 gives "<label> 01", "<label> 02", "<label> 03". A count of 0 gives an empty array.
     */
    private void buildAlarmInNames(int ioCount) {
        String name = getString(StringIds.remote_alarm_in);
        alarmInNames = new String[ioCount];
        for (int j = 0; j < alarmInNames.length; j++) {
            String channelName = name + String.format(Locale.US, " %02d", j + 1);
            alarmInNames[j] = channelName;
        }
    }

    /**
     * Sized from telriLorInCount, which can be 0 even when the box list is non-empty. The chooser
     * then gets an empty name array.
     */
    private void buildTelriLorInNames(int ioCount) {
        String name = getString(StringIds.remote_type_telrilor_alarm_in);
        telriLorInNames = new String[ioCount];
        for (int j = 0; j < telriLorInNames.length; j++) {
            String channelName = name + String.format(Locale.US, " %02d", j + 1);
            telriLorInNames[j] = channelName;
        }
    }

    /**
     * Parses "flag hh:mm:ss-hh:mm:ss" into an SDK_TSECT; for example "1 08:00:00-12:30:00" gives
     * bEnable 1, begin 8:0:0 and end 12:30:0. A string without the space, dash or three
     * colon-separated parts throws, which fails the background save.
     */
    private SDK_TSECT parseTimeSection(String timeSection) {
        SDK_TSECT item = new SDK_TSECT();

        String[] str = timeSection.split(" ");
        item.bEnable = Integer.valueOf(str[0]);
        String[] period = str[1].split("-");
        String[] beginPeriod = period[0].split(":");
        String[] endPeriod = period[1].split(":");

        item.iBeginHour = Integer.parseInt(beginPeriod[0]);
        item.iBeginMin = Integer.parseInt(beginPeriod[1]);
        item.iBeginSec = Integer.parseInt(beginPeriod[2]);

        item.iEndHour = Integer.parseInt(endPeriod[0]);
        item.iEndMin = Integer.parseInt(endPeriod[1]);
        item.iEndSec = Integer.parseInt(endPeriod[2]);

        return item;
    }

    /**
     * Wires the title back button to exitActivity and binds the adapter and this activity as the
     * item click handler.
     */
    private void initListView() {
        ImageView imageView = (ImageView) findViewById(R.id.title_left_image);
        imageView.setBackgroundResource(R.drawable.title_btn_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });

        listView = (ListView) findViewById(R.id.list);
        adapter = new ChannelListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    /**
     * Opens the single-window preview of selectedChannel. gIds is added only when the channel
     * index is in range; channelNames[selectedChannel] is indexed regardless, so the channel must
     * be below the channel count.
     */
    private void startPreview() {
        Bundle playParam = new Bundle();
        playParam.putBoolean("play_with_single_window", true);
        List<Integer> gids = ChannelManager.instance().getNormalChannelIdsByDid(deviceId);
        if (null != gids && selectedChannel < gids.size()) {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            ids.add(gids.get(selectedChannel));
            playParam.putIntegerArrayList("gIds", ids);
        }
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);
        playParam.putString("channelNames", channelNames[selectedChannel]);
        playParam.putBoolean("play_show_settings", false);
        playParam.putBoolean("play_show_none", true);
        Router.getInstance().build("/DMSSPlayModule/activity/ ConfigPreviewActivity").withBundle("play_param", playParam).withInt("play_type", AppDefine.PlayType.config_preview.ordinal()).navigation();
    }

    /**
     * Starts the fetch for a channel-bound row when the channel is already known from the intent.
     * The case values equal the row ids, and onActivityResult repeats the same cases with the
     * chosen channel as request code; any other id does nothing.
     */
    private void handleElementClick(int onKeyDownType) {
        switch (onKeyDownType) {
            // Preview opens directly and needs no wait dialog or callback.
            case 7:// 预览
                selectedChannel = channelNum;
                startPreview();
                break;
            case 11: // 运动检测
                // Each fetch case shows a wait dialog that is hidden by the matching result
                // callback, so a fetch whose callback never arrives leaves the dialog up.
                selectedChannel = channelNum;
                showProgressDialog(StringIds.common_msg_wait, false);
                MotionConfigHelper.getInstance().requestMotion(device, selectedChannel, this);
                break;
            case 12: // 视频遮挡
                selectedChannel = channelNum;
                showProgressDialog(StringIds.common_msg_wait, false);
                ShelterManager.getInstance().loadConfig(device, selectedChannel, this);
                break;
            case 31: // 视频质量
                selectedChannel = channelNum;
                showProgressDialog(StringIds.common_msg_wait, false);
                EncodeConfigManager.getInstance().requestEncodeConfig(device, selectedChannel);
                break;
            case 41: // 录像计划
                selectedChannel = channelNum;
                showProgressDialog(StringIds.common_msg_wait, false);
                RecordConfigHelper.getInstance().requestRecordConfig(device, selectedChannel, this);
                break;
            // These two managers report to the listeners registered in onResume rather than to an
            // argument passed here.
            case 25:
                selectedChannel = channelNum;
                showProgressDialog(StringIds.common_msg_wait, false);
                ConfigManager2.getInstance().fetchConfig(device, selectedChannel);
                break;
            case 26:
                selectedChannel = channelNum;
                showProgressDialog(StringIds.common_msg_wait, false);
                RemoteConfigManager.getInstance().fetchConfig(device, selectedChannel);
                break;
            // The light row stores its channel in alarmChannel, which the coaxial and PIR light
            // callbacks later read.
            case 27:
                alarmChannel = channelNum;
                showProgressDialog(StringIds.common_msg_wait, false);
                if (device != null) {
                    LightConfigManager.getInstance().requestCoaxialLight(device, alarmChannel);
                }
                break;
        }
    }

    /**
     * For a logged-in, single-channel platform-2 cloud device the presenter gets the serial number
     * as the device name; otherwise it refreshes the device.
     */
    private void refreshDeviceInfo() {
        if (AppContext.getSession().isLogin() && device.getCloudDevice() != null && device.getCloudDevice().getDevPlatform() == 2 && device.getChannelCount() == 1) {
            ((DeviceInfoPresenter2) mPresenter).setDeviceName(device.getCloudDevice().getSN());
        } else {
            mPresenter.refreshDevice();
        }
    }

    /**
     * Opens the shared channel chooser over the alarm-box input names, limited by the showlist of
     * box inputs; the row id is the request code, so the result lands in case 61 of
     * onActivityResult.
     */
    private void openTelriLorChooser(int type) {
        String[] channels = telriLorInNames;
        Intent intent = new Intent();
        int[] usefulChannel = {0};
        intent.putExtra("type", 100);
        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", channels);
        intent.putIntegerArrayListExtra("showlist", telriLorInList);
        intent.putExtra("key", 1);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, type);
    }

    /**
     * Same chooser over the alarm input names; the request code is 23 or 24, so onActivityResult
     * knows which alarm config to fetch.
     */
    private void openAlarmInChooser(int type) {
        String[] channels = alarmInNames;
        Intent intent = new Intent();
        int[] usefulChannel = {0};
        intent.putExtra("type", 100);
        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", channels);
        intent.putExtra("key", 1);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, type);
    }

    /**
     * Opens the chooser over the device's normal channels. Preview (7) also passes the open
     * channel ids and chooser type 101; every other row uses type 100.
     */
    private void openChannelChooser(int type) {
        Intent intent = new Intent();
        int[] usefulChannel = {0};
        if (type == 0x7) {
            intent.putIntegerArrayListExtra("openChannels", (ArrayList<Integer>) ChannelManager.instance().getNormalChannelIdsByDid(deviceId));
            intent.putExtra("type", 101);
        } else {
            intent.putExtra("type", 100);
        }
        channelNames = ChannelManager.instance().getNormalChannelNamesByDid(deviceId).toArray(new String[0]);
        intent.putExtra("usefulChannel", usefulChannel);
        intent.putExtra("channelNames", channelNames);
        intent.putExtra("key", 1);
        intent.setClass(this, ChannelChooseActivity.class);
        goToActivityForResult(intent, type);
    }

    /**
     * Parses the menu XML with android.sax: a single scratch ListElement collects each item's
     * child values, and the end of each item copies it into a new row. Rows with parent -1 are
     * also appended to elements, so they show before any expansion.
     */
    private List<ListElement> loadMenuElements() {
        final List<ListElement> result = new ArrayList<ListElement>();
        RootElement root = new RootElement("items");
        Element item = root.getChild("item");
        // Scratch row shared by all listeners; it is never reset between items, so an item missing
        // a tag inherits the previous item's value.
        final ListElement current = new ListElement(0, 0, "", true, true, 0, "", 0x00, false, 0, 0, 0);
        item.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // A copy is needed because current is reused for the next item; adding current
                // itself would make every row the same object.
                ListElement currentElement = new ListElement(current.getId(),
                        current.getNum(), current.getName(), current.isMhasParent(),
                        current.isMhasChild(), current.getParent(), current.getParentName(),
                        current.getLevel(), current.isExpanded(),
                        current.getIsOnline(), current.getIsFavorite(), current.getGroupId());
                // Only top-level rows (mhasChild true) are visible initially; children wait in the
                // result list until their parent is expanded.
                if (currentElement.isMhasChild()) {
                    elements.add(currentElement);
                }
                result.add(currentElement);
            }

        });
        // Any non-numeric id, num or parent text makes parseInt throw, which the try below turns
        // into a RuntimeException.
        item.getChild("id").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                current.setId(Integer.parseInt(body));
            }
        });
        item.getChild("num").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                current.setNum(Integer.parseInt(body));
            }
        });
        item.getChild("parent").setEndTextElementListener(new EndTextElementListener() {

            @Override
            public void end(String body) {
                // Parent -1 marks a top-level row at level 0; any other value makes a child row at
                // level 1 whose parent field holds that parent's id. For example parent 7 makes a
                // child that appears when row 7 expands.
                if (Integer.parseInt(body) == -1) {
                    current.setMhasParent(false);
                    current.setMhasChild(true);
                    current.setLevel(0);
                } else {
                    current.setMhasParent(true);
                    current.setMhasChild(false);

                    current.setLevel(1);
                }
                current.setParent(Integer.parseInt(body));
            }
        });
        item.getChild("title").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                // With a null type, getIdentifier needs the type inside the text, such as a
                // "string/name" form; an unknown name gives 0, and getString then throws.
                int id = getResources().getIdentifier(body, null, getPackageName());
                current.setName(getString(id));
            }
        });

        // The stream is closed by try-with-resources; any parse or read failure becomes a
        // RuntimeException, so a broken menu resource stops the screen from opening.
        try (InputStream in = this.getResources().openRawResource(MiscRes.tele_config)) {
            Xml.parse(in, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Builds the 8-day by 6-period time grid from the editor's strings and sends it on a
     * background thread; the handler reports the outcome on the main thread.
     */
    private void saveDisableLinkageTime(final ArrayList<String> time) {
        // The no-argument Handler binds to the current thread's looper; this method runs from
        // onActivityResult on the main thread, so toasts and dialog hiding happen there. Message 1
        // means saved, 2 means failed.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        showToast(getString(StringIds.motion_area_save_succeed));
                        break;
                    case 2:
                        showToast(getString(StringIds.motion_area_save_failed));
                        break;
                }
            }
        };

        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {

                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // Slots stay null when time is null; otherwise days 0 to 6 come from the list and
                // day 7 gets six empty sections.
                SDK_TSECT[][] timeSection = new SDK_TSECT[8][6];

                if (time != null) {
                    for (int iDay = 0; iDay < 8; iDay++) {
                        for (int iPer = 0; iPer < 6; iPer++) {
                            if (iDay < 7) {
                                // The list is read row-major: day d, period p is index d*6+p, so
                                // day 2, period 3 is index 15. At least 42 entries are needed or
                                // get throws.
                                String strTime = time.get(iDay * 6 + iPer);
                                timeSection[iDay][iPer] = parseTimeSection(strTime);
                            } else {
                                SDK_TSECT item = new SDK_TSECT();
                                timeSection[iDay][iPer] = item;
                            }
                        }
                    }
                }

                // Nothing is sent, and no message posted, while disableLinkageTime is null.
                if (disableLinkageTime != null) {
                    disableLinkageTime.stuTimeSection = timeSection;
                    boolean bRet = INetSDK.SetConfig(loginHandle.handle,
                            9301, -1, disableLinkageTime, 15000, null, null);
                    if (bRet) {
                        LogHelper.d("gdmss", "Set DisableLinkageTimeSection Succeed!", null);
                        handler.obtainMessage(1).sendToTarget();
                    } else {
                        LogHelper.d("gdmss", "Set DisableLinkageTimeSection Failed!, error is" + INetSDK.GetLastError(), null);
                        // The failure message carries the SDK's last error code as its obj, though
                        // the handler only shows the failed toast.
                        handler.obtainMessage(2, Integer.valueOf(INetSDK.GetLastError())).sendToTarget();
                    }
                }

            }

        };
        (new RxThread()).createThread(subscribe);
    }

    /**
     * Hides any wait dialog before finishing so no dialog outlives the window.
     */
    private void exitActivity() {
        hideDialog();
        finish();
    }

    /**
     * Encode config result for the video quality row; only the error code is used, and success
     * opens ChannelConfigActivity with just the device id.
     */
    @Override
    public void onEncodeConfigResult(int errorCode, CFG_ENCODE_INFO encode,
            EncodeCapabilities capabilities, VideoStandar videoStandard) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }

        if (errorCode != 0) {
            // This code shows the no-permission text; any other non-zero code shows the generic
            // message for 60004.
            if (errorCode == -2147483623) {
                showToast(getString(StringIds.common_msg_no_permission), Toast.LENGTH_SHORT);
            } else {
                hideProgressDialog();
                showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            }
            hideProgressDialog();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("deviceId", this.deviceId);
        intent.setClass(this, ChannelConfigActivity.class);
        goToActivity(intent);
        hideProgressDialog();
    }

    @Override
    public void onEnableSet(int errorCode) {

    }

    /**
     * A supported controllable light continues with a PIR parameter fetch, keeping the wait dialog
     * until onPirParamResult; otherwise the toast names the channel through
     * channelNames[alarmChannel], which must be a valid index.
     */
    @Override
    public void onCoaxialCapsResult(int errorCode, NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS caps) {
        if (errorCode == 0) {
            if (caps.bSupportControlLight) {
                LightConfigManager.getInstance().requestPirParam(device, alarmChannel);
            } else {
                hideProgressDialog();
                showToast((channelNames[alarmChannel]) + " " + getString(StringIds.pir_light_not_support), Toast.LENGTH_SHORT);
            }
        } else {
            hideProgressDialog();
            showToast((channelNames[alarmChannel]) + " " + getString(StringIds.pir_light_not_support), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onTelriLorSet(int errorCode) {

    }

    @Override
    public void onSetResult(int result) {

    }

    /**
     * Adapter over elements; items are rows, with a top-level look or an indented child look
     * chosen per row.
     */
    private class ChannelListAdapter extends BaseAdapter {

        private int collapsedIcon = R.drawable.selector_rightopen_icon;
        private int expandedIcon = R.drawable.selector_downopen_icon;
        private LayoutInflater inflater;

        public ChannelListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Each call reads elements live, so changes made in onItemClick show after
         * notifyDataSetChanged.
         */
        public int getCount() {
            return TeleConfigListActivity.this.elements == null ? 0
                    : TeleConfigListActivity.this.elements.size();
        }

        /**
         * getItem and getItemId return the position; click handling reads the row from elements
         * instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row with the view holder pattern. Recycled views keep the previous row's
         * state, so background, enabled state, alpha and icon visibility are reset before the
         * row's own state is applied.
         */
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder2 holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.device_module_changel_item, null);

                holder = new ViewHolder2();
                holder.arrowIcon = (ImageView) view.findViewById(R.id.changel_id);
                holder.channelIcon = (ImageView) view.findViewById(R.id.changel_icon);
                holder.childName = (TextView) view.findViewById(R.id.changel_item_dname);
                holder.groupName = (TextView) view.findViewById(R.id.changel_item_cname);
                holder.itemIcon = (ImageView) view.findViewById(R.id.change_item_icon);
                holder.root = view.findViewById(R.id.root);
                view.setTag(holder);
            } else {
                holder = (TeleConfigListActivity.ChannelListAdapter.ViewHolder2) view.getTag();
            }
            view.setVisibility(View.VISIBLE);
            // Top-level rows (level 0) get no arrow indent; level 1 would get 35 pixels, but the
            // child branch below resets it to 0.
            int level = TeleConfigListActivity.this.elements.get(position)
                    .getLevel();
            holder.arrowIcon.setPadding(level * 35, holder.arrowIcon.getPaddingTop(), 0,
                    holder.arrowIcon.getPaddingBottom());
            ListElement element = elements.get(position);
            holder.itemIcon.setVisibility(View.GONE);
            holder.channelIcon.setVisibility(View.GONE);

            view.setBackgroundResource(0);
            holder.root.setEnabled(true);
            holder.root.setAlpha(1f);
            // Top-level rows show the group text and an arrow that reflects isExpanded.
            if (!element.isMhasParent()) {

                view.setBackgroundResource(R.drawable.cameralist_list_bg_selector);

                holder.groupName.setVisibility(View.VISIBLE);
                holder.groupName.setText(element.getName());
                holder.childName.setVisibility(View.GONE);
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.arrowIcon.setImageResource(element.isExpanded() ? expandedIcon : collapsedIcon);
                // Rows 7, 8, 41, 4 and 9 act directly when tapped; INVISIBLE hides their arrow but
                // keeps its space so the text stays aligned.
                if (element.getId() == 7 || element.getId() == 8 ||
                        element.getId() == 41 || element.getId() == 4 ||
                        element.getId() == 9) {
                    holder.arrowIcon.setVisibility(View.INVISIBLE);
                }
                // Row 4 is greyed and disabled when isOnline is -1; both branches set the state
                // explicitly because the view may be recycled.
                if (element.getId() == 4 &&
                        element.getIsOnline() == -1) {
                    holder.root.setEnabled(false);
                    holder.root.setAlpha(0.5f);
                } else if (element.getId() == 4) {
                    holder.root.setEnabled(true);
                    holder.root.setAlpha(1f);
                }
            } else {
                // Parsed child rows always have mhasChild false, so this branch covers every child
                // row and shows the child text with no indent.
                if (!element.isMhasChild()) {
                    view.setBackgroundResource(R.drawable.cameralist_list_bg_selector);

                    holder.arrowIcon.setPadding((level - 1) * 35,
                            holder.arrowIcon.getPaddingTop(), 0,
                            holder.arrowIcon.getPaddingBottom());
                    holder.arrowIcon.setVisibility(View.INVISIBLE);
                    holder.channelIcon.setVisibility(View.GONE);
                    holder.childName.setVisibility(View.VISIBLE);
                    holder.childName.setText(element.getName());

                    holder.groupName.setVisibility(View.GONE);
                }
            }
            return view;
        }

        class ViewHolder2 {
            View root;
            ImageView arrowIcon;
            ImageView channelIcon;
            TextView childName;
            TextView groupName;
            ImageView itemIcon;

            ViewHolder2() {
            }
        }
    }

    /**
     * Handles a row tap: child rows start a chooser, a fetch or a screen; top-level rows may open
     * a screen and then toggle their children in place.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Taps that UIUtils.isFastDoubleClick flags within 500 ms are ignored, so one double tap
        // cannot start two fetches or two choosers.
        if (!UIUtils.isFastDoubleClick(500L)) {
            clickedElement = elements.get(position);

            // Child rows run each id check in turn, so an id matching no check does nothing.
            if (!clickedElement.isMhasChild()) {
                // Alarm input rows always use the chooser, even when channelNum is set, because
                // they pick an IO channel, not a video channel.
                if (clickedElement.getId() == 23 || clickedElement.getId() == 24) {
                    openAlarmInChooser(clickedElement.getId());
                }
                if (clickedElement.getId() == 22) {
                    showProgressDialog(StringIds.common_msg_wait, false);
                    // Flash light config is fetched for channel 0; its result arrives through the
                    // ConfigManager callback set in onResume.
                    ConfigManager.instance().getNewDevConfigAsync(device, 0, "FlashLight", new CFG_FLASH_LIGHT());
                }
                if (clickedElement.getId() == 11 ||
                        clickedElement.getId() == 31 ||
                        clickedElement.getId() == 12 ||
                        clickedElement.getId() == 25 ||
                        clickedElement.getId() == 26 ||
                        clickedElement.getId() == 27) {
                    // A known channel fetches at once; otherwise the chooser opens with the row id
                    // as request code and onActivityResult starts the same fetch.
                    if (channelNum != -1) {
                        handleElementClick(clickedElement.getId());
                    } else {
                        openChannelChooser(clickedElement.getId());
                    }
                }
                // The alarm-box row always picks a box input through the chooser first.
                if (clickedElement.getId() == 61) {
                    openTelriLorChooser(clickedElement.getId());
                }

                if (clickedElement.getId() == 51) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", deviceId);
                    intent.setClass(this, ModifyPasswordActivity.class);
                    goToActivity(intent);
                }
            } else {
                // Top-level rows that act directly still fall through to the expand toggle below.
                if (clickedElement.getId() == 9) {
                    Intent intent = new Intent();
                    intent.putExtra("deviceId", device.getId());
                    intent.putExtra("channelNum", channelNum);
                    intent.setClass(this, AppContext.getActivityRouter().getConfigActivityClass());
                    goToActivity(intent);
                }
                // Preview and record plan need a channel; like the child rows they go to
                // handleElementClick or the chooser.
                if (clickedElement.getId() == 7 ||
                        clickedElement.getId() == 41) {
                    if (channelNum != -1) {
                        handleElementClick(clickedElement.getId());
                    } else {
                        openChannelChooser(clickedElement.getId());
                    }
                }
                if (clickedElement.getId() == 4) {
                    refreshDeviceInfo();
                }
                // Row 8 opens the detect-time screen with the presenter's device, not the intent's
                // device field.
                if (clickedElement.getId() == 8) {
                    Intent intent = new Intent(this, OpenDetectTimeActivity.class);
                    intent.putExtra("device", mPresenter.getDevice());
                    goToActivity(intent);
                }
                // Collapsing removes the rows after this one while their level is deeper; for
                // example, group at 2 with children at 3 and 4 and another group at 5 removes 3
                // and 4 and stops at 5.
                if (clickedElement.isExpanded()) {
                    clickedElement.setExpanded(false);
                    ArrayList<ListElement> elementsToRemove = new ArrayList<ListElement>();
                    // The scan stops at the first row at the same or a shallower level, so later
                    // groups stay.
                    for (int i = position + 1; i < elements.size(); i++) {
                        if (clickedElement.getLevel() < elements.get(i).getLevel()) {
                            elementsToRemove.add(elements.get(i));
                        } else {
                            break;
                        }
                    }
                    elements.removeAll(elementsToRemove);
                    adapter.notifyDataSetChanged();
                } else {
                    // Expanding walks allElements backwards and inserts each child at
                    // position + 1, so the children come out in file order. For example, children A, B, C are
                    // inserted as C, then B before C, then A before B, giving A, B, C. The loop
                    // stops at i > 0, so allElements[0] is never inserted as a child. Inserted
                    // children are reset to collapsed.
                    clickedElement.setExpanded(true);
                    // Only top-level rows expand; a child row only flips its expanded flag.
                    if (!clickedElement.isMhasParent()) {
                        for (int i = allElements.size() - 1; i > 0; i--) {
                            if (clickedElement.getId() == allElements.get(i).getParent()) {
                                allElements.get(i).setExpanded(false);
                                elements.add(position + 1, allElements.get(i));
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Android back key; it goes through exitActivity so the dialog is hidden
        // first, and the event is consumed.
        if (keyCode == 4) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        this.hideDialog();
        super.onDestroy();
    }

    /**
     * Listeners are set on every resume so this screen gets the callbacks again after an editor it
     * opened closes and it comes back to the front.
     */
    @Override
    protected void onResume() {
        EncodeConfigManager.getInstance().registerListener(this);
        AlarmConfigManager.getInstance().registerListener(this);
        ConfigManager.instance().setCallback(this);
        AlarmEventDispatcher.getInstance().registerListener(this);
        LightConfigManager.getInstance().registerListener(this);

        ConfigManager2.getInstance().registerListener(this);
        RemoteConfigManager.getInstance().registerListener(this);
        DeviceConfigManager.getInstance().registerListener(this);

        super.onResume();
    }

    /**
     * A closing list lets the managers go before the screen under it resumes; one only paused
     * stays registered, so a result on its way still hides its dialog.
     */
    @Override
    protected void onPause() {
        if (isFinishing()) {
            EncodeConfigManager.getInstance().registerListener(null);
            AlarmConfigManager.getInstance().registerListener(null);
            ConfigManager.instance().setCallback(null);
            AlarmEventDispatcher.getInstance().registerListener(null);
            LightConfigManager.getInstance().registerListener(null);
            ConfigManager2.getInstance().registerListener(null);
            RemoteConfigManager.getInstance().registerListener(null);
            DeviceConfigManager.getInstance().registerListener(null);
        }
        super.onPause();
    }

    @Override
    public void onRegionSetResult(int i) {

    }

    /**
     * Motion detect result: the config's channel is overwritten with selectedChannel, which is
     * then reset to 0, before MotionDetectConfigActivity opens. The error branches return before
     * any navigation.
     */
    @Override
    public void onMotionConfigResult(int errorCode, LoginHandle handle,
            int channeId, CFG_MOTION_INFO configmotion) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        if (errorCode == -2147483623) {
            showToast(getString(StringIds.common_msg_no_permission), Toast.LENGTH_SHORT);
            return;
        }
        if (errorCode != 0) {
            showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            return;
        }
        // selectedChannel is consumed here, so a second result without a new request would use
        // channel 0.
        configmotion.nChannelID = this.selectedChannel;
        this.selectedChannel = 0;

        Intent intent = new Intent();
        intent.putExtra("deviceId", this.deviceId);
        intent.putExtra("dvrType", handle.dvrType);
        intent.putExtra("flashLightInfo", flashEnabled);
        intent.putExtra("motionDetect", configmotion);
        intent.putExtra("alarmout_channel", channeId);
        if (channelNum != -1) {
            intent.putExtra("channelNum", channelNum);
        }

        intent.setClass(this, MotionDetectConfigActivity.class);
        goToActivity(intent);
    }

    /**
     * Same flow as motion detect for the shelter config, opening BlindDetectConfigActivity; the
     * info travels under the motionDetect key.
     */
    @Override
    public void onShelterConfigResult(int errorCode, LoginHandle handle,
            int alarmOutChannel, CFG_SHELTER_INFO shelterInfo) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        if (errorCode == -2147483623) {
            showToast(getString(StringIds.common_msg_no_permission), Toast.LENGTH_SHORT);
            return;
        }
        if (errorCode != 0) {
            showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            return;
        }
        shelterInfo.nChannelID = this.selectedChannel;
        this.selectedChannel = 0;

        Intent intent = new Intent();
        intent.putExtra("deviceId", this.deviceId);
        intent.putExtra("dvrType", handle.dvrType);
        intent.putExtra("motionDetect", shelterInfo);
        intent.putExtra("alarmout_channel", alarmOutChannel);
        if (channelNum != -1) {
            intent.putExtra("channelNum", channelNum);
        }

        intent.setClass(this, BlindDetectConfigActivity.class);
        goToActivity(intent);
    }

    @Override
    public void onSaveConfigResult(int i) {

    }

    /** The extension alarm input or alarm-box config was saved; the editors opened from here report it themselves. */
    @Override
    public void onSaveResult(int result) {
    }

    /**
     * A count of 14700 shows the no-storage message; any other value shows the SD-card fetch
     * failure message.
     */
    @Override
    public void showDiskCount(int diskCount) {
        if (diskCount == 14700) {
            showToast(getString(StringIds.text_no_storage));
        } else {
            showToast(getString(StringIds.dev_sdcard_get_faile));
        }
    }

    /**
     * Expects at least two values, total then used space; fewer, a null list or no presenter
     * device shows no storage. A finishing screen also shows it.
     */
    @Override
    public void showDiskIds(List<Long> list) {
        if (!isFinishing()) {
            if (list == null || list.size() < 2 || ((DeviceInfoPresenter2) mPresenter).getDevice() == null) {
                LogHelper.d("blue", "presenter get device is null", null);
                showToastInfo(StringIds.text_no_storage, Toast.LENGTH_SHORT);
                return;
            }
            SingleChannelDisk disk = new SingleChannelDisk();
            disk.setTotalSpace(list.get(0));
            disk.setUsedSpace(list.get(1));
            // Free space is derived as total minus used; for example 500 total and 120 used gives
            // 380 free.
            disk.setFreeSpace(disk.getTotalSpace() - disk.getUsedSpace());
            Intent intent = new Intent();
            intent.putExtra("deviceId", ((DeviceInfoPresenter2) mPresenter).getDevice().getId());
            intent.putExtra("pass_single_channel_disk", disk);
            intent.setClass(this, DiskStateActivity.class);
            startActivityForResult(intent, 104);
            return;
        }
        showToastInfo(StringIds.text_no_storage, Toast.LENGTH_SHORT);
    }

    @Override
    public void OnQueryNewSystemInfoResult(int loginID, int cmd, Object obj) {

    }

    /**
     * Disk state result: zero disks shows no storage, otherwise DiskStateActivity opens with the
     * state under request code 104. With no presenter device only a log line is written.
     */
    @Override
    public void showDiskState(int errorCode, SDK_HARDDISK_STATE stuHardDiskStates) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }

        if (errorCode == 0) {
            if (stuHardDiskStates.dwDiskNum <= 0) {
                showToastInfo(StringIds.text_no_storage, Toast.LENGTH_SHORT);
            } else if (((DeviceInfoPresenter2) mPresenter).getDevice() != null) {
                Intent intent = new Intent();
                intent.putExtra("deviceId", ((DeviceInfoPresenter2) mPresenter).getDevice().getId());
                intent.putExtra("disk_info", stuHardDiskStates);
                intent.setClass(this, DiskStateActivity.class);
                startActivityForResult(intent, 104);
            } else {
                LogHelper.d("blue", "presenter get device is null", null);
            }
        } else if (errorCode == -2147483623) {
            showToastInfo(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""), Toast.LENGTH_SHORT);
        } else {
            showToastInfo(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles chooser and editor results; requestCode is the row id that opened the chooser, so
     * each case starts the fetch for the picked channel. Only RESULT_OK is handled, and data is
     * then read without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The chooser's channel defaults to 0 when the extra is absent; this local shadows the
            // channelNum field for the whole switch.
            int channelNum = data.getIntExtra("channelNum", 0);
            switch (requestCode) {
                case 7: // 预览
                    selectedChannel = channelNum;
                    startPreview();
                    break;
                case 11: // 运动检测
                    selectedChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    MotionConfigHelper.getInstance().requestMotion(device, selectedChannel, this);
                    break;
                case 12: // 视频遮挡
                    selectedChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    ShelterManager.getInstance().loadConfig(device, selectedChannel, this);
                    break;
                case 31: // 视频质量
                    selectedChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    EncodeConfigManager.getInstance().requestEncodeConfig(device, selectedChannel);
                    break;
                case 41: // 录像计划
                    selectedChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    RecordConfigHelper.getInstance().requestRecordConfig(device, selectedChannel, this);
                    break;
                // The alarm-box pick goes to chooseChannel, which onTelriLorConfigResult forwards
                // and resets.
                case 61:
                    chooseChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    if (device != null) {
                        DeviceConfigManager.getInstance().fetchConfig(device, chooseChannel);
                    }
                    break;
                // The wait dialog is shown before the null check, so a missing time list leaves it
                // up with no save started.
                case 103: {
                    showProgressDialog(StringIds.common_msg_wait, false);
                    ArrayList<String> elementTime = data.getStringArrayListExtra("time");
                    if (elementTime != null) {
                        saveDisableLinkageTime(elementTime);
                    }
                    break;
                }
                // After the name edit, the device's id and current name are broadcast as a common
                // event.
                case 204: {// 设备名称修改
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", String.valueOf(device.getId()));
                    bundle.putString("devName", device.getDeviceName());
                    CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_NAME_MODITY, bundle);
                    break;
                }
                case 23: // 报警输入
                    alarmChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    AlarmConfigManager.getInstance().fetchAlarmConfig(device, alarmChannel);
                    break;
                case 24:
                    alarmChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    AlarmEventDispatcher.getInstance().fetchAlarmConfig(device, alarmChannel);
                    break;
                case 25:
                    selectedChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    ConfigManager2.getInstance().fetchConfig(device, selectedChannel);
                    break;
                case 26:
                    selectedChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    RemoteConfigManager.getInstance().fetchConfig(device, selectedChannel);
                    break;
                case 27:
                    alarmChannel = channelNum;
                    showProgressDialog(StringIds.common_msg_wait, false);
                    if (device != null) {
                        LightConfigManager.getInstance().requestCoaxialLight(device, alarmChannel);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAlarmSet(int i) {
    }

    /**
     * Alarm input config result: the config's channel is overwritten with alarmChannel, which is
     * then reset, and AlarmMotionActivity opens with the in and out counts. The Integer counts are
     * unboxed without null checks.
     */
    @Override
    public void onGetConfigResult(int errorCode, LoginHandle handle,
            Integer alarmInCount, Integer alarmOutCount,
            CFG_ALARMIN_INFO alarmMotionInfo) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }

        hideProgressDialog();
        if (errorCode != 0) {
            if (errorCode == -2147483623) {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""), Toast.LENGTH_SHORT);
            } else {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            }

        } else {
            // alarmChannel is consumed here; the light callbacks below read it without resetting
            // it.
            alarmMotionInfo.nChannelID = this.alarmChannel;
            this.alarmChannel = 0;
            Intent intent = new Intent();
            intent.putExtra("deviceId", this.deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            intent.putExtra("alarmMotionInfo", alarmMotionInfo);
            intent.putExtra("flashLightInfo", flashEnabled);
            intent.setClass(this, AlarmMotionActivity.class);
            goToActivity(intent);
        }
    }

    /**
     * Network alarm result, handled like the alarm input result but opening AlarmNetActivity.
     */
    @Override
    public void onAlarmNetConfigResult(int errorCode, LoginHandle handle,
            Integer alarmInCount, Integer alarmOutCount,
            CFG_NETALARMIN_INFO alarmNetInfo) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }

        hideProgressDialog();
        if (errorCode != 0) {
            if (errorCode == -2147483623) {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""), Toast.LENGTH_SHORT);
            } else {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            }

        } else {
            alarmNetInfo.nChannelID = this.alarmChannel;
            this.alarmChannel = 0;
            Intent intent = new Intent();
            intent.putExtra("deviceId", this.deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            intent.putExtra("alamrNetInfo", alarmNetInfo);
            intent.putExtra("flashLightInfo", flashEnabled);
            intent.setClass(this, AlarmNetActivity.class);
            goToActivity(intent);
        }
    }

    @Override
    public void onPushSet(int i) {
    }

    /**
     * A successful coaxial light result opens LightConfigActivity with isCVI true;
     * onPirParamResult opens the same screen with isCVI false.
     */
    @Override
    public void onCoaxialLightResult(int errorCode, NET_CFG_COAXIAL_LIGHT_INFO light) {
        hideProgressDialog();
        if (errorCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("deviceId", device.getId());
            intent.putExtra("channelID", alarmChannel);
            intent.putExtra("isCVI", true);
            intent.putExtra("LightPara", light);
            intent.setClass(this, LightConfigActivity.class);
            goToActivity(intent);
        } else {
            showToast(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Uses selectedChannel, not alarmChannel, for the nested stuAlarmIn channel, and resets it
     * before opening AlarmIpcOutsideActivity.
     */
    @Override
    public void onAlarmIpcOutsideResult(int errorCode, LoginHandle handle,
            Integer alarmInCount, Integer alarmOutCount,
            CFG_EXALARMINPUT_INFO alarmIpcOutInfo) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }

        hideProgressDialog();
        if (errorCode != 0) {
            if (errorCode == -2147483623) {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""), Toast.LENGTH_SHORT);
            } else {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            }
        } else {
            alarmIpcOutInfo.stuAlarmIn.nChannelID = this.selectedChannel;
            this.selectedChannel = 0;
            Intent intent = new Intent();
            intent.putExtra("deviceId", this.deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            intent.putExtra("alamrNetInfo", alarmIpcOutInfo);
            intent.putExtra("flashLightInfo", flashEnabled);
            if (channelNum != -1) {
                intent.putExtra("channelNum", channelNum);
            }
            intent.setClass(this, AlarmIpcOutsideActivity.class);
            goToActivity(intent);
        }
    }

    /**
     * Here selectedChannel is passed as chooseChannel and reset only after the editor is opened.
     */
    @Override
    public void onAlarmIpcOutlineResult(int errorCode,
            LoginHandle handle, Integer alarmInCount,
            Integer alarmOutCount,
            CFG_NET_MONITOR_ABORT_INFO alarmIpcOutlineInfo) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }

        hideProgressDialog();
        if (errorCode != 0) {
            if (errorCode == -2147483623) {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""), Toast.LENGTH_SHORT);
            } else {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("deviceId", this.deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("alarmInCount", alarmInCount.intValue());
            intent.putExtra("alarmOutCount", alarmOutCount.intValue());
            intent.putExtra("alamrNetInfo", alarmIpcOutlineInfo);
            intent.putExtra("chooseChannel", this.selectedChannel);
            intent.putExtra("flashLightInfo", flashEnabled);
            if (channelNum != -1) {
                intent.putExtra("channelNum", channelNum);
            }
            intent.setClass(this, AlarmIpcOutlineActivity.class);
            goToActivity(intent);
            this.selectedChannel = 0;
        }
    }

    @Override
    public void onSensorSet(int i) {
    }

    @Override
    public void onLinkageSet(int i) {
    }

    /**
     * Switch flag 1 enables and 2 disables the light on alarmChannel; other flags only hide the
     * dialog. On error the message is only logged and the dialog stays.
     */
    @Override
    public void onAlarmSwitchSet(int errorCode, int switchFlag) {
        if (errorCode == 0) {
            if (switchFlag == 1) {
                LightConfigManager.getInstance().enableLight(device, alarmChannel);
            } else if (switchFlag == 2) {
                LightConfigManager.getInstance().disableLight(device, alarmChannel);
            }
            hideProgressDialog();
        } else {
            LogUtil.d(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""));
        }
    }

    /**
     * PIR parameters received after the capability check; success opens the light screen for
     * alarmChannel.
     */
    @Override
    public void onPirParamResult(int errorCode, NET_OUT_GET_PIR_ALARM_PARAM param) {
        hideProgressDialog();
        if (errorCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("deviceId", device.getId());
            intent.putExtra("channelID", alarmChannel);
            intent.putExtra("isCVI", false);
            intent.putExtra("LightPara", param);
            intent.setClass(this, LightConfigActivity.class);
            goToActivity(intent);
        } else {
            showToast(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only a CFG_FLASH_LIGHT object opens the flash light editor; any other successful object is
     * ignored.
     */
    @Override
    public void onGetNewDevConfigResult(int option, int seq, Object object) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        if (option != 0) {
            showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            return;
        }
        if (object instanceof CFG_FLASH_LIGHT) {
            Intent intent = new Intent();
            intent.putExtra("deviceId", this.deviceId);
            intent.putExtra("flashLightInfo", (CFG_FLASH_LIGHT) object);
            intent.setClass(this, FlashlightConfigActivity.class);
            goToActivity(intent);
        }
    }

    @Override
    public void OnSetNewDevConfigResult(int i) {

    }

    /**
     * Alarm-box config result: forwards the counts and box lists kept from setupMenu together with
     * chooseChannel, then resets chooseChannel to 0.
     */
    @Override
    public void onTelriLorConfigResult(int errorCode, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO telriLorInfo) {
        if (isFinishing()) {
            hideProgressDialog();
            return;
        }

        hideProgressDialog();
        if (errorCode != 0) {
            if (errorCode == -2147483623) {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, errorCode, ""));
            } else {
                showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""));
            }

        } else {
            Intent intent = new Intent();
            intent.putExtra("deviceId", this.deviceId);
            intent.putExtra("dvrType", handle.dvrType);
            intent.putExtra("alarmInCount", telriLorInCount);
            intent.putExtra("alarmOutCount", telriLorOutCount);
            intent.putExtra("alarmboxin", telriLorInList);
            intent.putExtra("alarmboxout", telriLorOutList);
            intent.putExtra("alamrNetInfo", telriLorInfo);
            intent.putExtra("chooseChannel", chooseChannel);
            intent.putExtra("flashLightInfo", flashEnabled);
            intent.setClass(this, TelrilorInActivity.class);
            goToActivity(intent);
            chooseChannel = 0;
        }
    }

    /**
     * The no-permission code returns without navigating; any other non-zero code shows a toast but
     * still opens the editor, with recordPlan null.
     */
    @Override
    public void onRecordConfigResult(final int option, final CFG_RECORD_INFO record) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        CFG_RECORD_INFO tempRecord = record;
        if (option == -2147483623) {
            showToast(getString(StringIds.common_msg_no_permission), Toast.LENGTH_SHORT);
            return;
        }
        if (option != 0) {
            showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            tempRecord = null;
        }

        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("recordPlan", tempRecord);
        intent.putExtra("chooseChannel", selectedChannel);
        if (channelNum != -1) {
            intent.putExtra("channelNum", channelNum);
        }
        intent.setClass(this, RecordPlanConfigActivity.class);
        goToActivity(intent);
        selectedChannel = 0;
    }

    /**
     * Channel name result: opens ChannelConfigActivity with the fetched names and selectedChannel,
     * then resets it to 0.
     */
    @Override
    public void onChannelNamesResult(final int option, final CFG_ENCODE_INFO encodeInfo, final EncodeCapabilities caps, final VideoStandar standar, ArrayList<String> elementChannelName) {
        hideProgressDialog();
        if (isFinishing()) {
            return;
        }
        // Two codes get their own messages: no permission, and the not-supported text; any other
        // non-zero code shows the generic message.
        if (option == -2147483623) {
            showToast(getString(StringIds.common_msg_no_permission), Toast.LENGTH_SHORT);
            return;
        } else if (option == -2147483625) {
            showToast(getString(StringIds.livepreview_function_paas_not_support), Toast.LENGTH_SHORT);
            return;
        }
        if (option != 0) {
            showToast(AppContext.getErrorHelper().getErrorMessage(this, 60004, ""), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putStringArrayListExtra("channelNames", elementChannelName);
        intent.putExtra("chooseChannel", selectedChannel);
        if (channelNum != -1) {
            intent.putExtra("channelNum", channelNum);
        }
        intent.setClass(this, ChannelConfigActivity.class);
        goToActivity(intent);
        selectedChannel = 0;
    }
}
