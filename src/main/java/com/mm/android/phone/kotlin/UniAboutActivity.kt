/*
 * Builds the About screen. onCreate reads the needShowUpgrade extra, then setupViews fills in the
 * title, version and legal-document rows and sets each row to open a bundled HTML page in
 * WebViewActivity, a navigation call or another activity. A hidden debug panel appears after five
 * taps on the logo, or at once through initDebugModeView when debug mode is already on; while it
 * is visible, logo taps open the log console instead. The platform-upgrade row is shown only when
 * the extra was set and several account and configuration checks pass, and onActivityResult runs
 * those checks again when the upgrade screen returns RESULT_OK.
 */
package com.mm.android.phone.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.mm.android.DMSSVDP.R
import com.mm.android.base.views.WebViewActivity
import com.mm.android.direct.gdmssphone.databinding.AboutBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.phone.opensource.OpenSourceActivity
import com.selnovel.sdk.devops.ui.LogConsoleActivity
import app.common.util.AlarmDataHelper
import provider.AppContext
import java.util.Locale

class UniAboutActivity : BaseActivity() {
    private val viewBindingDelegate = ViewBindingDelegate(AboutBinding::inflate)
    private val viewBinding by viewBindingDelegate
    /**
     * Counts logo taps toward the reveal. It resets to 0 on the fifth tap and on every tap while
     * the debug panel is shown, and it is not saved if the activity is recreated.
     */
    private var debugClickCount = 0
    /**
     * Set once from the intent extra in onCreate; it stays false when the extra is absent, which
     * keeps the upgrade row hidden.
     */
    private var needShowUpgrade = false
    /**
     * Holds the stored country code read in setupViews; only CA and US change the agreement label.
     */
    private var country = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        needShowUpgrade = intent.getBooleanExtra("needShowUpgrade", false)
        // setupViews runs after needShowUpgrade is read, because it tests that flag at its end.
        setupViews()
    }

    private fun setupViews() {
        viewBinding.title.titleCenter.setText(R.string.help_title_about)
        viewBinding.title.titleLeftImage.setOnClickListener { finish() }
        viewBinding.title.titleLeftImage.setImageResource(R.drawable.title_btn_back)
        viewBinding.declare.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            val lStr =
                if ("zh" == Locale.getDefault().language)
                    "file:///android_asset/help/html-zh/"
                else
                    "file:///android_asset/help/html-en/"
            val url = lStr + "help_declare.html"
            intent.putExtra("URL", url)
            intent.putExtra("title_center", R.string.help_declare)
            goToActivity(intent)

        }
        viewBinding.userExperience.visibility = View.GONE
        viewBinding.userExperience.setOnClickListener {
            val intent = Intent(this, UniUserExperienceActivity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
        }

        viewBinding.userProtectGuide.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            // Unlike the help pages, the guideline sits in one folder and only the file name
            // changes with the language.
            val sb = if ("zh" == Locale.getDefault().language) {
                "Data_Protection_Guideline_CN.html"
            } else {
                "Data_Protection_Guideline.html"
            }
            val printStr = "file:///android_asset/declare/$sb"
            intent.putExtra("URL", printStr)
            intent.putExtra("title_center", R.string.user_protect_guide)
            goToActivity(intent)
        }

        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val googleVer = getString(R.string.help_version_code)
        val sharePreferences: SharedPreferences =
            getSharedPreferences("dss_config", MODE_PRIVATE)
        // The openLog flag only inserts a V between the label and the version name, so label L
        // with versionName 5.0 shows L5.0, or LV5.0 when the flag is set.
        if (sharePreferences.getBoolean("openLog", false)) {
            viewBinding.version.text = googleVer + "V" + pInfo.versionName
        } else {
            viewBinding.version.text = googleVer + pInfo.versionName
        }

        val logEnter = viewBinding.logEnter
        logEnter.setImageResource(R.drawable.about_icon_base_plus)
        // Five taps on the logo reveal the platform and environment details
        logEnter.setOnClickListener {
            // While the debug panel is already visible, a tap resets the counter, so it cannot
            // re-run the reveal or leave a partial count behind, and opens the log console.
            if (viewBinding.debugContainer.isShown) {
                debugClickCount = 0
                startActivity(Intent(this, LogConsoleActivity::class.java))
            } else {
                // Taps one to four only raise the count; the fifth makes it 5, passes the check
                // and resets it to 0 before the reveal runs.
                debugClickCount++
                if (debugClickCount >= 5) {
                    debugClickCount = 0
                    // The version text is rebuilt with the same openLog rule as above, plus a
                    // suffix chosen by whether platformType equals 100.
                    val pInfo = packageManager.getPackageInfo(packageName, 0)
                    val googleVer = getString(R.string.help_version_code)
                    val str =
                        if (AppContext.getPlatformConfig().platformType == 100) "examplecloud" else "DCloud"
                    val sharePreferences: SharedPreferences =
                        getSharedPreferences("dss_config", MODE_PRIVATE)
                    if (sharePreferences.getBoolean("openLog", false)) {
                        viewBinding.version.text = googleVer + "V" + pInfo.versionName + str
                    } else {
                        viewBinding.version.text = googleVer + pInfo.versionName + str
                    }
                    viewBinding.dcloudEnvironmentValue.visibility = View.VISIBLE
                    // An online environment keeps DCloudOnline. Otherwise the first matching
                    // check, in this order, wins, and an environment that matches none also falls
                    // back to DCloudOnline.
                    var dCloudEnvironment = "DCloudOnline"
                    if (!AppContext.getEnvironmentConfig().isOnline()) {
                        dCloudEnvironment = if (AppContext.getEnvironmentConfig().isTest()) {
                            "DCloudTest"
                        } else if (AppContext.getEnvironmentConfig().isConvertSg()) {
                            "DCloudConvertSg"
                        } else if (AppContext.getEnvironmentConfig().isTest3()) {
                            "DCloudTest3"
                        } else if (AppContext.getEnvironmentConfig().isDev()) {
                            "DCloudDev"
                        } else if (AppContext.getEnvironmentConfig().isE2E()) {
                            "DCloudE2E"
                        } else {
                            "DCloudOnline"
                        }
                    }
                    // The P2P state is added after &&, so a test environment whose P2P is not
                    // online shows DCloudTest&&P2P-Test.
                    viewBinding.dcloudEnvironmentValue.text =
                        if (AppContext.getEnvironmentConfig().isP2pOnline()) {
                            "$dCloudEnvironment&&P2P-Online"
                        } else {
                            "$dCloudEnvironment&&P2P-Test"
                        }
                    // Showing the container is what sends later logo taps to the log-console
                    // branch, since that branch tests debugContainer.isShown.
                    viewBinding.debugContainer.visibility = View.VISIBLE
                }
            }
        }
        viewBinding.newFunIntroduction.visibility = View.GONE
        // This runs after the tap listener is set, and it may show the debug panel at once if
        // debug mode is already on, in which case logo taps open the log console.
        initDebugModeView()
        // The build date is fixed text added to the localized label, not a value read from the
        // package.
        viewBinding.buildDate.text =
            getString(R.string.about_build_date) + " 2026.03.20"
        val privacyPolicy = viewBinding.privacyPolicy
        privacyPolicy.setOnClickListener {
            // When either exemption flag is set, a bundled privacy policy is opened by locale; in
            // every other case the app's navigation handles it.
            if (AppContext.getVersionConfig()
                    .isExempt() || AppContext.getVersionConfig()
                    .isRegionExempt()
            ) {
                val intent = Intent(this, WebViewActivity::class.java)
                val lStr =
                    if ("zh" == Locale.getDefault().language) "file:///android_asset/declare_easyview/DMSS_Privacy_Policy_CN.html"
                    else "file:///android_asset/declare_easyview/DMSS_Privacy_Policy.html"

                intent.putExtra("URL", lStr)
                intent.putExtra("title_center", R.string.user_register_privacy_policy)
                goToActivity(intent)
            } else {
                AppContext.getNavigation().goPrivacyPolicy(this)
            }
        }

        viewBinding.registrationAgreement.setOnClickListener {
            AppContext.getNavigation().goUserPolicy(this)
        }

        viewBinding.ccpaPrivacyNotice.setOnClickListener {
            AppContext.getNavigation().goCCPAPrivacyNotice(this)
        }
        viewBinding.rlOpenSourceInfo.setOnClickListener {
            openOpenSourceInfo(this)
        }
        country = AlarmDataHelper.getIsFirstSelectCountry(this)
        // The comparison is exact, so a lowercase us or an empty value gets the service-policy
        // label.
        if (country == "CA" || country == "US") {
            viewBinding.registrationAgreementText.setText(R.string.terms_Conditions)
        } else {
            viewBinding.registrationAgreementText.setText(R.string.user_register_service_policy)
        }

        // Only isExempt hides the agreement row and its divider; isRegionExempt affects the
        // privacy link but not this row.
        if (AppContext.getVersionConfig().isExempt()) {
            viewBinding.registrationAgreement.visibility = View.GONE
            viewBinding.registrationAgreementLine.visibility = View.GONE
        }

        if (needShowUpgrade) {
            // All four conditions must hold: upgrade enabled, platform type 100, and a non-empty
            // login password and account email. TextUtils.isEmpty treats null as empty.
            if (AppContext.getVersionConfig().isPlatformUpgradeEnabled && AppContext.getPlatformConfig().platformType == 100 && !TextUtils.isEmpty(
                    AppContext.getAccountService().loginPassword
                ) && !TextUtils.isEmpty(AppContext.getAccountService().accountEmail)
            ) {
                viewBinding.rlPlatformUpgradeInfo.visibility = View.VISIBLE
                viewBinding.openSourceInfoSplit.visibility = View.VISIBLE
                viewBinding.rlPlatformUpgradeInfo.setOnClickListener {
                    // Request code 10001 is matched in onActivityResult, so the two values must
                    // change together.
                    startActivityForResult(
                        Intent(
                            this,
                            UniUpgradePlatformActivity::class.java
                        ),
                        10001
                    )
                    overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
                }
            }
        }
    }

    /**
     * The Context is used only to build the Intent; the start and the transition both go through
     * this activity.
     */
    fun openOpenSourceInfo(context: Context) {
        // The licence list is OpenSourceActivity's; no bundled page of it (declare/opensource.htm)
        // is in the app.
        val intent = Intent(context, OpenSourceActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
    }

    fun initDebugModeView() {
        // The panel's first visibility and the switch image both follow the stored debug mode.
        val isDebug = AppContext.getDebugConfig().isDebugMode
        viewBinding.debugContainer.visibility = if (isDebug) View.VISIBLE else View.GONE
        viewBinding.debugSwitch.setBackgroundResource(
            if (isDebug) R.drawable.common_body_switchon_n else R.drawable.common_body_switchoff_n
        )
        viewBinding.debugSwitch.setOnClickListener {
            // A tap that UIUtils.isFastDoubleClick(500) flags as too soon after the last one is
            // ignored, so one quick double tap does not flip the state twice.
            if (UIUtils.isFastDoubleClick(500)) return@setOnClickListener
            // The new state is the inverse of the stored debug mode. It is passed to
            // markPushIdSent, and the switch image then follows that value.
            val checked = !AppContext.getDebugConfig().isDebugMode
            AppContext.getDebugConfig().markPushIdSent(checked)
            viewBinding.debugSwitch.setBackgroundResource(
                if (checked) R.drawable.common_body_switchon_n
                else R.drawable.common_body_switchoff_n
            )
            // Turning the switch off hides the panel, so logo taps go back to counting; turning it
            // on does not show the panel here.
            if (!checked) {
                viewBinding.debugContainer.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and non-OK results leave the row as it was.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            // These are the same four checks as in setupViews, read again after the upgrade screen
            // returns, so the row and its divider are hidden once the checks fail.
            if (AppContext.getVersionConfig().isPlatformUpgradeEnabled && AppContext.getPlatformConfig().platformType == 100 && !TextUtils.isEmpty(
                    AppContext.getAccountService().loginPassword
                ) && !TextUtils.isEmpty(AppContext.getAccountService().accountEmail)
            ) {
                viewBinding.rlPlatformUpgradeInfo.visibility = View.VISIBLE
                viewBinding.openSourceInfoSplit.visibility = View.VISIBLE
            } else {
                viewBinding.rlPlatformUpgradeInfo.visibility = View.GONE
                viewBinding.openSourceInfoSplit.visibility = View.GONE
            }

        }
    }
}
