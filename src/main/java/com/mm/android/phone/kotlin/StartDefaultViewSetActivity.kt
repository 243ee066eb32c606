/*
 * Builds a start-page settings screen from a fixed layout whose title bar has a back image and a
 * save text, and both title actions leave through onBackPressed. Clicks on the five tile ids all
 * route to onViewSetClick. Within this class, the click listener is registered only on the two
 * title views.
 */
package com.mm.android.phone.kotlin

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.android.DMSSVDP.R
import com.mm.android.mobilecommon.base.BaseActivity

/**
 * 用于设置开机默认界面activity.
 */
class StartDefaultViewSetActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_defaultview_set)
        initView()
        initData()
    }

    private fun initData() {

    }

    private fun initView() {
        initTitleViews()
    }

    private fun initTitleViews() {
        // The !! makes a missing title view fail here with a NullPointerException instead of at
        // first use.
        val left_image = findViewById<ImageView>(R.id.title_left_image)!!
        left_image.setBackgroundResource(R.drawable.title_btn_back)
        left_image.setOnClickListener(this)
        val title_center = findViewById<TextView>(R.id.title_center)!!
        title_center.setText(R.string.start_default_view)
        val mTvSure = findViewById<View>(R.id.title_right_text) as TextView
        mTvSure.setText(R.string.common_save)
        mTvSure.setVisibility(View.VISIBLE)
        mTvSure.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view makes the safe call yield null, which matches no id and falls to the empty
        // else branch.
        when(view?.id){
            R.id.title_left_image->onBackPressed()
            R.id.title_right_text->onBackPressed()
            R.id.defaultview_set_home_iv -> onViewSetClick()
            R.id.defaultview_set_alarm_iv -> onViewSetClick()
            R.id.defaultview_set_door_access_iv -> onViewSetClick()
            R.id.defaultview_set_door_iv -> onViewSetClick()
            R.id.defaultview_set_preview_iv -> onViewSetClick()
            else->{}
        }
    }

    private fun onViewSetClick() {

    }
}
