/*
 * Shows a help screen: a list of help topics read from an XML raw resource plus fixed extra
 * entries, filtered by feature flags, where tapping an entry opens a bundled HTML page for the
 * current locale in a web view. loadHelpItems drives SAX listeners that fill one reusable
 * HelpListItem and copy it out at each item end, then appends and removes entries by id according
 * to OEMMoudle settings. The result is held lazily in mData, which both the adapter and the
 * item-click handler index by the same position, so rows and click targets stay aligned. onCreate
 * sets the content view from the binding before setup and setupList touch its views.
 */
package com.mm.android.phone.kotlin

import android.content.Intent
import android.os.Bundle
import android.sax.RootElement
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import provider.AppContext
import com.mm.android.DMSSVDP.R
import com.mm.android.base.views.CommonWebViewActivity
import com.mm.android.base.views.WebViewActivity
import com.mm.android.direct.gdmssphone.databinding.ListtreeFragmentBinding
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle
import com.mm.android.mobilecommon.utils.LogHelper
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.onItemClick
import org.jetbrains.anko.textResource
import app.common.util.ActivityHelper
import java.util.Locale

class UniHelpListActivity : BaseActivity() {
    private val viewBindingDelegate = ViewBindingDelegate(ListtreeFragmentBinding::inflate)
    private val viewBinding by viewBindingDelegate

    /**
     * The first URL is chosen wherever the default locale's language is "zh"; the second covers
     * every other language.
     */
    private val feedbackUrlCn = "https://feedback.example/feedback/feedback.jsp?lang=cn"
    private val feedbackUrl = "https://feedback.example/feedback/feedback.jsp"

    /**
     * Built on first access, which happens in setupList during onCreate, and then reused for the
     * life of the activity; a parse failure surfaces here as a RuntimeException.
     */
    private val mData by lazy { loadHelpItems() }

    /**
     * titleID is a string resource id and stays 0 when no title is parsed or getIdentifier finds
     * nothing; helpFileName is appended to the locale folder chosen on click.
     */
    data class HelpListItem(
        var id: String = "",
        var titleID: Int = 0,
        var helpFileName: String = ""
    )

    class HelpListAdapter(private val mData: List<HelpListItem>, private val mInflater: LayoutInflater) : BaseAdapter() {
        override fun getCount(): Int = mData.size

        override fun getItem(position: Int): Any = mData[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A fresh row is inflated on every call and convertView is ignored, so each row is
            // fully set from its own item.
            val contentView = mInflater.inflate(R.layout.device_item, null)
            // The !! make a missing id in device_item fail with a NullPointerException as soon as
            // a row is built.
            val idView = contentView.findViewById<TextView>(R.id.device_item_id)!!
            val deviceName = contentView.findViewById<TextView>(R.id.device_item_desc)!!
            val dot = contentView.findViewById<ImageView>(R.id.device_icon)!!
            val deviceArrow = contentView.findViewById<ImageView>(R.id.device_arrow)!!
            val line = contentView.findViewById<View>(R.id.line)!!
            contentView.setBackgroundResource(R.color.color_common_all_page_bg)
            deviceArrow.setImageResource(R.drawable.common_body_next_n)
            line.visibility = View.VISIBLE
            val item = mData[position]
            idView.text = item.id
            deviceName.setText(item.titleID)
            dot.visibility = View.GONE
            deviceArrow.visibility = View.VISIBLE
            return contentView
        }
    }

    private fun loadHelpItems(): List<HelpListItem> {
        val items = mutableListOf<HelpListItem>()
        // This one instance is reused for every item element and its fields are never reset, so a
        // child missing from one item keeps the previous item's value.
        var currentItem = HelpListItem()
        // When this is null the end listener keeps no parsed item, and only the entries appended
        // after parsing appear.
        val functionItems = ActivityHelper.getFunctionItems(baseContext)

        RootElement("items").apply {
            getChild("item").apply {
                // Items with ids -1 to -5 are always listed, others only when present in functionItems
                setEndElementListener {
                    // For example, id "7" is kept only if functionItems contains "7", while "-3"
                    // is kept whenever functionItems is non-null.
                    if (functionItems != null && (currentItem.id == "-1"
                                || currentItem.id == "-2"
                                || currentItem.id == "-3"
                                || currentItem.id == "-4"
                                || currentItem.id == "-5"
                                || functionItems.any { it == currentItem.id })) {
                        // A copy is needed because the next item's listeners keep mutating
                        // currentItem; adding the shared reference would make every entry equal
                        // the last item.
                        items.add(currentItem.copy())
                    }
                }
                getChild("title").setEndTextElementListener {
                    // With a null type argument the text must carry its own type, as in
                    // "string/name", and the app package fills in the package part; an unknown
                    // name yields 0.
                    currentItem.titleID = resources.getIdentifier(it, null, baseContext.packageName)
                }
                getChild("id").setEndTextElementListener { currentItem.id = it }
                getChild("htmlFile").setEndTextElementListener { currentItem.helpFileName = it }
            }
        }.let {
            // Xml.parse runs all the listeners above synchronously, so items is complete when it
            // returns.
            try {
                // use closes the raw stream after parsing, including when parsing throws.
                resources.openRawResource(R.raw.help_listitems).use { stream ->
                    Xml.parse(stream, Xml.Encoding.UTF_8, it.contentHandler)
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }

        // These entries are added after parsing, so the functionItems filter does not apply to
        // them, and they follow the parsed entries in list order.
        if (OEMMoudle.instance().isEnableDoorAlarm) {
            items.add(HelpListItem("8", R.string.mian_menu_door, "help_Door.html"))
            items.add(HelpListItem("9", R.string.fun_alarm_box, "help_Alarm.html"))
        }
        // The FAQ entry is always added, as the last appended one.
        items.add(HelpListItem("10", R.string.faq_text, "help_FAQ.html"))
        // Id "-3" is removed if either cloud account or cloud storage is not needed, and "-4" only
        // when the cloud account is not needed.
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            items.removeAll { it.id == "-3" || it.id == "-4" }
        }

        if (!OEMMoudle.instance().isNeedCloudStorage()) {
            items.removeAll { it.id == "-3" }
        }

        // The predicate calls isCustomVersion once per item; in a custom version every "-2" entry
        // is dropped.
        items.removeAll { it.id == "-2" && OEMMoudle.instance().isCustomVersion() }

        return items
    }


    // Initialize clickable elements
    private fun setup() = viewBinding.run {
        listTreeTitle.titleCenter.textResource = R.string.fun_help
        listTreeTitle.titleLeftImage.apply {
            backgroundResource = R.drawable.title_back_btn_s
            onClick { finish() }
        }
        listTreeTitle.titleRightImage.apply {
            backgroundResource = R.drawable.common_nav_feedback
            // Opens WebViewActivity through goToActivity, passing the feedback URL and the title
            // as a string resource id.
            onClick {
                val intent = Intent(this@UniHelpListActivity, WebViewActivity::class.java)
                val url = if (Locale.getDefault().language == "zh") {
                    feedbackUrlCn
                } else {
                    feedbackUrl
                }
                intent.putExtra("URL", url)
                intent.putExtra("title_center", R.string.setting_feedback)
                goToActivity(intent)
            }
        }

        listTreeTitle.titleRightText.apply {
            // INVISIBLE hides the text but keeps its layout space.
            if (OEMMoudle.instance().isCustomVersion) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
            }
            text = getString(R.string.setting_feedback)
            onClick {
                val url = if (Locale.getDefault().language == "zh") {
                    feedbackUrlCn
                } else {
                    feedbackUrl
                }
                Intent().run {
                    putExtra("URL", url)
                    putExtra("title_center", R.string.setting_feedback)
                    putExtra("isFeedBack", true)
                    // context here is the title text view's own context, since the Intent has none
                    // and the apply receiver supplies it.
                    setClass(context, CommonWebViewActivity::class.java)
                    // Starts for a result with request code 1, unlike the image button, which uses
                    // goToActivity.
                    startActivityForResult(this, 1)
                }
            }
        }

        listView.apply {
            backgroundResource = R.color.color_common_all_page_bg
            // i is the row position, which indexes mData in the same order the adapter shows it.
            onItemClick { _, _, i, _ ->
                LogHelper.d("blue", "i = $i", null)

                val country = Locale.getDefault().language
                LogHelper.d("blue", "country = $country", null)
                val intent = Intent(this@UniHelpListActivity, WebViewActivity::class.java)
                // The folder depends on the default locale's language and isEasyView; for example
                // "es" with isEasyView false gives help/html-sp/, "nl" maps to html-du, and any
                // unlisted language falls back to html-en.
                val helpFilePath = when (Locale.getDefault().language) {
                    "zh" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-zh/"
                    } else {
                        "file:///android_asset/help/html-zh/"
                    }
                    "es" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-sp/"
                    } else {
                        "file:///android_asset/help/html-sp/"
                    }
                    "fr" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-fr/"
                    } else {
                        "file:///android_asset/help/html-fr/"
                    }
                    "de" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-de/"
                    } else {
                        "file:///android_asset/help/html-de/"
                    }
                    "it" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-it/"
                    } else {
                        "file:///android_asset/help/html-it/"
                    }
                    "ja" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-ja/"
                    } else {
                        "file:///android_asset/help/html-ja/"
                    }
                    "vi" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-vi/"
                    } else {
                        "file:///android_asset/help/html-vi/"
                    }
                    "nl" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-du/"
                    } else {
                        "file:///android_asset/help/html-du/"
                    }
                    "pl" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-pl/"
                    } else {
                        "file:///android_asset/help/html-pl/"
                    }
                    "hu" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-hu/"
                    } else {
                        "file:///android_asset/help/html-hu/"
                    }
                    "bg" -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-bg/"
                    } else {
                        "file:///android_asset/help/html-bg/"
                    }
                    else -> if (AppContext.getInstance().isEasyView()) {
                        "file:///android_asset/help_easyview/html-en/"
                    } else {
                        "file:///android_asset/help/html-en/"
                    }
                }

                // Example: "es", not EasyView, and helpFileName "help_FAQ.html" give the
                // help/html-sp/help_FAQ.html asset.
                intent.putExtra("URL", helpFilePath + mData[i].helpFileName)
                intent.putExtra("title_center", mData[i].titleID)

                goToActivity(intent)
            }
        }
    }

    private fun setupList() = viewBinding.run {
        // Reading mData here triggers the XML parse on the main thread during onCreate.
        listView.adapter = HelpListAdapter(mData, layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding's root must be set as the content view before setup and setupList, which
        // configure views inside it.
        setContentView(viewBinding.root)

        setup()
        setupList()

    }
}
