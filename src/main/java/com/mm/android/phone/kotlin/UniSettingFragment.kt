/*
 * Drives a settings screen that shows login state, the user's avatar, the chosen country's name
 * and an upgrade badge, and sends each row tap to another screen. Setup runs once in
 * onActivityCreated: arguments are read, click handlers are wired and the country label is filled;
 * onResume then recomputes the login layouts, avatar and badge each time the screen returns.
 * Event-bus messages and activity results refresh parts of the screen while it is open. The
 * needShowUpgrade flag links the arguments, events, badge and About screen. The avatar is read on
 * a worker thread and posted back to the UI thread, while a remote copy comes back through
 * onAvatarLoaded.
 */
package com.mm.android.phone.kotlin

import android.content.Intent
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.mm.android.DMSSVDP.R
import com.mm.android.base.views.SplashCountrySelectActivity
import com.mm.android.direct.gdmssphone.databinding.UniSettingLayoutBinding
import com.mm.android.messagemodule.phone.PersonMessageActivity
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.user.UniUserInfo
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent
import com.mm.android.mobilecommon.ext.checkStoragePermission
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.utils.BitmapHelper
import com.mm.android.mobilecommon.utils.CommonHelper
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.SDCardUtil
import com.mm.android.phone.account.UserAccountInfoActivity
import com.mm.android.phone.me.checkTool.CheckToolActivity
import com.mm.android.phone.more.PasswordSettingActivity
import com.nostra13.universalimageloader.core.download.ImageDownloader

import provider.AppContext

import app.device3.AvatarLoader
import app.provider3.VdpTaskLauncher

import router.Router
import account.AccountTypes

import java.io.File

import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textResource

import app.common.util.AlarmDataHelper
import app.common.util.ActivityHelper

/**
 * Implements AvatarCallback so that AvatarLoader.loadAvatar(this, url) in refreshHeadIcon can
 * deliver the downloaded bitmap to onAvatarLoaded.
 */
class UniSettingFragment : BaseFragment(), AvatarLoader.AvatarCallback {

    /**
     * The binding comes from the delegate, and onCreateView hands back its root, so every view
     * reference in this class goes through this property.
     */
    private val viewBinding by ViewBindingDelegate(UniSettingLayoutBinding::inflate)

    /**
     * Set from the "needShowUpgrade" argument, from CHECKUPGRADERESULT events, and cleared on
     * logout; read by the badge logic and forwarded to the About screen; the private setter keeps
     * writes inside this class.
     */
    var needShowUpgrade: Boolean = false
        private set

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initData()
        setupViews()
        showCountryName()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 124 passes the returned data to handleResultIntent; code 125 is the country picker
        // launched in setupViews, and -1 is Activity.RESULT_OK, so the label refreshes only when a
        // country was confirmed.
        if (requestCode == 124 && data != null) {
            handleResultIntent(data)
        } else if (requestCode == 125 && resultCode == -1) {
            showCountryName()
        }
    }

    override fun onMessageEvent(event: BaseEvent?) {
        super.onMessageEvent(event)
        if (event is DMSSCommonEvent) {
            // Avatar updates redraw the icon, while platform changes and upgrade-check results
            // both recompute the red badge.
            if (DMSSCommonEvent.USER_HEAD_IMG_UPDATE.equals(event.code)) {
                refreshHeadIcon()
            } else if (DMSSCommonEvent.UPDATE_PLATFORM_ACTION.equals(event.code)) {
                updateLogoutVisibility()
            } else if (DMSSCommonEvent.CHECKUPGRADERESULT_ACTION.equals(event.code)) {
                if (event.bundle != null) {
                    // The flag changes only when the event carries a bundle, but the badge is
                    // recomputed either way.
                    needShowUpgrade = event.bundle.getBoolean("bool_param")
                }
                updateLogoutVisibility()
            }
        } else if (event is LogoutSuccessEvent) {
            needShowUpgrade = false
            // On logout the flag is cleared and the badge is hidden directly (8 is View.GONE)
            // without running the full condition check.
            viewBinding.aboutRedImg.visibility = 8
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // An empty stored login password is treated as logged out: it shows the logging layout,
        // hides the logged-in one and blanks the name.
        val isEmpty = TextUtils.isEmpty(AppContext.userModule().loginPassword)
        viewBinding.loginedLayout.visibility = if (isEmpty) 8 else 0
        viewBinding.loggingLayout.visibility = if (isEmpty) 0 else 8
        val userInfo: UniUserInfo = AppContext.userModule().userInfo
        val nickName = userInfo.nickName
        val displayName = if (TextUtils.isEmpty(nickName)) userInfo.email else nickName
        viewBinding.loginedName.text = if (isEmpty) "" else displayName
        // When the OEM setup needs no cloud account, both login layouts are hidden whatever the
        // login state.
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            viewBinding.loginedLayout.visibility = 8
            viewBinding.loggingLayout.visibility = 8
        }
        // Tab mode shows this screen's own title bar and hides the login area; the local-config
        // row background changes with it.
        if (AppContext.versionModule().isSettingTabMode()) {
            viewBinding.title.root.visibility = 0
            viewBinding.title.titleLeftImage.visibility = 8
            viewBinding.title.titleCenter.textResource = R.string.common_setting
            viewBinding.loginArea.visibility = 8
            viewBinding.localConfig.backgroundResource = R.drawable.cameralist_list_bg_selector
        } else {
            viewBinding.title.root.visibility = 8
            viewBinding.loginArea.visibility = 0
            viewBinding.localConfig.backgroundResource = R.drawable.cameralist_list_bg_top_radius_selector
        }
        if (OEMMoudle.instance().isCustomVersion()) {
            viewBinding.helpDes.text = getString(R.string.fun_help)
        }
        // Running these on every resume makes avatar or badge changes made in child screens show
        // up on return.
        refreshHeadIcon()
        updateLogoutVisibility()
    }

    private fun initData() {
        if (arguments != null) {
            // getBoolean yields false when the key is absent, so the flag starts false unless the
            // caller set it.
            needShowUpgrade = arguments?.getBoolean("needShowUpgrade") as Boolean
        }
    }

    private fun handleResultIntent(intent: Intent?) {
        if (intent != null) {
            // The progress dialog stays up until the task callback runs; there code 1 shows the
            // success toast, and any other code shows the failure text with the returned message
            // in parentheses.
            showProgressDialog(R.layout.common_progressdialog_layout)
            VdpTaskLauncher.startTask({ code, message ->
                dismissProgressDialog()
                if (code == 1) {
                    toast(R.string.more_reset_request_success, 20000)
                } else {
                    toast(getString(R.string.more_reset_request_failed) + "(" + message + ")", 0)
                }
            }, intent.getStringExtra("result"), "VDP")
        }
    }

    private fun updateLogoutVisibility() {
        // The badge is shown only when all five checks pass: flag set, cloud mode, login mode 100,
        // and a non-empty stored password and account email.
        if (needShowUpgrade && AppContext.versionModule().isCloudMode() && AppContext.appModule().getLoginMode() == 100
            && !TextUtils.isEmpty(AppContext.userModule().loginPassword)
            && !TextUtils.isEmpty(AppContext.userModule().accountEmail)
        ) {
            viewBinding.aboutRedImg.visibility = 0
        } else {
            viewBinding.aboutRedImg.visibility = 8
        }
    }

    private fun setupViews() {
        viewBinding.loggingBtn.onClick {
            // The login mode is chosen from cloud mode, then login is initialised with the stored
            // account and client info before the router opens the login activity with "from" = 0.
            if (AppContext.versionModule().isCloudMode()) {
                AppContext.appModule().setLoginMode(101)
            } else {
                AppContext.appModule().setLoginMode(100)
            }
            val loginAccount = AppContext.appModule().getLoginAccount()
            val clientInfo = ActivityHelper.getClientInfo(activity)
            AppContext.loginModule().initLogin(loginAccount, "", "phone", "", "", "", clientInfo, 1)
            // The login type and sub-type are stored before navigation, so they are set by the
            // time the login screen starts.
            AppContext.appModule().setLoginConfig(AccountTypes.LOGIN_TYPE, AccountTypes.LOGIN_SUB_TYPE)
            Router.instance().build("/UserModule/activity/LoginActivity")
                .withTransition(R.anim.activity_right, R.anim.activity_left)
                .withInt("from", 0).direct().navigation(activity)
        }
        viewBinding.loginedIcon.onClick {
            goToActivity(Intent(context, UserAccountInfoActivity::class.java).putExtra("from", "0"))
        }
        viewBinding.loginedName.onClick {
            goToActivity(Intent(context, UserAccountInfoActivity::class.java).putExtra("from", "0"))
        }
        viewBinding.localConfig.onClick {
            goToActivity(Intent(context, UniLocalSettingActivity::class.java))
        }
        viewBinding.generalSetting.onClick {
            goToActivity(Intent(context, UniGeneralSettingActivity::class.java))
        }
        viewBinding.sysMsg.onClick {
            goToActivity(Intent(context, PersonMessageActivity::class.java))
        }
        viewBinding.countrySelectChange.onClick {
            // Request code 125 is the one onActivityResult checks to refresh the country label.
            goToActivityForResult(Intent(context, SplashCountrySelectActivity::class.java).putExtra("type", "Change"), 125)
        }
        viewBinding.pwdProtect.onClick {
            goToActivityForResult(Intent(context, PasswordSettingActivity::class.java), 1)
        }
        viewBinding.maintainService.onClick {
            goToActivity(MaintainServiceActivity::class.java)
        }
        viewBinding.help.onClick {
            goToActivity(Intent(context, UniNewHelperActivity::class.java))
        }
        viewBinding.about.onClick {
            val intent = Intent(context, UniAboutActivity::class.java)
            // About receives the flag's value at click time, not the value from setup.
            intent.putExtra("needShowUpgrade", needShowUpgrade)
            goToActivity(intent)
        }
        viewBinding.moreFunc.onClick {
            goToActivity(Intent(context, UniMoreFuncActivity::class.java))
        }
        viewBinding.checkTool.onClick {
            goToActivity(Intent(context, CheckToolActivity::class.java))
        }
        if (arguments != null) {
            // A "general_goto" argument of 1 opens general settings right away; the default of -1
            // means no jump when the key is missing.
            if (arguments!!.getInt("general_goto", -1) == 1) {
                goToActivity(Intent(context, UniGeneralSettingActivity::class.java))
            }
            // Open the message page shortly after start when launched from a push
            Handler().postDelayed({
                // The "sys_push" argument is read only when the 300 ms delay ends.
                if (arguments!!.getBoolean("sys_push")) {
                    goToActivity(Intent(context, PersonMessageActivity::class.java))
                }
            }, 300L)
        }
    }

    private fun showCountryName() {
        // The label is set to an empty string when the code is not found in the country list.
        val countryCode = AlarmDataHelper.getCountryCode(context)
        viewBinding.selectCountryNameTv.text = findCountryName(countryCode)
    }

    // Looks up the country name for a country code in the countries XML resource
    private fun findCountryName(countryCode: String): String {
        val xml: XmlResourceParser? = mContext.resources.getXml(R.xml.countries)
        if (xml != null) {
            try {
                // Pull-parser event 1 is END_DOCUMENT and 2 is START_TAG; each "item" start tag
                // gives a display key in its name attribute and a country code as its text.
                while (xml.eventType != 1) {
                    if (xml.eventType == 2 && xml.name == "item") {
                        val country = xml.getAttributeValue(null, "name")
                        // nextText leaves the parser on the item's end tag, and the next() below
                        // then moves past it.
                        val code = xml.nextText()
                        if (code == countryCode) {
                            // Returning here still runs the finally block, so the parser is closed
                            // on a match, on an error, and at the end of the document.
                            return resolveStringName(country, code)
                        }
                    }
                    xml.next()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                xml.close()
            }
        }
        return ""
    }

    private fun resolveStringName(country: String, countryCode: String): String {
        // An item whose code is "title" (any case) returns its name attribute as is; other names
        // are looked up as string resource names in the app package.
        if (countryCode.equals("title", true)) {
            return country
        }
        val identifier = mContext.resources.getIdentifier(country, "string", mContext.packageName)
        return mContext.getString(identifier)
    }

    private fun refreshHeadIcon() {
        if (!TextUtils.isEmpty(AppContext.userModule().loginPassword)) {
            // The default icon is set at once, so a stale avatar does not stay while the worker
            // thread runs.
            viewBinding.loginedIcon?.setImageResource(R.drawable.me_body_account)
            // File access and bitmap decoding run off the main thread, and each view update is
            // posted back with runOnUiThread.
            Thread {
                // Show the cached avatar first, then reload it from the server if needed
                if (requireActivity().checkStoragePermission()) {
                    val thumbPath = SDCardUtil.getThumbPath()
                    // The cache file name is the lowercased user id plus a fixed suffix, stored
                    // under the SD-card thumb path.
                    val fileName = AppContext.userModule().userId.toString().lowercase() + ".jpg.xxxx"
                    val file = File(thumbPath, fileName)
                    if (file.exists()) {
                        LogHelper.d("blue", "mPhotoFile exist", null)
                        if (!TextUtils.isEmpty(ImageDownloader.Scheme.FILE.wrap(file.path))) {
                            val image = BitmapHelper.getImage(file.path)
                            if (image != null) {
                                val circleBitmap = createCircleBitmap(image)
                                activity?.runOnUiThread {
                                    viewBinding.loginedIcon?.setImageBitmap(circleBitmap)
                                }
                            }
                        }
                    } else {
                        // With no cached file, the stored old icon MD5 is reset to an empty
                        // string.
                        AppContext.userModule().setOldIconMD5("")
                        LogHelper.d("blue", "mPhotoFile not exist", null)
                    }
                }
                val imageUrl = AppContext.userModule().userInfo.headIconUrl
                LogHelper.d("blue", "handleHeadImg = $imageUrl", null)
                // A remote reload runs only when photo loading is allowed and the URL starts with
                // "http", which also matches "https"; the result comes back in onAvatarLoaded.
                if (CommonHelper.isLoadPhoto() && imageUrl.startsWith("http")) {
                    LogHelper.d("blue", "handleHeadImg reload", null)
                    AvatarLoader.loadAvatar(this, imageUrl)
                }
            }.start()
        }
    }

    override fun onAvatarLoaded(bitmap: Bitmap?) {
        // The circle crop runs on the calling thread, and the view update is skipped if the
        // fragment no longer has an activity.
        val circleBitmap = createCircleBitmap(bitmap!!)
        activity?.runOnUiThread {
            viewBinding.loginedIcon?.setImageBitmap(circleBitmap)
        }
    }

    // Scales the bitmap to 400x400 and clips it to a circle
    fun createCircleBitmap(bitmap: Bitmap): Bitmap {
        // Scaling to 400x400 ignores the aspect ratio, so non-square images are stretched before
        // cropping.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, true)
        val createBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(createBitmap)
        val paint = Paint(1)
        // Paint(1) sets ANTI_ALIAS_FLAG; the opaque circle of radius 200 centred at (200,200)
        // becomes the mask.
        canvas.drawCircle(200.0f, 200.0f, 200.0f, paint)
        paint.reset()
        // After reset removes the antialias flag, SRC_IN keeps bitmap pixels only where the circle
        // was drawn, so the four corners stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint)
        return createBitmap
    }

    companion object
}
