/*
 * Lets the user choose between following the system dark mode and a fixed light or dark mode, and
 * saves that choice through DrakThemeUtils. initData reads the stored follow-system flag and local
 * mode into followSystem, rawNightMode and currentNightMode. Clicks on the switch and on the two
 * mode icons then change only the view selection and currentNightMode. The confirm button compares
 * these values against the ones read at start. A change that needs a restart shows a dialog and
 * restarts the app after saving; any other change is saved and the page finishes.
 */
package com.mm.android.phone.kotlin

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityUniDarkThemeBinding
import com.mm.android.mobilecommon.AppManager
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.mobilecommon.utils.LogUtil

/**
 *description :暗黑模式页面
 */
class DarkThemeActivity : BaseActivity(), View.OnClickListener {
    private val viewBindingDelegate = ViewBindingDelegate(ActivityUniDarkThemeBinding::inflate)
    private val viewBinding by viewBindingDelegate

    /**
     * Follow-system flag as stored when the page opened; isModeChanged compares the switch against
     * it, and nothing after initData reassigns it.
     */
    private var followSystem: Boolean = false

    private var tag: String = DarkThemeActivity::class.java.simpleName

    /**
     * Local mode the user has now chosen, UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO; selectMode and
     * toggleFollowSystem update it, and saveCurrentDarkMode writes it to storage.
     */
    private var currentNightMode = Configuration.UI_MODE_NIGHT_NO

    /**
     * Baseline local mode. It is set from storage in initData, or from the system mode when
     * follow-system, on when the page opened, is switched off. currentNightMode starts equal to it.
     */
    private var rawNightMode: Int = Configuration.UI_MODE_NIGHT_NO

    private fun initTitleBar() {
        // The title bar views are found by id rather than through the binding; the !! throws if
        // the layout lacks one of them.
        val ivTitleLeft = findViewById<ImageView>(R.id.title_left_image)!!
        ivTitleLeft.setBackgroundResource(R.drawable.title_btn_back)
        ivTitleLeft.setOnClickListener(this)
        val tvTitleTitle = findViewById<TextView>(R.id.title_center)!!
        tvTitleTitle.setText(R.string.appearance_mode)
        val tvTitleRight = findViewById<TextView>(R.id.title_right_text)!!
        // The right title text acts as the confirm button and reaches saveCurrentDarkMode through
        // onClick.
        tvTitleRight.setText(R.string.common_confirm)
        tvTitleRight.visibility = View.VISIBLE
        tvTitleRight.setOnClickListener(this)
    }

    /**
     * 本地黑夜模式是否发生了变化
     */
    private fun isManualModeChanged(): Boolean{
        // Example: stored NIGHT_NO and the user taps the dark icon, so currentNightMode becomes
        // NIGHT_YES and this returns true; tapping light again makes it false.
        return rawNightMode != currentNightMode
    }

    /**
     *跟随系统自动切换的开关状态是否发生了变化
     */
    private fun isModeChanged(): Boolean{
        // True whenever the switch differs from the flag read at start, so switching it on and
        // back off again counts as no change.
        return followSystem != viewBinding.followSystemSwitch.isSelected
    }

    /**
     * 保存当前的暗黑模式
     */
    private fun saveCurrentDarkMode(){
        // Both flags are computed once here and captured by the confirm lambda below.
        val modeChanged = isModeChanged()
        val manualModeChanged = isManualModeChanged()
        //1.1 如果跟随系统自动切换已经打开，那就根据该开关的状态来自动切换是否需要提示重新打开App
        // 1.2 如果跟随系统自动切换没有打开，那就要根据之前的本地黑夜模式是否发生变化来判断是否需要重新打开App
        val needWarn = if(viewBinding.followSystemSwitch.isSelected){
            modeChanged
        }else {
            manualModeChanged
        }

        LogUtil.d(tag, "saveCurrentDarkMode:--rawLocalNightMode:${rawNightMode}--currentLocalNightMode:${
            currentNightMode}" +
                "--manualModeChanged:${manualModeChanged}--modeChanged:${modeChanged}--isSelected:${viewBinding.followSystemSwitch
                .isSelected}")

        if(needWarn){
            val dialog = CommonAlertDialog.Builder(this)
            dialog.setMessage(R.string.dark_theme_tip)
            // Saving happens only on confirm; the negative button just cancels the dialog, so
            // nothing is stored and the page stays open.
            dialog.setPositiveButton(R.string.common_confirm) {_,_ ->
                //2.1 跟随系统的发生变化，就更新SP中的值
                //2.2 切换暗黑模式发生了变化，就更新SP中的值
                //2.3 切换暗黑模式没有发生变化，但是之前打开了自动切换的，这个设置也要更新SP
                if(modeChanged){
                    DrakThemeUtils.setNightModeFollowingSystem(this@DarkThemeActivity,viewBinding.followSystemSwitch.isSelected)
                }
                //2.2 切换暗黑模式发生了变化，就更新SP中的值 或者 切换暗黑模式没有发生变化，但是之前打开了自动切换的，
                // 这个设置也要更新SP
                if(manualModeChanged || (modeChanged && !viewBinding.followSystemSwitch.isSelected)) {
                    DrakThemeUtils.setLocalNightMode(this@DarkThemeActivity, currentNightMode)
                }

                //3.所有设置都保存到SP后，就杀死当前App重新打开
                AppManager.getAppManager().restartApp(this@DarkThemeActivity)
            }.setNegativeButton(R.string.common_cancel) {dialog, _ ->
                dialog.cancel()
            }.show()
        }else {
            //跟随系统的发生变化，就更新SP中的值
            if(modeChanged){
                DrakThemeUtils.setNightModeFollowingSystem(this@DarkThemeActivity,viewBinding.followSystemSwitch.isSelected)
            }
            //2.2 切换暗黑模式发生了变化，就更新SP中的值 或者 切换暗黑模式没有发生变化，但是之前打开了自动切换的，
            // 这个设置也要更新SP
            if(manualModeChanged || (modeChanged && !viewBinding.followSystemSwitch.isSelected)) {
                DrakThemeUtils.setLocalNightMode(this@DarkThemeActivity, currentNightMode)
            }
            // Changes saved on this path need no restart, so the page just closes.
            finish()
        }
    }

    /**
     * Only toggles the icon highlight; unlike selectMode it leaves currentNightMode unchanged, so
     * callers set that themselves.
     */
    private fun selectDarkModeOption(){
        viewBinding.darkThemeDarkIv.isSelected = true
        viewBinding.darkThemeLightIv.isSelected = false
    }

    private fun selectLightModeOption(){
        viewBinding.darkThemeDarkIv.isSelected = false
        viewBinding.darkThemeLightIv.isSelected = true
    }

    /**
     * Called from the icon clicks; here the highlight and currentNightMode always change together.
     */
    private fun selectMode(isDarkMode: Boolean){
        if(isDarkMode){
            viewBinding.darkThemeDarkIv.isSelected = true
            viewBinding.darkThemeLightIv.isSelected = false
            currentNightMode = Configuration.UI_MODE_NIGHT_YES
        }else {
            viewBinding.darkThemeDarkIv.isSelected = false
            viewBinding.darkThemeLightIv.isSelected = true
            currentNightMode = Configuration.UI_MODE_NIGHT_NO
        }
    }

    private fun toggleFollowSystem(){
        // The switch is a plain view whose isSelected flag serves as its on/off state.
        viewBinding.followSystemSwitch.isSelected = !viewBinding.followSystemSwitch.isSelected

        if(viewBinding.followSystemSwitch.isSelected){
            // INVISIBLE hides the mode icons but keeps their layout space.
            viewBinding.darkThemeLlContainer.visibility = View.INVISIBLE
        }else {
            viewBinding.darkThemeLlContainer.visibility = View.VISIBLE
            //使用跟随系统的黑/白夜之前，记录下本地的黑夜模式状态，用于和设置后的值进行对比判断是否需要重新打开App
            currentNightMode = if(DrakThemeUtils.isSystemDarkMode(this)){
                selectDarkModeOption()
                Configuration.UI_MODE_NIGHT_YES
            }else {
                selectLightModeOption()
                Configuration.UI_MODE_NIGHT_NO
            }
            // The baseline is reset only when following was stored as on. Otherwise it stays the
            // stored local mode, so a system mode that differs from it still counts as a manual
            // change.
            if(followSystem) rawNightMode = currentNightMode

        }
    }
    private fun initData(){
        followSystem = DrakThemeUtils.isNightModeFollowingSystem(this)
        viewBinding.followSystemSwitch.isSelected = followSystem

        rawNightMode = DrakThemeUtils.getLocalNightMode(this)
        // Baseline and current start equal, so isManualModeChanged is false until the user picks a
        // mode.
        currentNightMode = rawNightMode

        // With following on, neither icon is highlighted and currentNightMode keeps the stored
        // value.
        if(followSystem){
            viewBinding.darkThemeLlContainer.visibility = View.INVISIBLE
        }else {
            viewBinding.darkThemeLlContainer.visibility = View.VISIBLE
            // Any stored value other than NIGHT_YES shows as light.
            if(rawNightMode == Configuration.UI_MODE_NIGHT_YES){
                selectDarkModeOption()
            }else {
                selectLightModeOption()
            }
        }

        LogUtil.d(tag, "isLocalDarkMode:${DrakThemeUtils.isLocalDarkMode(this)}--" +
                "modeFollowingSystem:${followSystem}--" +
                "rawLocalNightMode:${rawNightMode}")
    }

    private fun initView(){
        initTitleBar()
        viewBinding.followSystemSwitch.setOnClickListener(this)
        viewBinding.darkThemeDarkIv.setOnClickListener(this)
        viewBinding.darkThemeLightIv.setOnClickListener(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        // initData runs after setContentView because it reads and sets views through the binding.
        initData()

    }

    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            R.id.title_left_image -> {
                onBackPressed()
            }
            R.id.follow_system_switch -> {
                toggleFollowSystem()
            }
            R.id.dark_theme_dark_iv -> {
                selectMode(true)
            }
            R.id.dark_theme_light_iv -> {
                selectMode(false)
            }
            R.id.title_right_text -> {
                saveCurrentDarkMode()
            }
        }
    }

}
