/*
 * Shows a device's linkage-disable time schedule and lets the user turn it on or off or open its
 * weekly editor. initData takes the device from the intent and hands it to the
 * DisableLinkagePresenter made in initPresenter. Through the LinkageView callbacks,
 * showLinkageTime stores the returned config, sets the switch and turns the 7×6 section grid into
 * a weekday map, and setLinkageEnabled only moves the switch. A tap on the switch asks the
 * presenter to save the opposite enable state. A tap on the time row opens
 * WeekDetectTimeListActivity, and sections edited there come back through the EventBus handler.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import device.config.LinkageTimeSectionHolder;

import app.contract.LinkagePresenter;
import app.contract.LinkageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.presenter.DisableLinkagePresenter;

public class OpenDetectTimeActivity<T extends LinkagePresenter> extends BaseMvpActivity<T> implements LinkageView {

    private CommonTitle title;
    /**
     * Weekday index 0-6 mapped to that day's six formatted sections; it stays null until a config
     * arrives, and the switch handler treats null as nothing loaded yet.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> weekTimeMap;
    private ImageView switchIcon;
    private View timeLayout;
    private TextView tipText;
    private Device device;
    /**
     * The last config received, handed back unchanged to saveLinkageTime so that only the enable
     * flag differs.
     */
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION timeSection;

    @Override
    protected void initData() {
        // device stays null when the extra is absent, and saveDevice is still called with that
        // null.
        if (getIntent() != null && getIntent().getExtras().containsKey("device")) {
            this.device = (Device) getIntent().getSerializableExtra("device");
        }
        mPresenter.saveDevice(device);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_open_detect_time);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DisableLinkagePresenter(this);
    }

    @Override
    public void initView() {
        title = (CommonTitle) findViewById(R.id.title);
        initTitle();
        switchIcon = (ImageView) findViewById(R.id.iv_open_detect_time);
        timeLayout = findViewById(R.id.rl_show_detect_time);
        tipText = findViewById(R.id.tv_remote_control_time_section_tip);
        // The font tag is joined to the tip text before formatting, so the single %s becomes a
        // coloured asterisk placed in front of the tip.
        String text = String.format("<font color=\"#FF5C47\">%s</font>"+
                getString(StringIds.remote_control_time_section_tip), "*");
        tipText.setText(Html.fromHtml(text));
    }

    private void initTitle() {
        title.setTitleLeft(R.drawable.mobile_common_title_back);
        title.setTitleCenter(StringIds.detect_time_title);
        title.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int type) {
                switch (type) {
                    case 0:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public void bindEvent() {
        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any config has loaded there is nothing to save, so the switch is only
                // forced off and the time row hidden.
                if (weekTimeMap == null) {
                    view.setTag("off");
                    timeLayout.setVisibility(View.GONE);
                } else {
                    // The tag is set by updateSwitch: "off" means the schedule is disabled, so it
                    // asks to enable it (true), and "on" asks to disable it.
                    if (view.getTag().equals("off")) {
                        mPresenter.saveLinkageTime(timeSection, device, true);
                    } else {
                        mPresenter.saveLinkageTime(timeSection, device ,false);
                    }
                }
            }
        });
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The weekly editor opens only once both the device and a parsed map exist.
                if (device != null && weekTimeMap != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "type_linkage_time_section");
                    bundle.putSerializable("time", weekTimeMap);
                    bundle.putSerializable("device", device);
                    goToActivity(WeekDetectTimeListActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void showLinkageTime(NET_CFG_DISABLE_LINKAGE_TIME_SECTION linkageTimeInfo) {
        // A null config is ignored, so the previous map and switch state stay as they were.
        if (linkageTimeInfo != null) {
            timeSection = linkageTimeInfo;
            updateSwitch(linkageTimeInfo.bEnable);
            weekTimeMap = parseTimeSections(linkageTimeInfo);
        }
    }

    @Override
    public void setLinkageEnabled(boolean enabled) {
        updateSwitch(enabled);
    }

    @Override
    public void showSaved2() {
        showToast(StringIds.solar_getdata_error);
    }

    @Override
    public void showEmptyState2() {
        showToast(getString(StringIds.motion_area_save_failed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final LinkageTimeSectionHolder event) {
        // Sections edited on another screen arrive here on the main thread. The map and
        // timeSection are updated; the switch keeps its value.
        if (event != null && event.getSection() != null) {
            timeSection = event.getSection();
            weekTimeMap = parseTimeSections(event.getSection());
        }
    }

    // Builds, per weekday (0-6), the list of its six time sections
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> parseTimeSections(NET_CFG_DISABLE_LINKAGE_TIME_SECTION linkageTimeInfo) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> map = new HashMap<>();
        SDK_TSECT[][] timeSections = linkageTimeInfo.stuTimeSection;
        // The grid is read as at least 7 rows of 6 entries; fewer would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> timeSectionBeans = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                // Locale.US keeps the digits ASCII; begin 8:05 and end 24:00 give "08:05 - 24:00",
                // which becomes "08:05 - 23:59" on the next line.
                String time = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                        timeSections[i][j].iBeginHour, timeSections[i][j].iBeginMin,
                        timeSections[i][j].iEndHour, timeSections[i][j].iEndMin);
                time = normalizeTimeRange(time);
                timeSectionBeans.add(new DetectWeekTimeBean(timeSections[i][j].bEnable, time));
            }
            map.put(i, timeSectionBeans);
        }
        return map;
    }

    private void updateSwitch(boolean state){
        // The selected state draws the switch, and the tag mirrors it because the click handler
        // reads the tag, not the selected state.
        switchIcon.setSelected(state);
        if (state) {
            switchIcon.setTag("on");
            timeLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.VISIBLE);
        } else {
            switchIcon.setTag("off");
            timeLayout.setVisibility(View.GONE);
            tipText.setVisibility(View.GONE);
        }
    }

    // An end time of 24:00 is shown as 23:59
    private  String normalizeTimeRange(String range) {
        // The contains check skips the split for most ranges, and only the end half is replaced,
        // so "24:00 - 24:00" becomes "24:00 - 23:59".
        if (StringUtils.notNullNorEmpty(range) && range.contains("24:00")) {
            String[] split = range.split(" - ");
            if (split[1].equals("24:00")) {
                range = split[0] + " - 23:59";
            }
        }
        return range;
    }
}
