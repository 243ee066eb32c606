/*
 * Shows one user-experience switch whose selected state starts from
 * AlarmDataHelper.isUserExperienceEnabled. Each click toggles it and asks for confirmation only
 * when turning it on. setExperienceEnabled keeps the stored value, the switch's selected state and
 * experienceEnabled in step.
 */
package com.mm.android.phone.kotlin

import android.os.Bundle
import android.view.View
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.UserExperienceLayoutBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import provider.AppContext
import app.common.util.AlarmDataHelper

class UniUserExperienceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Mirrors the switch; onClick reads it to choose the direction, so initData must set it before
     * initCheckbox applies it.
     */
    private var experienceEnabled: Boolean = false

    private val viewBinding: UserExperienceLayoutBinding by ViewBindingDelegate(UserExperienceLayoutBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initData()
        initTitleBar()
        initCheckbox()
    }

    private fun initData() {
        experienceEnabled = AlarmDataHelper.isUserExperienceEnabled(this)
    }

    private fun initCheckbox() {
        viewBinding.userExperienceCheckbox?.let { switch ->
            switch.setOnClickListener(this)
            switch.isSelected = experienceEnabled
        }
    }

    private fun initTitleBar() {
        viewBinding.title.titleLeftImage?.let {
            it.setBackgroundResource(R.drawable.title_btn_back)
            it.visibility = View.VISIBLE
            it.setOnClickListener(this)
        }
        viewBinding.title.titleCenter?.let {
            it.setText(R.string.user_experience)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_left_image -> exitWithAnimation()

            R.id.user_experience_checkbox -> {
                // Turning on waits for the alert's confirm, and cancel changes nothing; turning
                // off takes effect at once without a dialog.
                if (!experienceEnabled) {
                    CommonAlertDialog.Builder(this)
                        .setMessage(R.string.user_experience_alert)
                        .setNegativeButton(R.string.common_cancel, null)
                        .setPositiveButton(R.string.common_confirm) { _, _ ->
                            setExperienceEnabled(!experienceEnabled)
                        }
                        .show()
                } else {
                    setExperienceEnabled(!experienceEnabled)
                }
            }
        }
    }

    /**
     * Stores the value through the local data provider, then updates the view and the field, so
     * the next click toggles from the new value.
     */
    private fun setExperienceEnabled(enable: Boolean) {
        AppContext.getDMSSLocalDataProvider().setUserExperienceEnabled(enable)
        viewBinding.userExperienceCheckbox?.isSelected = enable
        experienceEnabled = enable
    }

    /**
     * Same exit as the title back button in the upgrade screen: finish, then the back transition.
     */
    private fun exitWithAnimation() {
        finish()
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
    }
}
