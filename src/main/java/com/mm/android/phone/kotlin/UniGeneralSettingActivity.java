/*
 * Shows and edits general app settings: playback and picture-in-picture toggles stored through
 * GeneralConfigPrefs, a label for the default home page, a cache size readout with clearing, and
 * message push subscription with a push time window. onCreate registers a local broadcast receiver
 * and builds the views. Each onResume refreshes the home page label and recomputes the cache size
 * on a worker thread, which posts the result back to the UI thread. Subscription and push-time
 * changes go through the message service asynchronously, with a progress dialog shown until the
 * LCBusinessHandler callback runs. The msgPushTime field is shared state: the time dialog, the
 * subscribe request and the saved preference all read it.
 */
package com.mm.android.phone.kotlin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.personcenter.UniDefaultPreviewActivity;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import app.provider3.GeneralConfigPrefs;

import provider.AppContext;

import app.common.util.LoginSession;

/**
 * Clicks from the title bar, the switches and the setting rows all go through the single onClick
 * below, which dispatches on the view id.
 */
public class UniGeneralSettingActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static final String TAG = "UniGeneralSettingActivity";
    /**
     * Zero-pads hours and minutes to two digits, so 9 becomes "09" in the push time string.
     */
    private static final String FORMAT_NUM = "%02d";
    private ImageView backButton;
    private ImageView autoPlaybackSwitch;
    private ImageView memoryPlaybackSwitch;
    private ProgressBar clearCachePb;
    private TextView cacheText;
    private PeriodSelectDialog periodSelectDialog;
    private ImageView remindSwitch;
    private ImageView pictureInPictureSwitch;
    private LinearLayout disturbRemindLayout;
    private LinearLayout disturbRemindContainer;
    private TextView timeSectionValue;
    private TextView timeSectionTip;
    private TextView disturbRemindTip;
    private TextView defaultPreviewText;
    /**
     * Push time window in the form HH:mm-HH:mm, for example "22:00-06:00". It is sent with every
     * subscribe request and parsed to seed the period dialog.
     */
    private String msgPushTime;
    private boolean subscribed;
    /**
     * Total cache size in MB, written by the worker thread in loadCacheSize and by clearCache. It
     * stays null until the first computation succeeds.
     */
    private Double mTotalSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uni_general_setting);
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives for the
        // whole activity lifetime.
        registerCacheReceiver();
        initView();
        if (OEMMoudle.instance().isNeedCloudAccount() && !TextUtils.isEmpty(AppContext.getAccountService().getLoginPassword())) {
            disturbRemindLayout.setVisibility(View.GONE);
        } else {
            disturbRemindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCacheReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any progress dialog still showing from a pending subscribe or push time request
        // when the screen leaves the foreground.
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, so a home page changed in the default preview screen shows on
        // return, and the cache size is measured again.
        initData();
        loadCacheSize();
    }

    private void initView() {
        initTitleBar();
        initSwitches();
        disturbRemindLayout = (LinearLayout) findViewById(R.id.disturb_message_remind_layout);
        disturbRemindContainer = (LinearLayout) findViewById(R.id.disturb_message_remind_contianer);

        defaultPreviewText = (TextView) findViewById(R.id.default_preview_text);
        timeSectionValue = (TextView) findViewById(R.id.time_section_value);

        disturbRemindTip = (TextView) findViewById(R.id.disturb_message_remind_tip);
        timeSectionTip = (TextView) findViewById(R.id.time_section_tip);
        String tip = getResources().getString(R.string.time_section_tip);
        String endTip = getResources().getString(R.string.time_section_tip_end);
        SpannableString ss = new SpannableString(tip + endTip);
        // The span colors only the trailing end text. It runs from tip.length() to the end of the
        // joined string, so a 10-character tip plus a 4-character end colors characters 10 to 14.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_common_btn_delete_bg_h)), tip.length(), (tip + endTip).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeSectionTip.setText(ss);
    }

    private void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_btn_back);
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(R.string.common_general);
    }

    private void initSwitches() {
        autoPlaybackSwitch = (ImageView) findViewById(R.id.auto_playback);
        memoryPlaybackSwitch = (ImageView) findViewById(R.id.memory_playback);
        // Each switch's selected state mirrors the stored preference. The click handlers flip it
        // and write it back.
        autoPlaybackSwitch.setSelected(GeneralConfigPrefs.getInstance(this).isAutoPlayback());
        memoryPlaybackSwitch.setSelected(GeneralConfigPrefs.getInstance(this).isMemoryPlay());
        autoPlaybackSwitch.setOnClickListener(this);
        memoryPlaybackSwitch.setOnClickListener(this);
        findViewById(R.id.default_preview_layout).setOnClickListener(this);
        remindSwitch = (ImageView) findViewById(R.id.remind_switch);
        remindSwitch.setOnClickListener(this);
        findViewById(R.id.time_section_layout).setOnClickListener(this);
        pictureInPictureSwitch = (ImageView) findViewById(R.id.picture_in_picture_switch);
        pictureInPictureSwitch.setOnClickListener(this);
        pictureInPictureSwitch.setSelected(GeneralConfigPrefs.getInstance(this).isPictureInPicture());
        findViewById(R.id.dark_theme_layout).setOnClickListener(this);
    }

    private void initData() {
        // Maps the stored home page code to a label. Codes other than -1, 0, 3, 4 and 8 leave the
        // text unchanged.
        int defaultPage = AppContext.getSettingService().getDefaultHomePage();
        switch (defaultPage) {
            case -1:
                defaultPreviewText.setText(getResources().getString(R.string.bottom_bar_index));
                break;
            case 0:
                defaultPreviewText.setText(getResources().getString(R.string.home_menu_preview));
                break;
            case 3:
                defaultPreviewText.setText(getResources().getString(R.string.home_menu_door));
                break;
            case 4:
                defaultPreviewText.setText(getResources().getString(R.string.home_menu_alarm));
                break;
            case 8:
                defaultPreviewText.setText(getResources().getString(R.string.device_type_door_access));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                goBack();
                break;
            case R.id.auto_playback:
                onAutoPlaybackClick(v);
                break;
            case R.id.memory_playback:
                onMemoryPlaybackClick(v);
                break;
            case R.id.clear_cache:
                // Reads the displayed text, not mTotalSize, so the check depends on the exact text
                // written by loadCacheSize or clearCache.
                String cacheSize = cacheText.getText().toString();
                // A cache showing exactly 0.00MB is cleared at once without confirmation. Any
                // other size asks first and puts the size into the message.
                if ("0.00MB".equalsIgnoreCase(cacheSize)) {
                    clearCache();
                    return;
                }
                String tip = String.format(getString(R.string.cache_data_clear), cacheSize);
                new CommonAlertDialog.Builder(this)
                        .setMessage(tip)
                        .setCancelable(false)
                        .setNegativeButton(R.string.common_cancel, null)
                        .setPositiveButton(R.string.common_confirm,
                                new CommonAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(CommonAlertDialog dialog,
                                                        int which) {
                                        try {
                                            clearCache();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                })
                        .show();
                break;
            case R.id.default_preview_layout:
                openDefaultPreview();
                break;
            case R.id.remind_switch:
                onRemindSwitchClick();
                break;
            case R.id.time_section_layout:
                // The defaults cover the whole day, 00:00 to 23:59. They are used when no push
                // time is held or it is shorter than 10 characters.
                int beginHour = 0;
                int beginMinite = 0;
                int endHour = 23;
                int endMinute = 59;
                if (!TextUtils.isEmpty(msgPushTime) && msgPushTime.length() >= 10) {
                    try {
                        // Fixed offsets expect HH:mm-HH:mm, so "22:30-06:15" gives 22, 30, 06 and
                        // 15. If one parse fails, fields already parsed keep their values and the
                        // rest keep the defaults.
                        beginHour = Integer.parseInt(msgPushTime.substring(0, 2));
                        beginMinite = Integer.parseInt(msgPushTime.substring(3, 5));
                        endHour = Integer.parseInt(msgPushTime.substring(6, 8));
                        endMinute = Integer.parseInt(msgPushTime.substring(9));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showPeriodDialog(beginHour, beginMinite, endHour, endMinute, new PeriodSelectDialog.PeriodSelectListener() {
                    @Override
                    public void onPeriodConfirm(int beginHour, int beginMinite, int endHour, int endMinite, final BaseDialogFragment dialog) {
                        // For example 9, 5, 18, 0 becomes "09:05-18:00". The field itself changes
                        // only after the server accepts the time in updateMsgPushTime.
                        String time = String.format(FORMAT_NUM, beginHour) + ":" + String.format(FORMAT_NUM, beginMinite)
                                + "-" + String.format(FORMAT_NUM, endHour) + ":" + String.format(FORMAT_NUM, endMinite);
                        LogUtil.d(TAG, "onPeriodConfirm time；" + time);
                        updateMsgPushTime(time);
                        // The picker closes at once; the progress dialog from updateMsgPushTime
                        // covers the pending request.
                        dialog.dismiss();
                    }

                });
                break;
            case R.id.picture_in_picture_switch:
                onPictureInPictureClick();
                break;
            case R.id.dark_theme_layout:
                goToActivity(DarkThemeActivity.class);
                break;
        }
    }

    private void openDefaultPreview() {
        Intent intent = new Intent(this, UniDefaultPreviewActivity.class);
        startActivity(intent);
    }


    private void onAutoPlaybackClick(View v) {
        // Flips the visual state first, then stores the new state, so the preference always
        // matches what the switch shows.
        autoPlaybackSwitch.setSelected(!autoPlaybackSwitch.isSelected());
        GeneralConfigPrefs.getInstance(this).setAutoPlayback(autoPlaybackSwitch.isSelected());
    }

    private void onMemoryPlaybackClick(View v) {
        memoryPlaybackSwitch.setSelected(!memoryPlaybackSwitch.isSelected());
        GeneralConfigPrefs.getInstance(this).setMemoryPlay(memoryPlaybackSwitch.isSelected());
    }

    private void loadCacheSize() {
        // Views are looked up on each call because this runs on every resume. The spinner shows
        // and the size text hides until the worker thread finishes.
        clearCachePb = (ProgressBar) findViewById(R.id.clear_cache_pb);
        clearCachePb.setVisibility(View.VISIBLE);
        cacheText = (TextView) findViewById(R.id.cache_text);
        cacheText.setVisibility(View.GONE);
        // The recursive directory walks run off the UI thread; only the view updates are posted
        // back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Measures five locations: the image loader's disk cache plus four SDCardUtil
                    // folders, the same four that clearCache deletes.
                    File rootDir = ImageLoader.getInstance().getDiskCache().getDirectory();
                    String sbUri = SDCardUtil.getAnatomyPath();
                    String sbUri2 = SDCardUtil
                            .getCarPath();
                    String sbUri3 = SDCardUtil
                            .getPerimeterPath();
                        String sbUri4 = SDCardUtil
                                .getFacePicPath();
                    File videoDir = new File(sbUri);
                    File carDir = new File(sbUri2);
                    File perimeterDir = new File(sbUri3);
                    File faceDir = new File(sbUri4);
                    // Each size is rounded to three decimals before summing. For example 1.23456
                    // MB times 1000 is 1234.56, which rounds to 1235 and gives 1.235.
                    double rootSize = Math.round(getFolderSizeMb(rootDir) * 1000) / 1000.0;
                    double autoSize = Math.round(getFolderSizeMb(videoDir) * 1000) / 1000.0;
                    double carSize  = Math.round(getFolderSizeMb(carDir) * 1000) / 1000.0;
                    double perimeterSize = Math.round(getFolderSizeMb(perimeterDir) * 1000) / 1000.0;
                    double faceSize = Math.round(getFolderSizeMb(faceDir) * 1000) / 1000.0;
                    mTotalSize = rootSize + autoSize+carSize+perimeterSize+faceSize;
                    LogHelper.d("blue", "mTotalSize = " + mTotalSize, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when the measurement threw, so the spinner is always replaced by the
                // text. In that case mTotalSize keeps its previous value.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearCachePb.setVisibility(View.GONE);
                        cacheText.setVisibility(View.VISIBLE);
                        cacheText.setText(String.format("%.2f", mTotalSize) + "MB");
                    }
                });
            }
        }).start();
        // The clear-cache row gets its click listener here, so it responds only after the first
        // loadCacheSize call from onResume.
        findViewById(R.id.clear_cache).setOnClickListener(this);
    }

    private void clearCache() {
        try {
            // Clears the image loader's memory and disk caches, then deletes the four folders
            // measured in loadCacheSize.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            FileUtils.DeleteFolder(SDCardUtil.getAnatomyPath());
            FileUtils.DeleteFolder(SDCardUtil
                    .getCarPath());
            FileUtils.DeleteFolder(SDCardUtil
                    .getPerimeterPath());//移除周界人图片
            FileUtils.DeleteFolder(SDCardUtil
                    .getFacePicPath());
            // Resets the display to 0.00MB without measuring again. An exception in an earlier
            // delete skips this reset, so the old size stays on screen.
            mTotalSize = 0.00;
            cacheText.setText(String.format("%.2f", mTotalSize) + "MB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.d("blue", "clear cache over", null);
    }

    private void goBack() {
        finish();
    }

    private void onRemindSwitchClick() {
        // The switch stays disabled until the callback enables it again, so repeated taps cannot
        // send overlapping requests.
        remindSwitch.setEnabled(false);
        // Requests the opposite of the current switch state. The switch itself flips only after
        // the server confirms.
        updateSubscribeState(!remindSwitch.isSelected());
    }

    private void onPictureInPictureClick() {
        pictureInPictureSwitch.setSelected(!pictureInPictureSwitch.isSelected());
        GeneralConfigPrefs.getInstance(this).setPictureInPicture(pictureInPictureSwitch.isSelected());
    }

    private void updateSubscribeState(final boolean subscribe) {
        showProgressDialog(R.layout.common_progressdialog_layout);
        // Sends 1 to subscribe and 0 to unsubscribe, along with the current push time window.
        AppContext.getMessageService().setSubscribeState(subscribe ? 1 : 0, msgPushTime,
                new LCBusinessHandler(getApplicationContext()) {
                    @Override
                    public void handleBusiness(Message msg) {
                        // The callback can arrive after the activity has started finishing. In
                        // that case no views are touched.
                        if (isFinishing()) {
                            return;
                        }
                        dismissProgressDialog();
                        remindSwitch.setEnabled(true);

                        // Success means what is 1 and arg1 is 0. obj carries a Boolean, and only
                        // when it is true are the switch, the saved state and the container
                        // visibility updated.
                        if (msg.what == 1 && msg.arg1 == 0) {
                            boolean state = (Boolean) msg.obj;
                            LogUtil.d(TAG, "setSubscribeState isSubscribeMessageState:" + subscribe + "--state:" + state);
                            if (state) {
                                setRemindState(!remindSwitch.isSelected());
                                subscribed = subscribe;
                                AppContext.getMessageService().saveSubscribeState(subscribed);
                                disturbRemindContainer.setVisibility(subscribed ? View.VISIBLE : View.GONE);
                            }
                        } else {
                            // Error code 60005 gets a fixed save-config-failed message. Other
                            // codes are turned into text by UniBusinessErrorTip.
                            if (msg.arg1 == 60005) {
                                toast(getResources().getString(R.string.common_msg_save_cfg_failed));
                            } else {
                                String errorTip = UniBusinessErrorTip.getErrorTip(msg.arg1, UniGeneralSettingActivity.this);
                                toast(errorTip);
                            }
                        }
                    }
                });
    }

    private void setRemindState(boolean selected) {
        remindSwitch.setSelected(selected);
        if (selected) {
            disturbRemindContainer.setVisibility(View.GONE);
        } else {
            disturbRemindContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new dialog on each call and passes the starting times as arguments under
     * BEGIN_HOUR, BEGIN_MINUTE, END_HOUR and END_MINUTE.
     */
    private void showPeriodDialog(int beginHour, int beginMinite, int endHour, int endMinute, PeriodSelectDialog.PeriodSelectListener periodSelectListener) {
        periodSelectDialog = new PeriodSelectDialog();
        periodSelectDialog.setPeriodSelectListener(periodSelectListener);
        Bundle args = new Bundle();
        args.putInt("BEGIN_HOUR", beginHour);
        args.putInt("BEGIN_MINUTE", beginMinite);
        args.putInt("END_HOUR", endHour);
        args.putInt("END_MINUTE", endMinute);
        periodSelectDialog.setArguments(args);
        periodSelectDialog.show(getSupportFragmentManager(), "MessagePushTimeSelectDialog");
    }

    private void registerCacheReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Listens only for the auth-error logout action; any other local broadcast is not
        // delivered to this receiver.
        intentFilter.addAction("logout_by_auth_error");
        localBroadcastManager.registerReceiver(cacheReceiver, intentFilter);
    }

    private void unregisterCacheReceiver() {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.unregisterReceiver(cacheReceiver);
    }

    private void updateMsgPushTime(final String msgPushTime) {
        showProgressDialog(R.layout.common_progressdialog_layout);
        // Sends subscribe state 1 together with the new window, so saving a time also keeps the
        // subscription on.
        AppContext.getMessageService().setSubscribeState(1, msgPushTime, new LCBusinessHandler(getApplicationContext()) {
            @Override
            public void handleBusiness(Message msg) {
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1 && msg.arg1 == 0) {
                    // The field changes only on success, so a failed request leaves the old window
                    // both displayed and stored.
                    UniGeneralSettingActivity.this.msgPushTime = msgPushTime;
                    showTimeSection(UniGeneralSettingActivity.this.msgPushTime);
                    saveMsgPushTime();
                } else {
                    String errorTip = UniBusinessErrorTip.getErrorTip(msg.arg1, UniGeneralSettingActivity.this);
                    toast(errorTip);
                }
            }
        });

    }

    private void saveMsgPushTime() {
        long userId = AppContext.getAccountService().getUserId();
        // The key is "msg_push_time" followed by the user id, so each account on the device keeps
        // its own window.
        PreferencesHelper.getInstance(mContext).set("msg_push_time" + userId, msgPushTime);
    }

    /**
     * Directories sum their children recursively. A file's bytes are divided by 1024 twice, so
     * 3,145,728 bytes gives 3.0. Missing paths and empty or unlistable directories count as 0.
     */
    Double getFolderSizeMb(File file) {
        double size = 0.00;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    for (File f : files) {
                        size = size + getFolderSizeMb(f);
                    }
                }
            } else {
                size = file.length() / (double) 1024 / (double) 1024;
            }
        }
        return size;
    }


    /**
     * For example "22:00-06:00" shows "22:00-", then the next-day label, then "06:00". A string
     * without "-" shows the default 00:00-23:59.
     */
    public void showTimeSection(String msgPushTime) {
        String beginTime = "00:00";
        String endTime = "23:59";
        String endDesc = "";
        if (msgPushTime.contains("-")) {
            String[] divide = msgPushTime.split("-");
            beginTime = divide[0];
            endTime = divide[1];
            endDesc = isCrossDay(divide[0], divide[1]) ? getResources().getString(R.string.next_day) : "";
        }
        String timeSection = beginTime + "-" + endDesc + endTime;
        timeSectionValue.setText(timeSection);
    }

    /**
     * Returns true when the end is not later than the start within the same day. "22:00" to
     * "06:00" is true at the hour check, "08:30" to "08:45" is false, and equal times such as
     * "08:00" to "08:00" are true.
     */
    public boolean isCrossDay(String beginTime, String endTime) {
        String[] beginTimes = beginTime.split(":");
        String[] endTimes = endTime.split(":");
        int beginHour = Integer.parseInt(beginTimes[0]);
        int beginMinute = Integer.parseInt(beginTimes[1]);
        int endHour = Integer.parseInt(endTimes[0]);
        int endMinute = Integer.parseInt(endTimes[1]);
        if (beginHour > endHour) {
            return true;
        }
        if (beginHour != endHour) {
            return false;
        }
        if (beginMinute < endMinute) {
            return false;
        }
        return true;
    }

    /**
     * Handles only the auth-error logout action and passes the token-invalid message to
     * LoginSession.
     */
    private final BroadcastReceiver cacheReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("logout_by_auth_error".equals(intent.getAction())) {
                LoginSession.handleLoginElsewhere(UniGeneralSettingActivity.this,
                        UniGeneralSettingActivity.this.getResources().getString(R.string.user_login_token_invalid), 0);
            }
        }

    };
}
