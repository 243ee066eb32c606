/*
 * Base screen for account flows. onCreate inflates the shared layout, configures the system bars
 * and toolbar, styles the title from getTitleText, then calls setupViews and initData in that
 * order. Back presses pop the fragment back stack before finishing. finish adds a
 * slide-out-to-bottom exit animation.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import app.resources2.AnimationIds
import com.mm.android.DMSSVDP.R
import app.resources2.FontIds
import app.text.TypefaceOverrideSpan
import com.gyf.immersionbar.ImmersionBar
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.base.BaseFragmentActivity
import com.mm.android.mobilecommon.utils.DrakThemeUtils
import com.mm.android.usermodule.databinding.ActivityAccountBaseBinding
import kotlin.LazyThreadSafetyMode

abstract class AccountBaseActivity : BaseFragmentActivity() {
    /**
     * NONE skips synchronization; the binding is first read in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountBaseBinding.inflate(layoutInflater)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be attached before the toolbar and title views below are configured.
        setContentView(binding.root)
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .transparentStatusBar()
            .navigationBarColor(R.color.color_transparent)
            .statusBarDarkFont(!DrakThemeUtils.isNightMode(this))
            .init()
        // The toolbar's own title is blanked; the visible title is drawn in tvTitle instead.
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationContentDescription("")
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // If popBackStack returns true, whether it popped an entry or found the state already
        // saved, the activity stays open; otherwise it finishes.
        onBackPressedDispatcher.addCallback(this, true) {
            if (popBackStack()) return@addCallback
            finish()
        }
        // getTitleText is called during onCreate, before setupViews, so subclasses must answer it
        // without relying on their own view setup.
        val spannableTitle = createStyledTitle(getTitleText())
        binding.tvTitle.setText(spannableTitle)
        setupViews(binding)
        initData()
    }

    override fun fitStatusBar(): Boolean = false

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit transition replaces the default one.
        overridePendingTransition(AnimationIds.anim_hold, AnimationIds.slide_out_bottom)
    }

    protected open fun initData() {
    }

    abstract fun getTitleText(): String

    abstract fun setupViews(binding: ActivityAccountBaseBinding)

    /**
     * Fragments see the press first only when it arrives through this method; the toolbar arrow
     * goes straight to the dispatcher callback.
     */
    override fun onBackPressed() {
        if (dispatchBackToFragments()) return
        super.onBackPressed()
    }

    /**
     * Lets any attached [BaseFragment] consume the back press via [BaseFragment.onBackPressed].
     */
    private fun dispatchBackToFragments(): Boolean {
        // Stops at the first BaseFragment that consumes the press, in fragment-list order.
        return supportFragmentManager.fragments.any { f -> f is BaseFragment && f.onBackPressed() }
    }

    /**
     * @return `true` if the fragment manager state is already saved or a back stack entry was popped,
     *         `false` if there was nothing to pop.
     */
    private fun popBackStack(): Boolean {
        // Popping after state is saved is rejected by FragmentManager, so the press is treated as
        // handled instead.
        if (supportFragmentManager.isStateSaved) {
            return true
        }
        return supportFragmentManager.popBackStackImmediate()
    }

    private fun createStyledTitle(text: String): SpannableString {
        val spannableString = SpannableString(text)
        // A missing or failing font leaves the title plain rather than aborting onCreate.
        val typeface = try {
            ResourcesCompat.getFont(this, FontIds.poppins_semi_bold) ?: return spannableString
        } catch (e: Exception) {
            return spannableString
        }
        // The span covers the whole title, so an empty title gets a zero-length span.
        spannableString.setSpan(
            TypefaceOverrideSpan(typeface),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
