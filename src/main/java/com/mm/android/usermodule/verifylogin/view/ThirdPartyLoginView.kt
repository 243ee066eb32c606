/*
 * Inflates the third-party login layout through view binding, attaching its views directly to this
 * ConstraintLayout; it adds no behavior of its own.
 */
package com.mm.android.usermodule.verifylogin.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.mm.android.usermodule.databinding.LayoutThirdPartyViewBinding

class ThirdPartyLoginView @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutThirdPartyViewBinding
    init {
        binding = LayoutThirdPartyViewBinding.inflate(LayoutInflater.from(context), this)
    }
}
