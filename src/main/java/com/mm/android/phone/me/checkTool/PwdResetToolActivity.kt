/*
 * Lets the user scan a device QR code in one of three modes and then routes the scanned text
 * according to that mode. Each entry button goes through startScanWithPermission, which either
 * starts CaptureActivity directly or first shows a camera-permission dialog. The mode string
 * becomes a request code through keyMsFor, and onActivityResult uses that code to choose where the
 * result goes. Code 100 parses the result and opens RelateDeviceActivity, 101 hands it to the
 * presenter, and 124 submits it through VdpTaskLauncher. The view callbacks at the bottom show
 * toasts or open follow-up screens.
 */
package com.mm.android.phone.me.checkTool

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.mm.android.DMSSVDP.R
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity
import com.mm.android.direct.gdmssphone.databinding.PwdResetToolActivityBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.JsonUtil
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import com.mm.android.phone.more.RelateDeviceListActivity
import contract.PwdResetPresenter
import contract.PwdResetToolView
import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import org.jetbrains.anko.onClick
import presenter.PwdResetPresenterImpl
import app.provider3.VdpTaskLauncher

/**
 * T is only reached through the unchecked cast in initPresenter, so any T must accept a
 * PwdResetPresenterImpl.
 */
class PwdResetToolActivity<T : PwdResetPresenter?> : BaseMvpActivity<T?>(), PwdResetToolView {
    private val viewBinding: PwdResetToolActivityBinding by ViewBindingDelegate(PwdResetToolActivityBinding::inflate)
    private var titleBar: CommonTitle? = null


    /**
     * The three mode strings here must match the ones keyMsFor tests, and each button gets its own
     * string and therefore its own request code.
     */
    override fun bindEvent() {
        viewBinding.rtvGotoBindPlatform.onClick { v: View? ->
            startScanWithPermission("relateDevice")
        }
        viewBinding.rtvResetPwd.onClick { v: View? ->
            startScanWithPermission("newResetPwd")
        }

        viewBinding.rrlOtherResetMethod.onClick { v: View? ->
            startScanWithPermission("resetPwd")
        }
    }

    /**
     * Both branches put the same "type" extra and request code on the intent, so onActivityResult
     * cannot tell whether permission had to be asked first.
     */
    private fun startScanWithPermission(type: String) {
        if (!HiPermission.checkPermission(this, Manifest.permission.CAMERA)) {
            try {
                val packageInfo = packageManager.getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA
                )
                // The app name comes from the manifest meta-data key "app_name" and fills the
                // placeholder in the camera tip text.
                val info = packageInfo.metaData.getString("app_name")
                val tip = String.format(
                    getString(R.string.permission_camera_tips),
                    info
                )
                showPermissionDialog(tip, type)
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package lookup fails, no dialog and no scan follow, and the tap has no
                // visible effect.
                e.printStackTrace()
            }
        } else {
            val intent = Intent(
                this,
                CaptureActivity::class.java
            )
            intent.putExtra("type", type)
            // The request code from keyMsFor is the only thing onActivityResult uses to pick a
            // branch.
            startActivityForResult(intent, keyMsFor(type))
        }
    }

    override fun initData() {

    }


    override fun initLayout() {
        setContentView(viewBinding.getRoot())
    }

    override fun initPresenter() {
        mPresenter = PwdResetPresenterImpl(this, this) as T
    }

    override fun initView() {
        // The title is looked up by id, not through viewBinding, so the content view set in
        // initLayout must already be in place, or the !! calls in initTitleBar throw.
        titleBar = findViewById(R.id.title)
        initTitleBar()
    }

    private fun initTitleBar() {
        titleBar!!.setVisibleBottom(0)
        titleBar!!.initView(R.drawable.mobile_common_title_back, R.drawable.common_nav_more_selector, 0)
        titleBar!!.setTitleTextCenter(getString(R.string.dev_device_card_title))
        // 0: left (back) button, 2: right button
        titleBar!!.setOnTitleClickListener { part: Int ->
            when (part) {
                0 -> finish()
                // Part 2, the right-hand button, opens the relate device list.
                2 -> goToActivity(
                    RelateDeviceListActivity::class.java
                )
            }
        }
    }

    override fun onCommonFailure() {
        showToast(R.string.mobile_common_bec_common_failed_tip)
    }

    override fun onScanFailed() {
        showQrDecodeError()
    }

    /**
     * The toast comes before navigation, and this activity stays on the back stack.
     */
    override fun onUnbindRequired() {
        showToast(R.string.text_unbind_platform)
        goToActivity(UnRelateDeviceActivity::class.java)
    }
    /**
     * The code is passed on under the key "DeviceRelateCode", which ResetPwdCodeActivity reads.
     */
    override fun onDeviceRelateCode(code: String) {
        val bundle = Bundle()
        bundle.putString("DeviceRelateCode", code)
        goToActivity(ResetPwdCodeActivity::class.java, bundle)
    }
    /**
     * resultCode is not checked, and in every branch a null data intent is ignored with no
     * feedback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 (relateDevice) expects a JSON scan; empty text or a parse exception shows the
        // QR decode error instead of navigating.
        if (requestCode == 100) {
            data?.let {
                val result = it.getStringExtra("result")!!
                if (StringUtils.notNullNorEmpty(result)) {
                    try {
                        val info = JsonUtil.parseJSON(result, DeviceRelateEncryptInfo::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("DeviceRelateEncryptInfo", info)
                        goToActivity(RelateDeviceActivity::class.java, bundle)
                    } catch (e: Exception) {
                        showQrDecodeError()
                    }
                } else {
                    showQrDecodeError()
                }
            }
        } else if (requestCode == 101) {
            data?.let {
                val result = it.getStringExtra("result")!!
                (mPresenter as PwdResetPresenter).queryDeviceRelateCode(result)
            }
        } else if (requestCode == 124) {
            data?.let {
                handleDeviceCodeResult(it)
            }
        }
    }
    /**
     * The callback first hides the progress dialog, and only iCode 1 counts as success. For any
     * other code a non-empty message is added in parentheses: a message "timeout" yields the
     * failure text followed by "(timeout)", while a null or empty message adds nothing.
     */
    private fun handleDeviceCodeResult(intent: Intent) {
        showProgressDialog(R.string.common_msg_wait, false)
        VdpTaskLauncher.startTask(
            { iCode: Int, message: String? ->
                hideProgressDialog()
                if (iCode == 1) {
                    showToastInfo(
                        R.string.more_reset_request_success,
                        20000
                    )
                } else {
                    val msg =
                        if (StringUtils.notNullNorEmpty(message)) "($message)" else ""
                    showToastInfo(
                        getString(R.string.more_reset_request_failed) + msg,
                        Toast.LENGTH_SHORT
                    )
                }
            },
            intent.getStringExtra("result"),
            "VDP"
        )
    }
    /**
     * Only the positive button leads anywhere. onDeny just shows a toast, onClose and onFinish do
     * nothing, and onGuarantee starts the same scan as the granted branch of
     * startScanWithPermission.
     */
    private fun showPermissionDialog(tip: String, type: String) {
        CommonAlertDialog.Builder(this)
            .setMessage(tip)
            .setPositiveButton(
                R.string.smartconfig_next
            ) { dialog: CommonAlertDialog?, which: Int ->
                HiPermission.create(this).checkSinglePermission(
                    android.Manifest.permission.CAMERA,
                    object : PermissionCallback {
                        override fun onClose() {
                        }

                        override fun onFinish() {
                        }

                        override fun onDeny(permission: String, position: Int) {
                            Toast.makeText(
                                this@PwdResetToolActivity,
                                R.string.permission_refused_tips,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        override fun onGuarantee(permission: String, position: Int) {
                            val intent = Intent(
                                this@PwdResetToolActivity,
                                CaptureActivity::class.java
                            )
                            intent.putExtra("type", type)
                            startActivityForResult(intent, keyMsFor(type))
                        }
                    }
                )
            }.show()
    }
    // Maps the scan type to the request code used for the scan result
    private fun keyMsFor(type: String): Int {
        // Any string other than the two named ones falls through to 124. Changing a value here
        // requires the same change in onActivityResult.
        return if (type == "relateDevice") {
            100
        } else if (type == "newResetPwd") {
            101
        } else {
            124
        }
    }
    private fun showQrDecodeError() {
        showToast(R.string.decode_qr_error)
    }
}
