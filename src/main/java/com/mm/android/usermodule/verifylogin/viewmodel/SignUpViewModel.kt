/*
 * Gives the sign-up screen the same area-code observation and country-list loading as the login
 * screen, with no login state. observeAreaCode registers an observer on AreaCodeManager.
 * initCountries runs on the IO dispatcher and fills the area-code list from a cache under 24 hours
 * old or from the provider.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.utils.TimeUtils
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.InterfaceCacheManager
import com.mm.android.mobilecommon.verifylogin.utils.initAreaCodeBean
import provider.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class SignUpViewModel: ViewModel() {

    /**
     * initAreaCodeBean runs before registering. A collected owner means no observer is added.
     */
    fun observeAreaCode(weakOwner: WeakReference<LifecycleOwner>, weakObserver: Observer<AreaCodeBean?>) {
        initAreaCodeBean()
        weakOwner.get()?.run { AreaCodeManager.observeAreaCode(this, weakObserver) }
    }

    fun initCountries(){
        // The cache is used only when it is non-null, non-empty and its save time passes
        // isBetween24Hour.
        viewModelScope.launch(Dispatchers.IO) {
            val localCountries = InterfaceCacheManager.localCountries
            val localSupportCountries = InterfaceCacheManager.localSupportCountries
            if (localCountries != null && !localCountries.isEmpty() && TimeUtils.isBetween24Hour(InterfaceCacheManager.localCountriesSaveTime)) {
                AreaCodeManager.refreshAreaCodeList(localCountries.toList())
            }
            if (localCountries != null && !localCountries.isEmpty() && TimeUtils.isBetween24Hour(InterfaceCacheManager.localCountriesSaveTime)) {
                AreaCodeManager.refreshAreaCodeList(localCountries.toList())
                CountryHelper.refreshSupportPhoneCountryList(localSupportCountries)
            } else {
                val countryPair = AppContext.getSassProvider().countries
                AreaCodeManager.refreshAreaCodeList(
                    countryPair.first?.toList() ?: arrayListOf()
                )
                CountryHelper.refreshSupportPhoneCountryList(countryPair.second)
                InterfaceCacheManager.setLocalCountries(countryPair)
                AreaCodeManager.requestCountryListFlag = true
            }
        }
    }

}
