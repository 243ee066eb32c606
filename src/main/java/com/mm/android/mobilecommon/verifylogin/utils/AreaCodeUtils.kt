/*
 * Resolves the dialing code and country for the verify-login flow by checking three sources in
 * order: the in-memory choice held by AreaCodeManager, the AreaCodeBean saved as JSON under the
 * "select_area" preference, and the country reported by the app provider. getAreaCode and
 * getCountry walk that chain for single strings. getDefaultAreaCodeBean walks a similar chain for
 * whole beans and ends at a fixed US entry, and initAreaCodeBean hands that bean to
 * AreaCodeManager. The getSelect* readers return only empty values until setSelectAreaCode has
 * saved a bean. The remaining functions open the area pickers through the router and set input
 * filters on EditText fields.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText

import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.utils.PreferencesHelper
import com.mm.android.mobilecommon.utils.WordInputFilter
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean

import provider.AppContext
import router.Router

/**
 * Passed as the "select_area_type" extra to tell a picker whether a country or a dialing code is
 * being chosen.
 */
const val SELECT_AREA_COUNTRY:String = "select_area_country"
const val SELECT_AREA_CODE:String = "select_area_code"
const val ACCOUNT_TYPE_EMAIL = "email"
const val ACCOUNT_TYPE_PHONE = "phone"

/**
 * 去掉+号的区号
 */
fun getAreaCode(): String {
    val context = AppContext.getAppProvider().getAppContext()
    // 优先返回临时选择的区号
    var cacheAreaCode = AreaCodeManager.getAreaCode()
    // An empty string means "not set" at each level, and the first non-empty value wins; for
    // example, with no in-memory choice and a saved bean whose code is "86", the result is "86"
    // and the provider country is never read.
    if (cacheAreaCode.isEmpty()) {
        cacheAreaCode = getSelectAreaCode()
        if (cacheAreaCode.isEmpty()) {
            val country = AppContext.getAppProvider().getCountryInfo(context)
            // If the provider's country has no entry in the country list, this yields "", so
            // callers can still receive an empty code.
            cacheAreaCode = getAreaCodeByShortName(context, country)
        }
    }
    return cacheAreaCode
}
/**
 * 国家简称
 */
fun getCountry(): String {
    val context = AppContext.getAppProvider().getAppContext()
    // 优先返回临时选择的国家
    var cacheCountry = AreaCodeManager.getCountry()
    // Same order as getAreaCode, but the last level returns the provider's country short name
    // directly instead of looking up a code.
    if (cacheCountry.isEmpty()) {
        cacheCountry = getSelectAreaCountry()
        if (cacheCountry.isEmpty()) {
            cacheCountry = AppContext.getAppProvider().getCountryInfo(context)
        }
    }
    return cacheCountry
}

/**
 * 带+号的区号
 */
fun getDisplayAreaCode(): String {
    // For example, a stored code of "44" is returned as "+44".
    return appendAreaCode(getAreaCode())
}

/**
 * 去掉区号的+号
 */
fun wrapAreaCode(code: String): String {
    // Every '+' is removed, not only a leading one, so "+44" becomes "44".
    return code.replace("+", "")
}

/**
 * 区号带+号
 */
fun appendAreaCode(code: String): String {
    // No check is made for an existing plus, so "+44" would become "++44"; pass codes already
    // stripped by wrapAreaCode.
    return "+${code}"
}

/**
 * Sends the resolved default bean, which may be the fixed US entry, to
 * AreaCodeManager.broadAreaCode.
 */
fun initAreaCodeBean() {
    AreaCodeManager.broadAreaCode(getDefaultAreaCodeBean())
}

@SuppressLint("SuspiciousIndentation")
fun getDefaultAreaCodeBean(): AreaCodeBean? {
    // All three candidates are fetched before the checks run, and a candidate counts only if its
    // internationalDialingCode is non-empty; the order is saved selection, AreaCodeManager's
    // cached bean, then the bean for the provider's country.
    var selectAreaBean: AreaCodeBean? = getSelectArea()
    var lastSelectArea:AreaCodeBean? = AreaCodeManager.getCacheAreaCodeBean()
    var lastSelectAreaByCountry:AreaCodeBean? = AreaCodeManager.getAreaCodeByShortName(AppContext.getAppProvider().getCountryInfo(AppContext.getAppProvider().getAppContext()))
    if (selectAreaBean == null ||  TextUtils.isEmpty(selectAreaBean!!.internationalDialingCode)) {
        if (lastSelectArea == null ||  TextUtils.isEmpty(lastSelectArea!!.internationalDialingCode)) {
            if (lastSelectAreaByCountry == null ||  TextUtils.isEmpty(lastSelectAreaByCountry!!.internationalDialingCode)){
                // Reached when none of the three candidates has a dialing code, so despite the
                // nullable return type every path returns a non-null bean.
                selectAreaBean= AreaCodeBean("US", "United States of America(USA)", "NTSC", "true", "1")
            }else{
                selectAreaBean = lastSelectAreaByCountry;
            }
        } else {
            selectAreaBean = lastSelectArea;
        }
    }
    return selectAreaBean
}

/**
 * 启动选择区号界面
 */
fun launchAreaCodeActivity(
    activity: Activity,
    areaCode: String = "",
    selectType: String = SELECT_AREA_CODE,
    openAreaSelectFromRegister: Boolean = false
) {
    // Both launchers send the same three extras; launchRegionSelectActivity also sets
    // "is_h5_start_activity" to false.
    Router.getInstance().build("/UserModule/activity/UserAreaCodeSelectActivity").withTransition(R.anim.activity_right, R.anim.activity_left)
        .withString("area_code", areaCode)
        .withString("select_area_type", selectType)
        .withBoolean("open_area_select_from_register", openAreaSelectFromRegister)
        .navigation(activity)
}

fun launchRegionSelectActivity(
    activity: Activity,
    areaCode: String = "",
    selectType: String = SELECT_AREA_CODE,
    openAreaSelectFromRegister: Boolean = false
) {
    Router.getInstance().build("/UserModule/activity/RegionSelectActivity").withTransition(R.anim.activity_right, R.anim.activity_left)
        .withString("area_code", areaCode)
        .withString("select_area_type", selectType)
        .withBoolean("open_area_select_from_register", openAreaSelectFromRegister)
        .withBoolean("is_h5_start_activity", false)
        .navigation(activity)
}

fun EditText.setPhoneFilter() {
    // The length filter caps input at 11 characters; the pattern given to WordInputFilter matches
    // any character that is not a digit.
    this.filters = arrayOf(WordInputFilter("[^0-9]"), InputFilter.LengthFilter(11))
    this.inputType = InputType.TYPE_CLASS_PHONE
}

fun EditText.setEmailFilter() {
    // setEmailFilter and setGateWayEmailFilter apply identical filters and input type, with a
    // 50-character cap.
    this.filters =
        arrayOf(WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"), InputFilter.LengthFilter(50))
    this.inputType = InputType.TYPE_CLASS_TEXT
}

/**
 * 网关注册邮箱输入限制
 */
fun EditText.setGateWayEmailFilter() {
    this.filters =
        arrayOf(WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"), InputFilter.LengthFilter(50))
    this.inputType = InputType.TYPE_CLASS_TEXT
}

fun setSelectAreaCode(bean: AreaCodeBean?) {
    // A null bean is ignored, so any earlier saved selection stays in place.
    if (bean == null) return

    PreferencesHelper.getInstance(AppContext.getAppProvider().getAppContext()).set("select_area",
        Gsoner.getInstance().toJson(bean))
}

fun getSelectArea() : AreaCodeBean?
{
    return Gsoner.getInstance().fromJson(PreferencesHelper.getInstance(AppContext.getAppProvider().getAppContext()).getString("select_area"), AreaCodeBean::class.java)
}

fun getSelectAreaCode(): String {
    // Yields "" when no bean is saved or the bean has no dialing code; the two readers below
    // follow the same rule for their fields.
    val selectAreaCode = getSelectArea()?.internationalDialingCode
    return selectAreaCode ?: ""
}


fun getSelectAreaCountry(): String {
    val selectAreaCode = getSelectArea()?.shortName
    return selectAreaCode ?: ""
}


fun getSelectAreaFullName(): String {
    val selectAreaCode = getSelectArea()?.fullName
    return selectAreaCode ?: ""
}


fun getAreaCodeByShortName(context: Context, shortName: String): String {
    val cacheAreaCode =
        AreaCodeManager.getCountryBeans(context)?.find { it.shortName == shortName }
            ?.internationalDialingCode
    return cacheAreaCode ?: ""
}

fun getAreaCodeListByShortName(
    context: Context,
    shortName: String
): List<AreaCodeBean>? {
    return AreaCodeManager.getCountryBeans(context)?.filter { it.shortName == shortName }
}
