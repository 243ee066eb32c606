/*
 * Displays a code handed to this screen and closes when the user acknowledges it or taps the title
 * bar's index-0 item. onCreate sets the binding root as content, then looks up the title bar,
 * configures it, wires the button and finally copies the "DeviceRelateCode" string from the
 * activity's bundle into the resetCode view. Setup order matters because initTitleBar dereferences
 * the view that initView assigns.
 */
package com.mm.android.phone.me.checkTool

import android.os.Bundle
import com.mm.android.DMSSVDP.R
import com.mm.android.direct.gdmssphone.databinding.ActivityResetPwdCodeBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.widget.CommonTitle
import org.jetbrains.anko.onClick

class ResetPwdCodeActivity : BaseActivity() {
	private val viewBindingDelegate = ViewBindingDelegate(ActivityResetPwdCodeBinding::inflate)
	private val viewBinding by viewBindingDelegate

	private var titleBar: CommonTitle? = null

	private fun initTitleBar() {
		// titleBar is force-unwrapped here, so this must run after initView has assigned it or it
		// throws.
		titleBar!!.setVisibleBottom(0)
		titleBar!!.initView(R.drawable.mobile_common_title_back, 0, 0)
		titleBar!!.setTitleTextCenter(getString(R.string.text_pwd_reset))
		titleBar!!.setOnTitleClickListener { onTitleClick(it) }
	}

	private fun onTitleClick(index: Int): Unit {
		// Only index 0 is handled; clicks reporting any other index are ignored.
		when (index) {
			0 -> {
				finish()
			}
		}
	}

	private fun bindEvent(): Unit {
		viewBinding.knowButton.onClick { finish() }
	}

	private fun initData(): Unit {
		// When the key is absent the resetCode view keeps whatever text the layout gives it.
		if (bundle != null && bundle.containsKey("DeviceRelateCode")) {
			viewBinding.resetCode.text = bundle.getString("DeviceRelateCode")
		}
	}

	private fun initView(): Unit {
		titleBar = findViewById(androidx.media.R.id.title)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBinding.root)
		initView()
		initTitleBar()
		bindEvent()
		initData()
	}

}
