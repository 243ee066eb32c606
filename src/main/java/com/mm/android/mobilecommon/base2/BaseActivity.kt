/*
 * Base activity that inflates a subclass's ViewBinding as its content, registers itself with
 * ActivityTaskManager and offers a reusable loading dialog. In onCreate it restores state, checks
 * for a force-killed process, applies an orientation workaround and then sets up system bars. Bar
 * setup uses either a window-insets listener (on API levels above UPSIDE_DOWN_CAKE, or when
 * forced) or ImmersionBar. After that it inflates the binding and runs the init hooks in a fixed
 * order. Subclasses tune bar handling through the fit, bar color and config hooks.
 */
package com.mm.android.mobilecommon.base2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.mm.android.mobilecommon.ActivityTaskManager
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base2.app.AppBarConfig
import com.mm.android.mobilecommon.base2.app.AppBarOperation
import com.mm.android.mobilecommon.base2.app.AppStatusManager
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.mobilecommon.utils.ScreenUtils
import com.mm.android.mobilecommon.utils.SystemUiConfig
import com.mm.android.mobilecommon.utils.getColorScheme

/**
 * Subclasses pass a factory such as a generated binding's inflate function; the base layout given
 * to the super constructor is replaced when onCreate sets the binding root as content.
 */
abstract class BaseActivity<out VB : ViewBinding>(
    val inflater: (LayoutInflater) -> VB
) : AppCompatActivity(R.layout.activity_base),
    AppBarOperation {

    lateinit var actViewBinding: @UnsafeVariance VB

    /**
     * Created lazily by showLoading, reused afterwards and dismissed in onDestroy.
     */
    var mProgressDialog: ProgressDialog? = null

    /**
     * 子界面视图内容初始化
     */
    protected open fun initViewBinding() {}

    /**
     * 子界面数据初始化
     */
    abstract fun initDataSMB()

    /**
     * 子界面视图初始化
     */
    abstract fun initViewSMB()

    /**
     * 子界面监听
     */
    open fun initObserver() {}

    /**
     * Reached only from fitForceEdgeToEdge when the insets-listener path is not taken.
     */
    open fun setupImmersionBar() {
        resetAppBarConfig(getAppBarConfig())
    }

    override fun resetAppBarConfig(appBarConfig: AppBarConfig) {
        // Falls back to localClassName when the tag is null or blank, so "  " and "" both resolve
        // to the class name.
        val tag: String = if (appBarConfig.tag == null) {
            localClassName
        } else if (appBarConfig.tag!!.trim { it <= ' ' }.isEmpty() || appBarConfig.tag!!.isEmpty()) {
            localClassName
        } else {
            appBarConfig.tag!!
        }
        ImmersionBar.with(this)
            .statusBarColor(appBarConfig.statusBarColor)
            .navigationBarColor(appBarConfig.navigationBarColor)
            .statusBarDarkFont(appBarConfig.statusBarDarkFont)
            .fitsSystemWindows(appBarConfig.fitsSystemWindows)
            .addTag(tag)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Giving the bundle the app class loader lets restored parcelables of app classes
            // unmarshal; if restoring throws, the app is restarted and onCreate returns before any
            // setup below.
            savedInstanceState?.classLoader = classLoader
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            ActivityTaskManager.getInstance().restartApp(this)
            return
        }
        // On a force-killed restore nothing further runs: no task registration, no binding and no
        // init hooks.
        if (AppStatusManager.getInstance().checkAppForceKilled(this, savedInstanceState)) {
            return
        }
        ActivityTaskManager.getInstance().addActivityToTask(this)
        if (needCheckOrientation()) {
            fixOrientation()
        }

        // Bar setup runs before setContentView; subclasses returning true from customFitEdgeToEdge
        // skip it entirely.
        if (!customFitEdgeToEdge()){
            fitForceEdgeToEdge(fitStatusBar(), fitNavigationBar())
        }

        actViewBinding = inflater(layoutInflater)
        setContentView(actViewBinding.root)

        // Hooks run in this order: binding setup, data, views, observers; each may rely on
        // actViewBinding being set.
        initViewBinding()
        initDataSMB()
        initViewSMB()
        initObserver()
        // Runs after all hooks, so this navigation bar color replaces any color set earlier in
        // onCreate.
        setNavigationBarColor(this, R.color.color_common_all_page_bg)
    }


    open fun fitStatusBar(): Boolean {
        return true
    }

    open fun fitNavigationBar(): Boolean {
        return true
    }

    open fun customFitEdgeToEdge(): Boolean {
        return false
    }

    private fun fitEdgeToEdge(fitStatus: Boolean, fitNavigation: Boolean) {
        // With both flags false no listener is installed and the window insets are left alone.
        if (fitStatus || fitNavigation) {
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v, insets ->

                val window = window
                // The listener runs on every insets dispatch, so light or dark bar icons are
                // re-evaluated against night mode each time.
                val windowInsetsController =
                    WindowCompat.getInsetsController(window, window.decorView)!!
                windowInsetsController.isAppearanceLightStatusBars =
                    !DrakThemeUtils.isNightMode(this)
                windowInsetsController.isAppearanceLightNavigationBars =
                    !DrakThemeUtils.isNightMode(this)

                var left = 0
                var top = 0
                var right = 0
                var bottom = 0

                // Both flags pad the decor view by all system bars, e.g. top 24 and bottom 48 give
                // padding (0, 24, 0, 48).
                if (fitStatus && fitNavigation) {
                    val insetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    left = insetsCompat.left
                    top = insetsCompat.top
                    right = insetsCompat.right
                    bottom = insetsCompat.bottom
                } else if (fitStatus) {
                    val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    val content: ViewGroup? = v.findViewById(R.id.content)
                    if (content != null) {
                        val rootView = content.getChildAt(0)
                        if (rootView != null) {
                            val lp = (rootView as ViewGroup).layoutParams as ViewGroup.MarginLayoutParams
                            lp.topMargin = statusBars.top
                        }
                        // Colored placeholder view covering the status bar area
                        val view = content.findViewWithTag<View>("statusBarPlaceholder") ?: View(v.context).also {
                            it.tag = "statusBarPlaceholder"
                            content.addView(it)
                        }
                        val lp = view.layoutParams
                        lp.height = statusBars.top
                        // The placeholder color comes from getAppBarConfig().statusBarColor, so
                        // overriding getBarColor also changes it.
                        view.setBackgroundColor(ContextCompat.getColor(this,getAppBarConfig().statusBarColor))
                    }
                }else if (fitNavigation) {
                    val windowInsetsCompat = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Navigation-only pads left, right and bottom by the navigation bar insets,
                    // clamped to at least zero, and leaves top at 0.
                    left = 0.coerceAtLeast(windowInsetsCompat.left)
                    bottom = 0.coerceAtLeast(windowInsetsCompat.bottom)
                    right = 0.coerceAtLeast(windowInsetsCompat.right)
                }

                v.setPadding(left, top, right, bottom)

                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    @JvmOverloads
    protected fun fitForceEdgeToEdge(
        fitStatus: Boolean = true,
        fitNavigation: Boolean = true,
        forceEdge: Boolean = false
    ) {
        // The insets path is used above API 34 or when forceEdge is true; otherwise ImmersionBar
        // applies the bar config.
        if (getEdgeToEdge() || forceEdge) {
            fitEdgeToEdge(fitStatus, fitNavigation)
        } else {
            setupImmersionBar()
        }
    }

    protected open fun getfitsSystemWindows(): Boolean {
        return true
    }

    protected open fun getBarColor(): Int {
        return R.color.color_common_all_page_bg
    }

    /**
     * navigationBarColor is not set here, so the AppBarConfig default reaches ImmersionBar unless
     * a subclass overrides this.
     */
    open fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            statusBarColor = getBarColor(),
            statusBarDarkFont = !DrakThemeUtils.isNightMode(this),
            fitsSystemWindows = getfitsSystemWindows(),
            tag = localClassName
        )
    }

    protected fun getEdgeToEdge(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

    /**
     * Unregisters from the task manager and dismisses any loading dialog before the framework
     * teardown.
     */
    override fun onDestroy() {
        ActivityTaskManager.getInstance().removeActivity(this)
        mProgressDialog?.dismiss()
        super.onDestroy()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On Android O translucent or floating activities, every requested orientation change is
        // dropped.
        if (needCheckOrientation()) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    /**
     * True only when both the API level is exactly O and the window theme is translucent or
     * floating.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun needCheckOrientation() = Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()

    @Suppress("DiscouragedPrivateApi")
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the hidden Window styleable array and calls the hidden static ActivityInfo
            // method by reflection; any failure is printed and yields false.
            val styleableRes =
                Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
            val ta = obtainStyledAttributes(styleableRes)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            // The method is static, so it is invoked with a null receiver.
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * Resets the activity's screen orientation via reflection; returns false if that fails.
     */
    private fun fixOrientation(): Boolean {
        try {
            // Overwrites the private mActivityInfo screen orientation with UNSPECIFIED; onCreate
            // ignores the returned success flag.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 获取屏幕方向描述
     */
    protected fun getOrientationDescription(): String {
        val currentOrientation = resources.configuration.orientation
        // Any configuration value other than portrait or landscape maps to UNDEFINED.
        return when (currentOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
            Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
            else -> "UNDEFINED"
        }
    }

    /**
     * 获取系统 requestedOrientation 的描述
     */
    protected fun getRequestedOrientationDescription(): String {
        val requested = requestedOrientation
        // Values not listed, e.g. SCREEN_ORIENTATION_FULL_SENSOR, come back as UNKNOWN followed by
        // their integer value.
        return when (requested) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> "SCREEN_ORIENTATION_UNSPECIFIED"
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> "SCREEN_ORIENTATION_LANDSCAPE"
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> "SCREEN_ORIENTATION_PORTRAIT"
            ActivityInfo.SCREEN_ORIENTATION_SENSOR -> "SCREEN_ORIENTATION_SENSOR"
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE -> "SCREEN_ORIENTATION_SENSOR_LANDSCAPE"
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT -> "SCREEN_ORIENTATION_SENSOR_PORTRAIT"
            else -> "UNKNOWN($requested)"
        }
    }

    /**
     * 设置系统导航条颜色
     */
    private fun setNavigationBarColor(activity: Activity, @ColorRes colorRes: Int) {
        // Besides the bar color this writes the status bar height in dp, the color scheme and a
        // full-screen flag into the shared SystemUiConfig.
        val window = activity.window
        window?.navigationBarColor = ContextCompat.getColor(activity, colorRes)
        SystemUiConfig.height = ScreenUtils.getStatusBarHeightDP(activity)
        SystemUiConfig.colorScheme = getColorScheme(activity)
        SystemUiConfig.isFullScreen = true
    }

    open fun showLoading() {
        // The dialog is built once and kept; touches outside it do not close it.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this, R.style.wait_dialog_style)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
        }
        // Showing only when not already visible keeps repeated calls from stacking; the loading
        // layout is set after show(), once the dialog's own content has been installed.
        if (mProgressDialog != null && !mProgressDialog!!.isShowing) {
            mProgressDialog!!.show()
            mProgressDialog!!.setContentView(R.layout.smb_home_loading_layout)
        }
    }

    open fun hideLoading() {
        // Calls while the dialog is absent or hidden do nothing.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            // The dialog is made cancelable even if the activity is destroyed. In that case the
            // method returns without dismissing it.
            mProgressDialog!!.setCancelable(true)
            if (isDestroyed) {
                return
            }
            mProgressDialog!!.dismiss()
        }
    }
}
