/*
 * Tips screen for when push messages do not arrive. Two image toggles open system settings: one
 * for battery optimization and one for this app's notifications. A further link opens the
 * more-help page. Each tap flips a toggle's selected state at once, and onResume then resets both
 * toggles from the real system state when the user comes back. For custom builds and two named
 * variants, "DMSS" in the tip text is replaced with the app name.
 */
package com.mm.android.messagemodule.phone;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;

public class MsgNotReceiverTipActivity extends BaseMvpActivity implements View.OnClickListener {
    private ImageView batteryOptionImage;
    private ImageView notificationImage;

    /**
     * The icon flips before the settings screen opens. onResume overwrites it with the actual
     * state afterwards.
     */
    private void toggleBatteryOptimization() {
        batteryOptionImage.setSelected(!batteryOptionImage.isSelected());
        Intent batterOptimi = new Intent();
        batterOptimi.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        batterOptimi.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        startActivity(batterOptimi);
    }

    private void openNotificationSettings() {
        Intent intent = new Intent();
        // From API 26 the documented action and EXTRA_APP_PACKAGE are used. Earlier releases get
        // the action as a plain string, with package and uid extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean isNotificationEnabled() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        return notification.areNotificationsEnabled();
    }

    private void toggleNotification() {
        notificationImage.setSelected(!notificationImage.isSelected());
        openNotificationSettings();
    }

    private void initViews() {
        String customName = AppContext.getAppProvider().getAppVariant();
        // Text replacement happens only for custom builds or the EasyViewerPlus and EasyViewerLite
        // variants. Other builds show the string resource unchanged.
        if (OEMMoudle.instance().isCustomVersion() || (customName != null && "EasyViewerPlus".equals(customName)) || (customName != null && "EasyViewerLite".equals(customName))) {
            String text = getString(R.string.msg_not_receive_tip);
            if (text.contains("DMSS")) {
                try {
                    ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    // The name comes from the "app_name" meta-data entry of this package.
                    String metaName = applicationInfo.metaData.getString("app_name");
                    ((TextView) findViewById(R.id.not_receive_tip)).setText(text.replace("DMSS", metaName));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // If the package lookup fails, EasyViewerPlus gets a fixed product name and
                    // every other case gets the generic "APP".
                    if ("EasyViewerPlus".equals(customName)) {
                        ((TextView) findViewById(R.id.not_receive_tip)).setText(text.replace("DMSS", "EasyViewer Pro"));
                    } else {
                        ((TextView) findViewById(R.id.not_receive_tip)).setText(text.replace("DMSS", "APP"));
                    }
                }

            }
        }

        batteryOptionImage = (ImageView) findViewById(R.id.battery_better);
        notificationImage = (ImageView) findViewById(R.id.msg_notification);
        // Opens the more-help page, which offers only a back button.
        findViewById(R.id.msg_more_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MsgNotReceiverTipActivity.this, MsgNotReceiverMoreHelpActivity.class);
                startActivity(intent);
            }
        });
        batteryOptionImage.setOnClickListener(this);
        notificationImage.setOnClickListener(this);

        // Same back-button setup as the more-help page: the title's left image finishes this
        // activity.
        View textView = findViewById(R.id.title_left_image);
        textView.setBackgroundResource(R.drawable.title_back_btn_s);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.battery_better) {
            toggleBatteryOptimization();
        } else if (id == R.id.msg_notification) {
            toggleNotification();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_activity_msg_not_receiver_tip);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen returns, including after the settings screens opened by the
        // toggles. As a result, the selected states match whatever the user chose there.
        String packageName = getPackageName();
        PowerManager powerManager = (PowerManager) MsgNotReceiverTipActivity.this.getSystemService(POWER_SERVICE);
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            batteryOptionImage.setSelected(true);
        } else {
            batteryOptionImage.setSelected(false);
        }
        if (isNotificationEnabled()) {
            notificationImage.setSelected(true);
        } else {
            notificationImage.setSelected(false);
        }
    }

    /**
     * Base-class hooks are left empty; all setup runs in onCreate and onResume.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }
}
