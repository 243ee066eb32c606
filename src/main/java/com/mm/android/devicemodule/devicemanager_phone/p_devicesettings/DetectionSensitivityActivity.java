/*
 * Lets the user pick one of six motion-detection sensitivity levels for a device and writes that
 * level to the device. onCreate reads three intent extras: the device, the starting level and a
 * cloud-ability flag. It then wires six icons and marks the starting level. Tapping an icon
 * updates the sensitivity field and sets tag 1 on both title buttons; the back button reads that
 * tag to ask before dropping an unsaved change. Save runs one of two device-service calls on a
 * worker thread. The handler then reports the outcome on the UI thread and, on success, returns
 * the new level to the caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import provider.AppContext;

public class DetectionSensitivityActivity extends BaseMvpActivity implements View.OnClickListener
{
    /**
     * Level that Save will send. It starts as the intent's "sensitivity" extra, or -1 when that
     * extra is absent, and level taps then set it to 1..6.
     */
    private int sensitivity;
    private int initialSensitivity;
    /**
     * Comes from the "ability" extra, default false; true routes Save through setMotionDetectStall
     * instead of setMotionDetectSensitivity.
     */
    private boolean cloudAbility;

    private ImageView sensitivity1Icon;
    private ImageView sensitivity2Icon;
    private ImageView sensitivity3Icon;
    private ImageView sensitivity4Icon;
    private ImageView sensitivity5Icon;
    private ImageView sensitivity6Icon;

    private Device device;

    /**
     * Created while the activity is constructed, so messages are handled on the main thread and
     * may touch views. Both save tasks send what=1 with a Boolean result in obj.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Read before the branch but used only when what is not 1, to look up the error tip
            // for that code.
            int errorId = msg.arg1;
            // Closes the progress dialog opened by the Save click for every message, success or
            // not.
            hideProgressDialog();
            if (msg.what == 1)
            {
                boolean result = (boolean) msg.obj;
                if (result)
                {
                    showToastInfo(getString(StringIds.emap_save_success));
                    // On success the chosen level goes back to the caller as the "value" extra
                    // with RESULT_OK, and the screen closes. For example, picking level 4 returns
                    // value=4.
                    Intent intent = new Intent();
                    intent.putExtra("value", sensitivity);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                else
                {
                    showToastInfo(getString(StringIds.emap_save_failed));
                }
            }
            else
            {
                showToastInfo( UniBusinessErrorTip.getErrorTip(errorId, getBaseContext()));
            }
        }
    };

    /**
     * Left empty, as are initLayout and initData; this screen sets its layout and views directly
     * in onCreate.
     */
    @Override
    protected void initView()
    {

    }

    @Override
    protected void initLayout()
    {

    }

    @Override
    protected void initData()
    {

    }

    /**
     * Sets up the back image and a visible Save text in the title bar, both sending clicks to
     * onClick. The Save text is tagged 0, meaning no unsaved change; any level tap turns the tag
     * to 1.
     */
    private void initTitleBar()
    {
        ImageView backImage = (ImageView) this.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);

        TextView tv = (TextView) findViewById(R.id.title_right_text);
        tv.setText(StringIds.common_save);
        tv.setVisibility(View.VISIBLE);
        tv.setOnClickListener(this);
        tv.setTag(0);

        TextView title = (TextView)findViewById(R.id.title_center);
        title.setText(getResources().getString(StringIds.device_function_stall_value));
    }

    /**
     * Marks exactly one of the six icons as selected. Values outside 1..6, such as the -1 default,
     * return early and leave every icon untouched. Otherwise all six icons are cleared first, so
     * only the new choice stays selected: 3, for example, clears all of them and then selects the
     * third.
     */
    private void selectSensitivity(int selectedType)
    {
        if (selectedType < 1 || selectedType > 6)
        {
            return;
        }

        sensitivity1Icon.setSelected(false);
        sensitivity2Icon.setSelected(false);
        sensitivity3Icon.setSelected(false);
        sensitivity4Icon.setSelected(false);
        sensitivity5Icon.setSelected(false);
        sensitivity6Icon.setSelected(false);

        if (selectedType == 1)
        {
            sensitivity1Icon.setSelected(true);
        }
        else if (selectedType == 2)
        {
            sensitivity2Icon.setSelected(true);
        }
        else if (selectedType == 3)
        {
            sensitivity3Icon.setSelected(true);
        }
        else if (selectedType == 4)
        {
            sensitivity4Icon.setSelected(true);
        }
        else if (selectedType == 5)
        {
            sensitivity5Icon.setSelected(true);
        }
        else
        {
            sensitivity6Icon.setSelected(true);
        }

    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.title_left_image)
        {
            // A tag of 1 on either title button means a level was tapped since the screen opened,
            // so the user is asked before leaving. With tag 0 or no tag, the screen closes at once
            // with RESULT_CANCELED.
            if(findViewById(R.id.title_right_image).getTag() != null && (int)(findViewById(R.id.title_right_image).getTag()) == 1 || findViewById(R.id.title_right_text).getTag() != null && (int)(findViewById(R.id.title_right_text).getTag()) == 1)
            {
                new CommonAlertDialog.Builder(this)
                        .setMessage(StringIds.device_function_back_tips)
                        .setPositiveButton(StringIds.common_cancel,
                                new CommonAlertDialog.OnClickListener()
                                {
                                    @Override
                                    public void onClick(CommonAlertDialog dialog, int which)
                                    {
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener()
                {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which)
                    {
                        // Confirming discards the pending choice: the caller gets RESULT_CANCELED
                        // and no value.
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
            }
            else
            {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
        else if (v.getId() == R.id.title_right_image || v.getId() == R.id.title_right_text)
        {
            // Stops a save when no valid level is set, for example the -1 default before any tap.
            if (sensitivity < 1 || sensitivity > 6)
            {
                return;
            }

            // The handler closes this dialog once the worker task posts its result.
            showProgressDialog(StringIds.common_msg_wait, false);
            if(cloudAbility){
                saveSensitivityByCloud();
            }else{
                saveSensitivity();
            }
        }
        else if((v.getId() == R.id.device_manager_sensitivity_1))
        {
            // Each level tap records the level, flags both title buttons as changed for the back
            // check, and redraws the selection. Tapping the level already shown still sets the
            // flag.
            sensitivity = 1;
            findViewById(R.id.title_right_image).setTag(1);
            findViewById(R.id.title_right_text).setTag(1);
            selectSensitivity(sensitivity);
        }
        else if(v.getId() == R.id.device_manager_sensitivity_2)
        {
            sensitivity = 2;
            findViewById(R.id.title_right_image).setTag(1);
            findViewById(R.id.title_right_text).setTag(1);
            selectSensitivity(sensitivity);
        }
        else if(v.getId() == R.id.device_manager_sensitivity_3)
        {
            sensitivity = 3;
            findViewById(R.id.title_right_image).setTag(1);
            findViewById(R.id.title_right_text).setTag(1);
            selectSensitivity(sensitivity);
        }
        else if(v.getId() == R.id.device_manager_sensitivity_4)
        {
            sensitivity = 4;
            findViewById(R.id.title_right_image).setTag(1);
            findViewById(R.id.title_right_text).setTag(1);
            selectSensitivity(sensitivity);
        }
        else if(v.getId() == R.id.device_manager_sensitivity_5)
        {
            sensitivity = 5;
            findViewById(R.id.title_right_image).setTag(1);
            findViewById(R.id.title_right_text).setTag(1);
            selectSensitivity(sensitivity);
        }
        else if(v.getId() == R.id.device_manager_sensitivity_6)
        {
            sensitivity = 6;
            findViewById(R.id.title_right_image).setTag(1);
            findViewById(R.id.title_right_text).setTag(1);
            selectSensitivity(sensitivity);
        }
    }

    /**
     * 保存侦测灵敏度
     */
    public void saveSensitivity()
    {
        // doTask runs on the thread RxThread creates. It calls the device service with the device
        // IP, the fixed "0" and 15000 arguments and the current level, then posts what=1 with the
        // Boolean result.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler)
        {
            @Override
            public void doTask() throws BusinessException
            {
                boolean result = AppContext.getDeviceService().setMotionDetectSensitivity(device.getIp(), "0", sensitivity, 15000);
                // When getHander returns null, the result is dropped and no message reaches the
                // handler.
                Handler hander = this.getHander();
                if (null != hander) {
                    hander.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        RxThread rxthread = new RxThread();
        rxthread.createThread(rxOnSubscribe);
    }

    /**
     * 保存侦测灵敏度
     */
    public void saveSensitivityByCloud()
    {
        // Same flow as saveSensitivity but calls setMotionDetectStall; it is chosen when the
        // intent's ability flag is true.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler)
        {
            @Override
            public void doTask() throws BusinessException
            {
                boolean result = AppContext.getDeviceService().setMotionDetectStall(device.getIp(), "0", sensitivity, 15000);
                Handler hander = this.getHander();
                if (null != hander) {
                    hander.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        RxThread rxthread = new RxThread();
        rxthread.createThread(rxOnSubscribe);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_detection_sensitivity);

        // The device extra must be present: both save calls use its IP, and its cloud device type
        // is read below.
        device = (Device) this.getIntent().getSerializableExtra("device");
        initialSensitivity = this.getIntent().getIntExtra("sensitivity", -1);
        cloudAbility = this.getIntent().getBooleanExtra("ability", false);

        initTitleBar();
        sensitivity1Icon = (ImageView) this.findViewById(R.id.device_manager_sensitivity_1);
        sensitivity2Icon = (ImageView) this.findViewById(R.id.device_manager_sensitivity_2);
        sensitivity3Icon = (ImageView) this.findViewById(R.id.device_manager_sensitivity_3);
        sensitivity4Icon = (ImageView) this.findViewById(R.id.device_manager_sensitivity_4);
        sensitivity5Icon = (ImageView) this.findViewById(R.id.device_manager_sensitivity_5);
        sensitivity6Icon = (ImageView) this.findViewById(R.id.device_manager_sensitivity_6);

        // Devices of cloud type 9 show only five levels: the sixth icon and its label are hidden,
        // and level 5 is labelled as the maximum. The sixth icon still gets a listener, but a GONE
        // view receives no taps.
        if(device.getCloudDevice().getDeviceType() == 9){
            this.findViewById(R.id.device_manager_sensitivity_6_layout).setVisibility(View.GONE);
            this.findViewById(R.id.device_manager_sensitivity_text_6_layout).setVisibility(View.GONE);
            ((TextView)this.findViewById(R.id.device_manager_sensitivity_text_5)).setText("5(MAX)");
        }

        sensitivity1Icon.setOnClickListener(this);
        sensitivity2Icon.setOnClickListener(this);
        sensitivity3Icon.setOnClickListener(this);
        sensitivity4Icon.setOnClickListener(this);
        sensitivity5Icon.setOnClickListener(this);
        sensitivity6Icon.setOnClickListener(this);

        // Marks the starting icon and seeds sensitivity with it, so Save without any tap resends
        // the starting level. The title tags stay 0, so back exits without asking.
        selectSensitivity(initialSensitivity);
        sensitivity = initialSensitivity;
    }

    @Override
    protected void initPresenter()
    {

    }
}
