/*
 * Shows a searchable list of regions, lets the user pick one and reports the pick back to the
 * caller. onCreate wires the search box, the clear icon and the back button, and labels a default
 * country from the SIM or the locale. onResume restarts the collectors on the view model's
 * country-list and selected-country flows. Each non-empty list rebuilds the adapter, preselects a
 * region and scrolls to it. A tap broadcasts the area code, may post an EventBus event, sets the
 * activity result and finishes.
 */
package com.mm.android.usermodule.verifylogin.signup

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.android.DMSSVDP.R
import com.gyf.immersionbar.ImmersionBar
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.base.ViewBindingDelegate
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.StatusBarUtils
import com.mm.android.mobilecommon.verifylogin.utils.setSelectAreaCode
import com.mm.android.mobilecommon.widget.ClearPasswordEditText
import com.mm.android.usermodule.databinding.ActivityCountrySelectBinding
import com.mm.android.usermodule.verifylogin.adapter.RegionSelectAdapter
import com.mm.android.usermodule.verifylogin.viewmodel.CountrySelectModel
import com.mm.android.usermodule.verifylogin.viewmodel.CountrySelectViewModel
import provider.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class CountrySelectActivity : BaseActivity() {

    /**
     * Reset in initData from the "is_h5_start_activity" extra, which also defaults to true when it
     * is absent; when true, a tap posts the "h5_select_region" event.
     */
    private var h5Start = true //是否是h5启动

    private val bindingDelegate = ViewBindingDelegate(ActivityCountrySelectBinding::inflate)

    private val binding by bindingDelegate

    private val viewModel by viewModels<CountrySelectViewModel>()

    private var adapter: RegionSelectAdapter? = null

    /**
     * Kept so that each onResume cancels the previous collectors before launching new ones;
     * without this, every resume would add another pair of collectors.
     */
    private var dataJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun fitNavigationBar(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the intent extras are read again each
        // time.
        initData()
        window.decorView.setBackgroundResource(R.drawable.smb_img_region_bg)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding.etSearch.setEnableClearIcon(false)
        // Returns false so the touch is not consumed; only ACTION_DOWN drops focus from the search
        // box and hides the keyboard.
        binding.root.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.etSearch.clearFocus()
                hindSoftKeyboard()
            }
            false
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Moves the back button below the status bar, because onResume makes the status bar
        // transparent with fitsSystemWindows(false).
        binding.ivBack.layoutParams = (binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = StatusBarUtils.getStatusBarHeight(this@CountrySelectActivity)
        }
        binding.etSearch.setTextChangeListener(object : ClearPasswordEditText.ITextChangeListener {
            override fun afterChanged(editText: EditText, editable: Editable) {
            }

            override fun beforeChanged(
                editText: EditText,
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                editText: EditText,
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Each keystroke launches its own coroutine; the filtered result reaches the
                // screen only through countryListFlow, which rebuilds the adapter.
                lifecycleScope.launch {
                    viewModel.filterCountries(s.toString())
                }
                binding.clearIconIv.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            }

        })
        binding.clearIconIv.setOnClickListener {
            // Setting empty text fires onTextChanged again, which hides the icon and filters with
            // an empty string.
            binding.etSearch.setText("")
        }
        val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // A SIM ISO of "cn" becomes "CN"; with no SIM the value is empty, and the locale's country
        // is used instead.
        var countryIso = tm.simCountryIso.uppercase(Locale.getDefault())
        if (countryIso.isEmpty()) {
            countryIso = Locale.getDefault().country
        }
        // This is only the first label; any later emission of selectedCountryFlow overwrites
        // tvCountry.
        binding.tvCountry.text = CountrySelectModel(this).getCountryByCode(countryIso)
    }

    private fun initData() {
        h5Start = intent.getBooleanExtra("is_h5_start_activity", true)
        dataJob?.cancel()
        // Both collectors are children of this one job, so cancelling dataJob stops both of them.
        dataJob = lifecycleScope.launch(Dispatchers.Main) {
            launch {
                viewModel.countryListFlow.collect {
                    if (!it.isNullOrEmpty()) {
                        binding.contentLayout.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                        // A new adapter is built for every emission, so the selected row is kept
                        // only until the next filter result.
                        adapter = RegionSelectAdapter(
                            R.layout.listitem_region_select,
                            R.layout.header_region_select,
                            it.toMutableList()
                        ) { position ->
                            adapter?.notifyItemChanged(position)
                            adapter?.selectedPosition = position
                            adapter?.data?.get(position)?.let { result ->
                                AreaCodeManager.broadAreaCode(result)
                                if (h5Start) {
                                    val bus = EventBus.getDefault()
                                    val bundle = Bundle()
                                    // The payload joins the dialing code and the short name with
                                    // ";", for example "+86;CN".
                                    bundle.putString("result", result.internationalDialingCode + ";" + result.shortName)
                                    bus.post(DMSSCommonEvent("h5_select_region", bundle))
                                }
                                val type = intent.getStringExtra("select_area_type")
                                if (type == "select_area_country") {
                                    setSelectAreaCode(result)
                                }
                            }
                            // The result is RESULT_OK even if the position has no entry; in that
                            // case the intent carries no country extras.
                            setResult(RESULT_OK, Intent().apply {
                                adapter?.data?.getOrNull(position)?.let {
                                    putExtra("ACCOUNT_COUNTRY", it.fullName)
                                    putExtra("ACCOUNT_COUNTRY_CODE", it.shortName)
                                }
                            })
                            finish()

                        }
                        // The default selection comes from the country and area code stored in
                        // AreaCodeManager, and is 0 if the adapter is missing.
                        var selectIndex = adapter?.findRegionIndex(AreaCodeManager.getCountry(), AreaCodeManager.getAreaCode()) ?: 0
                        var areaCode = intent.getStringExtra("area_code") ?: ""
                        if (!TextUtils.isEmpty(areaCode)) {
                            // "area_code" extra holds country and area code separated by a tab
                            val code = areaCode.split("\t")
                            // An extra without a tab splits into one part, so the stored selection
                            // is kept.
                            if (code.size > 1) {
                                selectIndex = adapter?.findRegionIndex(code[0], code[1]) ?: 0
                            }
                        }
                        binding.rvRegion.adapter = adapter
                        // Posting defers the scroll until the list has laid out with the new
                        // adapter; offset 0 puts the selected row at the top.
                        binding.rvRegion.post {
                            (binding.rvRegion.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectIndex, 0)
                        }
                    } else {
                        binding.contentLayout.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
            launch {
                viewModel.selectedCountryFlow.collect {
                    // Shows the full name of the selected country, replacing the guess made from
                    // the SIM or the locale.
                    binding.tvCountry.text = it.fullName
                }
            }
        }
    }

}
