/*
 * A diagnostic page: the user picks one stored device, the page logs into it and queries its
 * mobile push capabilities through INetSDK, then shows the returned flags as coloured text.
 * Tapping selectDevice builds the device list into devices and opens CommonSpinnerActivity with
 * request code 118. onActivityResult maps the first returned index back into devices, stores that
 * device's id in selectedDeviceId and calls startCapsQuery. Login and query run on a new thread,
 * and showCapsResult moves the display back to the UI thread. A returned index only has meaning
 * against the devices list built by the latest buildSpinnerItems call.
 */
package com.mm.android.phone.kotlin

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_IN_GET_MOBILE_PUSHER_CAPS
import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS
import com.mm.android.DMSSVDP.R
import com.mm.android.base.views.CommonSpinnerActivity
import com.mm.android.direct.gdmssphone.databinding.DevicePushAbilityCheckLayoutBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem
import provider.AppContext
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.onClick

/**
 *description :设备推送能力检测页面
 */
class DevicePushAbilityCheck:BaseActivity()  {
    private val viewBindingDelegate = ViewBindingDelegate(DevicePushAbilityCheckLayoutBinding::inflate)
    private val viewBinding by viewBindingDelegate

    /**
     * -1 means no device has been chosen yet; in that case startCapsQuery only shows a toast.
     */
    private var selectedDeviceId  = -1

    /**
     * Replaced by each buildSpinnerItems call; the picker's indexes refer to positions in this
     * list.
     */
    private var devices = ArrayList<Device>()

    private fun startCapsQuery(){

        // The dialog is hidden at the end of the thread on every path, including a failed login.
        showProgressDialog(R.string.common_msg_wait, false)

        Thread {
            if(selectedDeviceId != -1){
                // loginDevice does the device login, so it runs on this thread rather than on the
                // UI thread.
                val deviceHandle = loginDevice(selectedDeviceId)
                // A zero handle means login failed; loginDevice has already shown the error toast,
                // so nothing is queried and the result text stays empty.
                if(deviceHandle != 0L) {

                    val inParam = NET_IN_GET_MOBILE_PUSHER_CAPS()
                    val outParam = NET_OUT_GET_MOBILE_PUSHER_CAPS()
                    // Fills outParam in place; the Boolean result picks result code 2 or 1 for
                    // showCapsResult.
                    if (INetSDK.GetMobilePusherCaps(
                            deviceHandle,
                            inParam,
                            outParam,
                            5000
                        )
                    ) {
                        LogHelper.d("blue", "INetSDK.GetMobilePusherCaps success", null)
                        LogHelper.d(
                            "blue",
                            "inParam.RPCCaps.bEnablePush =" + outParam.bEnablePush
                                    + ", inParam.RPCCaps.bAddNotification = " + outParam.bAddNotification
                                    + ", inParam.RPCCaps.bDelNotification = " + outParam.bDelNotification
                                    + ", inParam.RPCCaps.bSupportPriority = " + outParam.bSupportPriority
                                    + ", inParam.RPCCaps.bPushEventSchedule = " + outParam.bPushEventSchedule,
                            null
                        )
                        showCapsResult(2, outParam)
                    } else {
                        LogHelper.d("blue", "INetSDK.GetMobilePusherCaps failed", null)
                        showCapsResult(1, outParam)
                    }
                }
            }else {
                showToast("Device is -1")
            }

            hindProgressDialog()
        }.start()
    }

    // IDs from 1000000 upward belong to cloud devices
    private fun loginDevice(deviceId: Int): Long{
        // Example: id 1000007 loads cloud device 7 for the current user and logs in with the
        // stored login password; id 42 loads local device 42 through DeviceManager.
        return if (deviceId >= 1000000) {
            val userName = AppContext.userProvider().getUsername(3)
            val device = DeviceDao.getInstance(AppContext.appProvider().getAppContext(), userName).getDeviceById(deviceId - 1000000)
            // The !! throws if no cloud device has the computed id.
            val loginCloudHandle = LoginModule.instance().getLoginCloudHandle(device!!, AppContext.loginProvider().getLoginPassword())
            if(loginCloudHandle.handle == 0L){
                // GetLastError is logged only on this cloud path.
                LogHelper.d("blue","INetSDK.GetLastError = "+INetSDK.GetLastError(),null)
                LogHelper.i("blue","login devcie failed:"+deviceId,null)
                showToast(AppContext.appProvider().getErrorTip(loginCloudHandle.errorCode, AppContext.appProvider().getAppContext()))
            }
            loginCloudHandle.handle
        } else {
            val loadDeviceByID = DeviceManager.instance().getDeviceByID(deviceId)
            val loginHandle = LoginModule.instance().getLoginHandle(loadDeviceByID)
            if(loginHandle.handle == 0L){
                LogHelper.i("blue","login devcie failed:"+deviceId,null)
                showToast(AppContext.appProvider().getErrorTip(loginHandle.errorCode, AppContext.appProvider().getAppContext()))
            }
            loginHandle.handle
        }
    }

    /**
     * result selects the text: 0 clears it, 1 shows the failure hint, 2 lists the returned flags,
     * and any other value leaves the text unchanged. outParam is read only for 2.
     */
    private fun showCapsResult(result: Int,outParam: NET_OUT_GET_MOBILE_PUSHER_CAPS){
        runOnUiThread {
            when(result){
                0 -> {
                    viewBinding.capsText.text = ""
                }
                1 -> {
                    // trimIndent drops the leading and trailing blank lines and the indent, so
                    // failText is a single line.
                    val failText = """
    GetMobilePusherCaps接口获取失败,只能走透传订阅接口,
    """.trimIndent()
                    val forceHint = "强制让设备用新推送库，可走到直推"
                    val value = SpannableStringBuilder(failText)
                    // Grey covers exactly failText. Everything appended afterwards is coloured red
                    // by the next span.
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),0,failText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    value.append(forceHint)

                    value.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")),failText.length,value.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    viewBinding.capsText.text = value
                }
                2 -> {
                    // The first three parts are joined first, so their summed length marks where
                    // the red hint begins.
                    val pushSwitchText =   "GetMobilePusherCaps接口获取成功\n\n" +
                            "RPC方案,控制设备是否往外推送的开关" +
                            "\nbEnablePush = ${outParam.bEnablePush}"
                    val subscribeText =   "\n\nRPC方案,是否支持新订阅接口" +
                            "\nbAddNotification = ${outParam.bAddNotification}"
                    val unsubscribeText =   "\n\nRPC方案,是否支持新取消订阅接口" +
                            "\nbDelNotification = ${outParam.bDelNotification}"
                    val priorityText =   "\nbSupportPriority = ${outParam.bSupportPriority}"
                    val scheduleText =   "\nbPushEventSchedule = ${outParam.bPushEventSchedule}"

                    val value = SpannableStringBuilder(pushSwitchText+subscribeText+unsubscribeText)
                    // Only the first 21 characters get the grey colour; the rest of pushSwitchText to
                    // unsubscribeText keeps the view's default colour.
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),0,21,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val priorityHint = "\n\nRPC方案,是否支持高优先级推送，false时推送地址需要使用中转服务器，强制让设备用新推送库，可走到直推"
                    value.append(priorityHint)
                    // Red starts right after pushSwitchText to unsubscribeText, so it covers only
                    // priorityHint. The span is exclusive at its end, so text appended at 351 stays
                    // uncoloured.
                    value.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")),pushSwitchText.length+subscribeText.length+unsubscribeText.length,value.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    value.append(priorityText+"\n\nRPC方案,是否支持时间段选择" +scheduleText)

                    viewBinding.capsText.text = value
                }
            }
        }
    }

    /**
     * Collects the devices returned by getAllDevice for arguments 0 to 4, in that order. Each item
     * sits at the same position as its device in devices and carries the device name and id.
     */
    private fun buildSpinnerItems(): ArrayList<CommonSpinnerItem>{
        val items = ArrayList<CommonSpinnerItem>()
        // The list from the first call is cast and then extended with the other four.
        devices = DeviceManager.instance().getAllDevice(0) as ArrayList<Device>
        devices.addAll(DeviceManager.instance().getAllDevice(1))
        devices.addAll(DeviceManager.instance().getAllDevice(2))
        devices.addAll(DeviceManager.instance().getAllDevice(3))
        devices.addAll(DeviceManager.instance().getAllDevice(4))
        devices.forEach {
            items.add(CommonSpinnerItem(it.deviceName,it.id))
        }
        return items
    }

    private fun initView(){
        viewBinding.titleBar.titleCenter.text = "#设备推送能力检测"
        viewBinding.titleBar.titleLeftImage.imageResource = R.drawable.title_btn_back
        viewBinding.titleBar.titleLeftImage.onClick {
            finish()
        }
        viewBinding.selectDevice.onClick {
            // With no devices the picker does not open, and the old result text stays.
            if(buildSpinnerItems().size == 0){
                return@onClick
            }
            // Clears the previous result before a new pick; the empty outParam is not read for
            // code 0.
            showCapsResult(0,NET_OUT_GET_MOBILE_PUSHER_CAPS())
            val intent = Intent()
            // The list is built again here, so devices holds the same list whose indexes the
            // picker returns.
            intent.putExtra("items", buildSpinnerItems())
            intent.putExtra("isMutSelect", false)
            intent.putExtra("title", getString(R.string.dev_device_card_title))
            intent.setClass(this, CommonSpinnerActivity::class.java)
            // 118 is the request code checked in onActivityResult.
            startActivityForResult(intent, 118)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or other requests go only to super.
        if (requestCode == 118 && resultCode == RESULT_OK) {
            val indexList = data?.getIntegerArrayListExtra("item_selected_ids")

            indexList?.let {
                LogHelper.d("blue","indexList ="+indexList[0],null)
                // Only the first selected index is used, since the picker is opened with
                // isMutSelect false; the index becomes a device id through devices.
                selectedDeviceId = devices[indexList[0]].id
                startCapsQuery()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
