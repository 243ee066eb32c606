/*
 * Loads a list of weak passwords from a raw resource into a shared in-memory list and checks
 * passwords against it. handleWeakPwd reads the resource, replaces the list's contents and then
 * calls its callback. isWeakPwd uses the app provider's context to fill the list on first use.
 * Because the reader adds a comma after every line, splitting always leaves an empty final entry.
 */
package com.mm.android.mobilecommon.verifylogin.extensions

import android.content.Context
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.utils.LogUtil
import provider.AppContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Shared by handleWeakPwd, which clears and refills it, and isWeakPwd, which reads it.
 */
private val mWeakPwdList = arrayListOf<String>()

/**
 * 处理弱密码列表
 */
fun Context.handleWeakPwd(callback: ((pwdList: List<String>) -> Unit)? = null) {
    val content = readWeakPwdFromRawResource(this)
    mWeakPwdList.clear()
    // A read failure gives "" here, so the list becomes one empty entry and is no longer empty.
    // Later isWeakPwd calls therefore never reload it.
    mWeakPwdList.addAll(content.split(",").toList())

    callback?.invoke(mWeakPwdList)
}

fun isWeakPwd(pwd: String?): Boolean {
    var bWeakPwd = false
    val context = AppContext.getAppProvider().context
    if (context == null) return bWeakPwd

    if (mWeakPwdList.isEmpty()) {
        // The callback runs synchronously inside handleWeakPwd, so bWeakPwd is already set when
        // the return below runs.
        context.handleWeakPwd {
            bWeakPwd = mWeakPwdList.contains(pwd)
        }
    } else {
        bWeakPwd = mWeakPwdList.contains(pwd)
    }

    LogUtil.d("blue", "bWeakPwd = $bWeakPwd")

    return bWeakPwd
}

private fun readWeakPwdFromRawResource(context: Context): String {
    val inputStream = context.resources.openRawResource(R.raw.weak_pwd)
    try {
        val inputStreamReader = InputStreamReader(inputStream, "UTF-8")
        val bufferedReader = BufferedReader(inputStreamReader)
        val output = StringBuilder()
        try {
            var line: String? = ""
            while (bufferedReader.readLine().also { line = it } != null) {
                output.append(line).append(',')
            }
        } catch (e: IOException) {
            // An IOException while reading gives an empty string. The finally block still closes
            // both readers.
            return ""
        } finally {
            bufferedReader.close()
            inputStreamReader.close()
        }
        return output.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return ""
}
