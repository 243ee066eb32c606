package com.mm.android.mobilecommon.verifylogin.utils

import android.content.Context

import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.verifylogin.event.GetChildHostSuccess

import java.net.URL

import org.greenrobot.eventbus.EventBus

import provider.AppContext

object ChildHostManager {
    private const val TAG: String = "ChildHostManager"
    private var childHost: String = ""

    private fun initEnvironment(host: String?) {
        LogHelper.i(TAG, "init environment with host: $host", null)
        // A null or empty host leaves the current environment host unchanged.
        if (host.isNullOrEmpty()) {
            return
        }
        AppContext.getEnvironmentProvider().setEnvironmentHost(host)
    }

    fun clearChildHostAndReInitEnv() {
        childHost = ""
        SharedPreferUtility.clearLocalChildHost()
        initEnvironment("https://" + AppContext.getAppProvider().getDefaultHost())
    }

    fun clearChildHostOnly(context: Context) {
        childHost = ""
        SharedPreferUtility.clearLocalChildHost(context)
    }

    fun getChildHostWithoutProtocol(): String {
        return runCatching {
            val url = SharedPreferUtility.getLocalChildHost()
            // Returns only the host part of the stored URL, and "" when nothing is stored or
            // parsing throws.
            if (url.isNullOrEmpty()) "" else URL(url).host
        }.getOrNull() ?: ""
    }

    fun saveChildHostAndInitEnv(childHost: String?) {
        if (childHost.isNullOrEmpty()) {
            return
        }
        runCatching {
            URL(childHost) // url格式检验
        }.onSuccess {
            LogHelper.i(TAG, "save child host: $childHost", null)
            // The parsed host is compared with the bare default host; on a match nothing is saved
            // and no event is posted, so the environment stays on the default.
            if (it.host == AppContext.getAppProvider().getDefaultHost()) {
                LogHelper.i(TAG, "host is same: $childHost", null)
                return@onSuccess
            }
            SharedPreferUtility.setChildHostLocal(childHost)
            ChildHostManager.childHost = childHost
            initEnvironment(childHost)
            // Posted as sticky so that subscribers registering after the save still receive it.
            EventBus.getDefault().postSticky(GetChildHostSuccess())
        }.onFailure {
            LogHelper.i(TAG, "save child host exception: $childHost", null)
        }
    }

}
