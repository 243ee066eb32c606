/*
 * Shows the chosen region, with its dialing code when phone is supported, inside a row that opens
 * the region picker when tapped. It shares SignUpViewModel with its hosting activity and redraws
 * its text whenever the view model's area-code observer calls back.
 */
package com.mm.android.usermodule.verifylogin.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.mm.android.DMSSVDP.R
import app.resources2.StringRes2
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.getSelectAreaFullName
import com.mm.android.mobilecommon.verifylogin.utils.launchRegionSelectActivity
import com.mm.android.usermodule.databinding.LayoutRegionCodeBinding
import com.mm.android.usermodule.verifylogin.extensions.click
import com.mm.android.usermodule.verifylogin.viewmodel.SignUpViewModel
import java.lang.ref.WeakReference

/**
 * 地区区号选择View
 */
class RegionCodeView @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's views straight to this LinearLayout.
     */
    private val binding: LayoutRegionCodeBinding =
        LayoutRegionCodeBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The cast runs while the view is constructed, so it must be created with a ComponentActivity
     * context or construction fails; the model is scoped to that activity.
     */
    private val viewModel: SignUpViewModel by (context as ComponentActivity).viewModels()

    init {
        this.orientation = HORIZONTAL
        this.setBackgroundResource(R.drawable.account_input_view_bg)
        setupRegionSelect()
        observeViewModel()
    }

    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        viewModel.observeAreaCode(WeakReference(context as ComponentActivity)) {
            refreshRegionText()
        }
    }

    /**
     * 设置地区选择点击事件
     */
    private fun setupRegionSelect() {
        // With a non-Activity context the tap does nothing.
        binding.root.click {
            (context as? Activity)?.let { activity ->
                launchRegionSelectActivity(
                    activity,
                    "",
                    "select_area_country",
                    true
                )
            }
        }
    }

    /**
     * 刷新显示的地区文本
     */
    private fun refreshRegionText() {
        // Prefers the selected area's name when not blank, then the cached area bean's name, then
        // an empty string.
        val fullName = getSelectAreaFullName().takeIf { it.isNotBlank() }
            ?: AreaCodeManager.getCacheAreaCodeBean()?.fullName.orEmpty()
        // When phone is supported the name and area code fill the Common_Region_Code format;
        // otherwise only the name is shown.
        if (CountryHelper.supportPhone()){
            binding.tvRegionCode.text = resources.getString(StringRes2.Common_Region_Code, fullName,AreaCodeManager.getAreaCode())
        }else{
            binding.tvRegionCode.text = fullName
        }
    }
}
