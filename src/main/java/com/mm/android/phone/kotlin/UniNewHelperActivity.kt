/*
 * Lists three help topics in a RecyclerView, opens a help document for a tapped topic, and links
 * to search and feedback screens. onCreate calls initView, bindEvent and initData in that order.
 * bindEvent creates helperAdapter, and initData then fills it from helperList through
 * refreshDatas. The item click handler reads the tapped HelperBean back from the adapter by
 * position. The title bar's right item opens FeedbackActivity with an address that depends on the
 * device language.
 */
package com.mm.android.phone.kotlin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.DMSSVDP.R
import com.mm.android.base.views.WebViewActivity
import com.mm.android.direct.gdmssphone.databinding.ActivityUniNewHelperBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.entity.helper.HelperBean
import com.mm.android.phone.adapter.HelperAdapter
import com.mm.android.phone.help.FeedbackActivity
import com.mm.android.phone.help.NewHelperSearchActivity
import java.util.Locale

class UniNewHelperActivity : BaseActivity() {
    private val viewBindingDelegate = ViewBindingDelegate(ActivityUniNewHelperBinding::inflate)
    private val viewBinding: ActivityUniNewHelperBinding by viewBindingDelegate

    /**
     * This list is filled only once, in initData, and then handed to the adapter.
     */
    private val helperList = ArrayList<HelperBean>()
    /**
     * This stays null until bindEvent assigns it. The !! uses in initData and openHelpDocument
     * rely on bindEvent having run first.
     */
    private var helperAdapter:HelperAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        bindEvent()
        // This call must follow bindEvent, or helperAdapter!! throws on a null adapter.
        initData()
    }

    companion object


    private fun openHelpDocument(view: View, position: Int) {
        val intent = Intent(this, WebViewActivity::class.java)
        // position indexes the adapter data. For example, 2 selects the FAQ entry, the third one
        // added in initData. Its helpText is sent as the document title and its helpType, here
        // "help_FAQ", as the document type.
        intent.putExtra("webHelpDocumentTitle", (helperAdapter!!.getData(position) as HelperBean).helpText)
        intent.putExtra("webHelpDocumentType", (helperAdapter!!.getData(position) as HelperBean).helpType)
        goToActivity(intent)
    }

    private fun initView() {
        setUpTitleBar()
    }

    private fun initData() {
        // Entries are added in list order: account management at position 0, device at 1, FAQ at
        // 2.
        helperList.add(HelperBean("help_AccountManagement", getString(R.string.user_account_manager)))
        helperList.add(HelperBean("help_Device", getString(R.string.fun_dev_manage)))
        helperList.add(HelperBean("help_FAQ", getString(R.string.faq_text)))
        helperAdapter!!.refreshDatas(helperList)
    }

    private fun bindEvent() {
        viewBinding.rvHelp.setLayoutManager(LinearLayoutManager(this))
        helperAdapter= HelperAdapter(R.layout.adapter_helper_item)
        viewBinding.rvHelp.setAdapter(helperAdapter)
        helperAdapter!!.setOnItemClickListener { view, position ->
            openHelpDocument(view, position)
        }
        // Tapping the search header opens the separate search screen. It passes no extras.
        viewBinding.searchHeadLayout.setOnClickListener { view -> goToActivity(NewHelperSearchActivity::class.java) }
    }

    private fun setTitleActive(active: Boolean) {
        // Index 2 addresses the right title item, which the click handler below maps to feedback.
        viewBinding.title.setTitleEnabled(active, 2)
        viewBinding.title.setTitleSelected(active, 2)
    }

    private fun setUpTitleBar() {
        viewBinding.title.initView(R.drawable.mobile_common_title_back, R.string.setting_feedback, R.string.fun_help)
        viewBinding.title.setVisibleBottom(0)
        viewBinding.title.setTextColorRight(R.drawable.selector_mobile_common_title_right)
        setTitleActive(true)
        // 0 is the left (back) title item, 2 the right (feedback) one
        viewBinding.title.setOnTitleClickListener { id ->
            when (id) {
                0 -> finish()
                2 -> openFeedback()
            }
        }
    }

    private fun openFeedback() {
        val intent = Intent(this, FeedbackActivity::class.java)
        val url: String
        val lang = Locale.getDefault().language
        // Locale.language is "zh" for every Chinese locale, whatever the region, so all of them
        // get the cn query parameter. Every other language gets the plain page.
        if (lang == "zh") {
            url = "https://mobile.vendor.example/feedback/feedback.jsp?lang=cn"
        } else {
            url = "https://mobile.vendor.example/feedback/feedback.jsp"
        }
        intent.putExtra("URL", url)
        // As in the URL extra, the title goes in "title_center" as a string resource id rather
        // than resolved text.
        intent.putExtra("title_center", R.string.setting_feedback)

        this.goToActivity(intent)
    }

}
