/*
 * Keeps the last chosen area code in LiveData, plus a flat country list parsed from the
 * country_area_code.json asset in which each section adds a header entry with dialing code "-1"
 * followed by its countries. Each lookup loads that list through getCountryBeans and searches it
 * by dialing code or short name, and the broad methods publish a match that getCountry,
 * getAreaCode and observers then read. The indexer maps header short names to list positions, and
 * refreshAreaCodeList swaps in another list and rebuilds that index.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.SectionAreaCodeBean
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import provider.AppContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object AreaCodeManager {

    private val _areaCodeBeanLiveData = MutableLiveData<AreaCodeBean>()
    val areaCodeBeanLiveData : LiveData<AreaCodeBean> = _areaCodeBeanLiveData

    fun broadAreaCode(code: AreaCodeBean?) {
        code?.run {
            // This uses setValue, so callers must be on the main thread; a null code leaves the
            // previous value in place.
            _areaCodeBeanLiveData.value = this
        }
    }

    fun broadAreaCodeByCode(code: String?) {
        if (code.isNullOrEmpty()) {
            return
        }
        val context = AppContext.getAppProvider().appContext
        getCountryBeans(context)?.find { it.internationalDialingCode == code }?.run {
            broadAreaCode(this)
        }
    }

    fun broadAreaCodeByShortName(shortName: String?) {
        if (shortName.isNullOrEmpty()) {
            return
        }
        val context = AppContext.getAppProvider().appContext
        getCountryBeans(context)?.find { it.shortName == shortName }?.run {
            broadAreaCode(this)
        }
    }

    fun getAreaCodeByPhoneNumber(phoneNumber: String?): AreaCodeBean? {
        if (phoneNumber.isNullOrEmpty()) {
            return null
        }
        // The dialing code is the text before the first space without its plus, so "+44 7700"
        // gives "44", while a number with no space, such as "+447700", gives "447700" and finds
        // nothing.
        val areaCode = phoneNumber.split(" ").firstOrNull()?.replace("+", "")
        val context = AppContext.getAppProvider().appContext
        return getCountryBeans(context)?.find { it.internationalDialingCode == areaCode }
    }

    fun getAreaCodeBeanByAreaCode(areaCode: String?): AreaCodeBean? {
        if (areaCode.isNullOrEmpty()) {
            return null
        }
        val context = AppContext.getAppProvider().appContext
        return getCountryBeans(context)?.find { it.internationalDialingCode == areaCode }
    }

    fun getAreaCodeBeanByCode(code: String?): AreaCodeBean? {
        if (code.isNullOrEmpty()) {
            return null
        }
        val context = AppContext.getAppProvider().appContext
        return getCountryBeans(context)?.find { it.internationalDialingCode == code }
    }

    fun getAreaCodeByShortName(shortName: String?): AreaCodeBean? {
        if (shortName.isNullOrEmpty()) {
            return null
        }
        val context = AppContext.getAppProvider().appContext
        return getCountryBeans(context)?.find { it.shortName == shortName }
    }

    fun getCacheAreaCodeBean() : AreaCodeBean? {
        return areaCodeBeanLiveData.value
    }

    /**
     * 上次选择国家简称，没有时返回空字符串
     */
    fun getCountry(): String {
        // Empty until something has been broadcast, so callers get "" rather than null.
        return _areaCodeBeanLiveData.value?.run { shortName } ?: ""
    }

    /**
     * 上次选择国家区号，没有时返回空字符串
     */
    fun getAreaCode(): String {
        return _areaCodeBeanLiveData.value?.run { internationalDialingCode } ?: ""
    }

    private var areaCodeList: MutableList<AreaCodeBean>? = null

    /**
     * Java callers see the getter as isRequestCountryListFlag; nothing in this object reads or
     * sets the flag.
     */
    @get:JvmName("isRequestCountryListFlag")
    var requestCountryListFlag = false

    private val indexer = mutableMapOf<String, Int>()

    /**
     * Only a non-empty list is reused. If the asset yields nothing, every call reads and parses it
     * again. Synchronized with refreshAreaCodeList: the region picker's workers, the main thread and
     * the login screen's country fetch use the list at once.
     */
    @Synchronized
    fun getCountryBeans(context: Context): List<AreaCodeBean>? {
        if (!areaCodeList.isNullOrEmpty()) {
            return areaCodeList
        }

        areaCodeList = mutableListOf()
        val stringBuilder = StringBuilder()
        val bf = BufferedReader(
            InputStreamReader(
                context.assets.open("country_area_code.json")
            )
        )
        try {
            var line: String? = null
            // readLine strips line breaks, so the JSON is rebuilt on one line; a read error keeps
            // whatever was read before it.
            while (bf.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            bf.close()
        }
        val sectionAreaCodeBeanStr = stringBuilder.toString()

        try {
            // TypeToken keeps the List element type that erasure would drop; for an empty string
            // Gson returns null, and the loop's resulting failure is caught below, leaving the
            // list empty.
            val sections =
                Gsoner.getInstance().fromJson<List<SectionAreaCodeBean>>(sectionAreaCodeBeanStr, object : TypeToken<List<SectionAreaCodeBean>>() {
                }.type)

            for (sectionAreaCodeBean in sections) {
                // This "-1" entry marks the start of a section, which is what initIndexer keys on.
                areaCodeList?.add(AreaCodeBean(sectionAreaCodeBean.sectionTitle, "", "", "", "-1"))
                areaCodeList?.addAll(sectionAreaCodeBean.countryList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on each fresh parse without clearing, so headers with the same name overwrite their
        // earlier positions.
        initIndexer(areaCodeList)
        return areaCodeList
    }

    /**
     * Maps each header's shortName to its list position. Entries are never removed here;
     * refreshAreaCodeList clears and rebuilds them.
     */
    fun initIndexer(list: List<AreaCodeBean>?) {
        list?.forEachIndexed { index, areaCodeBean ->
            if (areaCodeBean.internationalDialingCode == "-1") {
                indexer[areaCodeBean.shortName] = index
            }
        }
    }

    /**
     * An unknown letter falls back to position 0, the top of the list.
     */
    fun getLetterFirstPosition(letter: String): Int = indexer[letter] ?: 0

    fun observeAreaCode(owner: LifecycleOwner, observer: Observer<in AreaCodeBean>) {
        areaCodeBeanLiveData.observe(owner, observer)
    }

    /**
     * Also true before the first load, because the list stays null until then.
     */
    fun getCountryFromServerIsEmpty(): Boolean {
        return areaCodeList.isNullOrEmpty()
    }

    @Synchronized
    fun refreshAreaCodeList(list: List<AreaCodeBean>) {
        // Copied so later changes to the caller's list do not reach this one; indexer entries come
        // only from its "-1" headers.
        areaCodeList = list.toMutableList()
        // Cleared first because initIndexer only adds keys, which would otherwise leave stale
        // positions from the old list.
        indexer.clear()
        initIndexer(areaCodeList)
    }
}
