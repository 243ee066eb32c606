/*
 * Password-protection settings screen. It turns protection on or off, changes the password, starts
 * a code-scan reset and picks an authorization mode. The presenter supplies the stored password,
 * the protection level, the auth type and a password-set flag, and it receives the level back
 * through setMode. Clicks open PwdDialogActivity, PasswordConfirmActivity, CaptureActivity or
 * ChangeAuthModeActivity for a result. onActivityResult and the event-bus handler map the returned
 * method code onto updateProtection or a new confirm screen. initData needs the presenter from
 * initPresenter and every view from initView, because it reads the presenter and then writes to
 * views.
 */
package com.mm.android.phone.more;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.PwdDialogActivity;
import com.mm.android.base.views.TableItem;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.cloud.auth.PasswordPresenter;
import app.cloud.auth.SimpleView;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.PasswordSettingPresenter;

import app.provider3.VdpTaskLauncher;

import event.IntentEvent;

import app.common.util.ActivityHelper;

import app.devicesettings.upgrade.SecurityCodeResetTask;

/**
 * The type parameter T only reaches BaseMvpActivity; every method here uses the separate presenter
 * field, which initPresenter fills with a PasswordSettingPresenter.
 */
@Deprecated
public class PasswordSettingActivity<T extends PasswordPresenter> extends BaseMvpActivity<T> implements SimpleView, View.OnClickListener
{
    private TableItem enableItem;
    private View enableLine;
    private TableItem modifyItem;
    private View modifyLine;
    private View modifyPasswdView;
    private View modifyPasswdLine;
    private String password;
    private TextView authModeValue;
    private TextView authModeTip;
    private LinearLayout authModeLayout;
    protected PasswordPresenter presenter;
    private ImageView protectSwitch;
    private ImageView arrowView;
    /**
     * 0 means protection is off and any other value means it is on; both the switch state and the
     * dialog method code (101 or 102) come from it.
     */
    private int protectMode = 0;
    
    /**
     * 0 is shown as safe mode with the tip hidden; any other value is shown as compatible mode
     * with the tip visible.
     */
    private int authMode;
    
    /**
     * Copied from presenter.isPasswordSet() and forwarded to the password dialog as the "isAes"
     * extra.
     */
    private boolean aesEnabled = false;
    
    /**
     * Sends the stored password, a fixed type of 1, the method code and the aes flag. The dialog's
     * answer comes back under DIALOG_REQUEST_CODE, where the "method" extra is read again to
     * decide what to apply.
     */
    private void startPwdDialog(int method) {
        Intent intent = new Intent();
        intent.putExtra("password", password);
        intent.putExtra("type", 1);
        intent.putExtra("method", method);
        intent.putExtra("isAes", aesEnabled);
        intent.setClass(this, PwdDialogActivity.class);
        startActivityForResult(intent, AppDefine.IntentCode.DIALOG_REQUEST_CODE);
    }
    
    /**
     * Forwards the level to the presenter; updateProtection calls it on every change, so the
     * presenter always gets the value the switch shows.
     */
    private void applyAuthMethod(int mMode)
    {
        presenter.setMode(mMode);
    }
    
    /**
     * Shared by the title back icon and the hardware back key, so both leave with the same reverse
     * slide animation.
     */
    private void finishWithAnimation()
    {
        finish();
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
    }
    
    /**
     * Its result arrives under UPDATE_PASSWORD_REQUEST_CODE, where RESULT_OK switches protection
     * on.
     */
    private void startPasswordConfirm() {
        Intent intent = new Intent();
        intent.setClass(this, PasswordConfirmActivity.class);
        startActivityForResult(intent, AppDefine.IntentCode.UPDATE_PASSWORD_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }
    
    /**
     * Picks the dialog method from the current level. For example, with a password stored and
     * protectMode 0 it sends 101, and a successful answer then runs updateProtection(1); with
     * protectMode 1 it sends 102, which leads to updateProtection(0).
     */
    private void toggleProtection() {
        // without a stored password one has to be set first
        if (this.password == null)
        {
            startPasswordConfirm();
        }
        else
        {
            startPwdDialog(this.protectMode == 0 ? 101 : 102);
        }
    }
    
    /**
     * Stores the level, marks the switch as selected for any nonzero value, shows or hides the
     * modify-password rows, and finally pushes the level to the presenter.
     */
    private void updateProtection(int mode)
    {
        protectMode = mode;
        protectSwitch.setSelected(protectMode != 0);
        if (protectMode == 0)
        {
            enableItem.setContentBackgroundRes(R.color.color_common_all_page_bg);
            modifyItem.setVisibility(View.GONE);
            modifyPasswdView.setVisibility(View.GONE);
            modifyPasswdLine.setVisibility(View.GONE);
        }
        else
        {
            enableItem.setContentBackgroundRes(R.color.color_common_all_page_bg);
            
            modifyPasswdView.setVisibility(View.VISIBLE);
            modifyPasswdLine.setVisibility(View.VISIBLE);
            
        }
        // Runs on every call, including the refresh from initData, so the presenter is told the
        // level even when it has not changed.
        applyAuthMethod(this.protectMode);
    }
    
    /**
     * Re-applies the current level before reading the auth type. That way the switch and the
     * modify rows match protectMode before the mode label is updated.
     */
    protected void refreshAuthMode()
    {
        updateProtection(protectMode);
        authMode = presenter.getType();
        // Same mapping as the AUTHORIZATION_MODE result: only 0 gives the safe-mode label.
        String str = getString(authMode == 0 ? R.string.gx_auth_safe_mode
                : R.string.gx_auth_compatible_mode);
        authModeValue.setText(str);
        if (authMode == 0)
        {
            authModeTip.setVisibility(View.GONE);
        }
        else
        {
            authModeTip.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void initData()
    {
        // A null password makes toggleProtection open the confirm screen instead of the dialog.
        password = presenter.getPassword();
        protectMode = presenter.getLevel();
        aesEnabled = presenter.isPasswordSet();
        // Touches the views, so initView must already have run.
        refreshAuthMode();
    }
    
    @Override
    protected void initLayout()
    {
        setContentView(R.layout.pwd_setting_step1);
    }
    
    @Override
    protected void initPresenter()
    {
        // All calls go through this field, so it has to be set before initData or any click.
        presenter = new PasswordSettingPresenter<>(this);
    }
    
    @Override
    protected void initView()
    {
        ImageView backView = (ImageView)findViewById(R.id.title_left_image);
        backView.setBackgroundResource(R.drawable.title_back_btn_s);
        backView.setOnClickListener(this);
        TextView titleView = (TextView)findViewById(R.id.title_center);
        titleView.setText(R.string.push_type_pwd_safe);
        
        enableItem = ((TableItem)findViewById(R.id.pwd_enable_layout));
        enableLine = findViewById(R.id.pwd_enable_layout_line);
        
        modifyItem = ((TableItem)findViewById(R.id.pwd_modify_layout));
        modifyLine = findViewById(R.id.pwd_modify_layout_line);
        
        enableItem.setTitleText(R.string.local_cfg_pwd_protect);
        modifyItem.setTitleText(R.string.remote_type_account_pwd_modify);
        enableItem.setContentBackgroundRes(R.drawable.table_first_item);
        modifyItem.setContentBackgroundRes(R.drawable.table_last_item);
        enableItem.setIconVisibility(View.GONE);
        modifyItem.setIconVisibility(View.GONE);
        
        enableItem.setArrowBackgroundRes(R.drawable.common_body_switch);
        // The cast assumes the arrow sits inside a RelativeLayout. The switch graphic is sized 46
        // x 29 dp with a 12 dp right margin, each converted to pixels for this device.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)enableItem.getArrow().getLayoutParams();
        params.width = ActivityHelper.dip2px(getApplicationContext(),46.0F);
        params.height = ActivityHelper.dip2px(getApplicationContext(),29.0F);
        params.setMargins(0, 0, ActivityHelper.dip2px(getApplicationContext(),12.0F), 0);
        enableItem.getArrow().setLayoutParams(params);
        arrowView = enableItem.getArrow();
        // Clicks on the arrow, like the other rows below, are routed by view id in onClick.
        arrowView.setOnClickListener(this);
        
        modifyItem.setOnClickListener(this);
        
        findViewById(R.id.pwd_reset_layout).setOnClickListener(this);
        authModeValue = (TextView)findViewById(R.id.authoriztion_mode_value);
        authModeLayout = ((LinearLayout)findViewById(R.id.authoriztion_mode_layout));
        authModeLayout.setOnClickListener(this);
        authModeTip = ((TextView)findViewById(R.id.authoriztion_mode_tip));
        
        protectSwitch = ((ImageView)findViewById(R.id.protect_passwd_switch));
        protectSwitch.setOnClickListener(this);
        
        modifyPasswdView = findViewById(R.id.modify_passwd_view);
        modifyPasswdLine = findViewById(R.id.modify_passwd_view_line);
        modifyPasswdView.setOnClickListener(this);
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code has its own branch. The capture and auth-mode branches also need a
        // non-null data Intent, while the dialog branch reads data whenever the result is
        // RESULT_OK.
        if (requestCode == AppDefine.IntentCode.UPDATE_PASSWORD_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK)
            {
                // A confirmed new password forces level 1 and applies it. initData then reloads
                // the password, the level and the flag from the presenter, so the presenter's
                // getLevel() ends up deciding protectMode.
                protectMode = 1;
                updateProtection(protectMode);
                applyAuthMethod(protectMode);
                initData();
            } else {
                // On cancel the current level is applied again, so the switch and rows go back to
                // the stored state.
                updateProtection(protectMode);
            }
        }
        else if (requestCode == AppDefine.IntentCode.DIALOG_REQUEST_CODE)
        {
            if (resultCode == RESULT_OK)
            {
                // The default of 0 matches no case, so a missing extra changes nothing. 101 turns
                // protection on, 102 turns it off and 103 opens the confirm screen, the same
                // mapping used in onMessageEvent.
                int method = data.getIntExtra("method", 0);
                switch (method)
                {
                    case 101:
                        updateProtection(1);
                        break;
                    
                    case 102:
                        updateProtection(0);
                        break;
                    
                    case 103:
                        startPasswordConfirm();
                        break;
                }
                
            }
        } else if ((requestCode == AppDefine.IntentCode.CAPTUER_REQUEST_CODE) && (data != null)) {
            LogHelper.i("settingopt", "PasswordSettingActivity.onActivityResult, return from CaptureActivity...", null);
            
            // The progress dialog is not cancelable and stays up until the reset callback hides
            // it.
            showProgressDialog(R.string.common_msg_wait, false);
            SecurityCodeResetTask.ResetCallback callback = new SecurityCodeResetTask.ResetCallback() {
                
                @Override
                public void onResetComplete(int resultCode, String message) {
                    hideProgressDialog();
                    // This resultCode is the callback's parameter and hides the outer one. 1 shows
                    // the success toast; any other value shows the failure text with the message
                    // appended in parentheses.
                    if (resultCode == 1) {
                        showToastInfo(R.string.more_reset_request_success, 20000);
                    }else
                        showToastInfo(getString(R.string.more_reset_request_failed) + "(" + message+")", 0);
                }
            };
            
            // Passes the scanned text from the "result" extra and the fixed tag "VDP" to the reset
            // task, which reports back through the callback.
            VdpTaskLauncher.startTask(callback, data.getStringExtra("result"), "VDP");
        } else if ((requestCode == AppDefine.IntentCode.AUTHORIZATION_MODE) && (data != null)) {
            // Defaults to 0, so a result without the extra is shown as safe mode.
            authMode = data.getIntExtra("authModeValue", 0);
            String str = getString(authMode == 0 ? R.string.gx_auth_safe_mode
                    : R.string.gx_auth_compatible_mode);
            authModeValue.setText(str);
            if (authMode == 0)
            {
                authModeTip.setVisibility(View.GONE);
            }
            else
            {
                authModeTip.setVisibility(View.VISIBLE);
            }
            
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
            case R.id.title_left_image:
                finishWithAnimation();
                break;
            
            case R.id.pwd_reset_layout:
                // Without camera permission the user first sees an explanation naming the app,
                // then the permission is requested. Granting it opens the scanner; denying it
                // shows a toast.
                if (!HiPermission.checkPermission(this, "android.permission.CAMERA"))
                {
                    // Stays empty if the package lookup throws, so the message is still formatted,
                    // just without a name.
                    String appname = "";
                    try
                    {
                        ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                        appname = appInfo.metaData.getString("app_name");
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    // The app name comes from the "app_name" metadata entry of this package's
                    // manifest.
                    String str = String.format(getString(R.string.permission_camera_tips), new Object[] { appname });
                    new CommonAlertDialog.Builder(this).setMessage(str)
                            .setPositiveButton(R.string.smartconfig_next, new CommonAlertDialog.OnClickListener()
                            {
                                public void onClick(CommonAlertDialog dialog, int which)
                                {
                                    HiPermission.create(PasswordSettingActivity.this)
                                            .checkSinglePermission("android.permission.CAMERA", new PermissionCallback() {
                                                public void onClose() {}
                                                
                                                public void onDeny(String permission, int position)
                                                {
                                                    Toast.makeText(PasswordSettingActivity.this, R.string.permission_refused_tips, Toast.LENGTH_LONG).show();
                                                }
                                                
                                                public void onFinish() {}
                                                
                                                public void onGuarantee(String s, int position)
                                                {
                                                    Intent intent = new Intent(PasswordSettingActivity.this, CaptureActivity.class);
                                                    
                                                    intent.putExtra("type", "resetPwd");
                                                    startActivityForResult(intent, AppDefine.IntentCode.CAPTUER_REQUEST_CODE);
                                                }});
                                }
                            })
                            .show();
                }
                else
                {
                    // Permission already held, so this goes straight to the scanner in resetPwd
                    // mode.
                    Intent intent = new Intent(this, CaptureActivity.class);
                    intent.putExtra("type", "resetPwd");
                    startActivityForResult(intent, AppDefine.IntentCode.CAPTUER_REQUEST_CODE);
                }
                break;
            
            case R.id.authoriztion_mode_layout:
                // Sends the current authMode so the chooser starts from it; the pick comes back
                // under AUTHORIZATION_MODE.
                Intent authModeIntent = new Intent(this, ChangeAuthModeActivity.class);
                authModeIntent.putExtra("type", "authrizationMode");
                authModeIntent.putExtra("auth_mode", authMode);
                startActivityForResult(authModeIntent, AppDefine.IntentCode.AUTHORIZATION_MODE);
                break;
            
            // The separate switch and the device arrow id both flip protection through the same
            // path.
            case R.id.protect_passwd_switch:
            case R.id.device_arrow:
                toggleProtection();
                break;
            // Method 103 asks the dialog to check the password; on success the result handlers
            // open PasswordConfirmActivity.
            case R.id.modify_passwd_view:
            case R.id.pwd_modify_layout:
                startPwdDialog(103);
        }
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consumes the back key with true, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        // Runs on the main thread and acts only on an IntentEvent whose code is
        // "pwd_protection_right". Any other event is ignored.
        if (((event instanceof IntentEvent)) && ("pwd_protection_right".equals(event.getCode())))
        {
            Intent data = ((IntentEvent)event).getIntent();
            int method = data.getIntExtra("method", 0);
            // Same method-code mapping as the DIALOG_REQUEST_CODE result, so either path leaves
            // the switch in the same state.
            switch (method)
            {
                case 101:
                    updateProtection(1);
                    break;
                
                case 102:
                    updateProtection(0);
                    break;
                
                case 103:
                    startPasswordConfirm();
                    break;
            }
        }
    }
}
