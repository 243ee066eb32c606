/*
 * A bottom dialog with confirm and cancel buttons, built through create, which stores an optional
 * confirm callback. Confirm runs the callback, if any, and then dismisses. Cancel only dismisses.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mm.android.usermodule.databinding.BottomDialogSignUpTipsBinding
import com.mm.android.usermodule.verifylogin.widget.BaseBottomDialogFragment
import kotlin.LazyThreadSafetyMode

class SignUpTipsDialogFragment : BaseBottomDialogFragment() {
    companion object {
        fun create(confirmAction: (() -> Unit)?): SignUpTipsDialogFragment {
            return SignUpTipsDialogFragment().also {
                it.confirmAction = confirmAction
            }
        }

    }

    /**
     * Inflated once and without locking, so onCreateView hands back the same root view every time
     * it is called.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BottomDialogSignUpTipsBinding.inflate(layoutInflater)
    }

    private var confirmAction: (() -> Unit)? = null

    private fun bindClickListeners() {
        binding.confirmButton.setOnClickListener {
            // With a null callback, confirm just closes the dialog.
            confirmAction?.invoke()
            dismissAllowingStateLoss()
        }

        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound here because the buttons exist only once the binding's root is the
        // view.
        bindClickListeners()
    }
}
