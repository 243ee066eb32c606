/*
 * Lets the user type a name for a new area and asks the presenter to create it for the device
 * passed in the launch bundle. initData reads the device and bindEvent sets filters on the name
 * field. The title bar's save button is enabled only while the trimmed text is non-blank. Tapping
 * save validates the name and calls createArea. Results come back through the AreaRoomView
 * callbacks: a returned area is posted on the EventBus with code 0 before the screen closes, and
 * failures show a toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity

import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.Toast
import event.ArcAreaEvent
import app.contract.ArcAreaPresenterExt
import app.contract.AreaRoomView
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import com.mm.android.devicemodule.databinding.ActivityEditArcAreaBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.arc.ArcCreateAreaReq
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import org.greenrobot.eventbus.EventBus
import app.device.presenter.AreaRoomPresenter
import app.devicecontrol.ArcService

class CreateArcAreaActivity<T : ArcAreaPresenterExt> : BaseMvpActivity<T>(), AreaRoomView {
    /**
     * Null until initData finds it in the bundle; while it stays null, saveArea sends nothing and
     * the screen stays open.
     */
    private var device: DeviceEntity? = null
    private val viewBindingDelegate = ViewBindingDelegate(ActivityEditArcAreaBinding::inflate)
    /**
     * initLayout installs this binding's root as the content view, and every later view access
     * goes through it.
     */
    private val viewBinding: ActivityEditArcAreaBinding by viewBindingDelegate

    override fun bindEvent() {
        showSoftInputFromWindow(viewBinding.areaNameEdit)
        // Rejects emoji and pictographic symbols, limits the name to 30 characters
        viewBinding.areaNameEdit.setFilters(
            arrayOf<InputFilter>(
                WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                InputFilter.LengthFilter(30)
            )
        )
        // Only afterChanged acts; the other two callbacks are required by the interface and left
        // empty.
        viewBinding.areaNameEdit.setTextChangeListener(object : ClearPasswordEditText.ITextChangeListener {
            override fun beforeChanged(
                v: EditText,
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                v: EditText,
                text: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterChanged(v: EditText, s: Editable) {
                // A whitespace-only name keeps save disabled, e.g. "   " trims to length 0.
                setSaveButtonEnabled(s.trim().length > 0)
            }
        })
    }

    override fun initData() {
        // A missing bundle or a missing DEVICE key leaves device null without an error.
        if (bundle != null) {
            if (bundle.containsKey(AppConstant.DEVICE)) {
                device = bundle.getSerializable(AppConstant.DEVICE) as DeviceEntity?
            }
        }
    }

    override fun initLayout() {
        setContentView(viewBinding.getRoot())
    }

    override fun initPresenter() {
        mPresenter = AreaRoomPresenter<AreaRoomView, ArcService>(this, this) as T
    }

    override fun initView() {
        initTitleBar()
    }

    /**
     * Shows the offline toast but keeps the screen open, so the user can tap save again.
     */
    override fun refreshAreaRoom() {
        showToastInfo(StringIds.mobile_common_bec_device_offline)
    }

    /**
     * Failure path: the toast is shown before finish so it outlives the activity.
     */
    override fun showAreaRoomEmpty() {
        showToast(StringIds.emap_save_failed)
        finish()
    }

    /**
     * Callbacks the create flow does not use are no-ops here.
     */
    override fun showAreaRoomList() {}
    override fun setAreaRoomVisible(b: Boolean?) {}
    override fun setAreaRoomSelected(b: Boolean?) {}
    override fun clearAreaRoom() {}
    /**
     * A non-null area is posted with code 0 for listeners of ArcAreaEvent; a null area skips the
     * post but the screen still closes.
     */
    override fun showAreaRoomDetail(areaRoomBean: AreaRoomBean?) {
        if (areaRoomBean != null) {
            EventBus.getDefault().post(ArcAreaEvent(areaRoomBean, 0))
        }
        finish()
    }

    private fun initTitleBar() {
        viewBinding.titleBar.initView(
            R.drawable.mobile_common_title_back,
            StringIds.common_save,
            StringIds.device_arc_area_name
        )
        viewBinding.titleBar.setVisibleBottom(View.VISIBLE)
        viewBinding.titleBar.setTextColorRight(R.drawable.selector_mobile_common_title_right)
        // Save starts disabled and is turned on only by afterChanged once the field holds
        // non-blank text.
        setSaveButtonEnabled(false)
        // 0 is the back button on the left, 2 the save button on the right
        viewBinding.titleBar.setOnTitleClickListener { position: Int ->
            when (position) {
                // Position 2 matches the index that setSaveButtonEnabled toggles, so a disabled
                // save item does not reach this branch through a normal tap.
                2 -> saveArea()
                0 -> finish()
                else -> {}
            }
        }
    }

    private fun setSaveButtonEnabled(enable: Boolean) {
        // Enabled and selected state are set together so the right-title colour selector follows
        // the enabled state.
        viewBinding.titleBar.setTitleEnabled(enable, 2)
        viewBinding.titleBar.setTitleSelected(enable, 2)
    }

    private fun saveArea() {
        // The name is trimmed before validation, so leading and trailing spaces are never sent to
        // the device.
        val areaName = viewBinding.areaNameEdit.getText().toString().trim()
        // When StringHelper.stringFilter rejects the name, a toast is shown, focus goes back to
        // the field and no request is made.
        if (!StringHelper.stringFilter(areaName)) {
            showToastInfo(StringIds.common_name_invalid, Toast.LENGTH_SHORT)
            viewBinding.areaNameEdit.requestFocus()
            return
        }
        // The request carries the device's sn, userName and realPwd plus the trimmed name; the
        // result arrives later through the view callbacks.
        if (device != null && StringUtils.notNullNorEmpty(areaName)) {
            mPresenter.createArea(
                ArcCreateAreaReq(
                    device!!.sn,
                    device!!.userName,
                    device!!.realPwd,
                    areaName
                )
            )
        }
    }

}
