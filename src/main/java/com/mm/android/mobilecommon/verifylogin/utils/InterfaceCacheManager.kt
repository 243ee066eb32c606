/*
 * Caches server-check results and country lists in a private SharedPreferences file named
 * "interface_cache", serialized to JSON with Gsoner. Owner-check entries are keyed per account and
 * area code, while the two country lists share one save timestamp. clear() rebuilds the current
 * user's key from the user provider and removes only that entry, so its account and area-code
 * choice must match what callers passed to setCheckAccountOwner. No state is held in memory; every
 * getter reads the preferences again.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Pair
import com.google.gson.reflect.TypeToken
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.utils.CountryHelper
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.StringHelper
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.entity.CheckAccountOwnerInfo
import provider.AppContext

object InterfaceCacheManager {

    private const val TAG = "InterfaceCacheManager"

    private fun getInterfaceCacheSP():SharedPreferences {
       return AppContext.getAppProvider().getAppContext().getSharedPreferences("interface_cache" , Context.MODE_PRIVATE)
    }

    fun setCheckAccountOwner(account: String, areaCode: String, info: CheckAccountOwnerInfo?){
        // A null info leaves any earlier entry in place rather than erasing it.
        if (info == null) return
        getInterfaceCacheSP().edit().putString("${account}_${areaCode}_CheckAccountOwner", Gsoner.getInstance().toJson(info)).apply()
    }

    fun getCheckAccountOwner(account: String, areaCode: String): CheckAccountOwnerInfo?{
        val infoStr = getInterfaceCacheSP().getString("${account}_${areaCode}_CheckAccountOwner","") ?: ""
        // A missing key reads as "" and returns null without calling the parser.
        if (infoStr.isEmpty()) return null
        return Gsoner.getInstance().fromJson(infoStr, CheckAccountOwnerInfo::class.java)
    }

    fun clear(){
        val userInfo = AppContext.getUserProvider().getUserInfo()
        // Phone wins only when the user's country supports phone login and a phone is set;
        // otherwise email is used.
        val account = when {
            CountryHelper.supportPhone(userInfo.country) && !TextUtils.isEmpty(userInfo.phone) -> userInfo.phone
            else -> userInfo.email
        }
        if (account.isNullOrEmpty()) return
        // The area code is kept only for phone-like accounts, so an email key always has an empty
        // middle part; a mismatch here would leave the stored entry untouched.
        val areaCode = when{
            StringHelper.isPhone(account) && !TextUtils.isEmpty(userInfo.areaCode) -> userInfo.areaCode
            else -> ""
        }
        getInterfaceCacheSP().edit().remove("${account}_${areaCode}_CheckAccountOwner").apply()
        LogHelper.i(TAG, "clearLocalAccountOwner, key is ${account}_${areaCode}_CheckAccountOwner", null)
    }

    fun setLocalCountries(pair: Pair<MutableList<AreaCodeBean>?, MutableList<String>?>){
        // Either list being null skips the whole write, so the two lists and their timestamp are
        // always saved together.
        if (pair.first == null) return
        if (pair.second == null) return

        getInterfaceCacheSP().edit().
            putString("local_countries", Gsoner.getInstance().toJson(pair.first)).
            putString("local_support_countries", Gsoner.getInstance().toJson(pair.second)).
            putLong("local_countries_time", System.currentTimeMillis()).
            apply()

    }

    /**
     * The TypeToken keeps the element type, which a plain class literal would lose for a generic
     * list.
     */
    val localCountries: MutableList<AreaCodeBean> get() {
        // Empty (nothing saved yet) reads as no countries.
        return Gsoner.getInstance().fromJson(getInterfaceCacheSP().getString("local_countries", ""), object : TypeToken<List<AreaCodeBean>>() {}.type) ?: mutableListOf()
    }

    val localSupportCountries: MutableList<String> get() {
        return Gsoner.getInstance().fromJson(getInterfaceCacheSP().getString("local_support_countries", ""), object : TypeToken<List<String>>() {}.type) ?: mutableListOf()
    }

    /**
     * 0 means the lists were never saved.
     */
    val localCountriesSaveTime: Long get() {
        return getInterfaceCacheSP().getLong("local_countries_time", 0)
    }

}
