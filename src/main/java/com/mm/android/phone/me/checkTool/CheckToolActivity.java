/*
 * Lists diagnostic tools in a grid and opens the one that is tapped. The Wi-Fi check is listed
 * only when the account provider holds a non-empty login password, and password reset is always
 * listed. For a logged-in user of type 100, password reset opens a dedicated screen. Otherwise it
 * opens the code capture screen, asking for camera permission first when needed. The scanned text
 * comes back in onActivityResult, which submits a reset task and reports the outcome in a toast.
 */
package com.mm.android.phone.me.checkTool;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.phone.kotlin.DevicePushAbilityCheck;

import provider.AppContext;

import checktool.CheckToolAdapter;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import app.provider3.VdpTaskLauncher;

import app.devicesettings.upgrade.SecurityCodeResetTask;

public class CheckToolActivity extends BaseMvpActivity implements View.OnClickListener
        , AdapterView.OnItemClickListener {
    private GridView toolGrid;
    /**
     * Key strings such as TOOL_WIFI, which onItemClick matches by text.
     */
    private List<String> toolNames;
    private CheckToolAdapter adapter;
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_check_tool);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        adapter = new CheckToolAdapter(this, R.layout.check_tool_item);
        toolNames = new ArrayList<>();
        if (!TextUtils.isEmpty(AppContext.getAccountProvider().getLoginPassword())) {
            toolNames.add("TOOL_WIFI");
        }
        toolNames.add("TOOL_PWD_RESET");
        adapter.setData(toolNames);

        // initData uses toolGrid, so initView must already have run.
        toolGrid.setAdapter(adapter);
        toolGrid.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(R.string.text_tool_manager);
        toolGrid = (GridView) findViewById(R.id.tool_grid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result from the capture screen is ignored. The "result" extra, the scanned text,
        // is passed to the reset request together with the fixed tag "VDP".
        if (requestCode==AppDefine.IntentCode.CAPTUER_REQUEST_CODE && data!=null){
            // Non-cancelable wait dialog that stays up until the reset callback hides it.
            showProgressDialog(R.string.common_msg_wait, false);
            VdpTaskLauncher.startTask(new SecurityCodeResetTask.ResetCallback() {
                @Override
                public void onResetComplete(int statusCode, String errMsg) {
                    hideProgressDialog();
                    // Status 1 counts as success, and any other status shows the failure text. A
                    // non-empty errMsg is appended in parentheses, so "timeout" becomes
                    // "(timeout)".
                    if (statusCode == 1) {
                        showToastInfo(R.string.more_reset_request_success, 20000);}
                    else {
                        if (StringUtils.notNullNorEmpty(errMsg)){
                            errMsg = "(" + errMsg + ")";
                        } else {
                            errMsg = "";
                        }
                        showToastInfo(getString(R.string.more_reset_request_failed) + errMsg, Toast.LENGTH_SHORT);
                }
                }
            },data.getStringExtra("result"),"VDP");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each branch compares a key with the adapter entry at the tapped position. An entry that
        // matches no branch does nothing.
        if ("TOOL_WIFI".equals(adapter.getItem(position))) {
            goToActivity(new Intent(this, AppContext.getWifiCheckProvider().getWifiCheckActivityClass()));
        } else if ("TOOL_PUSH".equals(adapter.getItem(position))) {
            goToActivity(new Intent(this, CheckToolDeviceSelectActivity.class));
        } else if ("TOOL_PWD_RESET".equals(adapter.getItem(position))) {
            // Only a logged-in user whose type is 100 skips scanning. Everyone else must scan a
            // code.
            if (AppContext.getAccountProvider().isLogin() && AppContext.getUserProvider().getUserType()==100){
                goToActivity(PwdResetToolActivity.class);
            } else {
                launchCameraCapture();
            }
        } else if ("TOOL_PUSH_ABILITY".equals(adapter.getItem(position))) {
            goToActivity(new Intent(this, DevicePushAbilityCheck.class));
        } else if ("TOOL_WRITE_LOG".equals(adapter.getItem(position))) {
            goToActivity(new Intent(this, WriteLogToFileActivity.class));
        } else if ("TOOL_PUSH_MSG_ADD".endsWith(adapter.getItem(position))){
            goToActivity(new Intent(this,AnalogMsgInsertActivity.class));
        }
    }

    private void launchCameraCapture() {
        // Without camera permission, an explanation dialog naming the app is shown instead of the
        // scanner. The name comes from the app_name meta-data entry. If the package lookup fails,
        // only the stack trace is printed and no dialog appears.
        if (!HiPermission.checkPermission(this, Manifest.permission.CAMERA)) {
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                        PackageManager.GET_META_DATA);
                String appName = appInfo.metaData.getString("app_name");
                showPermissionDialog(String.format(getString(R.string.permission_camera_tips), appName));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            Intent captureIntent = new Intent(this, CaptureActivity.class);
            captureIntent.putExtra("type", "resetPwd");
            // Uses the same request code as the path taken after a permission grant, so both
            // results reach onActivityResult.
            startActivityForResult(captureIntent, AppDefine.IntentCode.CAPTUER_REQUEST_CODE);
        }
    }

    private void showPermissionDialog(String msg) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.smartconfig_next,
                new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // The permission is requested only after the user taps next. On a grant,
                        // the capture screen opens with the same extra and request code as
                        // launchCameraCapture. On a denial, a long toast is shown, and close or
                        // finish do nothing.
                        HiPermission.create(CheckToolActivity.this).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                            @Override
                            public void onClose() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onDeny(String permission, int position) {
                                Toast.makeText(CheckToolActivity.this, R.string.permission_refused_tips, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onGuarantee(String permission, int position) {
                                Intent captureIntent = new Intent(CheckToolActivity.this, CaptureActivity.class);
                                captureIntent.putExtra("type", "resetPwd");
                                startActivityForResult(captureIntent, AppDefine.IntentCode.CAPTUER_REQUEST_CODE);
                            }
                        });
                    }
                });
        builder.show();
    }
}
