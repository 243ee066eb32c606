/*
 * Shows a pushed alarm event for one channel, with a recorded-video tab and a live tab or, for a
 * non-zero DeviceType, a single alarm page, each a fragment built by AppContext and placed in
 * fragment_content. onCreate reads the intent extras into one shared Bundle, lays out the tab bar
 * by DeviceType, then opens the first page. The video and photo tabs add playback keys to that
 * same Bundle in place, worked out from the alarm time and the push-time preference, so any page
 * opened later sees those keys too. Leaving by the back button or the back key finishes with
 * result code 100.
 */
package com.mm.android.messagemodule.phone;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.db.Messages;

import provider.AppContext;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.mm.android.DMSSVDP.R;

public class EventsTabActivity extends BaseActivity {
    private RelativeLayout pushTopLayout;
    private TextView titleCenterText;
    private Button backButton = null;
    private View videoTag = null;
    private View photoTag = null;
    private View liveTag = null;
    private View parentTag = null;
    private View liveDivider = null;
    private TextView liveTagText = null;
    private View videoDivider = null;
    private TextView videoTagText = null;
    private Bundle arguments = null;
    private int deviceType = 0;
    /**
     * One listener serves the back button and all three tags and tells them apart by object
     * identity, so the fields must hold the same View objects that initViews registered.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (EventsTabActivity.this.backButton == v) {
                EventsTabActivity.this.setResult(100);
                EventsTabActivity.this.finish();
            } else if (EventsTabActivity.this.videoTag == v) {
                EventsTabActivity.this.setTabSelection(0);
                EventsTabActivity.this.showVideoTab();
            } else if (EventsTabActivity.this.photoTag == v) {
                // No setTabSelection call here; showPhotoTab passes 1, which setTabSelection
                // ignores, so text colours and dividers stay as the previous tab left them.
                EventsTabActivity.this.showPhotoTab();
            } else if (EventsTabActivity.this.liveTag == v) {
                EventsTabActivity.this.setTabSelection(2);
                EventsTabActivity.this.showLiveTab();
            }
        }
    };

    // Seconds of recording to show after the alarm time, from the configured push time option.
    private int getPushInterval() {
        int pushInterval = 10;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = getSharedPreferences("dss_config", 0);
        // pushTime is an option index 0 to 4 mapping to 15, 30, 60, 120 or 300; a missing key
        // reads as -1 and, like any other value, falls through to the default 10. For example,
        // pushTime 3 gives 120.
        switch (preferences.getInt("pushTime", -1)) {
            case 0:
                pushInterval = 15;
                break;
            case 1:
                pushInterval = 30;
                break;
            case 2:
                pushInterval = 60;
                break;
            case 3:
                pushInterval = 120;
                break;
            case 4:
                pushInterval = 300;
                break;
        }
        return pushInterval;
    }

    /**
     * Looks up the title bar and tab views and hooks them to clickListener; setTabSelection and
     * the show methods use these fields, so this must run before any page is shown.
     */
    private void initViews() {
        this.pushTopLayout = (RelativeLayout) findViewById(R.id.push_top);
        this.titleCenterText = (TextView) findViewById(R.id.tabs_title_center);
        this.backButton = (Button) findViewById(R.id.title_back);
        this.backButton.setBackgroundResource(R.drawable.title_btn_back);
        this.videoTag = findViewById(R.id.tag_video);
        this.photoTag = findViewById(R.id.tag_photo);
        this.liveTag = findViewById(R.id.tag_live);
        this.parentTag = findViewById(R.id.tag_parent);
        this.backButton.setOnClickListener(this.clickListener);
        this.videoTag.setOnClickListener(this.clickListener);
        this.photoTag.setOnClickListener(this.clickListener);
        this.liveTag.setOnClickListener(this.clickListener);
        // deviceType comes from initData, which must already have run.
        if (this.deviceType == 0) {
            this.videoTag.setVisibility(View.VISIBLE);
            this.photoTag.setVisibility(View.GONE);
            this.liveTag.setVisibility(View.VISIBLE);
            this.parentTag.setVisibility(View.VISIBLE);
            this.titleCenterText.setVisibility(View.GONE);
        } else {
            this.videoTag.setVisibility(View.GONE);
            this.photoTag.setVisibility(View.GONE);
            this.liveTag.setVisibility(View.GONE);
            this.parentTag.setVisibility(View.GONE);
            this.titleCenterText.setVisibility(View.VISIBLE);
            this.titleCenterText.setText(R.string.mian_menu_door);
        }
        // These text and divider views are looked up for every device type; only setTabSelection
        // uses them.
        this.videoTagText = (TextView) findViewById(R.id.tag_video_tv);
        this.videoDivider = findViewById(R.id.devide_line_below_video);
        this.liveTagText = (TextView) findViewById(R.id.tag_live_tv);
        this.liveDivider = findViewById(R.id.devide_line_below_live);
    }

    /**
     * Adds playback keys to the given bundle and returns that same bundle. It reads the Messages
     * object under "Message" and the "ChannelID" int; when no channel has that id, nothing is
     * added. When alarmTime does not parse as yyyy-MM-dd HH:mm:ss, the channel and device keys are
     * still added but no time keys.
     */
    private Bundle buildPlaybackArguments(Bundle arguments) {
        // The "Message" entry must be a non-null Messages, since its getters are called right
        // away.
        Messages message = (Messages) arguments.getSerializable("Message");
        String deviceName = message.getDeviceName();
        String alarmTime = message.getAlarmTime();
        int channelId = arguments.getInt("ChannelID");
        Channel channel = ChannelManager.instance().getChannelByID(channelId);
        if (channel != null) {
            arguments.putInt("playbackType", -1);
            arguments.putInt("channelId", channelId);
            arguments.putInt("channelNum", channel.getNum());
            arguments.putString("channelName", channel.getName());
            arguments.putString("deviceName", deviceName);
            arguments.putBoolean("isTelriLorPushEvent", true);
            // Locale.US keeps parsing of the digits independent of the device locale.
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date date = null;
            try {
                date = format1.parse(alarmTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int pushInterval = getPushInterval();
            if (date != null) {
                // Playback window: 10 seconds before the alarm until pushInterval seconds after it
                Date startDate = TimeUtils.addDate(date, 13, -10);
                Date endDate = TimeUtils.addDate(date, 13, pushInterval);
                Calendar calendarStart = TimeUtils.Date2Calendar(startDate);
                Calendar calendarEnd = TimeUtils.Date2Calendar(endDate);
                // The field numbers are Calendar.YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE
                // and SECOND; MONTH is zero-based, hence + 1. Year, month and day come from the
                // start only, so a window from 11:59:50 to 12:01:00 stores startHour 11,
                // startMinute 59, startSecond 50, endHour 12, endMinute 1, endSecond 0, all
                // against the start's day.
                arguments.putInt("year", calendarStart.get(1));
                arguments.putInt("month", calendarStart.get(2) + 1);
                arguments.putInt("day", calendarStart.get(5));
                arguments.putInt("startHour", calendarStart.get(11));
                arguments.putInt("startMinute", calendarStart.get(12));
                arguments.putInt("startSecond", calendarStart.get(13));
                arguments.putInt("endHour", calendarEnd.get(11));
                arguments.putInt("endMinute", calendarEnd.get(12));
                arguments.putInt("endSecond", calendarEnd.get(13));
            }
        }
        return arguments;
    }

    /**
     * Page for non-zero device types: hands the raw intent extras, flagged as a push event, to
     * AppContext's alarm fragment. commit() is used; its only caller here is onCreate, before any
     * state has been saved.
     */
    private void showAlarmFragment() {
        this.arguments.putBoolean("isTelriLorPushEvent", true);
        Fragment fragment = AppContext.getInstance().createAlarmFragment(this.arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commit();
    }

    /**
     * Marks the live tag selected and shows AppContext's live fragment. It does not rebuild
     * playback keys, so the bundle carries whatever the video tab added before.
     */
    private void showLiveTab() {
        setTabSelection(2);
        this.videoTag.setSelected(false);
        this.photoTag.setSelected(false);
        this.liveTag.setSelected(true);
        this.arguments.putBoolean("isTelriLorPushEvent", true);
        Fragment fragment = AppContext.getInstance().createLiveFragment(this.arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, fragment);
        // commit() throws IllegalStateException if the activity's state has already been saved,
        // unlike commitAllowingStateLoss in the playback tabs.
        transaction.commit();
    }

    /**
     * Same flow as showVideoTab but hands the bundle to the photo fragment; setTabSelection(1)
     * matches neither branch, so tab colours are left as they were.
     */
    private void showPhotoTab() {
        setTabSelection(1);
        this.videoTag.setSelected(false);
        this.photoTag.setSelected(true);
        this.liveTag.setSelected(false);
        // buildPlaybackArguments returns the bundle it was given, so repeated calls overwrite the
        // same keys with the same values.
        this.arguments = buildPlaybackArguments(this.arguments);
        Fragment fragment = AppContext.getInstance().createPhotoFragment(this.arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * First page for device type 0: highlights the video tag, fills the playback keys and shows
     * AppContext's video fragment.
     */
    private void showVideoTab() {
        setTabSelection(0);
        this.videoTag.setSelected(true);
        this.photoTag.setSelected(false);
        this.liveTag.setSelected(false);
        this.arguments = buildPlaybackArguments(this.arguments);
        Fragment fragment = AppContext.getInstance().createVideoFragment(this.arguments);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Handles only 0 (video) and 2 (live): the chosen tab gets the main colour on its text and
     * divider, the other tab's divider is hidden and its text set to the normal tab-bar colour.
     * Any other index does nothing.
     */
    private void setTabSelection(int index) {
        if (index == 0) {
            this.videoTagText.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
            this.videoDivider.setBackgroundColor(getResources().getColor(R.color.color_common_default_main_bg));
            this.videoDivider.setVisibility(View.VISIBLE);
            this.liveDivider.setVisibility(View.GONE);
            this.liveTagText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
        } else if (index == 2) {
            this.liveTagText.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
            this.liveDivider.setBackgroundColor(getResources().getColor(R.color.color_common_default_main_bg));
            this.liveDivider.setVisibility(View.VISIBLE);
            this.videoDivider.setVisibility(View.GONE);
            this.videoTagText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
        }
    }

    /**
     * getExtras() must be non-null here; a missing DeviceType reads as 0, which selects the tabbed
     * video layout.
     */
    private void initData() {
        this.arguments = getIntent().getExtras();
        this.deviceType = this.arguments.getInt("DeviceType");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; the top bar is hidden there and
        // shown for any other orientation.
        if (newConfig.orientation == 2) {
            this.pushTopLayout.setVisibility(View.GONE);
        } else {
            this.pushTopLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(1);
        setContentView(R.layout.message_module_events_watch);
        // initData must come first because initViews reads deviceType, and initViews must precede
        // the show methods because they use the view fields it sets.
        initData();
        initViews();
        if (this.deviceType == 0) {
            showVideoTab();
        } else {
            showAlarmFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogHelper.d("telrilor", "pushTabActivity onKeyDown", null);
        // Back is handled here so the caller still receives result code 100.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(100);
            finish();
            return true;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
