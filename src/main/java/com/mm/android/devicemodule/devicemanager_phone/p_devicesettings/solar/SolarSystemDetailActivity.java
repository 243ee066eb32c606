/*
 * Shows one solar power system's realtime readings and its day, month or year charts. The tab,
 * date span and refresh gestures ask the presenter for data. The presenter answers through
 * showContactDetail for the realtime panel and showContact for the statistics panel. The two
 * panels share fields: the tab flag isRealtime, the span pair timeMode/lastTimeMode, the
 * dataLoaded cache flag and the label and value lists behind both charts. initData reads views
 * that initView looks up, so initView must run first. Renaming in the settings screen is passed
 * back to the caller when the screen closes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mm.android.devicemodule.devicemanager_base.views.solar.LineChartView;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import widget.CustomPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.solar.model.SolarSystemDetailResult;
import app.solar.model.SolarSystemListResult;

import app.contract.ContactView;
import app.contract.SolarSystemPresenter;


/**
 * The presenter is built as one concrete class in initPresenter and cast to T, so T exists only
 * for the cast. The class also serves as the click listener for every view in the title bar, tab
 * bar and popup, and as the refresh listener.
 */
public class SolarSystemDetailActivity<T extends SolarSystemPresenter> extends BaseMvpActivity<T>
                                                            implements ContactView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Tag for every LogHelper call in this class.
     */
    private static final String TAG = "blue";

    // Statistic time spans
    private static final int SPAN_DAY = 100;
    /**
     * The span codes are only tested with ==, and any value other than SPAN_DAY or SPAN_MONTH
     * falls into the year branch. timeMode is passed unchanged to selectSolarSystem.
     */
    private static final int SPAN_MONTH = 101;
    private static final int SPAN_YEAR = 102;

    /**
     * onActivityResult acts on a settings result only when both this request code and
     * NAME_RESULT_CODE match.
     */
    private static final int NAME_REQ_CODE = 210;
    private static final int NAME_RESULT_CODE = 211;
    /**
     * Returned to the caller by finishWithResult, and only after the name was changed.
     */
    private static final int SOLAR_DETAIL_RESULT_CODE = 212;

    /**
     * Its spinner is turned on before each request and turned off in both presenter callbacks.
     * toggleTab's cached path also turns it off.
     */
    private SwipeRefreshLayout refreshLayout;
    private ScrollView scrollView;

    /**
     * Built once in initDatePopup and reused for every span choice.
     */
    private PopupWindow datePopup;

    /**
     * Set true only after a non-null statistics result. While it is true, switching to the
     * statistics tab redraws the cached lists instead of fetching again.
     */
    private boolean dataLoaded;

    /**
     * Builds the x labels for the starting span, then starts the first realtime load with both
     * panels hidden until the presenter answers.
     */
    @Override
    protected void initData() {
        xValues = new ArrayList<>();
        // Day span: 24 labels "0" to "23", one per hour.
        if (SPAN_DAY == timeMode) {
            for (long i = 0; i < 24; i++) {
                xValues.add(String.valueOf(i));
            }
        } else if (SPAN_MONTH == timeMode) {
            Calendar calendar = Calendar.getInstance();
            // Month span: one label per day, for example "1" to "30" in a 30-day month.
            int days = getDaysInCurrentMonth();
            LogHelper.d(TAG, String.format("current month has %d days", days), null);
            for (long i = 1; i <= days; i++) {
                xValues.add(String.valueOf(i));
            }
        } else {
            // Year span: 12 labels "1" to "12".
            for (long i = 1; i <= 12; i++) {
                xValues.add(String.valueOf(i));
            }
        }

        // Both lists stay empty until showContact fills them.
        ydlValues = new ArrayList<>();
        fdlValues = new ArrayList<>();

        // Starts on the realtime tab, which matches the highlight colors set in initTabs.
        isRealtime = true;

        // The presenter gets the launching intent before any request is made.
        mPresenter.dispatchIntentData(getIntent());

        // Content stays hidden until showContactDetail makes the scroll view and realtime panel
        // visible.
        dataLoaded = false;
        scrollView.setVisibility(View.GONE);
        statisticsLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);
        mPresenter.refreshSolarSystem();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_solar_system_detail);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast. The concrete presenter gets this activity as its view.
        mPresenter = (T) new app.device.presenter.SolarSystemPresenter<SolarSystemDetailActivity>(this);
    }

    @Override
    protected void initView() {
        // initStatisticsViews also builds the date popup. dateText is looked up last, separately
        // from the other views.
        initTitleBar();
        initRefreshLayout();
        initScrollView();
        initRealtimeViews();
        initStatisticsViews();
        initTabs();

        dateText = (TextView) findViewById(R.id.solar_tj_ryn_text);
    }

    /**
     * The realtime tab is drawn in the active color and the statistics tab in the inactive one.
     * toggleTab swaps the two colors on each switch.
     */
    private void initTabs() {
        realtimeTab = (TextView) findViewById(R.id.solar_rt_btn);
        statisticsTab = (TextView) findViewById(R.id.solar_st_btn);
        realtimeTab.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
        statisticsTab.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));

        realtimeTab.setOnClickListener(this);
        statisticsTab.setOnClickListener(this);
    }

    private void initScrollView() {
        scrollView = (ScrollView) findViewById(R.id.scrollview);
    }

    private void initRefreshLayout() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.solar_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.color_common_default_main_bg);
        // A downward swipe calls onRefresh, which reloads whichever tab is active.
        refreshLayout.setEnabled(true);
    }

    /**
     * Buckets are ten points wide from 15 upward. 0 or less gives the empty image, 1 to 14 gives
     * h1, 50 falls in [45,55) and gives h5, and 95 or more gives h11. Values above 100 also give
     * h11.
     */
    private void setBatteryIcon(int percent) {
        if (percent <= 0) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg);
        } else if (percent > 0 && percent < 15) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h1);
        } else if (15 <= percent && percent < 25) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h2);
        } else if (25 <= percent && percent < 35) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h3);
        } else if (35 <= percent && percent < 45) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h4);
        } else if (45 <= percent && percent < 55) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h5);
        } else if (55 <= percent && percent < 65) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h6);
        } else if (65 <= percent && percent < 75) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h7);
        } else if (75 <= percent && percent < 85) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h8);
        } else if (85 <= percent && percent < 95) {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h9);
        } else {
            batteryIcon.setBackgroundResource(R.drawable.devicemanager_solarenergy_battery_bg_h11);
        }
    }

    /**
     * Writes each reading as its value followed by a unit suffix. The battery text is capped at
     * 100, so a raw 120 shows "100%".
     */
    private void bindRealtimeValues(SolarSystemDetailResult result) {
        // 电池电量： 20131001
        batteryText.setText(new StringBuilder()
                .append(String.valueOf(result.getIntValue("20131001") <= 100 ? result.getIntValue("20131001") : 100))
                .append("%").toString());
        // The icon gets the uncapped value. Any value of 95 or more maps to the last drawable, so
        // 120 and 100 show the same icon.
        setBatteryIcon(result.getIntValue("20131001"));


        // 当前发电功率： 20123001
        powerText.setText(String.valueOf(result.getValue("20123001")) + " W");

        // 今日总发电量： 20125001
        todayEnergyText.setText(String.valueOf(result.getValue("20125001")) + " kWh");

        // 总累计发电量： 20128001
        totalEnergyText.setText(String.valueOf(result.getValue("20128001")) + " kWh");

        // 光伏电压： 20122001
        pvVoltageText.setText(String.valueOf(result.getValue("20122001")) + " V");

        // 光伏电流： 20121001
        pvCurrentText.setText(String.valueOf(result.getValue("20121001")) + " A");

        // 电池电压： 20107001
        batteryVoltageText.setText(String.valueOf(result.getValue("20107001")) + " V");

        // 电池电流： 20106001
        batteryCurrentText.setText(String.valueOf(result.getValue("20106001")) + " A");

        // 电池最大充电电流： 20141001
        batteryMaxChargeText.setText(String.valueOf(result.getValue("20141001")) + " A");

        // 电池当天最高电压： 20129001
        batteryDailyMaxVoltageText.setText(String.valueOf(result.getValue("20129001")) + " V");

        // 电池当天最低电压： 20130001
        batteryDailyMinVoltageText.setText(String.valueOf(result.getValue("20130001")) + " V");

        // 负载电压： 20134001
        loadVoltageText.setText(String.valueOf(result.getValue("20134001")) + " V");

        // 负载工作电流： 20135001
        fzCurrentText.setText(String.valueOf(result.getValue("20135001")) + " A");

        // 负载功率： 20136001
        fzPowerText.setText(String.valueOf(result.getValue("20136001")) + " W");

        // 控制器温度： 20105001
        controllerTempText.setText(String.valueOf(result.getValue("20105001")) + " ℃");
    }

    /**
     * Four separate switches turn numeric status codes into string resources. Any code outside the
     * listed cases, including negative ones, shows Solar_UnkownError.
     */
    private void bindStatusTexts(SolarSystemDetailResult result) {
        // The code under key 20124001 sets pvStatusText, with codes 0 to 8 mapped.
        switch (result.getIntValue("20124001")) {
            case 0:
                pvStatusText.setText(StringIds.Solar_Normal);
                break;
            case 1:
                pvStatusText.setText(StringIds.Solar_Not_connected);
                break;
            case 2:
                pvStatusText.setText(StringIds.Solar_Overcurrent);
                break;
            case 3:
                pvStatusText.setText(StringIds.Solar_Charging_MOSFET_short_circuit);
                break;
            case 4:
                pvStatusText.setText(StringIds.Solar_Anti_reverse_MOSFET_short_circuit);
                break;
            case 5:
                pvStatusText.setText(StringIds.Solar_Input_voltage_error);
                break;
            case 6:
                pvStatusText.setText(StringIds.Solar_Over_power);
                break;
            case 7:
                pvStatusText.setText(StringIds.Solar_OverVoltage);
                break;
            case 8:
                pvStatusText.setText(StringIds.Solar_Reverse);
                break;
            default:
                pvStatusText.setText(StringIds.Solar_UnkownError);
                break;
        }

        // The code under key 20133001 sets batteryStatusText, with codes 0 to 5 mapped.
        switch (result.getIntValue("20133001")) {
            case 0:
                batteryStatusText.setText(StringIds.Solar_Normal);
                break;
            case 1:
                batteryStatusText.setText(StringIds.Solar_Battery_Low_voltage_warning);
                break;
            case 2:
                batteryStatusText.setText(StringIds.Solar_Battery_Overvoltage);
                break;
            case 3:
                batteryStatusText.setText(StringIds.Solar_Battery_Overdischarge);
                break;
            case 4:
                batteryStatusText.setText(StringIds.Solar_Battery_Low_temp);
                break;
            case 5:
                batteryStatusText.setText(StringIds.Solar_Battery_Over_temp);
                break;
            default:
                batteryStatusText.setText(StringIds.Solar_UnkownError);
                break;
        }

        // The code under key 20137001 sets fzWorkStatusText. Here 0 means load on and 1 load off,
        // not Normal as in the other switches.
        switch (result.getIntValue("20137001")) {
            case 0:
                fzWorkStatusText.setText(StringIds.Solar_Load_On);
                break;
            case 1:
                fzWorkStatusText.setText(StringIds.Solar_Load_Off);
                break;
            case 2:
                fzWorkStatusText.setText(StringIds.Solar_Load_Load_MOSFET_short_circuit);
                break;
            case 3:
                fzWorkStatusText.setText(StringIds.Solar_Load_OverLoad);
                break;
            case 4:
                fzWorkStatusText.setText(StringIds.Solar_Load_Over_voltage);
                break;
            case 5:
                fzWorkStatusText.setText(StringIds.Solar_Load_Short_circuit);
                break;
            default:
                fzWorkStatusText.setText(StringIds.Solar_UnkownError);
                break;
        }

        // The code under key 20140001 sets controllerStatusText, with only codes 0 to 2 mapped.
        switch (result.getIntValue("20140001")) {
            case 0:
                controllerStatusText.setText(StringIds.Solar_Normal);
                break;
            case 1:
                controllerStatusText.setText(StringIds.Solar_Controller_Rated_voltage_error);
                break;
            case 2:
                controllerStatusText.setText(StringIds.Solar_Controller_Device_over_temp);
                break;
            default:
                controllerStatusText.setText(StringIds.Solar_UnkownError);
                break;
        }
    }

    /**
     * Statistics callback. On success it fills the cached lists and draws both charts. On a null
     * result it undoes the span change made in onDateRangeSelected. Either way it ends with the
     * statistics panel shown and the tabs enabled again.
     */
    @Override
    public void showContact(final SolarSystemListResult result) {
        refreshLayout.setRefreshing(false);
        // Closes the wait dialog opened by onDateRangeSelected. toggleTab and onRefresh use only
        // the swipe spinner.
        hideProgressDialog();

        statisticsTab.setClickable(true);
        realtimeTab.setClickable(true);

        // The labels were already rebuilt for the requested span by onDateRangeSelected, or by
        // initData for the first span.
        fdlChart.setXValues(xValues);
        ydlChart.setXValues(xValues);

        // Cleared first so a result never mixes with points from an earlier span.
        fdlValues.clear();
        ydlValues.clear();

        if (null != result) {
            // Points are added in the map's own iteration order, without sorting by key, so chart
            // order depends on the map the result returns.
            for (Map.Entry<Long, Float> entry : result.getFdlData().entrySet()) {
                fdlValues.add(entry.getValue());
            }

            for (Map.Entry<Long, Float> entry : result.getYdlData().entrySet()) {
                ydlValues.add(entry.getValue());
            }

            fdlChart.setYValues(fdlValues);
            ydlChart.setYValues(ydlValues);

            // Highlights the point for the current hour, day or month, from the same timeMode that
            // chose the labels.
            fdlChart.setSelectedIndex(getBeginPoint());
            ydlChart.setSelectedIndex(getBeginPoint());


            dataLoaded = true;
        } else {
            // Rollback example: from the day span the user picks year and the request fails.
            // timeMode returns to SPAN_DAY, the label returns to "today" and the labels return to
            // 24 hours.
            if (SPAN_DAY == lastTimeMode) {
                dateText.setText(StringIds.solar_today);
            } else if (SPAN_MONTH == lastTimeMode) {
                dateText.setText(StringIds.solar_this_month);
            } else {
                dateText.setText(StringIds.solar_this_year);
            }

            // timeMode must be restored before refillXValues, which reads it to pick the label
            // count.
            timeMode = lastTimeMode;
            refillXValues();
            // Stays false so the next switch to the statistics tab fetches again instead of
            // drawing empty lists.
            dataLoaded = false;
            showToastInfo(StringIds.cloud_device_list_refresh_fail_toast);
            // Passing null clears both charts, so no old points stay under the restored labels.
            fdlChart.setYValues(null);
            ydlChart.setYValues(null);
        }

        LogHelper.i(TAG, "update solar statistic data", null);
        // The statistics panel is shown even on failure. Only the two chart titles are hidden.
        scrollView.setVisibility(View.VISIBLE);
        realtimeView.setVisibility(View.GONE);
        statisticsLayout.setVisibility(View.VISIBLE);
        if (null == result) {
            stFdlTitle.setVisibility(View.GONE);
            stYdlTitle.setVisibility(View.GONE);
        } else {
            stFdlTitle.setVisibility(View.VISIBLE);
            stYdlTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Index of the chart point for "now", passed to setSelectedIndex. In day mode the hour is used
     * as is, so 14:00 selects index 14, whose label is "14". In month mode the day counts from one,
     * so the 15th gives 14, the index of the label "15". In year mode Calendar.MONTH counts from
     * zero, so March gives 2, the index of the label "3".
     */
    private int getBeginPoint() {
        int begin;
        Calendar calendar = Calendar.getInstance();
        if (SPAN_DAY == timeMode) {
            begin = calendar.get(Calendar.HOUR_OF_DAY);
        } else if (SPAN_MONTH == timeMode) {
            begin = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        } else {
            begin = calendar.get(Calendar.MONTH);
        }
        LogHelper.d(TAG, "begin point return: " + begin, null);
        return begin;
    }

    /**
     * The presenter calls this to set the title, and updateSolarName reuses it after a rename.
     */
    @Override
    public void showContactName(String name) {
        titleText.setText(name);
    }

    /**
     * Storing the name marks the screen as renamed, which finishWithResult checks on exit.
     */
    void updateSolarName(String solarName) {
        showContactName(solarName);
        this.solarName = solarName;
    }

    /**
     * Passes the presenter's current item to the settings screen, under the request code that
     * onActivityResult matches.
     */
    private void openSettings() {
        Intent intent = new Intent();

        intent.putExtra("solar_item", mPresenter.getSolarSystemItem());
        intent.setClass(this, SolarSystemSettingActivity.class);
        goToActivityForResult(intent, NAME_REQ_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NAME_RESULT_CODE == resultCode && NAME_REQ_CODE == requestCode) {
            // The settings screen must put the new name under "new_solar_name".
            updateSolarName(data.getStringExtra("new_solar_name"));
        }
    }

    /**
     * Reports a result only after a rename. The caller gets the id as shown in solarIdText, which
     * showContactDetail filled, plus the new name. Without a rename, finish runs without this
     * method setting a result.
     */
    private void finishWithResult() {
        if (null != solarName) { // updated
            Intent intent = new Intent();
            intent.putExtra("solar_id", solarIdText.getText().toString().trim());
            intent.putExtra("new_solar_name", solarName);
            setResult(SOLAR_DETAIL_RESULT_CODE, intent);
        }
        finish();
    }

    /**
     * Acts only when the tapped tab is not the active one, so tapping the active tab does nothing.
     * Both tabs are disabled until a callback or the cached path enables them again, so switches
     * cannot overlap requests. Going to statistics draws the cache when dataLoaded is true and
     * fetches otherwise. Going to realtime always fetches.
     */
    private void toggleTab(int id) {

        if (isRealtime == true && id == R.id.solar_st_btn ||
                isRealtime == false && id == R.id.solar_rt_btn) {
            refreshLayout.setRefreshing(true);
            statisticsTab.setClickable(false);
            realtimeTab.setClickable(false);

            if (isRealtime) {
                statisticsTab.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
                realtimeTab.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
                // The statistics fetch uses the span already chosen, so a span picked earlier is
                // kept across tab switches.
                if (!dataLoaded) {
                    mPresenter.selectSolarSystem(timeMode);
                } else  {
                    // Cached path: no presenter call, so this branch itself turns off the spinner,
                    // enables the tabs and shows the panel, as showContact would.
                    fdlChart.setXValues(xValues);
                    fdlChart.setYValues(fdlValues);
                    ydlChart.setXValues(xValues);
                    ydlChart.setYValues(ydlValues);
                    refreshLayout.setRefreshing(false);
                    statisticsTab.setClickable(true);
                    realtimeTab.setClickable(true);
                    scrollView.setVisibility(View.VISIBLE);
                    realtimeView.setVisibility(View.GONE);
                    statisticsLayout.setVisibility(View.VISIBLE);
                }
            } else {
                realtimeTab.setTextColor(getResources().getColor(R.color.color_common_default_main_bg));
                statisticsTab.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
                mPresenter.refreshSolarSystem();
            }

            // Flipped right away, before any callback. onRefresh and the next toggle already treat
            // the new tab as active.
            isRealtime = !isRealtime;
        }
    }

    /**
     * The back and settings images both route through onClick, to finishWithResult and
     * openSettings.
     */
    private void initTitleBar() {
        ImageView backImage = (ImageView) findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);

        ImageView rightImage = (ImageView) findViewById(R.id.title_right_image);
        rightImage.setBackgroundResource(R.drawable.common_nav_setting_n);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title_center);

        titleText.setText(StringIds.solar_list_title);
    }

    /**
     * Full-screen popup whose root view and three options all route through onClick. A tap on the
     * root, outside the options, dismisses it without changing the span.
     */
    private void initDatePopup() {
        datePopup = new CustomPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View customView = LayoutInflater.from(getContextInfo()).inflate(R.layout.device_module_solar_day_month_year_pop, null);
        datePopup.setContentView(customView);
        // Transparent background, so the page below stays visible around the options.
        datePopup.setBackgroundDrawable(new ColorDrawable(0));
        datePopup.setOutsideTouchable(true);

        customView.findViewById(R.id.solar_tj_ryn_pop_window).setOnClickListener(this);
        customView.findViewById(R.id.solar_tody).setOnClickListener(this);
        customView.findViewById(R.id.solar_this_month).setOnClickListener(this);
        customView.findViewById(R.id.solar_this_year).setOnClickListener(this);
    }

    /**
     * Only fdlChart gets custom path colors. ydlChart keeps its own defaults.
     */
    private void initStatisticsViews() {
        statisticsLayout = findViewById(R.id.solar_tj);
        dateSelector = findViewById(R.id.solar_tj_nyr);
        dateSelector.setOnClickListener(this);
        initDatePopup();

        stYdlTitle = findViewById(R.id.solar_st_ydl_title);
        stFdlTitle = findViewById(R.id.solar_st_fdl_title);
        ydlChart = (LineChartView) findViewById(R.id.solar_ydl_linechart_view);
        fdlChart = (LineChartView) findViewById(R.id.solar_fdl_linechart_view);
        fdlChart.setPathColors("#FF1E2C3C", "#FF2590FF");
    }

    /**
     * View lookups only. Values come later from bindRealtimeValues and bindStatusTexts.
     */
    private void initRealtimeViews() {
        realtimeView = findViewById(R.id.solar_rt);
        solarIdText = (TextView) findViewById(R.id.solar_id);
        chargeStatusIcon = (ImageView) findViewById(R.id.solar_charge_status);
        batteryText = (TextView) findViewById(R.id.solar_battery);
        batteryIcon = (ImageView) findViewById(R.id.solar_battery_plant);

        powerText = (TextView) findViewById(R.id.solar_dqfdgl);
        todayEnergyText = (TextView) findViewById(R.id.solar_jrzfdl);
        totalEnergyText = (TextView) findViewById(R.id.solar_zljfdl);

        pvVoltageText = (TextView) findViewById(R.id.solar_tyn_dy_value);
        pvCurrentText = (TextView) findViewById(R.id.solar_tyn_dl_value);
        pvStatusText = (TextView) findViewById(R.id.solar_tyn_gzzt_value);

        batteryVoltageText = (TextView) findViewById(R.id.solar_xdc_dy_value);
        batteryCurrentText = (TextView) findViewById(R.id.solar_xdc_dl_value);
        batteryMaxChargeText = (TextView) findViewById(R.id.solar_xdc_zdcddl_value);
        batteryStatusText = (TextView) findViewById(R.id.solar_xdc_xdcgzzt_value);
        batteryDailyMaxVoltageText = (TextView) findViewById(R.id.solar_xdc_drzgdy_value);
        batteryDailyMinVoltageText = (TextView) findViewById(R.id.solar_xdc_drzddy_value);

        loadVoltageText = (TextView) findViewById(R.id.solar_fz_dy_value);
        fzCurrentText = (TextView) findViewById(R.id.solar_fz_dl_value);
        fzPowerText = (TextView) findViewById(R.id.solar_fz_gl_value);
        fzWorkStatusText = (TextView) findViewById(R.id.solar_fz_gzzt_value);

        controllerTempText = (TextView) findViewById(R.id.solar_kzq_wd_value);
        controllerStatusText = (TextView) findViewById(R.id.solar_kzq_gzzt_value);

    }

    /**
     * One dispatcher for the title bar, the date selector, the popup and the tabs. An id not
     * listed is ignored.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.title_left_image) {
            finishWithResult();
        } else if (id == R.id.title_right_image) {
            openSettings();
        } else if (id == R.id.solar_tj_ryn_pop_window) {
            datePopup.dismiss();
        } else if (id == R.id.solar_tody || id == R.id.solar_this_month || id == R.id.solar_this_year) {
            // The three span options share one handler, which tells them apart by id.
            onDateRangeSelected(id);
        } else if (id == R.id.solar_tj_nyr) {
            datePopup.showAsDropDown(dateSelector);
        } else if (id == R.id.solar_rt_btn || id == R.id.solar_st_btn) {
            toggleTab(id);
        }
    }


    /**
     * Static and independent of the activity's state. For example, in April the calendar is set to
     * the 1st, rolled to the 30th, and 30 is returned.
     */
    public static int getDaysInCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // Rolling back from day 1 wraps to the last day of the same month
        calendar.roll(Calendar.DAY_OF_MONTH, -1);

        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Same label rules as initData, but it clears and refills the existing list instead of
     * creating one. It returns early when initData has not yet created the list.
     */
    private void refillXValues() {
        if (null == xValues) {
            return;
        }
        xValues.clear();

        if (SPAN_DAY == timeMode) {
            for (long i = 0; i < 24; i++) {
                xValues.add(String.valueOf(i));
            }
        } else if (SPAN_MONTH == timeMode) {
            Calendar calendar = Calendar.getInstance();
            int days = getDaysInCurrentMonth();
            LogHelper.d(TAG, String.format("current month has %d days", days), null);
            for (long i = 1; i <= days; i++) {
                xValues.add(String.valueOf(i));
            }
        } else {
            for (long i = 1; i <= 12; i++) {
                xValues.add(String.valueOf(i));
            }
        }
    }

    /**
     * Saves the current span in lastTimeMode first, so showContact can undo this choice if the
     * request fails. The label and axis change before the reply arrives. Picking the span already
     * active still fetches again.
     */
    private void onDateRangeSelected(final int id) {
        datePopup.dismiss();

        lastTimeMode = timeMode;

        if (R.id.solar_tody == id) {
            timeMode = SPAN_DAY;
            dateText.setText(StringIds.solar_today);
        } else if (R.id.solar_this_month == id) {
            timeMode = SPAN_MONTH;
            dateText.setText(StringIds.solar_this_month);
        } else {
            timeMode = SPAN_YEAR;
            dateText.setText(StringIds.solar_this_year);
        }

        refillXValues();
        // This dialog blocks input until showContact closes it.
        showProgressDialog(StringIds.common_msg_wait, false);
        mPresenter.selectSolarSystem(timeMode);
    }

    /**
     * Swipe refresh reloads the active tab, and for statistics it reloads the current span.
     */
    @Override
    public void onRefresh() {
        if (isRealtime) {
            mPresenter.refreshSolarSystem();
        } else {
            mPresenter.selectSolarSystem(timeMode);
        }
    }

    /**
     * Realtime callback. On success it fills the id, charge icon, status texts and readings. On
     * null it only shows a toast and keeps the previous values. Either way it shows the realtime
     * panel and enables the tabs.
     */
    @Override
    public void showContactDetail(final SolarSystemDetailResult result) {
        refreshLayout.setRefreshing(false);

        statisticsTab.setClickable(true);
        realtimeTab.setClickable(true);

        if (null != result) {
            LogHelper.i(TAG, "received valid data, update view", null);
            solarIdText.setText(String.valueOf(result.getSolarId())); // device id

            // The charge icon is hidden when the code under key 20132001 is 0 or 7, and shown for
            // any other code.
            if (0 == result.getIntValue("20132001") || 7 == result.getIntValue("20132001")) {
                chargeStatusIcon.setVisibility(View.GONE);
            } else {
                chargeStatusIcon.setVisibility(View.VISIBLE);
            }

            bindStatusTexts(result);
            bindRealtimeValues(result);
        } else {
           showToastInfo(StringIds.cloud_device_list_refresh_fail_toast);
        }

        // The realtime panel is shown whether or not data arrived.
        scrollView.setVisibility(View.VISIBLE);
        realtimeView.setVisibility(View.VISIBLE);
        statisticsLayout.setVisibility(View.GONE);
    }

    /**
     * View references are package-private and set by the init methods called from initView. They
     * are null until then.
     */
    TextView realtimeTab;
    TextView statisticsTab;
    /// 实时发电状态的UI
    View realtimeView;
    TextView solarIdText;
    ImageView chargeStatusIcon;
    TextView batteryText;
    ImageView batteryIcon;

    TextView powerText;
    TextView todayEnergyText;
    TextView totalEnergyText;

    TextView pvVoltageText;
    TextView pvCurrentText;
    TextView pvStatusText;

    TextView batteryVoltageText;
    TextView batteryCurrentText;
    TextView batteryMaxChargeText;
    TextView batteryStatusText;
    TextView batteryDailyMaxVoltageText;
    TextView batteryDailyMinVoltageText;

    TextView loadVoltageText;
    TextView fzCurrentText;
    TextView fzPowerText;
    TextView fzWorkStatusText;

    TextView controllerTempText;
    TextView controllerStatusText;

    /**
     * True while the realtime tab is active. initData sets it and toggleTab flips it.
     */
    boolean isRealtime;
    /**
     * Null until a rename comes back from the settings screen.
     */
    private String solarName = null; // updated name
    private TextView titleText;
    private TextView dateText;

    /// 数据统计UI
    View statisticsLayout;
    View dateSelector;
    View stYdlTitle;
    View stFdlTitle;
    LineChartView ydlChart;
    LineChartView fdlChart;
    /**
     * One label list shared by both charts and rebuilt in place whenever the span changes.
     */
    List<String> xValues;
    List<Float> ydlValues;
    List<Float> fdlValues;

    /**
     * The span currently requested, and the span before the last popup choice, which is used for
     * rollback. Both start at day.
     */
    private int timeMode = SPAN_DAY;
    private int lastTimeMode = SPAN_DAY;
}
