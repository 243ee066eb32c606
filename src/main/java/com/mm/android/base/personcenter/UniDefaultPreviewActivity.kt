/*
 * Lets the user choose which page opens by default and stores that choice as an integer mode
 * through AppContext: -1 home, 0 preview, 3 door, 4 alarm, 8 door access. onCreate inflates the
 * binding, initViews wires the click listeners, and initDefaultPage highlights the stored mode and
 * reads the intent extras. Every choice, whether from a tap or from startup code, goes through
 * updateSelection, which lights one row and then either writes the mode at once or, in save mode,
 * holds it in previewMode until the right title button is tapped. In save mode, a one-time tip
 * popup is shown and later hidden by two tasks posted on tipHandler, and onDestroy clears those
 * tasks.
 */
package com.mm.android.base.personcenter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityUniDefaultPreviewBinding
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils
import com.mm.android.mobilecommon.utils.UIUtils
import provider.AppContext

class UniDefaultPreviewActivity : Activity(),
    View.OnClickListener {
    /**
     * Stays null unless createTipPopup runs, which happens only in save mode while the tip
     * preference flag is still unset.
     */
    private var tipPopup: PopupWindow? = null
    /**
     * The no-argument Handler is bound to the looper of the thread that builds this activity, so
     * the posted show and dismiss tasks run on the UI thread.
     */
    private val tipHandler = Handler()
    private lateinit var viewBinding: ActivityUniDefaultPreviewBinding

    // In save mode the chosen page is only stored when the save button is tapped
    private var previewMode = -2
    /**
     * Set from the "isSaveMode" extra and false by default; it decides whether updateSelection
     * writes to AppContext or only to previewMode.
     */
    private var saveMode = false
    /**
     * Read from the "devModule" extra only in save mode. Values 0 to 4 pick the tip text and
     * preselect a row, and any other value leaves the stored selection as it is.
     */
    private var devModule = -1

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.title_left_image -> {
                exitWithAnimation()
            }
            R.id.title_right_image -> {
                // Writes whatever previewMode holds. In save mode this is the only point where the
                // user's choice reaches AppContext.
                AppContext.getInstance().setDefaultPreviewMode(previewMode)
                exitWithAnimation()
            }
            // The non-null assertion cannot fail here, because v's id had to match for this branch
            // to run.
            R.id.default_home_layout, R.id.default_preview_layout, R.id.default_door_layout, R.id.default_alarm_layout, R.id.default_door_access_layout -> updateSelection(v!!)
        }
    }

    private fun exitWithAnimation() {
        finish()
        // Called right after finish so the custom back animation replaces the default exit
        // transition.
        overridePendingTransition(
            R.anim.activity_right_back,
            R.anim.activity_left_back
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityUniDefaultPreviewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // initViews must run first so the rows already have listeners and icons before
        // initDefaultPage changes them.
        initViews()
        initDefaultPage()
    }

    override fun onDestroy() {
        tipHandler.removeCallbacksAndMessages(null)
        tipPopup?.dismiss()
        super.onDestroy()
    }

    /**
     * Fills a two-element array with the view's x and y position inside its window, in pixels.
     */
    private fun getViewLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return location
    }

    @SuppressLint("StringFormatInvalid")
    private fun initDefaultPage() {
        // A stored value outside -1, 0, 3, 4 and 8 matches no branch and leaves every row
        // unselected. saveMode is still false at this point, so updateSelection writes the same
        // mode back to AppContext.
        val defaultMode = AppContext.getInstance().getDefaultPreviewMode()
        previewMode = defaultMode
        when (defaultMode) {
            -1 -> updateSelection(viewBinding.defaultHomeLayout)
            0 -> updateSelection(viewBinding.defaultPreviewLayout)
            3 -> updateSelection(viewBinding.defaultDoorLayout)
            4 -> updateSelection(viewBinding.defaultAlarmLayout)
            8 -> updateSelection(viewBinding.defaultDoorAccessLayout)
        }

        if (intent != null) {
            saveMode = intent.getBooleanExtra("isSaveMode", false)
        }

        // Save mode swaps the back icon for a close icon and shows the save button that commits
        // previewMode.
        if (intent != null && saveMode) {
            viewBinding.title.titleLeftImage.setBackgroundResource(R.drawable.common_title_close)
            viewBinding.title.titleRightImage.visibility = View.VISIBLE
            devModule = intent.getIntExtra("devModule", -1)
            when {
                devModule == 1 -> {
                    // default_page_tip_str takes three arguments: a tip phrase, then the same menu
                    // name twice. The row chosen next overrides the stored one, but because
                    // saveMode is now true only previewMode changes. For example, with stored mode
                    // 0 and devModule 1, the door row is shown selected and previewMode becomes 3,
                    // while AppContext keeps 0 until save is tapped.
                    viewBinding.defaultPageTips.text = String.format(
                        getString(R.string.default_page_tip_str),
                        getString(R.string.default_page_tip_door),
                        getString(R.string.home_menu_door),
                        getString(R.string.home_menu_door)
                    )
                    updateSelection(viewBinding.defaultDoorLayout)
                }
                // Both 2 and 3 lead to the alarm page.
                devModule == 2 || devModule == 3 -> {
                    viewBinding.defaultPageTips.text = String.format(
                        getString(R.string.default_page_tip_str),
                        getString(R.string.default_page_tip_alarm),
                        getString(R.string.home_menu_alarm),
                        getString(R.string.home_menu_alarm)
                    )
                    updateSelection(viewBinding.defaultAlarmLayout)
                }
                devModule == 4 -> {
                    viewBinding.defaultPageTips.text = String.format(
                        getString(R.string.default_page_tip_str),
                        getString(R.string.default_page_tip_access),
                        getString(R.string.device_type_door_access),
                        getString(R.string.device_type_door_access)
                    )
                    updateSelection(viewBinding.defaultDoorAccessLayout)
                }
                devModule == 0 -> {
                    // Here the first argument is the literal "Camera" and not a string resource.
                    viewBinding.defaultPageTips.text = String.format(
                        getString(R.string.default_page_tip_str), "Camera",
                        getString(R.string.fun_preview),
                        getString(R.string.fun_preview)
                    )
                    updateSelection(viewBinding.defaultPreviewLayout)
                }
            }

            // The flag is set before the popup appears, so the tip shows at most once for as long
            // as the preference is kept.
            if (!DssConfigPreferencesUtils.getInstance(this).isShowDefaultPreviewTip) {
                DssConfigPreferencesUtils.getInstance(this).setDefaultPreviewTipFlag(true)
                createTipPopup()
                val mainActivity = this
                // The 100 ms delay lets the title view finish layout before showTipPopup reads its
                // window position.
                tipHandler.postDelayed(
                    { showTipPopup(mainActivity) },
                    100
                )
                // Timed from the same moment as the show task, so the tip stays up about 4.9 s
                // unless a touch outside closes it earlier.
                tipHandler.postDelayed(
                    { dismissTipPopup(mainActivity) },
                    5000
                )
            }
        }
    }

    /**
     * showAsDropDown places the popup below the anchor, with the x offset measured from the
     * anchor's left edge. The offset used is the anchor's window x minus 16 dp. For example, at x
     * = 24 px and a density of 2, the offset is 24 - 32 = -8 px.
     */
    private fun showTipPopup(mainActivity: UniDefaultPreviewActivity) {
        val location = mainActivity.getViewLocation(
            mainActivity.viewBinding.title.titleLeftImage
        )
        val x = location[0]
        val y = location[1]
        if (mainActivity.tipPopup != null) {
            tipPopup?.showAsDropDown(
                mainActivity.viewBinding.title.titleLeftImage,
                x - UIUtils.dip2px(mainActivity, 16f), 0
            )
        }
    }

    /**
     * Also runs when the tip was already closed by an outside touch. It is skipped only when the
     * popup was never created.
     */
    private fun dismissTipPopup(mainActivity: UniDefaultPreviewActivity) {
        if (mainActivity.tipPopup != null) {
            mainActivity.tipPopup?.dismiss()
        }
    }

    private fun createTipPopup() {
        // WRAP_CONTENT sizes the popup to its inflated content.
        tipPopup = PopupWindow(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Inflating with a null root drops the layout's own root parameters, so the popup's
        // WRAP_CONTENT size applies.
        val content = LayoutInflater.from(this).inflate(
            R.layout.default_tip_pop,
            null
        )
        tipPopup?.contentView = content
        // A transparent background together with isOutsideTouchable lets a tap outside the popup
        // dismiss it.
        tipPopup?.setBackgroundDrawable(ColorDrawable(0x00000000))
        tipPopup?.isOutsideTouchable = true
    }

    private fun initViews() {
        // The right save button gets its icon and listener here, but only save mode makes it
        // visible.
        viewBinding.title.titleLeftImage.setBackgroundResource(R.drawable.title_btn_back)
        viewBinding.title.titleLeftImage.setOnClickListener(this)
        viewBinding.title.titleCenter.setText(R.string.general_setting_default_preview)
        viewBinding.title.titleRightImage.setBackgroundResource(R.drawable.title_save_btn)
        viewBinding.title.titleRightImage.setOnClickListener(this)
        viewBinding.defaultPreviewLayout.setOnClickListener(this)
        viewBinding.defaultHomeLayout.setOnClickListener(this)
        viewBinding.defaultDoorLayout.setOnClickListener(this)
        viewBinding.defaultAlarmLayout.setOnClickListener(this)
        viewBinding.defaultDoorAccessLayout.setOnClickListener(this)
    }

    /**
     * Each branch sets the selected state on all five label views and all five icon views, so
     * exactly one pair ends up selected. A new row would need entries in every branch. An id that
     * matches no branch changes nothing.
     */
    private fun updateSelection(v: View) {
        when (v.id) {
            R.id.default_home_layout -> {
                viewBinding.defaultHome.isSelected = true
                viewBinding.defaultPreview.isSelected = false
                viewBinding.defaultDoor.isSelected = false
                viewBinding.defaultAlarm.isSelected = false
                viewBinding.defaultHomeImg.isSelected = true
                viewBinding.defaultPreviewImg.isSelected = false
                viewBinding.defaultDoorImg.isSelected = false
                viewBinding.defaultAlarmImg.isSelected = false
                viewBinding.defaultDoorAccess.isSelected = false
                viewBinding.defaultDoorAccessImg.isSelected = false
                // Outside save mode the choice takes effect at once. For example, tapping the home
                // row stores -1 without needing the save button.
                if (!saveMode) {
                    AppContext.getInstance().setDefaultPreviewMode(-1)
                } else {
                    previewMode = -1
                }
            }
            R.id.default_preview_layout -> {
                viewBinding.defaultHome.isSelected = false
                viewBinding.defaultPreview.isSelected = true
                viewBinding.defaultDoor.isSelected = false
                viewBinding.defaultAlarm.isSelected = false
                viewBinding.defaultHomeImg.isSelected = false
                viewBinding.defaultPreviewImg.isSelected = true
                viewBinding.defaultDoorImg.isSelected = false
                viewBinding.defaultAlarmImg.isSelected = false
                viewBinding.defaultDoorAccess.isSelected = false
                viewBinding.defaultDoorAccessImg.isSelected = false
                if (!saveMode) {
                    AppContext.getInstance().setDefaultPreviewMode(0)
                } else {
                    previewMode = 0
                }
            }
            R.id.default_door_layout -> {
                viewBinding.defaultHome.isSelected = false
                viewBinding.defaultPreview.isSelected = false
                viewBinding.defaultDoor.isSelected = true
                viewBinding.defaultAlarm.isSelected = false
                viewBinding.defaultHomeImg.isSelected = false
                viewBinding.defaultPreviewImg.isSelected = false
                viewBinding.defaultDoorImg.isSelected = true
                viewBinding.defaultAlarmImg.isSelected = false
                viewBinding.defaultDoorAccess.isSelected = false
                viewBinding.defaultDoorAccessImg.isSelected = false
                if (!saveMode) {
                    AppContext.getInstance().setDefaultPreviewMode(3)
                } else {
                    previewMode = 3
                }
            }
            R.id.default_alarm_layout -> {
                viewBinding.defaultHome.isSelected = false
                viewBinding.defaultPreview.isSelected = false
                viewBinding.defaultDoor.isSelected = false
                viewBinding.defaultAlarm.isSelected = true
                viewBinding.defaultHomeImg.isSelected = false
                viewBinding.defaultPreviewImg.isSelected = false
                viewBinding.defaultDoorImg.isSelected = false
                viewBinding.defaultAlarmImg.isSelected = true
                viewBinding.defaultDoorAccess.isSelected = false
                viewBinding.defaultDoorAccessImg.isSelected = false
                // In save mode, tapping the alarm row only sets previewMode to 4, and AppContext
                // is updated only when the right title button is tapped.
                if (!saveMode) {
                    AppContext.getInstance().setDefaultPreviewMode(4)
                } else {
                    previewMode = 4
                }
            }
            R.id.default_door_access_layout -> {
                viewBinding.defaultHome.isSelected = false
                viewBinding.defaultPreview.isSelected = false
                viewBinding.defaultDoor.isSelected = false
                viewBinding.defaultAlarm.isSelected = false
                viewBinding.defaultHomeImg.isSelected = false
                viewBinding.defaultPreviewImg.isSelected = false
                viewBinding.defaultDoorImg.isSelected = false
                viewBinding.defaultAlarmImg.isSelected = false
                viewBinding.defaultDoorAccess.isSelected = true
                viewBinding.defaultDoorAccessImg.isSelected = true
                // Door access uses mode 8, the only value that does not follow the small sequence
                // used by the other rows.
                if (!saveMode) {
                    AppContext.getInstance().setDefaultPreviewMode(8)
                } else {
                    previewMode = 8
                }
            }
        }
    }

}
