/*
 * Edits one PGM output of a wired alarm device through a name field and a switch that drives the
 * output. Toggling the switch makes requestOutputState send a NET_IN_SET_OUTPUT_STATE, built by
 * buildOutputState, to WiredDeviceManager on a new thread, and the outcome comes back through the
 * main-thread handler. Save checks the name, writes it to a SharedPreferences file named by the
 * device IP, then returns RESULT_OK. onCreate must read pgmData and device from the intent before
 * initView and initData use them.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_IN_SET_OUTPUT_STATE;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.PGMDataBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.SwitchButton;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.wired.WiredDeviceManager;

import java.io.UnsupportedEncodingException;

public class ModifyPGMConfigActivity extends BaseActivity {

    private ImageView titleLeftImage;
    private PGMDataBean pgmData;
    private EditText editText;
    private SwitchButton switchButton;

    /**
     * The worker thread and handler use these codes to tell a successful output change from a
     * failure, so they must differ.
     */
    private final int successWhat = 222;
    private final int failureWhat = 12334;
    private Device device;
    private void initTitleBar() {
        titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleLeftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // An empty trimmed name shows error_name_is_null and keeps the screen open. A name that
        // StringHelper.stringFilter rejects shows common_name_invalid and refocuses the field.
        // Otherwise the name is stored, RESULT_OK is set and the screen closes.
        TextView save = (TextView) findViewById(R.id.title_right_text);
        save.setText(ModifyPGMConfigActivity.this.getString(StringIds.common_save));
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!editText.getText().toString().trim().equals("")) {
                    if (!StringHelper.stringFilter(editText.getText().toString().trim())) {
                        showToast(StringIds.common_name_invalid);
                        editText.requestFocus();
                        return;
                    }
                    persistOutputName();
                    ModifyPGMConfigActivity.this.setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(ModifyPGMConfigActivity.this, StringIds.error_name_is_null, Toast.LENGTH_SHORT).show();
                }
            }
        });
        TextView title = (TextView) findViewById(R.id.title_center);
        if (pgmData != null && pgmData.getName() != null) {
            title.setText(pgmData.getName());
        }
    }

    /**
     * The device call runs off the UI thread. On success the handler gets the requested flag; on
     * failure it gets the setpgmconfig_failed string id, so widgets are only touched on the main
     * thread.
     */
    private void requestOutputState(final boolean flag) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                if (WiredDeviceManager.getInstance().setOutputState(buildOutputState(flag))) {
                    Message msg = handler.obtainMessage();
                    msg.what = successWhat;
                    msg.obj = flag;
                    handler.sendMessage(msg);
                } else {
                    Message msg = handler.obtainMessage();
                    msg.obj = StringIds.setpgmconfig_failed;
                    msg.what = failureWhat;
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();
    }

    /**
     * action mirrors the requested state, nChannel takes pgmData.getDelay(), and emType is 1 for
     * an enabled pgmData and 2 otherwise. For example, turning an enabled output off gives action
     * false and emType 1.
     */
    private NET_IN_SET_OUTPUT_STATE buildOutputState(boolean flag) {
        NET_IN_SET_OUTPUT_STATE state = new NET_IN_SET_OUTPUT_STATE();
        if (flag) {
            state.action = true;
        } else {
            state.action = false;
        }
        state.nChannel = pgmData.getDelay();
        if (pgmData.isEnabled()) {
            state.emType = 1;
        } else {
            state.emType = 2;
        }
        return state;
    }

    /**
     * This repeats the Save listener's empty check for direct calls, and the name is stored
     * untrimmed. commit() writes synchronously, so the value is saved before finish().
     */
    private void persistOutputName() {
        if (editText.getText() == null || editText.getText().toString().trim().equals("")) {
            Toast.makeText(this, StringIds.error_name_is_null, Toast.LENGTH_SHORT).show();
            return;
        }
       // With getDelay() 3, an enabled output is stored under SIREN_OUTPUT_3 and a disabled one
       // under OUTPUT_3, in the file WIRED_ALARM_DEVICE_PGM_ plus the device IP.
       String str = pgmData.isEnabled() ? "SIREN_OUTPUT_" : "OUTPUT_";
        SharedPreferences pereferences = this.getSharedPreferences("WIRED_ALARM_DEVICE_PGM_" +device.getIp(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pereferences.edit();
        editor.putString(str+String.valueOf(pgmData.getDelay()), editText.getText().toString());
        editor.commit();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case successWhat:
                    if ((boolean) msg.obj) {
                        switchButton.setOpened(true);
                    } else {
                        switchButton.setOpened(false);
                    }
                    break;

                case failureWhat:
                    int errorCode = (int) msg.obj;
                    showToast(errorCode);
                    break;
                default:
                    break;
            }
        }
    };

    private void initData() {
        if (pgmData != null) {
            editText.setText(pgmData.getName());
            // The switch starts from getAddress() matched against the localized open and close
            // labels. Any other value leaves the switch in its layout default.
            if (pgmData.getAddress().equals(getResources().getString(StringIds.pgm_config_state_open))) {
                switchButton.setOpened(true);
            } else if (pgmData.getAddress().equals(getResources().getString(StringIds.pgm_config_state_close))) {
                switchButton.setOpened(false);
            }
        }
    }

    public void initView() {
        initTitleBar();
        editText = (EditText) findViewById(R.id.siren_output_name_et);
        switchButton = (SwitchButton) findViewById(R.id.switch_btn);
        // This caps the name at 64 UTF-8 bytes; there is no inner watcher to forward to.
        editText.addTextChangedListener(new TextLengthLimitWatcher(editText, null, 64));
        switchButton.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton switchButton) {
                requestOutputState(false);
            }

            @Override
            public void toggleToOn(SwitchButton switchButton) {
                requestOutputState(true);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_fragment_modify_pgm_config);
        // The caller must supply "pgmdata" and "telriLorInfo". The device IP names the preference
        // file.
        if (getIntent() != null) {
            pgmData = getIntent().getExtras().getParcelable("pgmdata");
            device = (Device) getIntent().getExtras().getSerializable("telriLorInfo");
        }
        initView();
        initData();
    }

    /**
     * This TextWatcher cuts newly inserted text so that the field's UTF-8 size stays below
     * maxBytes, and forwards each callback to an optional inner watcher. A non-positive maxBytes
     * becomes 0, which turns the limit off.
     */
    public class TextLengthLimitWatcher implements TextWatcher {

        private EditText editText;

        private TextWatcher watcher;

        private int maxBytes;

        public TextLengthLimitWatcher(EditText editText, TextWatcher watcher, int maxBytes) {
            this.editText = editText;
            this.watcher = watcher;
            if (maxBytes <= 0)
                this.maxBytes = 0;
            else
                this.maxBytes = maxBytes;
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (watcher != null) {
                watcher.afterTextChanged(s);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            if (watcher != null) {
                watcher.beforeTextChanged(s, start, count, after);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only insertions (count > 0) are checked. The setText below fires this method again
            // with the whole new text as the insertion; that text is already under the limit, so
            // the loop breaks at once and no second setText follows.
            if (s != null) {
                int textCount = s.toString().length();
                if (count > 0 && maxBytes > 0) {
                    try {
                        // Drop inserted characters from the end until the UTF-8 size is below maxBytes
                        int subStart = count;
                        String strLimit;
                        // Each pass keeps subStart of the count inserted characters. Example with
                        // maxBytes 64: pasting "abcd" at start 62 after 62 ASCII characters gives
                        // 66, 65 and 64 bytes for subStart 4, 3 and 2, then 63 for subStart 1. So
                        // "a" is kept and the cursor goes to 63.
                        do {
                            strLimit = s.toString().substring(0, subStart + start)
                                    + s.toString().substring(count + start);
                            int strLimitbyteCount = strLimit.getBytes("utf-8").length;
                            // The limit is strict, so at most maxBytes - 1 bytes remain. A cut
                            // inside the insertion that would end right after a high surrogate is
                            // rejected, so that surrogate pair stays whole.
                            if (strLimitbyteCount < maxBytes && !(subStart > 0 && subStart < count
                                    && Character.isHighSurrogate(s.charAt(start + subStart - 1)))) {
                                break;
                            }
                            subStart--;
                        } while (subStart >= 0);
                        if (!strLimit.equals(s.toString())) {
                            editText.setText(strLimit);
                            editText.setSelection(subStart + start);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }
            // An empty or null sequence reaches the inner watcher as "".
            if (watcher != null) {
                if (TextUtils.isEmpty(s)) {
                    s = "";
                }
                watcher.onTextChanged(s, start, before, count);
            }

        }
    }

}
