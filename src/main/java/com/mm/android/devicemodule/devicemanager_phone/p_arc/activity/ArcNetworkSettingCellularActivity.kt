/*
 * Shows and edits a device's cellular settings: an enable switch, plus APN, auth mode, user name,
 * password and dial number for each of two SIM slots. On start the intent is handed to
 * SimNetworkPresenter and a network query is issued. The result comes back through showSimNetwork,
 * which fills the form. Tapping save in the title bar reads the form back into three ArcSIMBean
 * objects for setSimCards, and the presenter's showSimLoading callback closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.text.TextUtils
import android.view.View
import com.mm.android.devicemodule.databinding.ActivityArcNetworkSettingCellularBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean.ArcSIMBean
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import app.contract.SimPresenter
import app.contract.SimView
import app.device.presenter.SimNetworkPresenter

/**
 * 蜂窝网络
 */
class ArcNetworkSettingCellularActivity<T : SimPresenter> : BaseMvpActivity<T>(), SimView {


    /**
     * Inflated from the layout binding through the delegate and installed as the content view in
     * initLayout.
     */
    private val viewBinding by ViewBindingDelegate(ActivityArcNetworkSettingCellularBinding::inflate)

    /**
     * Flips a view's selected state; on save, the switch icon's selected state is read as the
     * enable flag.
     */
    private fun View.toggle(){
        isSelected =!isSelected
    }

    override fun initData() {
        // The intent data is handed over before the query is issued, so the presenter already
        // holds it when the query runs.
        mPresenter.dispatchIntentData(intent)
        mPresenter.queryNetwork()
    }

    override fun initLayout() {
        setContentView(viewBinding.root)
    }

    override fun initPresenter() {
        // The activity itself is passed for both constructor arguments.
        mPresenter = SimNetworkPresenter(this,this) as T
    }

    override fun initView() {
        viewBinding.title.initView(R.drawable.mobile_common_title_back, StringIds.common_save,
            StringIds.text_wired_network_setting_cellular)
        viewBinding.title.setVisibleBottom(0)
        viewBinding.title.setTextColorRight(R.color.color_common_default_main_bg)
        // 0 is the back button, 2 the save button
        viewBinding.title.setOnTitleClickListener { position ->
            when (position) {
                0 -> finish()
                2 -> {
                    // The top-level bean carries only the enable flag, taken from whether the
                    // switch icon is selected.
                    val simBean = ArcSIMBean()
                    with(viewBinding){
                        simBean.isEnable = cellularSwitch.rightIvView.isSelected
                        var sim1Bean : ArcSIMBean? = null
                        // A SIM block is built only if at least one of its five fields is
                        // non-empty. For example, if only an APN is typed for SIM 1, the bean
                        // holds that APN and the other four fields are copied as they stand; if
                        // all five are blank, sim1Bean stays null.
                        if(!(TextUtils.isEmpty(apn1.rightEtText) &&
                                    TextUtils.isEmpty(authMode1.rightEtText) &&
                                    TextUtils.isEmpty(username1.rightEtText) &&
                                    TextUtils.isEmpty(password1.rightEtText) &&
                                    TextUtils.isEmpty(dialNumber1.rightEtText))){
                            sim1Bean = ArcSIMBean().apply {
                                apn = apn1.rightEtText
                                authMode = authMode1.rightEtText
                                userName = username1.rightEtText
                                password = password1.rightEtText
                                dailNumber = dialNumber1.rightEtText
                            }
                        }
                        var sim2Bean : ArcSIMBean? = null
                        // SIM 2 follows the same rule, so either block or both may reach the
                        // presenter as null.
                        if(!(TextUtils.isEmpty(apn2.rightEtText) &&
                                    TextUtils.isEmpty(authMode2.rightEtText) &&
                                    TextUtils.isEmpty(username2.rightEtText) &&
                                    TextUtils.isEmpty(password2.rightEtText) &&
                                    TextUtils.isEmpty(dialNumber2.rightEtText))){
                            sim2Bean = ArcSIMBean().apply {
                                apn = apn2.rightEtText
                                authMode = authMode2.rightEtText
                                userName = username2.rightEtText
                                password = password2.rightEtText
                                dailNumber = dialNumber2.rightEtText
                            }
                        }

                        mPresenter.setSimCards(simBean,sim1Bean,sim2Bean)

                    }
                }
            }
        }

    }

    override fun bindEvent() {
        // Tapping the icon only flips its local selected state; nothing is sent until save is
        // pressed.
        viewBinding.cellularSwitch.setRightIconClickListener {
            it.toggle()
        }
    }

    /**
     * When the presenter calls back here, the screen closes.
     */
    override fun showSimLoading() {
        finish()
    }

    override fun showSimNetwork(bean: ArcSIMNetWorkBean?) {
        // A null result leaves the whole form untouched.
        if(bean != null){
            viewBinding.cellularSwitch.rightIvView.isSelected = bean.simBean.isEnable
            // A null SIM block leaves that slot's fields holding whatever they already show.
            if (null != bean.sim1Bean){// SIM 1
                viewBinding.apn1.rightEtText = bean.sim1Bean.apn
                viewBinding.authMode1.rightEtText = bean.sim1Bean.authMode
                viewBinding.username1.rightEtText = bean.sim1Bean.userName
                viewBinding.password1.rightEtText = bean.sim1Bean.password
                viewBinding.dialNumber1.rightEtText = bean.sim1Bean.dailNumber
            }
            if (null != bean.sim2Bean){// SIM 2
                viewBinding.apn2.rightEtText = bean.sim2Bean.apn
                viewBinding.authMode2.rightEtText = bean.sim2Bean.authMode
                viewBinding.username2.rightEtText = bean.sim2Bean.userName
                viewBinding.password2.rightEtText = bean.sim2Bean.password
                viewBinding.dialNumber2.rightEtText = bean.sim2Bean.dailNumber
            }

        }

    }

}
