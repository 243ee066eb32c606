/*
 * Shows the sign-up screen by placing a SignUpFragment in the shared account container, and slides
 * that container up while the password field has focus and the keyboard is open. setupViews adds
 * the fragment, then hooks up the keyboard. The hookup is posted to run later on the root view and
 * is skipped if no AccountInputLayout with the password id exists. initData shows or hides the
 * loading indicator from the ViewModel's loading flag.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout
import resource.R
import com.mm.android.usermodule.databinding.ActivityAccountBaseBinding
import com.mm.android.usermodule.verifylogin.extensions.KeyboardUtils
import com.mm.android.usermodule.verifylogin.viewmodel.AccountViewModel

class SignUpActivity : AccountBaseActivity() {

    private val viewModel: AccountViewModel by viewModels()

    override fun getTitleText(): String {
        return getString(R.string.user_login_register)
    }

    @SuppressLint("CommitTransaction")
    override fun setupViews(baseBinding: ActivityAccountBaseBinding) {
        val fragment = SignUpFragment()
        supportFragmentManager.beginTransaction()
            .add(baseBinding.container.id, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()

        registerKeyBoard(baseBinding)
    }

    private fun registerKeyBoard(binding: ActivityAccountBaseBinding) {
        // Posting delays the findViewById lookup in setupKeyboardListener until after setupViews
        // has returned.
        binding.root.post { setupKeyboardListener(binding) }
    }

    private fun setupKeyboardListener(binding: ActivityAccountBaseBinding) {
        val inputLayout = findViewById<View>(R.id.input_pwd) as? AccountInputLayout ?: return
        val margin = resources.getDimensionPixelOffset(R.dimen.dp_16)
        // These locals are shared by the focus callback and the keyboard observer below: the focus
        // callback writes isFocus, and the observer reads it.
        var isFocus = false
        var animator: ViewPropertyAnimator? = null
        var translation = 0f

        inputLayout.focusChanged = {
            isFocus = it
        }
        binding.root.let { root ->
            with(KeyboardUtils) { root.observe { height: Int ->
                // Only move the content while the password field has focus
                if (!isFocus) return@observe
                // Stops any slide still running so that two animations don't both drive
                // translationY on the container.
                animator?.cancel()
                // A height of 0 means the keyboard closed, so the container goes back to 0 after a
                // 200 ms delay.
                if (height == 0) {
                    animator = binding.container.animate()
                        .translationY(0f)
                        .setDuration(300)
                        .setStartDelay(200)
                    animator?.start()
                } else {
                    // Shift the content up so the password field sits near the top
                    val scrollHeight = root.let {
                        // The keyboard height is not used here; for example, a margin of 48 px and
                        // inputLayout.y of 600 give a translation of -648.
                        0 - margin - inputLayout.y
                    }
                    translation = scrollHeight
                    animator = binding.container.animate()
                        .translationY(translation)
                        .setDuration(300)
                        .setStartDelay(0)
                    animator?.start()
                }
            } }
        }
    }


    override fun initData() {
        viewModel.stateLiveData.observe(this) {
            when (it) {
                else -> {

                }
            }
        }

        // true shows the loading indicator and false hides it, so each change of the flag toggles
        // it.
        viewModel.loading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }
}
