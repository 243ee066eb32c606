/*
 * Lets the user pick one of five start pages and saves the choice through a presenter. initData
 * reads the stored key from DssConfigPreferencesUtils, derives its label and marks the matching
 * icon with save disabled. Each icon tap in onClick updates the shared defaultViewKey and
 * defaultViewLabel and enables save. Saving sends the key in an UpdatePhoneConfig along with the
 * label. On success onPhoneConfigUpdated stores the returned key in preferences and finishes with
 * the label as the result, while showUpdateResult only shows a failure toast and keeps the screen
 * open.
 */
package com.mm.android.phone.kotlin

import android.app.Activity
import android.content.Intent
import android.view.View
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityStartDefaultviewSetBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.config.UpdatePhoneConfig
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils
import com.mm.android.mobilecommon.utils.StringUtils
import app.cloud.auth.UpdatePhonePresenter
import app.cloud.auth.UpdatePhoneView
import app.presenter.UpdatePhonePresenter as UpdatePhonePresenterImpl

/**
 * 开机默认页面选择界面
 */
class StartDefaultViewSettingActivity<T : UpdatePhonePresenter> : BaseMvpActivity<T>(), View.OnClickListener,
    UpdatePhoneView {

    /**
     * Fallback key used when preferences hold nothing; initData replaces it only with a non-empty
     * stored value.
     */
    private var defaultViewKey: String = "default_view_home"
    private var defaultViewLabel : String? = null

    private val viewBindingDelegate = ViewBindingDelegate(ActivityStartDefaultviewSetBinding::inflate)
    private val viewBinding by viewBindingDelegate

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        mPresenter = UpdatePhonePresenterImpl(this, this) as T
    }

    public override fun initView() {
        initTitleBar()
    }

    /**
     * Null, empty and unknown keys all yield the home label; for example "default_view_door" gives
     * the home_menu_door string, while "other" gives home_bar_home. These key-to-label pairs must
     * stay in step with the ones onClick uses.
     */
    private fun getDefaultViewLabel(key: String?): String {
        var defaultViewLabel: String = resources.getString(R.string.home_bar_home)
        if (StringUtils.notNullNorEmpty(key) && key != null) {
            when (key) {
                "default_view_home" -> defaultViewLabel = resources.getString(R.string.home_bar_home)
                "default_view_preview" -> defaultViewLabel = resources.getString(R.string.home_menu_preview)
                "default_view_door_access" -> defaultViewLabel = resources.getString(R.string.device_type_door_access)
                "default_view_door" -> defaultViewLabel = resources.getString(R.string.home_menu_door)
                "default_view_alarm" -> defaultViewLabel = resources.getString(R.string.home_menu_alarm)
            }
        }
        return defaultViewLabel
    }

    private fun initTitleBar() {
        viewBinding.title.initView(R.drawable.mobile_common_title_back, R.string.common_save, R.string.start_default_view)
        viewBinding.title.setVisibleBottom(0)
        viewBinding.title.setTextColorRight(R.drawable.selector_mobile_common_title_right)
        // Save starts disabled and becomes usable only after an icon tap calls updateViewSelection
        // with true.
        setSaveEnabled(false)
        // index 0 is the back button, 2 the save button
        viewBinding.title.setOnTitleClickListener { index ->
            when (index) {
                0 -> finish()
                2 -> saveDefaultView()
                else -> {
                }
            }
        }
    }

    private fun saveDefaultView() {
        val update = UpdatePhoneConfig()
        update.startDefaultViewSetting = defaultViewKey
        // Only the key goes into the config; the label is handed to the presenter as a separate
        // argument.
        mPresenter.updatePhoneConfig(update, defaultViewLabel)
    }

    private fun saveDefaultViewToPrefs(start_deafult_view: String) {
        // An empty key is skipped, so preferences keep their earlier value.
        if (StringUtils.notNullNorEmpty(start_deafult_view)) {
            DssConfigPreferencesUtils.getInstance(this).startDefaultViewSetting = start_deafult_view
        }
    }

    private fun setSaveEnabled(currSelected: Boolean) {
        // Index 2 is the save button, the same index the title click listener maps to
        // saveDefaultView.
        viewBinding.title.setTitleSelected(currSelected, 2)
        viewBinding.title.setTitleEnabled(currSelected, 2)
    }

    private fun updateViewSelection(currSelected: Boolean, key: String, label: String) {
        setSaveEnabled(currSelected)
        defaultViewKey = key
        defaultViewLabel = label
        // Each icon is selected only when its key matches, so at most one is selected; a stored
        // key outside the five selects none, even though getDefaultViewLabel then falls back to
        // the home label.
        viewBinding.homeIv.setSelected(key == "default_view_home")
        viewBinding.alarmIv.setSelected(key == "default_view_alarm")
        viewBinding.doorAccessIv.setSelected(key == "default_view_door_access")
        viewBinding.doorIv.setSelected(key == "default_view_door")
        viewBinding.previewIv.setSelected(key == "default_view_preview")
    }

    override fun onPhoneConfigUpdated(phoneConfig: UpdatePhoneConfig, defaultViewName: String) {
        // The key written to preferences comes from the config passed to this callback, not from
        // defaultViewKey.
        val startDefaultView = phoneConfig.startDefaultViewSetting
        saveDefaultViewToPrefs(startDefaultView)
        val intent = Intent()
        intent.putExtra("default_view_activity_result_default_view_name", defaultViewName)
        // The calling activity receives the label under the extra
        // "default_view_activity_result_default_view_name" together with RESULT_OK.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showUpdateResult() {
        showToast(resources.getString(R.string.emap_save_failed))
    }

    public override fun bindEvent() {
        viewBinding.homeIv.setOnClickListener(this)
        viewBinding.alarmIv.setOnClickListener(this)
        viewBinding.doorAccessIv.setOnClickListener(this)
        viewBinding.doorIv.setOnClickListener(this)
        viewBinding.previewIv.setOnClickListener(this)
    }

    public override fun initData() {
        val defaultView = DssConfigPreferencesUtils.getInstance(this).startDefaultViewSetting
        // For example, an empty stored value leaves defaultViewKey as "default_view_home", so the
        // home icon is selected and the home label is set.
        if (StringUtils.notNullNorEmpty(defaultView)) {
            defaultViewKey = defaultView
        }

        defaultViewLabel = getDefaultViewLabel(defaultViewKey)
        updateViewSelection(false, defaultViewKey, defaultViewLabel!!)
    }

    override fun onClick(v: View?) {
        // The v!! throws if the view is null. Tapping the already-selected icon still enables
        // save, because every branch passes true.
        when (v!!.id) {
            R.id.defaultview_set_home_iv -> {
                val name = resources.getString(R.string.home_bar_home)
                updateViewSelection(true, "default_view_home", name)
            }

            R.id.defaultview_set_preview_iv -> {
                val name = resources.getString(R.string.home_menu_preview)
                updateViewSelection(true, "default_view_preview", name)
            }

            R.id.defaultview_set_door_access_iv -> {
                val name = resources.getString(R.string.device_type_door_access)
                updateViewSelection(true, "default_view_door_access", name)
            }

            R.id.defaultview_set_door_iv -> {
                val name = resources.getString(R.string.home_menu_door)
                updateViewSelection(true, "default_view_door", name)
            }

            R.id.defaultview_set_alarm_iv -> {
                val name = resources.getString(R.string.home_menu_alarm)
                updateViewSelection(true, "default_view_alarm", name)
            }

            else -> {}
        }
    }
}
