/*
 * Shows a drop-down popup that lists a device's alarm outputs and lets the user change them
 * through AlarmStateManager. setDeviceId resolves the Device, and show2 shows the popup and then
 * asks the manager for the outputs. The answer comes back through the AlarmStateListener
 * callbacks, which store the states through AlarmChannelManager and add one row per channel:
 * either an on/off switch or an auto/manual/off selector. A tap edits a cloned working array,
 * shows a progress dialog and sends the whole array. The matching set callback then either commits
 * the working array into the confirmed one or rolls it back, and the AlarmOutListener is told when
 * a query answer arrives and when the popup closes.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.telrilor.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.telrilor.TelrilorAlarmOutInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.AlarmChannel;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.utils.CloneUtils;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;
import alarm.AlarmStateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlarmPopWindow implements AlarmStateManager.AlarmStateListener {
    private Context context;
    private PopupWindow popupWindow;
    private ProgressDialog progressDialog;
    /**
     * Last states confirmed by the device. They are replaced from alarmControlsCopy only after a
     * set succeeds.
     */
    private ALARM_CONTROL[] alarmControls;
    /**
     * Working clones that toggleAlarmState edits and sends to the device. When a set fails they
     * are reset from alarmControls.
     */
    private ALARM_CONTROL[] alarmControlsCopy;
    private View popupView;
    /**
     * Raw id as passed to setDeviceId, including the cloud offset. It is also the key under which
     * AlarmChannelManager stores this device's channels.
     */
    private int deviceId;
    private Device device;
    /**
     * Icon of the row tapped most recently. onAlarmControlsSet flips this icon, so
     * toggleAlarmState must have set it before a set result arrives.
     */
    private ImageView switchIcon;
    private AlarmOutListener listener;
    private boolean lightTheme;
    private LinearLayout alarmLayout;
    /**
     * Confirmed trigger modes and their working clones, kept in the same way as the alarm control
     * pair above.
     */
    private TRIGGER_MODE_CONTROL[] triggerControls;
    private TRIGGER_MODE_CONTROL[] triggerControlsCopy;

    public interface AlarmOutListener {
        void onResponse();

        void onDismiss();
    }


    /**
     * Registers with AlarmStateManager right away, so a new window receives callbacks without
     * calling register.
     */
    public AlarmPopWindow(Context context) {
        this.context = context;
        AlarmStateManager.getInstance().setListener(this);
    }

    /**
     * Must be called before show2, which queries with the resolved device. For example, 1000005
     * looks up cloud entry 5 and copies its real password onto the converted Device. If no entry
     * is found, device keeps whatever value it had before.
     */
    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
        // ids offset by 1000000 belong to cloud devices
        if (deviceId >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccountHelper().getUsername(3));
            int deviceID = deviceId - 1000000;
            DeviceEntity d = deviceDao.getDeviceById(deviceID);
            if (d != null) {
                String password = d.getRealPwd();
                device = d.toDevice();
                device.setPassWord(password);
            }
        } else {
            device = DeviceManager.instance().getDeviceByID(deviceId);
        }
    }

    /**
     * Returns false when there is no context or no resolved device. Without a device the popup is
     * still shown, but it stays empty because no query is sent. Rows are added later by the query
     * callbacks, into the alarmLayout inflated here.
     */
    public boolean show2(View anchorView, int width, int height, int xOffset, int yOffset) {
        if (context == null) {
            return false;
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.play_preview_alarmout, null);
        alarmLayout = (LinearLayout) popupView.findViewById(R.id.alarm_layout);
        ScrollView alarm_out_contain = (ScrollView) popupView.findViewById(R.id.alarm_out_contain);
        TextView alarm_out_title = (TextView) popupView.findViewById(R.id.alarm_out_title);
        if (lightTheme) {
            alarm_out_contain.setBackgroundColor(context.getResources().getColor(R.color.color_common_all_page_bg));
            alarm_out_title.setTextColor(context.getResources().getColor(R.color.color_common_all_tabbar_text_n));
            alarm_out_title.setBackgroundColor(context.getResources().getColor(R.color.color_common_search_bar_default_bg));
        } else {
            alarm_out_contain.setBackgroundColor(context.getResources().getColor(R.color.color_common_all_page_bg));
            alarm_out_title.setTextColor(context.getResources().getColor(R.color.color_common_all_tabbar_text_n));
            alarm_out_title.setBackgroundColor(context.getResources().getColor(R.color.color_common_all_page_bg));
        }
        // The empty BitmapDrawable background together with setFocusable lets a touch outside the
        // popup or the back key dismiss it.
        popupWindow = new PopupWindow(popupView, width, height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.update();

        popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        // The listener is cleared after its onDismiss, so it is notified at most once. setListener
        // must be called again before the popup is shown again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != listener) {
                    listener.onDismiss();
                    listener = null;
                }
            }
        });
        if (null == device) {
            return false;
        } else {
            AlarmStateManager.getInstance().queryAlarmOut(device);
            return true;
        }
    }

    /**
     * Reuses one dialog: if it is already showing, the call returns without changing the message
     * or cancelability. The window's dim is turned off and the shared progress layout is set as
     * content only after show().
     */
    public void showProgress(String msg, boolean isCancelable) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(isCancelable);
        } else {
            if (progressDialog.isShowing()) {
                return;
            } else {
                progressDialog.setMessage(msg);
                progressDialog.setCancelable(isCancelable);
            }
        }

        progressDialog.show();
        Window window = progressDialog.getWindow();
        Objects.requireNonNull(window);
        window.setDimAmount(0.0f);
        progressDialog.setContentView(R.layout.common_progressdialog_layout);
    }

    /**
     * Nulls the field so the next showProgress builds a fresh dialog. A dialog that exists but is
     * not showing is kept.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void register() {
        AlarmStateManager.getInstance().setListener(this);
    }

    /**
     * Passes null to the manager. register() attaches this window again.
     */
    public void unregister() {
        AlarmStateManager.getInstance().setListener(null);
    }

    @Override
    public void onAlarmOutControlsReceived(int result, ALARM_CONTROL[] controls) {
        if (listener != null) {
            listener.onResponse();
        }
        if (result == 0) {
            if (controls.length <= 0) {
                popupWindow.dismiss();
                Toast.makeText(context, R.string.remote_no_alarm_out, Toast.LENGTH_SHORT).show();
                return;
            }
            List<AlarmChannel> channels = new ArrayList<AlarmChannel>();
            // Keeps the device's array as the confirmed state and clones each entry into the
            // working copy, so edits never touch the confirmed array until a set succeeds.
            alarmControls = controls;
            alarmControlsCopy = new ALARM_CONTROL[alarmControls.length];
            for (int i = 0; i < alarmControls.length; i++) {
                alarmControlsCopy[i] = CloneUtils.clone(alarmControls[i]);
                AlarmChannel channel = new AlarmChannel();
                channel.setNum(alarmControls[i].index);
                channel.setState(alarmControls[i].state);
                channels.add(channel);
            }
            // Rows are built from the list read back from AlarmChannelManager, and row i acts on
            // alarmControlsCopy[i]. The stored list must therefore keep the order and length of
            // controls.
            AlarmChannelManager.instance().updateAlarmChannlsByDev(deviceId, channels, context.getString(R.string.remote_alarm_out));
            List<AlarmChannel> tmpAlarmOutChannels = AlarmChannelManager.instance().getAlarmChannelsByDev(deviceId);
            if (tmpAlarmOutChannels != null) {
                for (int i = 0; i < tmpAlarmOutChannels.size(); i++) {
                    // Copied into a local so each click listener keeps its own row position.
                    int index = i;
                    RelativeLayout layout = (RelativeLayout) View.inflate(context, R.layout.alarmout_item, null);
                    TextView name = (TextView) layout.findViewById(R.id.device_alarm_name);
                    name.setText(context.getResources().getString(R.string.alarm_out));
                    TextView num = (TextView) layout.findViewById(R.id.device_alarm_num);
                    if (lightTheme) {
                        name.setTextColor(context.getResources().getColor(R.color.color_common_all_tabbar_text_n));
                        num.setTextColor(context.getResources().getColor(R.color.color_common_all_tabbar_text_n));
                    } else {
                        name.setTextColor(context.getResources().getColor(R.color.color_common_button_text));
                        num.setTextColor(context.getResources().getColor(R.color.color_common_button_text));
                    }
                    num.setText(":" + tmpAlarmOutChannels.get(i).getNum());
                    final ImageView switchIcon = (ImageView) layout.findViewById(R.id.device_push_icon);
                    switchIcon.setVisibility(View.VISIBLE);
                    // The drawable id is stored as the tag so onAlarmControlsSet can tell which
                    // state the icon shows and flip it. State 1 is drawn as on; any other value is
                    // drawn as off.
                    if (tmpAlarmOutChannels.get(i).getState() == 1) {
                        switchIcon.setTag(R.drawable.common_body_switchon_n);
                        switchIcon.setImageResource(R.drawable.common_body_switchon_n);
                    } else {
                        switchIcon.setTag(R.drawable.common_body_switchoff_n);
                        switchIcon.setImageResource(R.drawable.common_body_switchoff_n);
                    }
                    switchIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleAlarmState((ImageView) v, index);
                        }
                    });
                    // Tapping anywhere on the row does the same as tapping the switch.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageView img = (ImageView) layout.findViewById(R.id.device_push_icon);
                            toggleAlarmState(img, index);
                        }
                    });
                    if (alarmLayout != null) {
                        alarmLayout.addView(layout);
                    }
                }

            }
        } else if (result == 0x80000019) {
            // This one result code gets its own error text; every other failure shows the message
            // for code 60004. Confirming either dialog closes the popup.
            showAlertDialog(AppContext.getErrorHelper().getErrorMessage(context, result, ""), true);
        } else {
            showAlertDialog(AppContext.getErrorHelper().getErrorMessage(context, 60004, ""), true);
        }
    }

    @Override
    public void onAlarmOutInfoReceived(int result, ArrayList<TelrilorAlarmOutInfo> telrilorAlarmOutInfos) {
    }

    @Override
    public void onTriggerControlsReceived(int result, TRIGGER_MODE_CONTROL[] controls) {
        // For this result code the window asks queryAlarmControls for the same device instead. It
        // returns before notifying the listener.
        if (result == -2147483569) {
            AlarmStateManager.getInstance().queryAlarmControls(device);
            return;
        }
        if (listener != null) {
            listener.onResponse();
        }
        if (result == 0) {
            // Works like onAlarmOutControlsReceived, but each channel's state is the trigger mode
            // and each row gets a three-way selector instead of a switch.
            if (controls.length <= 0) {
                popupWindow.dismiss();
                Toast.makeText(context, R.string.remote_no_alarm_out, Toast.LENGTH_SHORT).show();
                return;
            }
            List<AlarmChannel> channels = new ArrayList<>();
            triggerControls = controls;
            triggerControlsCopy = new TRIGGER_MODE_CONTROL[triggerControls.length];
            for (int i = 0; i < triggerControls.length; i++) {
                triggerControlsCopy[i] = CloneUtils.clone(triggerControls[i]);
                AlarmChannel channel = new AlarmChannel();
                channel.setNum(triggerControls[i].index);
                channel.setState(triggerControls[i].mode);
                channels.add(channel);
            }
            AlarmChannelManager.instance().updateAlarmChannlsByDev(deviceId, channels, context.getString(R.string.remote_alarm_out));
            List<AlarmChannel> tmpAlarmOutChannels = AlarmChannelManager.instance().getAlarmChannelsByDev(deviceId);
            if (tmpAlarmOutChannels != null) {
                for (int i = 0; i < tmpAlarmOutChannels.size(); i++) {
                    int index = i;
                    View layout = View.inflate(context, R.layout.alarmout_item, null);
                    TextView name = layout.findViewById(R.id.device_alarm_name);
                    name.setText(context.getResources().getString(R.string.alarm_out));
                    if (lightTheme) {
                        name.setTextColor(context.getResources().getColor(R.color.color_common_all_tabbar_text_n));
                    } else {
                        name.setTextColor(context.getResources().getColor(R.color.color_common_button_text));
                    }
                    TextView num = layout.findViewById(R.id.device_alarm_num);
                    num.setText(":" + tmpAlarmOutChannels.get(i).getNum());
                    if (lightTheme) {
                        num.setTextColor(context.getResources().getColor(R.color.color_common_all_tabbar_text_n));
                    } else {
                        num.setTextColor(context.getResources().getColor(R.color.color_common_button_text));
                    }
                    TextView triggerAuto = layout.findViewById(R.id.device_alarm_trigger_auto);
                    TextView triggerManual = layout.findViewById(R.id.device_alarm_trigger_manual);
                    TextView triggerOff = layout.findViewById(R.id.device_alarm_trigger_off);
                    triggerAuto.setVisibility(View.VISIBLE);
                    triggerManual.setVisibility(View.VISIBLE);
                    triggerOff.setVisibility(View.VISIBLE);
                    // Mode 2 selects auto, 1 selects manual and 0 selects off. Any other value
                    // leaves all three unselected.
                    if (tmpAlarmOutChannels.get(i).getState() == 2) {
                        triggerAuto.setSelected(true);
                        triggerManual.setSelected(false);
                        triggerOff.setSelected(false);
                    } else if (tmpAlarmOutChannels.get(i).getState() == 1) {
                        triggerAuto.setSelected(false);
                        triggerManual.setSelected(true);
                        triggerOff.setSelected(false);
                    } else if (tmpAlarmOutChannels.get(i).getState() == 0) {
                        triggerAuto.setSelected(false);
                        triggerManual.setSelected(false);
                        triggerOff.setSelected(true);
                    }
                    // The selection changes on tap, before the device answers.
                    // onTriggerControlsSet updates only the arrays, not these views.
                    triggerAuto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            triggerAuto.setSelected(true);
                            triggerManual.setSelected(false);
                            triggerOff.setSelected(false);
                            updateTriggerMode(index, 2);
                        }
                    });
                    triggerManual.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            triggerAuto.setSelected(false);
                            triggerManual.setSelected(true);
                            triggerOff.setSelected(false);
                            updateTriggerMode(index, 1);
                        }
                    });
                    triggerOff.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            triggerAuto.setSelected(false);
                            triggerManual.setSelected(false);
                            triggerOff.setSelected(true);
                            updateTriggerMode(index, 0);
                        }
                    });
                    if (alarmLayout != null) {
                        alarmLayout.addView(layout);
                    }
                }

            }

        } else if (result == 0x80000019) {
            showAlertDialog(AppContext.getErrorHelper().getErrorMessage(context, result, ""), true);
        } else {
            showAlertDialog(AppContext.getErrorHelper().getErrorMessage(context, 60004, ""), true);
        }
    }


    @Override
    public void onAlarmControlsSet(int result, ALARM_CONTROL[] controls) {
        // The progress dialog is closed in every case. The rest is skipped if the popup is no
        // longer showing.
        dismissProgress();
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }

        if (result != 0) {
            Toast.makeText(context, AppContext.getErrorHelper().getErrorMessage(context, 60005, ""), Toast.LENGTH_SHORT).show();
            // On failure, a toast is shown, the working copy is reset from the confirmed states,
            // and the icon keeps its old image.
            for (int i = 0; i < alarmControls.length; i++) {
                alarmControlsCopy[i] = CloneUtils.clone(alarmControls[i]);
            }
        } else {
            // On success, the last tapped icon is flipped according to its tag, and the values
            // that were sent become the confirmed ones. For example, a row at state 0 was sent as
            // 1, so its icon changes from off to on and alarmControls[index].state becomes 1.
            int tag = (int) switchIcon.getTag();
            if (tag == R.drawable.common_body_switchoff_n) {
                switchIcon.setTag(R.drawable.common_body_switchon_n);
                switchIcon.setImageResource(R.drawable.common_body_switchon_n);
            } else if (tag == R.drawable.common_body_switchon_n) {
                switchIcon.setTag(R.drawable.common_body_switchoff_n);
                switchIcon.setImageResource(R.drawable.common_body_switchoff_n);
            }
            for (int i = 0; i < alarmControlsCopy.length; i++) {
                alarmControls[i] = CloneUtils.clone(alarmControlsCopy[i]);
            }
        }
    }

    @Override
    public void onAlarmHornInfoReceived(int result, ArrayList<AlarmHornInfo> alarmHornInfos) {
    }

    @Override
    public void onTriggerControlsSet(int result, TRIGGER_MODE_CONTROL[] controls) {
        dismissProgress();
        if (popupWindow == null || !popupWindow.isShowing()) {
            return;
        }

        if (result != 0) {
            Toast.makeText(context, AppContext.getErrorHelper().getErrorMessage(context, 60005, ""), Toast.LENGTH_SHORT).show();
            // On failure, both arrays are replaced with clones of the controls passed back. The
            // loop runs over the confirmed array's length, so controls needs at least that many
            // entries.
            for (int i = 0; i < triggerControls.length; i++) {
                triggerControls[i] = CloneUtils.clone(controls[i]);
                triggerControlsCopy[i] = CloneUtils.clone(controls[i]);
            }
        } else {
            // On success, the modes that were sent become the confirmed ones.
            for (int i = 0; i < triggerControlsCopy.length; i++) {
                triggerControls[i] = CloneUtils.clone(triggerControlsCopy[i]);
            }
        }
    }

    public void setListener(AlarmOutListener listener) {
        this.listener = listener;
    }

    public void setLightTheme(boolean isLightTheme) {
        this.lightTheme = isLightTheme;
    }

    /**
     * The tapped row's state is read from the working copy before that copy is refreshed from the
     * confirmed states, so only the tapped entry differs in what is sent. States 0 and 1 swap, and
     * any other state is sent unchanged. The whole array goes to the device, not just the one
     * entry.
     */
    private void toggleAlarmState(ImageView imageView, int index) {
        this.switchIcon = imageView;
        short state = alarmControlsCopy[index].state;
        for (int i = 0; i < alarmControlsCopy.length; i++) {
            alarmControlsCopy[i] = CloneUtils.clone(alarmControls[i]);
        }
        switch (state) {
            case 0:
                alarmControlsCopy[index].state = 1;
                break;

            case 1:
                alarmControlsCopy[index].state = 0;
                break;

            default:
                break;
        }
        // Not cancelable, so the back key cannot close it before onAlarmControlsSet does.
        showProgress(context.getString(R.string.common_msg_wait), false);
        AlarmStateManager.getInstance().setAlarmControls(device, alarmControlsCopy);
    }

    /**
     * Rebuilds the working copy from the confirmed modes and sets only the tapped entry, for
     * example index 1 with mode 2 for auto. It then sends the full array.
     */
    private void updateTriggerMode(int index, int mode) {
        for (int i = 0; i < triggerControlsCopy.length; i++) {
            triggerControlsCopy[i] = CloneUtils.clone(triggerControls[i]);
        }
        triggerControlsCopy[index].mode = (short) mode;
        showProgress(context.getString(R.string.common_msg_wait), false);
        AlarmStateManager.getInstance().setTriggerModes(device, triggerControlsCopy);
    }

    /**
     * The dialog cannot be cancelled. Its confirm button closes the popup as well.
     */
    private void showAlertDialog(String warnStr, boolean isCancelable) {
        new CommonAlertDialog.Builder(context)
                .setMessage(warnStr)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dismissPopup();
                    }
                }).show();
    }
}
