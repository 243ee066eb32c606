/*
 * Builds the country picker's list and picks the user's country, publishing both through replaying
 * shared flows. At creation two IO coroutines run side by side: one emits the full list with the
 * current country pinned first, and the other emits the matching entry as the selection. Both take
 * the SIM country code, fall back to the locale's region, and map it to a full name for matching.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import provider.AppContext
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * @Description:国家选择VM
 */
class CountrySelectViewModel : ViewModel() {

    /**
     * These flows replay their latest value, so a collector that subscribes late still receives
     * it.
     */
    private val countryListChannel = MutableSharedFlow<List<AreaCodeBean>>(replay = 1)
    val countryListFlow = countryListChannel.asSharedFlow()
    private val selectedCountryChannel = MutableSharedFlow<AreaCodeBean>(replay = 1)
    val selectedCountryFlow = selectedCountryChannel.asSharedFlow()

    init {
        // Separate child launches let the list and the SIM-based selection load independently.
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                filterCountries()
            }
            launch {
                emitCountryFromSim()
            }
        }
    }

    private suspend fun emitCountryFromSim() {
        val context = AppContext.getAppProvider().appContext
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCode = telephonyManager.simCountryIso.uppercase(locale = Locale.getDefault())
        // An empty SIM ISO code, e.g. when no SIM is present, falls back to the device locale's
        // region.
        if (countryCode.isEmpty()) {
            countryCode = Locale.getDefault().country
        }
        val countryName = CountrySelectModel(context).getCountryByCode(countryCode)
        val countryList = AreaCodeManager.getCountryBeans(context)
        // Matching is by full name, not code; a null list or no match emits no selection.
        val selectedCountry = countryList?.firstOrNull {
            it.fullName == countryName
        }
        selectedCountry?.let {
            selectedCountryChannel.emit(selectedCountry)
        }
    }

    suspend fun filterCountries(query: String? = null) {
        // 按关键字过滤国家列表，并将当前国家置顶
        val context = AppContext.getAppProvider().appContext
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var countryCode = telephonyManager.simCountryIso.uppercase(locale = Locale.getDefault())
        if (countryCode.isEmpty()) {
            countryCode = Locale.getDefault().country
        }

        val currentCountry = CountrySelectModel(context)
            .getCountryByCode(countryCode)
        // Entries whose dialing code is "-1" are left out of both the base list and the filtered
        // list.
        val orgList = AreaCodeManager.getCountryBeans(context)?.filter {
            it.internationalDialingCode != "-1"
        }
        // A null query keeps every entry; otherwise the query must be a case-insensitive substring
        // of the name or dialing code, e.g. "ger" keeps Germany.
        val orgFilterList = orgList?.filter {
            it.internationalDialingCode != "-1" && (query == null || it.fullName.lowercase(Locale.ROOT)
                .contains(query.lowercase(Locale.ROOT)) || it.internationalDialingCode.lowercase(Locale.ROOT)
                .contains(query.lowercase(Locale.ROOT)))
        }?.toMutableList() ?: mutableListOf()
        orgList?.let {
            val listCurrentCountry = it.firstOrNull { c ->
                c.fullName == currentCountry
            }
            // The pinned copy is inserted only when the filter matched something, so an empty
            // result stays empty; the country also stays in its normal place, appearing twice.
            listCurrentCountry?.let{ c ->
                if (orgFilterList.isNotEmpty()) orgFilterList.add(
                    0, AreaCodeBean(
                        c.shortName,
                        c.fullName,
                        "PAL",
                        "",
                        c.internationalDialingCode
                    )
                )
            } ?: run {
                // When the current country isn't listed, the first unfiltered entry is pinned,
                // even if the query excluded it.
                if (orgFilterList.isNotEmpty()) orgFilterList.add(
                    0, AreaCodeBean(
                        it[0].shortName,
                        it[0].fullName,
                        "PAL",
                        "",
                        it[0].internationalDialingCode
                    )
                )
            }
        }
        // An empty list is still emitted when nothing matched or no country data was found.
        countryListChannel.emit(orgFilterList)
    }
}
