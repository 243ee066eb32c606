/*
 * Lets the account-entry screen prepare area-code data and subscribe an observer to area-code
 * changes through AreaCodeManager.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager
import com.mm.android.mobilecommon.verifylogin.utils.initAreaCodeBean
import java.lang.ref.WeakReference

/**
 * @Description: 验证用户输入账号页VM
 */
class AccountCheckViewModel : ViewModel() {

    fun bindAreaCodeObserver(weakOwner: WeakReference<LifecycleOwner>, weakObserver: Observer<AreaCodeBean>) {
        // Runs before the observer is registered; if the weak owner has already been cleared, no
        // observer is added.
        initAreaCodeBean()
        weakOwner.get()?.let { AreaCodeManager.observeAreaCode(it, weakObserver) }
    }
}
