/*
 * Builds the general-settings screen: two playback switches stored in GeneralConfigPrefs, a label
 * for the default home page, and a push "do not disturb" section that is read from and written to
 * AppContext.getAlarmPushView(). onCreateView registers a local logout receiver, onViewCreated
 * sets up the title and click listeners, and onResume refreshes the default-page label and, for
 * cloud-account logins, fetches the push config. Clicks go through onClick to the toggle, dialog
 * and upload helpers. The push callbacks update the shared receiveTime and remindEnabled, redraw
 * the time text and switch, and copy receiveTime into per-user preferences.
 */
package com.mm.android.base.personcenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityUniGeneralSettingBinding
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.message.UniPushConfigInfo
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.widget.PeriodSelectPadDialog

import app.common.util.LoginSession
import app.provider3.GeneralConfigPrefs
import provider.AppContext

public class GeneralSettingFragment : BaseFragment(), View.OnClickListener {

    /**
     * Every view access below goes through this binding, and onCreateView returns its root, so
     * views exist only between onCreateView and onDestroyView.
     */
    private val viewBinding: ActivityUniGeneralSettingBinding by
        ViewBindingDelegate<ActivityUniGeneralSettingBinding>(ActivityUniGeneralSettingBinding::inflate)

    // 推送时间段
    var receiveTime: String = ""

    /**
     * Holds the remote reminder status: set from the fetched config's status (1 means on) and
     * again after a successful toggle upload.
     */
    private var remindEnabled = false
    /**
     * Zero-pads each hour or minute to two digits, e.g. 7 becomes "07", so the uploaded period
     * always has the fixed "HH:MM-HH:MM" layout that showTimeSectionDialog parses by offset.
     */
    private val timeFormat = "%02d"

    // 注销广播监听
    private val localReceiver = object : BroadcastReceiver() {

        // Registered through LocalBroadcastManager, so it only sees in-process broadcasts, and
        // only the "logout_by_auth_error" action does anything.
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) {
                return
            }
            val action: String? = intent.action
            if ("logout_by_auth_error" == (action)) {
                // 处理登录过期
                dismissProgressDialog()
                // The progress dialog is dismissed first so a spinner from a pending push request
                // does not stay on screen during the forced re-login.
                LoginSession.handleLoginElsewhere(context.applicationContext, resources.getString(R.string.user_login_token_invalid), 0)
            }
        }

    } // end BroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration; context!! requires the fragment to be attached.
        registerLogoutReceiver()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a page chosen in UniDefaultPreviewActivity shows up after
        // returning here.
        initData()

        // Also runs on every resume, so each return to this screen repeats the push-config request
        // when the section is visible.
        updateCloudAccountVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterLogoutReceiver()
    }

    private fun setupViews() {
        initTitle()

        initSettingsState()
    }

    private fun finishWithAnimation() {
        activity?.finish()
        activity?.overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back)
    }

    /**
     * The switch's selected state is its on/off value; INVISIBLE hides the time container but
     * keeps its space in the layout.
     */
    private fun updateRemindSwitchView(isEnabled: Boolean) {
        viewBinding.remindSwitch.isSelected = (isEnabled)
        if (isEnabled) {
            viewBinding.disturbMessageRemindContainer.visibility = View.VISIBLE
        } else {
            viewBinding.disturbMessageRemindContainer.visibility = View.INVISIBLE
        }
    }

    /**
     * The reminder section needs both the OEM cloud-account option and a non-empty login password;
     * otherwise it is removed with GONE and no request is sent.
     */
    private fun updateCloudAccountVisibility() {
        val oemVisible = OEMMoudle.instance().isNeedCloudAccount()
        // 云账号登录时才可以设置消息提醒
        if (oemVisible && !TextUtils.isEmpty(AppContext.getLoginUser().getLoginPassword())) {
            viewBinding.disturbMessageRemindLayout.visibility = View.VISIBLE
            // 获取设备当前推送接收时间设置
            fetchPushConfig()
        } else {
            viewBinding.disturbMessageRemindLayout.visibility = View.GONE
        }
    }

    private fun initTitle() {
        // Embedded mode hides the back button, so no title click listener is set and onClick never
        // gets title_left_image.
        if (AppContext.getConfig().isEmbedded) {
            viewBinding.title.titleLeftImage.visibility = View.GONE
        } else {
            viewBinding.title.titleLeftImage.setBackgroundResource(R.drawable.title_btn_back)
            viewBinding.title.titleLeftImage.setOnClickListener(this@GeneralSettingFragment)
        }

        viewBinding.title.titleCenter.setText(R.string.common_general)

        val tip = resources.getString(R.string.time_section_tip)
        val tip_end = resources.getString(R.string.time_section_tip_end)
        val style = SpannableString(tip + tip_end)
        // Only the second string is colored: with a 10-character tip and a 4-character tip_end the
        // span covers characters 10 to 14, and EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // edge uncolored.
        style.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_common_btn_delete_bg_h)), tip.length, (tip + tip_end).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewBinding.timeSectionTip.text = style

    }

    private fun initData() {
        if (!AppContext.getConfig().isEmbedded()) {
            val defaultPreviewType = AppContext.getHomeConfig().getDefaultPageType()
            // Maps the stored page type to a label: -1 bottom bar, 0 preview, 3 door, 4 alarm; any
            // other value leaves the text as it was.
            if (defaultPreviewType == -1) {
                viewBinding.defaultPreviewText.setText(R.string.bottom_bar_index)
            } else if (defaultPreviewType == 0) {
                viewBinding.defaultPreviewText.setText(R.string.home_menu_preview)
            } else if (defaultPreviewType == 3) {
                viewBinding.defaultPreviewText.setText(R.string.home_menu_door)
            } else if (defaultPreviewType == 4) {
                viewBinding.defaultPreviewText.setText(R.string.home_menu_alarm)
            }
        }
    }

    private fun initSettingsState() {
        // The stored preferences set the switches' starting state; after that the views' selected
        // state is what the toggle methods read and write back.
        viewBinding.autoPlayback.isSelected = (GeneralConfigPrefs.getInstance(AppContext.getAppInfo().getAppContext()).isAutoPlayback())
        viewBinding.memoryPlayback.isSelected = (GeneralConfigPrefs.getInstance(AppContext.getAppInfo().getAppContext()).isMemoryPlay())
        viewBinding.autoPlayback.setOnClickListener(this@GeneralSettingFragment)
        viewBinding.memoryPlayback.setOnClickListener(this@GeneralSettingFragment)
        viewBinding.remindSwitch.setOnClickListener(this@GeneralSettingFragment)
        viewBinding.timeSectionLayout.setOnClickListener(this@GeneralSettingFragment)

        if (AppContext.getConfig().isEmbedded) {
            // In embedded mode the row is hidden and gets no listener, matching initData, which
            // also skips the label there.
            viewBinding.defaultPreviewLayout.visibility = View.GONE
        } else {
            viewBinding.defaultPreviewLayout.setOnClickListener(this@GeneralSettingFragment)
        }
    }

    private fun registerLogoutReceiver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context!!.applicationContext)
        val intent = IntentFilter()
        intent.addAction("logout_by_auth_error")
        localBroadcastManager.registerReceiver(localReceiver, intent)
    }

    private fun unregisterLogoutReceiver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(context!!.applicationContext)
        localBroadcastManager.unregisterReceiver(localReceiver)
    }

    private fun toggleAutoPlayback(view: View) {
        // Flips the view first and then stores the new value, e.g. an unselected view becomes
        // selected and true is saved.
        view.setSelected(!view.isSelected())
        GeneralConfigPrefs.getInstance(AppContext.getAppInfo().getAppContext()).setAutoPlayback(view.isSelected())
    }

    private fun toggleMemoryPlayback(view: View) {
        view.setSelected(!view.isSelected())
        GeneralConfigPrefs.getInstance(AppContext.getAppInfo().getAppContext()).setMemoryPlay(view.isSelected())
    }

    private fun openDefaultPreview() {
        // Without an attached activity the tap is ignored.
        if (activity != null) {
            val intent = Intent(activity, UniDefaultPreviewActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    private fun fetchPushConfig() {
        showProgressDialog(R.layout.common_progressdialog_layout)
        // The handler runs only if an activity exists and is not finishing; in the finishing case
        // it returns before the progress dialog is dismissed.
        AppContext.getAlarmPushView().loadPushConfig(object : LCBusinessHandler(context?.applicationContext) {
            override fun handleBusiness(msg: Message) {
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }
                    dismissProgressDialog()
                    // Success needs both what == 1 and arg1 == 0; msg.obj is then cast to
                    // UniPushConfigInfo.
                    if (msg.what == 1 && msg.arg1 == 0) {
                        val pushConfigInfo = msg.obj as UniPushConfigInfo
                        // Only the first receive-time entry is used; an empty or null list leaves
                        // receiveTime and the text unchanged but still applies the status.
                        if (pushConfigInfo.getReceiveTime() != null && pushConfigInfo.getReceiveTime().size > 0) {
                            receiveTime = pushConfigInfo.getReceiveTime()[0] as String
                            updateTimeSectionText(receiveTime)
                            // 更新本地配置
                            savePushTimeToPreferences()
                        }
                        // disturb message remind
                        var isEnabled = false
                        if (pushConfigInfo.getStatus() == 1) {
                            isEnabled = true
                        }
                        remindEnabled = isEnabled
                        updateRemindSwitchView(remindEnabled)
                    } else {
                        // error 23029 is not shown to the user
                        if (23029 != msg.arg1) {
                            // Failures with arg1 equal to 23029 produce no toast; every other code
                            // is shown as the looked-up error text.
                            val errorTip = UniBusinessErrorTip.getErrorTip(msg.arg1, this@GeneralSettingFragment.context)
                            toast(errorTip, Toast.LENGTH_SHORT)
                        }
                    }
                }

            }
        })
    }

    // 请求时间段picker TimePicker
    private fun showTimeSectionDialog() {
        // Defaults cover the whole day, 00:00 to 23:59, when receiveTime is empty, too short or
        // unparsable.
        var beginHour = 0
        var beginMinute = 0
        var endHour = 23
        var endMinute = 59
        if (!TextUtils.isEmpty(receiveTime)) {
            if (receiveTime.length >= 10) {
                try {
                    // Parses by fixed offsets: "22:30-06:15" gives 22, 30, 06 and 15 from
                    // positions 0-2, 3-5, 6-8 and 9 onward. If a later field fails, fields parsed
                    // before it keep their values and the rest stay at the defaults.
                    beginHour = receiveTime.substring(0, 2).toInt()
                    beginMinute = receiveTime.substring(3, 5).toInt()
                    endHour = receiveTime.substring(6, 8).toInt()
                    endMinute = receiveTime.substring(9).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Picking 22, 30, 6 and 5 builds "22:30-06:05". The dialog closes at once, while
        // receiveTime changes only if the upload succeeds.
        showPeriodSelectDialog(beginHour, beginMinute, endHour, endMinute) { sHour, sMin, eHour, eMin, periodSelectPadDialog ->
            val time = String.format(timeFormat, sHour) + ":" +
                    String.format(timeFormat, sMin) + "-" +
                    String.format(timeFormat, eHour) + ":" +
                    String.format(timeFormat, eMin)
            uploadReceiveTime(time)
            periodSelectPadDialog.dismiss()
        }
    }

    // 时间段改变 上传时间段
    private fun uploadReceiveTime(time: String) {
        showProgressDialog(R.layout.common_progressdialog_layout)
        // Sends state 1 with the new period, so setting a time always sends the on state, whatever
        // the switch currently shows.
        AppContext.getAlarmPushView().setPushSubscribeState(1, time, object : LCBusinessHandler(context?.applicationContext) {
            override fun handleBusiness(msg: Message) {
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }
                    dismissProgressDialog()
                    // update UI
                    if (msg.what == 1 && msg.arg1 == 0) {
                        receiveTime = time
                        updateTimeSectionText(receiveTime)
                        // 更新本地配置
                        savePushTimeToPreferences()
                    } else {
                        // error tip
                        val errorTip = UniBusinessErrorTip.getErrorTip(msg.arg1, this@GeneralSettingFragment.context)
                        toast(errorTip, Toast.LENGTH_SHORT)
                    }
                }
            }
        })
    }

    private fun toggleRemind() {
        // The switch stays disabled until the upload callback turns it back on, which blocks
        // repeated taps while a request is in flight; the requested value is the opposite of the
        // current selection.
        viewBinding.remindSwitch.setEnabled(false)
        uploadRemindEnabled(!viewBinding.remindSwitch.isSelected)
    }

    // 上传免打扰消息 更新提醒选项状态
    private fun uploadRemindEnabled(enabled: Boolean) {
        showProgressDialog(R.layout.common_progressdialog_layout)
        // The current receiveTime is sent unchanged, so only the state changes.
        AppContext.getAlarmPushView().setPushSubscribeState(if (enabled) 1 else 0, receiveTime, object : LCBusinessHandler(context?.applicationContext) {
            override fun handleBusiness(msg: Message) {
                if (activity != null) {
                    if (activity!!.isFinishing) {
                        return
                    }
                    dismissProgressDialog()
                    viewBinding.remindSwitch.setEnabled(true)
                    // success updateUI
                    if (msg.what == 1 && msg.arg1 == 0) {
                        // Success also requires msg.obj to be true; a false result leaves the
                        // switch and remindEnabled as they were.
                        if (msg.obj as Boolean) {
                            updateRemindSwitchView(!viewBinding.remindSwitch.isSelected)
                            // 更新本地配置
                            remindEnabled = enabled
                            AppContext.getAlarmPushView().setAlarmEnabled(remindEnabled)
                            // Replaces the visibility set by updateRemindSwitchView just above,
                            // using GONE instead of INVISIBLE when off, so the container gives up
                            // its space.
                            viewBinding.disturbMessageRemindContainer.visibility =
                                (if (remindEnabled) View.VISIBLE else View.GONE)
                        }
                    } else {
                        // error tip
                        if (msg.arg1 == 60005) {
                            // Code 60005 shows the fixed save-failed message instead of the
                            // looked-up error tip.
                            toast(R.string.common_msg_save_cfg_failed, Toast.LENGTH_SHORT)
                        } else {
                            val errorTip = UniBusinessErrorTip.getErrorTip(msg.arg1, this@GeneralSettingFragment.context)
                            toast(errorTip, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        })
    }

    private fun showPeriodSelectDialog(beginHour: Int, beginMinute: Int, endHour: Int, endMinute: Int,
                                       listener: PeriodSelectPadDialog.PeriodSelectListener) {
        // With no context the dialog is never created, so nothing is shown and the listener never
        // fires.
        val periodSelectPadDialog = if (context != null) PeriodSelectPadDialog(context!!) else null
        periodSelectPadDialog?.setPeriodSelectListener(listener)

        periodSelectPadDialog?.setBeginHour(beginHour)
        periodSelectPadDialog?.setBeginMinute(beginMinute)
        periodSelectPadDialog?.setEndHour(endHour)
        periodSelectPadDialog?.setEndMinute(endMinute)

        periodSelectPadDialog?.show()
    }

    override fun onClick(view: View?) {
        val id = view?.getId()
        // A null view gives a null id, so no branch runs; each branch is chosen by the clicked
        // view's id.
        if (null != id && id == R.id.title_left_image) {
            finishWithAnimation()
        } else if (null != id && id == R.id.auto_playback) {
            toggleAutoPlayback(view!!)
        } else if (null != id && id == R.id.memory_playback) {
            toggleMemoryPlayback(view!!)
        } else if (null != id && id == R.id.default_preview_layout) {
            openDefaultPreview()
        } else if (null != id && id == R.id.remind_switch) {
            toggleRemind()
        } else if (null != id && id == R.id.time_section_layout) {
            showTimeSectionDialog()
        }
    }

    private fun savePushTimeToPreferences() {
        val userId = AppContext.getLoginUser().getUserId()
        // The key joins "msg_push_time" with the user id, so each logged-in user keeps a separate
        // saved period.
        PreferencesHelper.getInstance(context).set("msg_push_time" + userId, receiveTime)
    }

    /* 更新推送时间段TextView */
    fun updateTimeSectionText(mReceiveTime: String) {
        var fromTime = ""
        var toTime = ""
        var next_day = ""
        // "22:00-06:00" splits into "22:00" and "06:00"; the end is earlier, so the text becomes
        // "22:00-" plus the next-day string plus "06:00". A value without a dash shows
        // 00:00-23:59.
        if (mReceiveTime.contains("-")) {
            val timeArr = mReceiveTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            fromTime = timeArr[0]
            toTime = timeArr[1]
            val isFleetime = isEndBeforeStart(fromTime, toTime)
            if (isFleetime) {
                next_day = resources.getString(R.string.next_day)
            }
        } else {
            fromTime = "00:00"
            toTime = "23:59"
        }

        viewBinding.timeSectionValue.setText(fromTime + "-" + next_day + toTime)
    }

    /**
     * time format HH:MM to compare end time and begin time
     * @param fromTime time begin
     * @param toTime time end
     * @return end time is not later than begin
     */
    fun isEndBeforeStart(fromTime: String, toTime: String): Boolean {
        // Expects both values as "HH:MM"; the hour and minute are parsed with Integer.parseInt,
        // which throws on non-numeric parts.
        val fromTimeArr = fromTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val toTimeArr = toTime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        val fromHour = Integer.parseInt(fromTimeArr[0])
        val fromMinute = Integer.parseInt(fromTimeArr[1])
        val toHour = Integer.parseInt(toTimeArr[0])
        val toMinute = Integer.parseInt(toTimeArr[1])
        if (fromHour > toHour) {
            return true
        } else if (fromHour == toHour) {
            // With equal hours the minutes decide, and equal times count as true: "08:00" to
            // "08:00" is treated as ending on the next day.
            return fromMinute >= toMinute
        }
        return false
    }

}
