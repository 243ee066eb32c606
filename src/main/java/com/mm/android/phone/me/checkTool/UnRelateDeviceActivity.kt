/*
 * Lets the user scan a QR code and turns the scanned payload into a DeviceRelateEncryptInfo that
 * is forwarded to RelateDeviceActivity. Tapping rtvRelatePlatform goes through
 * checkPermissionAndScan: with camera permission the scanner opens at once, otherwise
 * showPermissionDialog requests it through HiPermission and opens the scanner only on grant. Both
 * paths start CaptureActivity with request code 124, which onActivityResult matches to pass the
 * "result" extra through Base64Utils.decrypt and JsonUtil before navigating. Empty or unparsable
 * results show a decode-error toast and keep this screen open.
 */
package com.mm.android.phone.me.checkTool

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import com.mm.android.DMSSVDP.R
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity
import com.mm.android.direct.gdmssphone.databinding.ActivityUnrelateDeviceBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo
import com.mm.android.mobilecommon.utils.Base64Utils
import com.mm.android.mobilecommon.utils.JsonUtil
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.widget.CommonTitle
import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import org.jetbrains.anko.onClick

class UnRelateDeviceActivity : BaseActivity() {
	private val viewBindingDelegate = ViewBindingDelegate(ActivityUnrelateDeviceBinding::inflate)
	private val viewBinding by viewBindingDelegate

	private var titleBar: CommonTitle? = null

	/**
	 * type is forwarded as the "type" extra to CaptureActivity. Without camera permission, the
	 * app's "app_name" manifest meta-data value is formatted into the explanatory dialog message.
	 */
	private fun checkPermissionAndScan(type: String) {
		if (!HiPermission.checkPermission(this, Manifest.permission.CAMERA)) {
			val manager = this.packageManager
			try {
				val applicationInfo =
					manager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
				val title = applicationInfo.metaData.getString("app_name")
				showPermissionDialog(
					String.format(getString(R.string.permission_camera_tips), title),
					type
				)
			} catch (e: PackageManager.NameNotFoundException) {
				e.printStackTrace()
			}
		} else {
			val intent = Intent(this@UnRelateDeviceActivity, CaptureActivity::class.java)
			intent.putExtra("type", type)
			// Request code 124 must equal the one checked in onActivityResult, and the one used in
			// onGuarantee.
			startActivityForResult(intent, 124)
		}
	}

	private fun initTitleBar(): Unit {
		titleBar!!.setVisibleBottom(0)
		titleBar!!.initView(R.drawable.mobile_common_title_back, 0, 0)
		titleBar!!.setTitleTextCenter(getString(R.string.dev_device_card_title))
		titleBar!!.setOnTitleClickListener { onTitleClick(it) }
	}

	private fun onTitleClick(index: Int): Unit {
		when (index) {
			0 -> {
				finish()
			}
		}
	}

	/**
	 * The dialog only has a positive button; the system permission request is started from it, not
	 * when the dialog is shown.
	 */
	private fun showPermissionDialog(message: String, type: String) {
		val builder = CommonAlertDialog.Builder(this)
		builder.setMessage(message)
			.setPositiveButton(R.string.smartconfig_next) { _, _ ->
				HiPermission
					.create(this@UnRelateDeviceActivity)
					.checkSinglePermission(Manifest.permission.CAMERA, object : PermissionCallback {
						override fun onClose() {
						}

						override fun onDeny(permission: String, position: Int) {
							// A denial just informs the user; scanning can be retried by tapping
							// the button again.
							Toast.makeText(
								this@UnRelateDeviceActivity,
								R.string.permission_refused_tips,
								Toast.LENGTH_LONG
							).show()
						}

						override fun onFinish() {
						}

						override fun onGuarantee(permission: String, position: Int) {
							// Duplicates the direct-launch branch of checkPermissionAndScan, so
							// any extra added there must be added here too.
							val intent = Intent(this@UnRelateDeviceActivity, CaptureActivity::class.java)
							intent.putExtra("type", type)
							startActivityForResult(intent, 124)
						}
					})
			}
			.show()
	}

	private fun showDecodeError() {
		showToast(R.string.decode_qr_error)
	}

	private fun bindEvent() {
		viewBinding.rtvRelatePlatform.onClick {
			// "relateDevice" is the only type this screen passes to the scanner.
			checkPermissionAndScan("relateDevice")
		}
	}

	private fun initView(): Unit {
		titleBar = findViewById(androidx.media.R.id.title)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// resultCode is not consulted; any returned Intent with request code 124 is processed.
		if (requestCode == 124 && data != null) {
			val result: String = data.getStringExtra("result")!!
			if (StringUtils.notNullNorEmpty(result)) {
				// Any exception from decoding or JSON parsing leads to the same toast as an empty
				// result.
				try {
					val string = Base64Utils.decrypt(result)
					val deviceRelateEncryptInfo = JsonUtil.parseJSON(
						string,
						DeviceRelateEncryptInfo::class.java
					)
					val bundle = Bundle()
					bundle.putSerializable("DeviceRelateEncryptInfo", deviceRelateEncryptInfo)
					goToActivity(RelateDeviceActivity::class.java, bundle)
					// Finishing after navigation removes this screen, so going back from
					// RelateDeviceActivity skips it.
					finish()
				} catch (e: Exception) {
					showDecodeError()
				}
			} else {
				showDecodeError()
			}

		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding.root)
		// initView must precede initTitleBar because initTitleBar force-unwraps titleBar.
		initView()
		initTitleBar()
		bindEvent()
	}
}
