/*
 * Runs a push check for the door device passed in the intent. A background thread logs into the
 * device, reads its mobile pusher capabilities into a field, then queries its push-result records
 * through INetSDK. Returned records end the check as state 2, with their result codes sorted into
 * three icon categories. When no record comes back, the activity subscribes to push, sending a
 * schedule built from the stored receive period when the device supports one, and the outcome
 * arrives later through onMessageEvent. resultState is written only by postResult and decides what
 * the bottom button and the back key do.
 */
package com.mm.android.phone.me.checkTool

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.company.NetSDK.FIND_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO_CONDITION
import com.company.NetSDK.INetSDK
import com.company.NetSDK.NET_IN_FIND_NEXT_RECORD_PARAM
import com.company.NetSDK.NET_IN_FIND_RECORD_PARAM
import com.company.NetSDK.NET_IN_QUEYT_RECORD_COUNT_PARAM
import com.company.NetSDK.NET_OUT_FIND_NEXT_RECORD_PARAM
import com.company.NetSDK.NET_OUT_FIND_RECORD_PARAM
import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS
import com.company.NetSDK.NET_OUT_QUEYT_RECORD_COUNT_PARAM
import com.company.NetSDK.NET_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO
import com.company.NetSDK.SDK_TSECT
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityCheckToolPushBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.mm.db.DoorDevice
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.UIUtils
import provider.AppContext
import org.jetbrains.anko.onClick
import org.json.JSONException
import org.json.JSONObject
import app.device.DeviceConfigManager

/**
 * 对讲推送检测工具
 */
class CheckToolPushActivity : BaseActivity() {

    /**
     * Read from the "device" intent extra; the check only runs when it is a DoorDevice, otherwise
     * startCheck does nothing and the page stays in the checking state.
     */
    private var device: Device? = null
    /**
     * Mirrors the codes of postResult: 0 checking, 1 done without problems, 2 problems found, 3
     * failed; read by the bottom button and by confirmExit.
     */
    private var resultState = 0
    /**
     * Begin and end of the push receive period, filled by loadPushSchedule and read by
     * buildTsectSchedule; the parsed seconds are logged but buildTsectSchedule writes fixed 0 and
     * 59 seconds instead.
     */
    private var beginHour = 0
    private var beginMinute = 0
    private var beginSecond = 0
    private var endHour = 0
    private var endMinute = 0
    private var endSecond = 0
    /**
     * Set by loadPushSchedule when the stored period has two segments; it makes buildTsectSchedule
     * split the period at midnight across two slots.
     */
    private var twoSegmentSchedule = false
    /**
     * Set in startCheck before queryPushRecords runs; queryPushRecords dereferences it with !!
     * when it subscribes, so that order must hold.
     */
    private var pusherCaps: NET_OUT_GET_MOBILE_PUSHER_CAPS? = null
    private val viewBindingDelegate = ViewBindingDelegate(ActivityCheckToolPushBinding::inflate)
    private val viewBinding: ActivityCheckToolPushBinding by viewBindingDelegate
    /**
     * Codes appended in parentheses to failure toasts: 777 when subscription fails, 778 when login
     * fails, 500 when the device lacks the capability.
     */
    private val pushSuccessCode = 777
    private val loginFailedCode = 778
    private val notSupportedCode = 500

    /**
     * initView wires the buttons, initData reads the device and shows the checking state, and only
     * then does startCheck start the background work that needs device.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initData()
        startCheck()
    }

    /**
     * 初始化数据, 获取从上一个activity传递过来的数据
     */
    private fun initData() {
        val intent = intent
        // A missing or null extra leaves device null, so startCheck skips all work.
        device = intent.getSerializableExtra("device") as Device?
        adjustLayout()
        // "-1" is never displayed, because state 0 shows no toast.
        postResult(0, "-1")
    }

    /**
     * Sizes the status text to 80% of the screen width and, depending on the layout provider flag,
     * the manufacturer and the screen height, shrinks the icon area.
     */
    private fun adjustLayout() {
        val dm = resources.displayMetrics
        val screenWidth = dm.widthPixels

        // 将该textView宽度设置为屏幕80%
        val stateText = viewBinding.checkStateText
        val stateLayoutParams = stateText.layoutParams
        // For example, a 1080 px wide screen gives the text 864 px.
        val width = (0.8 * screenWidth).toInt()
        stateLayoutParams.width = width
        stateText.layoutParams = stateLayoutParams
        val manufacturer = Build.MANUFACTURER
        // Applies only when layout adjustment is enabled and the manufacturer matches one of the
        // two spellings checked.
        if (AppContext.getLayoutProvider().isLayoutAdjustEnabled() && ("huawei" == manufacturer || "HUAWEI" == manufacturer)) {
            // 华为手机重新设置页面的高度和间距
            val showIconLayoutParams = viewBinding.showIconArea.layoutParams
            showIconLayoutParams.height = UIUtils.dip2px(this, 150f)
            viewBinding.showIconArea.layoutParams = showIconLayoutParams
            // 设置失败图标与图标之间的间距
            val checkfailedMainLayoutParams = viewBinding.checkFailedArea.layoutParams
            // The cast requires the failed area to sit inside a LinearLayout; any other parent
            // throws ClassCastException here.
            val params = checkfailedMainLayoutParams as LinearLayout.LayoutParams
            params.setMargins(0, UIUtils.dip2px(this, 5f), 0, 0)
            viewBinding.checkFailedArea.layoutParams = params
        }

        // 屏幕高度不足时，缩小图标区域的高度
        if (!AppContext.getLayoutProvider().isLayoutAdjustEnabled()) {
            val screenHeight = dm.heightPixels
            LogHelper.d("blue", "screenHeight = $screenHeight", null)
            // 698dp is converted to pixels and compared with the screen height, so the icon area
            // drops to 180dp only on screens shorter than 698dp.
            val dpPixel = UIUtils.dip2px(this, 698f)
            LogHelper.d("blue", "dppixel = $dpPixel", null)
            if (dpPixel > screenHeight) {
                LogHelper.d("blue", "change height", null)
                val showIconLayoutParams = viewBinding.showIconArea.layoutParams
                showIconLayoutParams.height = UIUtils.dip2px(this, 180f)
                viewBinding.showIconArea.layoutParams = showIconLayoutParams
            }
        }
    }

    /**
     * 初始化页面布局
     */
    private fun initView() {
        // The title views come from an included layout found by id; !! throws if that layout lacks
        // them.
        val tittleUi = viewBinding.root.findViewById<TextView>(R.id.title_center)!!
        val tittleLeft = viewBinding.root.findViewById<ImageView>(R.id.title_left_image)!!
        tittleLeft.setBackgroundResource(R.drawable.title_btn_back)
        // The back arrow goes through confirmExit, like the hardware back key, so leaving during a
        // check asks for confirmation.
        tittleLeft.onClick { confirmExit() }
        tittleUi.setText(R.string.push_check_tool)

        // 重试按钮操作事件
        viewBinding.completeLayout.onClick {
            // In state 1 the button closes the page; in states 2 and 3 it resets the UI to
            // checking and reruns the whole check; in state 0 it is hidden.
            if (resultState == 1) {
                confirmExit()
            }
            if (resultState == 2 || resultState == 3) {
                postResult(0, "-1")
                startCheck()
            }
        }
    }

    /*---------------------------------------------推送检测---------------------------------------------*/
    /**
     * 开始推送检测
     */
    private fun startCheck() {
        // Login and the SDK record queries block, the queries with 5000 ms timeouts each, so the
        // check runs on a new thread and every UI change goes through postResult or runOnUiThread.
        Thread {
            device?.let {
                if (it is DoorDevice) {
                    val loginHandle = loginDevice(it.id)
                    // loginDevice returns 0 on failure; the check ends with state 3 and code 778.
                    if (loginHandle == 0L) {
                        postResult(3, getString(R.string.common_login_failed) + "(" + loginFailedCode + ")")
                        return@Thread
                    }
                    // Kept in the field because queryPushRecords needs it later, on this same
                    // thread, to subscribe.
                    pusherCaps = DeviceConfigManager.instance().getMobilePusherCaps(loginHandle)
                    LogHelper.d("blue", "handleReSubscribe bVTOPushErrorCode = ${pusherCaps!!.bVTOPushErrorCode}", null)
                    // A false bVTOPushErrorCode ends the check with state 3 and code 500 before
                    // any record query.
                    if (!pusherCaps!!.bVTOPushErrorCode) {
                        // 设备不支持订阅推送
                        postResult(3, getString(R.string.livepreview_function_paas_not_support) + "(" + notSupportedCode + ")")
                        return@Thread
                    }
                    // Finishes the check itself or starts a subscription whose result comes back
                    // through onMessageEvent.
                    queryPushRecords(loginHandle)
                }
            }
        }.start()
    }

    /**
     * 更新结果图标显示
     *
     * @param errorCodes 返回的错误码 列表
     */
    private fun updateResultIcons(errorCodes: ArrayList<Int>) {
        // Sorts the codes into three groups; a code in none of them, such as 1, leaves every icon
        // green, and one list can mark several groups, e.g. [0, 9] turns the connect and device
        // icons red and keeps the network icon green.
        val connectError = errorCodes.contains(0) || errorCodes.contains(25)
        val deviceCauseError = (errorCodes.contains(9) || errorCodes.contains(10) || errorCodes.contains(11) || errorCodes.contains(19)
                || errorCodes.contains(20) || errorCodes.contains(22) || errorCodes.contains(23) || errorCodes.contains(24))
        val netError = (errorCodes.contains(2) || errorCodes.contains(3) || errorCodes.contains(4)
                || errorCodes.contains(5) || errorCodes.contains(6) || errorCodes.contains(7) || errorCodes.contains(8) || errorCodes.contains(12)
                || errorCodes.contains(13) || errorCodes.contains(14) || errorCodes.contains(15) || errorCodes.contains(16) || errorCodes.contains(17)
                || errorCodes.contains(18) || errorCodes.contains(21))

        // 设备问题
        if (deviceCauseError) {
            viewBinding.deviceProblemIv.setImageResource(R.drawable.detection_push_failure)
            viewBinding.deviceProblemTv.setTextColor(resources.getColor(R.color.color_wifidetection_failure))
        } else {
            viewBinding.deviceProblemIv.setImageResource(R.drawable.detection_push_complete)
            viewBinding.deviceProblemTv.setTextColor(resources.getColor(R.color.color_wifidetection_complete))
        }
        // 网络问题
        if (netError) {
            viewBinding.netProblemIv.setImageResource(R.drawable.detection_push_failure)
            viewBinding.netProblemTv.setTextColor(resources.getColor(R.color.color_wifidetection_failure))
        } else {
            viewBinding.netProblemIv.setImageResource(R.drawable.detection_push_complete)
            viewBinding.netProblemTv.setTextColor(resources.getColor(R.color.color_wifidetection_complete))
        }
        // 转发故障/其他设备问题
        if (connectError) {
            viewBinding.otherProblemIv.setImageResource(R.drawable.detection_push_failure)
            viewBinding.otherProblemTv.setTextColor(resources.getColor(R.color.color_wifidetection_failure))
        } else {
            viewBinding.otherProblemIv.setImageResource(R.drawable.detection_push_complete)
            viewBinding.otherProblemTv.setTextColor(resources.getColor(R.color.color_wifidetection_complete))
        }
    }

    /*---------------------------------------------推送订阅---------------------------------------------*/
    /**
     * 监控推送订阅、取消订阅消息
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        // Only the four subscribe and cancel-subscribe codes are forwarded; other events are left
        // to the base class.
        if (event is MessageCenterEvent) {
            if ("message_subscribe_success" == event.code || "message_subscribe_failed" == event.code
                || "message_cancel_subscribe_failed" == event.code
                || "message_cancel_subscribe_success" == event.code
            ) {
                handleSubscribeEvent(event.code, event.bundle)
            }
        }
    }

    /**
     * 处理订阅事件
     *
     * @param code   事件code
     * @param bundle 区别多个设备的订阅事件
     */
    private fun handleSubscribeEvent(code: String, bundle: Bundle) {
        // Events carry the device id in the bundle, with -1 when it is missing; events for other
        // devices are ignored, and the comparison requires device to be non-null.
        val deviceId = bundle.getInt("deviceId", -1)
        if (deviceId == device!!.id) {
            // Success finishes the check as state 1, failure as state 3 with code 777; the two
            // cancel outcomes change nothing.
            if ("message_subscribe_success" == code) {
                // 订阅成功
                postResult(1, "-1")
            } else if ("message_subscribe_failed" == code) {
                // 订阅失败
                postResult(3, getString(R.string.push_push_failed) + "(" + pushSuccessCode + ")")
            } else if ("message_cancel_subscribe_success" == code) {} else if ("message_cancel_subscribe_failed" == code) {}
        }
    }

    /**
     * Reads the stored receive period, which is expected to be JSON with a "sun" array of one or
     * two "HH:MM:SS-HH:MM:SS" strings; only "sun" is read, and buildTsectSchedule applies it to
     * all seven rows.
     */
    private fun loadPushSchedule() {
        val deviceManager = DeviceManager.instance()
        // The cast requires a DoorDevice, which startCheck has already checked.
        val schedule = deviceManager.getPushReceivePeriod((device as DoorDevice).id)
        // No stored period means the whole day, 00:00:00 to 23:59:59.
        if (TextUtils.isEmpty(schedule)) {
            // 全天布防
            beginHour = 0
            beginMinute = 0
            beginSecond = 0
            endHour = 23
            endMinute = 59
            endSecond = 59
        } else {
            try {
                val jo = JSONObject(schedule)
                // Without a "sun" key, or with an array of any other length, the time fields keep
                // their current values.
                if (jo.has("sun")) {
                    val ja = jo.getJSONArray("sun")
                    if (ja.length() == 1) {
                        // 只有一段时间
                        val scheduleTime = ja.getString(0)
                        // For example, "08:30:00-18:00:00" splits into "08:30:00" and "18:00:00",
                        // then into hour, minute and second, giving begin 8:30:00 and end
                        // 18:00:00; a part that is not a number throws NumberFormatException,
                        // which the JSONException catch does not handle.
                        val timeArray = scheduleTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        val beginTime = timeArray[0].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        val endTime = timeArray[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        beginHour = beginTime[0].toInt()
                        beginMinute = beginTime[1].toInt()
                        beginSecond = beginTime[2].toInt()
                        endHour = endTime[0].toInt()
                        endMinute = endTime[1].toInt()
                        endSecond = endTime[2].toInt()
                        // The padded strings are built only for the log line.
                        val showBeginTime = String.format("%02d", beginHour)
                        val showBeginMinute = String.format("%02d", beginMinute)
                        val showEndTime = String.format("%02d", endHour)
                        val showEndMinute = String.format("%02d", endMinute)
                        val showTime = "$showBeginTime:$showBeginMinute-$showEndTime:$showEndMinute"
                        LogHelper.d("blue", "showTime = $showTime", null)
                    } else if (ja.length() == 2) {
                        // The begin comes from the first segment's start and the end from the
                        // second segment's end, e.g. ["22:00:00-23:59:59","00:00:00-06:00:00"]
                        // gives 22:00:00 to 06:00:00, logged with the next-day label; the inner
                        // boundaries are not read.
                        twoSegmentSchedule = true
                        val scheduleTime1 = ja.getString(0)
                        val scheduleTime2 = ja.getString(1)
                        val timeArray1 = scheduleTime1.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        val timeArray2 = scheduleTime2.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                        val beginTime = timeArray1[0].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        beginHour = beginTime[0].toInt()
                        beginMinute = beginTime[1].toInt()
                        beginSecond = beginTime[2].toInt()
                        val endTime = timeArray2[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }
                        endHour = endTime[0].toInt()
                        endMinute = endTime[1].toInt()
                        endSecond = endTime[2].toInt()
                        val showBeginTime = String.format("%02d", beginHour)
                        val showBeginMinute = String.format("%02d", beginMinute)
                        val nextDay = resources.getString(R.string.next_day)
                        val showEndTime = String.format("%02d", endHour)
                        val showEndMinute = String.format("%02d", endMinute)
                        val showTime =
                            "$showBeginTime:$showBeginMinute-$nextDay$showEndTime:$showEndMinute"
                        LogHelper.d("blue", "showTime = $showTime", null)
                    }
                    LogHelper.d(
                        "blue",
                        "mBeginHour = $beginHour,mBeginMinute = $beginMinute,mBeginSecond = $beginSecond,mEndHour = $endHour,mEndMinute = $endMinute,mEndSecond = $endSecond",
                        null
                    )
                }
            } catch (e: JSONException) {
                // A malformed JSON string falls back to the whole-day period.
                e.printStackTrace()
                LogHelper.d("blue", "initPushSchedule exception", null)
                // 获取json对象异常，直接全天布防
                beginHour = 0
                beginMinute = 0
                beginSecond = 0
                endHour = 23
                endMinute = 59
                endSecond = 59
            }
        }
    }

    /**
     * 登录设备
     *
     * @param deviceId 设备id
     * @return 登录句柄，失败为0
     */
    private fun loginDevice(deviceId: Int): Long {
        var loginHandle: Long = 0
        // Ids at or above 1000000 are cloud devices stored with that offset, e.g. id 1000042 is
        // looked up as 42 in the account's device table; entity!! throws if no such row exists.
        if (deviceId >= 1000000) {
            // id >= 1000000 为云设备，需减去偏移量
            val dstUserId = AppContext.getAccountProvider().getUsername(3)
            val deviceDao = DeviceDao.getInstance(AppContext.getAppProvider().getAppContext(), dstUserId)
            val entity = deviceDao.getDeviceById(deviceId - 1000000)
            val loginStatus =
                LoginModule.instance().getLoginCloudHandle(entity!!, AppContext.getLoginProvider().loginPassword)
            loginHandle = loginStatus.handle
            if (loginHandle == 0L) {
                LogHelper.d("blue", "INetSDK.GetLastError = " + INetSDK.GetLastError(), null)
                LogHelper.i("blue", "login devcie failed:$deviceId", null)
            }
        } else {
            // Local ids go through DeviceManager; either path returns the handle from LoginModule,
            // and 0 means login failed.
            val device = DeviceManager.instance().getDeviceByID(deviceId)
            val loginStatus = LoginModule.instance().getLoginHandle(device)
            loginHandle = loginStatus.handle
            if (loginHandle == 0L) {
                LogHelper.i("blue", "login devcie failed:$deviceId", null)
            }
        }
        return loginHandle
    }

    /**
     * Builds the 7 by 6 grid of time slots sent with the subscription; every row gets the same
     * times, and only slot 0, plus slot 1 in the two-segment case, is enabled.
     */
    private fun buildTsectSchedule(): Array<Array<SDK_TSECT?>?> {
        val schedule: Array<Array<SDK_TSECT?>?> = Array(7) { arrayOfNulls<SDK_TSECT>(6) }
        // 为SDK_TSECT对象分配内存空间 设备是7×6的数组，需要给每个对象分配空间。
        for (i in 0..6) {
            for (j in 0..5) {
                // Every element gets an object, because the grid starts as nulls and the code
                // below dereferences slots with !!.
                schedule[i]!![j] = SDK_TSECT()
            }
        }
        // One segment fills slot 0 from begin H:M:00 to end H:M:59, e.g. 08:30 to 18:00 becomes
        // 08:30:00-18:00:59.
        if (!twoSegmentSchedule) {
            // 只有一段时间
            for (i in 0..6) {
                schedule[i]!![0]!!.bEnable = 1
                schedule[i]!![0]!!.iBeginHour = beginHour
                schedule[i]!![0]!!.iBeginMin = beginMinute
                schedule[i]!![0]!!.iBeginSec = 0
                schedule[i]!![0]!!.iEndHour = endHour
                schedule[i]!![0]!!.iEndMin = endMinute
                schedule[i]!![0]!!.iEndSec = 59
            }
        } else {
            // 有两段时间
            for (i in 0..6) {
                schedule[i]!![0]!!.bEnable = 1
                schedule[i]!![0]!!.iBeginHour = beginHour
                schedule[i]!![0]!!.iBeginMin = beginMinute
                schedule[i]!![0]!!.iBeginSec = 0
                schedule[i]!![0]!!.iEndHour = 23
                schedule[i]!![0]!!.iEndMin = 59
                schedule[i]!![0]!!.iEndSec = 59
            }
            for (i in 0..6) {
                schedule[i]!![1]!!.bEnable = 1
                schedule[i]!![1]!!.iBeginHour = 0
                schedule[i]!![1]!!.iBeginMin = 0
                schedule[i]!![1]!!.iBeginSec = 0
                schedule[i]!![1]!!.iEndHour = endHour
                schedule[i]!![1]!!.iEndMin = endMinute
                schedule[i]!![1]!!.iEndSec = 59
            }
        }
        return schedule
    }

    /**
     * 订阅推送
     *
     * @param pusherCaps 获取设备能力的返回值
     */
    private fun subscribePush(pusherCaps: NET_OUT_GET_MOBILE_PUSHER_CAPS) {
        // The schedule is loaded and sent only when the capabilities report bPushEventSchedule;
        // otherwise stuAllEventPushTime stays null.
        if (pusherCaps.bPushEventSchedule) {
            LogHelper.d("blue", "handleReSubscribe bPushEventSchedule = true", null)
            loadPushSchedule()
        }
        val inPushAlarm = IN_PushAlarm()
        inPushAlarm.RPCCaps = pusherCaps
        inPushAlarm.stuAllEventPushTime =
            if (pusherCaps.bPushEventSchedule) buildTsectSchedule() else null
        // The outcome comes back asynchronously as a MessageCenterEvent, handled by
        // handleSubscribeEvent, and the page stays in state 0 until then.
        AppContext.getPushProvider().pushAlarm((device as DoorDevice).id, inPushAlarm, "")
    }

    /*---------------------------------------------界面UI设置---------------------------------------------*/
    /**
     * 显示结果
     *
     * @param resultCode 0-检测中；1-检测完成，没有问题；2-检测完成，有问题；3-检测失败
     */
    private fun postResult(resultCode: Int, result: String) {
        // resultState changes at once on the caller's thread, while the views change later on the
        // UI thread, so the button logic sees the new state before the UI does.
        resultState = resultCode
        runOnUiThread(Runnable {
            // Only states 1 to 3 show the bottom button: 1 labels it done, 2 and 3 label it retry;
            // 2 also shows the failed area with the group icons.
            when (resultCode) {
                0 -> {
                    viewBinding.checkStateImg.setImageResource(R.drawable.detection_push_result_n)
                    viewBinding.checkStateText.setText(R.string.check_ing_text)
                    viewBinding.checkFailedArea.visibility = View.GONE
                    viewBinding.completeLayout.visibility = View.GONE
                    viewBinding.completeText.setText(R.string.common_button_done)
                }
                1 -> {
                    viewBinding.checkStateImg.setImageResource(R.drawable.detection_push_result_good)
                    viewBinding.checkStateText.setText(R.string.check_success_text)
                    viewBinding.checkFailedArea.visibility = View.GONE
                    viewBinding.completeLayout.visibility = View.VISIBLE
                    viewBinding.completeText.setText(R.string.common_button_done)
                }
                2 -> {
                    viewBinding.checkStateImg.setImageResource(R.drawable.detection_push_result_poor)
                    viewBinding.checkStateText.setText(R.string.check_problems)
                    viewBinding.checkFailedArea.visibility = View.VISIBLE
                    viewBinding.completeLayout.visibility = View.VISIBLE
                    viewBinding.completeText.setText(R.string.smartconfig_retry)
                    // For state 2 the message is the space-separated list of push result codes,
                    // e.g. " 2 9".
                    showToast("Error:$result", 0)
                }
                3 -> {
                    viewBinding.checkStateImg.setImageResource(R.drawable.detection_push_result_poor)
                    viewBinding.checkStateText.setText(R.string.check_failed_text)
                    viewBinding.checkFailedArea.visibility = View.GONE
                    viewBinding.completeLayout.visibility = View.VISIBLE
                    viewBinding.completeText.setText(R.string.smartconfig_retry)
                    showToast("Error:$result", 0)
                }
                else -> {}
            }
        })
    }

    /**
     * The back key is consumed and routed to confirmExit; other keys go to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // confirmExit handles the key, so it is not passed to the base handler.
            confirmExit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun confirmExit() {
        // Only while checking does leaving need confirmation; the dialog cannot be dismissed from
        // outside, and cancel keeps the page open.
        if (resultState == 0) {
            CommonAlertDialog.Builder(this)
                .setMessage(R.string.check_exit_tips)
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm) { dialog, _ -> finish() }
                .show()
        } else {
            finish()
        }
    }

    /**
     * 查询事件 查询最新的推送结果
     *
     * @param loginHandle 登录返回的句柄
     */
    fun queryPushRecords(loginHandle: Long) {

        //1.设置查询条件，开始查询
        val st = NET_IN_FIND_RECORD_PARAM()
        // Runs a three-step search: FindRecord opens it and returns a handle, QueryRecordCount
        // counts the matches, and FindNextRecord fetches up to 3 of them. Any failed call ends
        // with state 3 and the SDK's last error code. No match subscribes to push, and any match
        // ends with state 2.
        val pushResultInfoCondition = FIND_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO_CONDITION()
        pushResultInfoCondition.bValidTime = false
        pushResultInfoCondition.bValidChannel = false
        pushResultInfoCondition.emFindPushResultType = 3

        // The fetch request at 512 repeats this emType value 26 for the same search.
        st.emType = 26
        st.pQueryCondition = pushResultInfoCondition
        val stOut = NET_OUT_FIND_RECORD_PARAM()
        // Waits at most 5000 ms; on false the search handle in stOut is still passed to the close
        // call at the end.
        val result = INetSDK.FindRecord(loginHandle, st, stOut, 5000)
        if (result) {
            //2.根据查询句柄，获取查询到的记录条数
            val lFindCountParam = NET_IN_QUEYT_RECORD_COUNT_PARAM()
            lFindCountParam.lFindeHandle = stOut.lFindeHandle
            val lFindCountOut = NET_OUT_QUEYT_RECORD_COUNT_PARAM()
            val result1 = INetSDK.QueryRecordCount(lFindCountParam, lFindCountOut, 5000)
            if (result1) {
                // 查询记录条数成功
                LogHelper.d("blue", "QueryRecordCount 查到的个数：" + lFindCountOut.nRecordCount, null)

                // A count of zero skips the fetch and subscribes, so subscription happens only
                // when the device returns no push result record.
                if (lFindCountOut.nRecordCount > 0) {
                    // 有结果，查询结果详细信息
                    val nfindNextParam = NET_IN_FIND_NEXT_RECORD_PARAM()
                    nfindNextParam.lFindeHandle = stOut.lFindeHandle
                    // nFileCount, nMaxRecordNum and the size of the record array all equal 3 and
                    // must stay equal, since the SDK fills pRecordList up to that limit.
                    nfindNextParam.nFileCount = 3
                    nfindNextParam.emType = 26

                    // 为结构体数组分配内存空间
                    val pushResultRecords = Array(3) { NET_RECORD_ACCESS_MOBILE_PUSH_RESULT_INFO() }
                    val nfindNextOut = NET_OUT_FIND_NEXT_RECORD_PARAM()
                    nfindNextOut.nMaxRecordNum = 3
                    nfindNextOut.pRecordList = pushResultRecords
                    val result2 = INetSDK.FindNextRecord(nfindNextParam, nfindNextOut, 5000)
                    // FindNextRecord returns an int, and nonzero is treated as success.
                    if (result2 != 0) {
                        LogHelper.d(
                            "blue",
                            "FindNextRecord 查到的个数：" + nfindNextOut.nRetRecordNum,
                            null
                        )
                        // A successful fetch that returns no records is treated like an empty
                        // count and subscribes.
                        if (nfindNextOut.nRetRecordNum <= 0) {
                            // 查询结果，但是nRetRecordNum<=0，可以直接订阅
                            subscribePush(pusherCaps!!)
                        } else {
                            var allPushResult = ""
                            val resultCodeList = arrayListOf<Int>()
                            // 查询结果，nRetRecordNum>0
                            // 依次获取查询结果
                            for (i in 0 until nfindNextOut.nRetRecordNum) {
                                // Only the first nRetRecordNum entries are read; the text fields
                                // are built from byte arrays and trimmed of padding characters at
                                // or below space, and only emPushResult feeds the result.
                                val recNo = pushResultRecords[i].nRecNo
                                LogHelper.d("blue", "nRecNo is $recNo", null)
                                val eventName =
                                    String(pushResultRecords[i].szEventName).trim { it <= ' ' }
                                LogHelper.d("blue", "nRecNo is $eventName", null)
                                val szAppRegisterID =
                                    String(pushResultRecords[i].szAppRegisterID).trim { it <= ' ' }
                                LogHelper.d("blue", "szAppRegisterID is $szAppRegisterID", null)
                                val szAppID = String(pushResultRecords[i].szAppID).trim { it <= ' ' }
                                LogHelper.d("blue", "szAppID is $szAppID", null)
                                val szDevName =
                                    String(pushResultRecords[i].szDevName).trim { it <= ' ' }
                                LogHelper.d("blue", "szDevName is $szDevName", null)
                                val pushResult = pushResultRecords[i].emPushResult
                                LogHelper.d("blue", "emPushResult is $pushResult", null)
                                allPushResult += " $pushResult"
                                resultCodeList.add(pushResult)
                            }
                            // Both posts run on the UI thread in this order, so the icons are set
                            // after the state 2 views are shown.
                            postResult(2, allPushResult)
                            runOnUiThread { updateResultIcons(resultCodeList) }
                        }
                    } else {
                        // 查询record获取record结果失败
                        LogHelper.d(
                            "blue",
                            "FindNextRecord Failed! ErrorCode = " + INetSDK.GetLastError(),
                            null
                        )
                        // The SDK's last error code is shown as the toast message.
                        postResult(3, INetSDK.GetLastError().toString())
                    }
                } else {
                    // 没有结果，可以直接订阅
                    subscribePush(pusherCaps!!)
                }
            } else {
                LogHelper.d(
                    "blue",
                    "QueryRecordCount Failed! ErrorCode = " + INetSDK.GetLastError(),
                    null
                )
                postResult(3, INetSDK.GetLastError().toString())
            }
        } else {
            // 查询failed
            LogHelper.d("blue", "FindRecord Failed! ErrorCode = " + INetSDK.GetLastError(), null)
            postResult(3, INetSDK.GetLastError().toString())
        }

        // 3.关闭本次查询 非常重要
        val bb = INetSDK.FindRecordClose(stOut.lFindeHandle)
        if (bb) {
            LogHelper.d("blue", "FindRecordClose success!", null)
        }
    }
}
