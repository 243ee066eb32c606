/*
 * Shows a screen with a back button and two entries, each opening WebViewActivity on a fixed guide
 * page with its own title. onCreate sets the content view from the binding before setUp attaches
 * the title bar and click listeners to views in that same binding.
 */
package com.mm.android.phone.kotlin

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mm.android.DMSSVDP.R
import com.mm.android.base.views.WebViewActivity
import com.mm.android.direct.gdmssphone.databinding.MoreFuncLayoutBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import java.util.Locale

class UniMoreFuncActivity : BaseActivity() {
    private val viewBindingDelegate = ViewBindingDelegate(MoreFuncLayoutBinding::inflate)
    private val viewBinding: MoreFuncLayoutBinding by viewBindingDelegate

    private fun setUp() {
        viewBinding.titleBinding.titleCenter.setText(R.string.me_more_func)
        viewBinding.titleBinding.titleLeftImage.setImageResource(R.drawable.title_back_btn_s)
        // Tapping the back image only finishes this activity.
        viewBinding.titleBinding.titleLeftImage.setOnClickListener(View.OnClickListener { v -> finish() })
        viewBinding.alexa.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@UniMoreFuncActivity, WebViewActivity::class.java)
            val lang = Locale.getDefault().language
            // The page address goes in the "URL" extra. The title goes in "title_center" as an Int
            // string resource id, not as text.
            intent.putExtra("URL", "https://app.vendor.example/Base_dmssbaseapp_viewWeb/guide_alexa.html")
            intent.putExtra("title_center", R.string.me_more_func_alexa)
            goToActivity(intent)
        })
        viewBinding.googleHome.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@UniMoreFuncActivity, WebViewActivity::class.java)
            val lang = Locale.getDefault().language
            // The Google Home entry matches the Alexa one and differs only in the page and the
            // title resource.
            intent.putExtra("URL", "https://app.vendor.example/Base_dmssbaseapp_viewWeb/guide_google.html")
            intent.putExtra("title_center", R.string.me_more_func_google_home)
            goToActivity(intent)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setUp()
    }
}
