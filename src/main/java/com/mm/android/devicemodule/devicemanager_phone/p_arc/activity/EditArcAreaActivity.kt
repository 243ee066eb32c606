/*
 * Edits an existing area's name or deletes the area, and creates an area instead when launched
 * with create_new_area set to true. initData reads the device, the create flag and the area from
 * the bundle, fills the name field, and hides or disables the delete control where deletion is not
 * allowed. Save creates the area in create mode, sends addDeviceToArea when the name changed, and
 * otherwise just closes. Presenter results come back through AreaRoomView callbacks. These post
 * ArcAreaEvent on the EventBus with code 0, 1 or -1, or show a failure toast.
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
import app.device.presenter.AreaRoomPresenter
import app.devicecontrol.ArcService
import com.mm.android.DMSSVDP.R
import app.resources.StringIds
import com.mm.android.devicemodule.databinding.ActivityCreateArcAreaBinding
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.arc.ArcCreateAreaReq
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.BaseMvpActivity
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.mobilecommon.utils.StringUtils
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import org.greenrobot.eventbus.EventBus

class EditArcAreaActivity<T : ArcAreaPresenterExt> : BaseMvpActivity<T>(), AreaRoomView {
    private var device: DeviceEntity? = null
    /**
     * Area being edited, read from the "arcArea" bundle entry; saveAreaName writes a changed name
     * into it before sending.
     */
    private var area: AreaRoomBean? = null
    /**
     * Read only through isNewArea; it decides whether save creates or renames and whether delete
     * is offered.
     */
    private var createNewArea = false
    private val viewBindingDelegate = ViewBindingDelegate(ActivityCreateArcAreaBinding::inflate)
    private val viewBinding: ActivityCreateArcAreaBinding by viewBindingDelegate

    override fun bindEvent() {
        // Delete does nothing without a device or in create mode; otherwise it asks for
        // confirmation first.
        viewBinding.deleteArea.setOnClickListener { v: View? ->
            if (device == null || isNewArea) {
                return@setOnClickListener
            }
            val builder = CommonAlertDialog.Builder(this@EditArcAreaActivity)
            builder.setMessage(StringIds.common_msg_del_confirm)
            // Confirming sends deleteArc with the device credentials and the area's id; cancelling
            // only dismisses the dialog through deleteAreaRoom.
            builder.setPositiveButton(
                StringIds.common_confirm
            ) { dialog: CommonAlertDialog?, which: Int ->
                mPresenter.deleteArc(
                    ArcDeleteArcReq(
                        device!!.sn,
                        device!!.userName,
                        device!!.realPwd,
                        area!!.id
                    )
                )
            }.setNegativeButton(
                StringIds.common_cancel
            ) { dialog: CommonAlertDialog, which: Int -> deleteAreaRoom(dialog, which) }.show()
        }
        // Rejects emoji and pictographic symbols, limits the name to 30 characters
        viewBinding.areaName.setFilters(
            arrayOf<InputFilter>(
                WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
                InputFilter.LengthFilter(30)
            )
        )
        viewBinding.areaName.setTextChangeListener(object : ClearPasswordEditText.ITextChangeListener {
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
                // A whitespace-only name disables save, e.g. "  " trims to length 0.
                setSaveButtonEnabled(s.trim().length > 0)
            }
        })
    }

    override fun initData() {
        // Each bundle entry is checked on its own, so any of the three may be missing and its
        // field keeps its default.
        if (bundle != null) {
            if (bundle.containsKey(AppConstant.DEVICE)) {
                device = bundle.getSerializable(AppConstant.DEVICE) as DeviceEntity?
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("create_new_area")) {
                createNewArea = bundle.getBoolean("create_new_area")
                // In create mode the whole delete row is hidden, not just disabled.
                if (isNewArea) {
                    viewBinding.deleteLayout.setVisibility(View.GONE)
                }
            }
        }
        if (bundle != null) {
            if (bundle.containsKey("arcArea")) {
                // The area's current name prefills the field; saveAreaName later compares the
                // edited text against this same name.
                area = bundle.getSerializable("arcArea") as AreaRoomBean?
                if (area != null) {
                    viewBinding.areaName.setText(area!!.name)
                    // An area with id 0 gets no delete row even outside create mode.
                    if (area!!.id == 0) {
                        viewBinding.deleteLayout.setVisibility(View.GONE)
                    }
                    // An area that still holds zones cannot be deleted
                    if (area!!.zone != null) {
                        // Here the row stays visible and only the button is disabled; a null or
                        // empty zone list leaves it enabled.
                        if (area!!.zone.size > 0) {
                            viewBinding.deleteArea.setEnabled(false)
                        }
                    }
                }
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
     * Shows the offline toast but keeps the screen open so the user can retry.
     */
    override fun refreshAreaRoom() {
        showToastInfo(StringIds.mobile_common_bec_device_offline)
    }

    override fun showAreaRoomEmpty() {
        showToast(StringIds.emap_save_failed)
        finish()
    }

    /**
     * Reports the same failure as showAreaRoomEmpty: a save-failed toast, then the screen closes.
     */
    override fun showAreaRoomList() {
        showToast(StringIds.emap_save_failed)
        finish()
    }

    override fun setAreaRoomVisible(b: Boolean?) {
        // Posts the held area with code 1 only when the result is true; the screen closes either
        // way.
        if (b!!) {
            EventBus.getDefault().post(ArcAreaEvent(area, 1))
        }
        finish()
    }

    override fun setAreaRoomSelected(b: Boolean?) {
        // Same as setAreaRoomVisible but posts code -1.
        if (b!!) {
            EventBus.getDefault().post(ArcAreaEvent(area, -1))
        }
        finish()
    }

    override fun clearAreaRoom() {
        // Shows a control-failed toast and leaves the screen open.
        showToast(StringIds.device_function_control_failed)
    }

    override fun showAreaRoomDetail(areaRoomBean: AreaRoomBean) {
        // Posts the area returned by the presenter with code 0, not the locally held one.
        EventBus.getDefault().post(ArcAreaEvent(areaRoomBean, 0))
        finish()
    }

    private val isNewArea: Boolean
        get() = createNewArea

    private fun initTitleBar() {
        viewBinding.title.initView(
            R.drawable.mobile_common_title_back,
            StringIds.common_save,
            StringIds.device_arc_area_setting
        )
        viewBinding.title.setVisibleBottom(View.VISIBLE)
        viewBinding.title.setTextColorRight(R.drawable.selector_mobile_common_title_right)
        // Unlike the create screen, save starts enabled; afterChanged disables it only once the
        // field becomes blank.
        setSaveButtonEnabled(true)
        // 0 is the back button on the left, 2 the save button on the right
        viewBinding.title.setOnTitleClickListener { position: Int ->
            when (position) {
                2 -> saveArea()
                0 -> finish()
                else -> {}
            }
        }
    }

    private fun setSaveButtonEnabled(enable: Boolean) {
        viewBinding.title.setTitleEnabled(enable, 2)
        viewBinding.title.setTitleSelected(enable, 2)
    }

    private fun saveArea() {
        // The name is not trimmed here, so " Hall" counts as different from "Hall" in saveAreaName
        // and is sent with its space.
        val areaName = viewBinding.areaName.getText().toString()
        if (!StringHelper.stringFilter(areaName)) {
            showToastInfo(StringIds.common_name_invalid, Toast.LENGTH_SHORT)
            viewBinding.areaName.requestFocus()
            return
        }
        // With no device or an empty name, the screen closes without sending anything.
        if (device == null || !StringUtils.notNullNorEmpty(areaName)) {
            finish()
            return
        }
        saveAreaName(areaName)
    }

    private fun saveAreaName(areaName: String) {
        // Create mode sends only the device credentials and the new name; no existing area is
        // involved.
        if (isNewArea) {
            mPresenter.createArea(
                ArcCreateAreaReq(
                    device!!.sn,
                    device!!.userName,
                    device!!.realPwd,
                    areaName
                )
            )
        } else if (areaName != area!!.name) {
            // The new name goes into the held bean before the request, so addDeviceToArea receives
            // it, e.g. renaming "Hall" to "Hall 2" sends the bean named "Hall 2". Nothing here
            // restores the old name if the request fails.
            area!!.name = areaName
            mPresenter.addDeviceToArea(
                ArcDeviceReq(
                    device!!.sn,
                    device!!.userName,
                    device!!.realPwd
                ), area
            )
        } else {
            // An unchanged name needs no request, so the screen just closes.
            finish()
        }
    }

    private fun deleteAreaRoom(dialog: CommonAlertDialog, which: Int) {
        // Cancelling only closes the dialog; no request is sent and the screen stays open.
        dialog.cancel()
    }

    companion object
}
