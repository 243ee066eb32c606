/*
 * Carries a message plus account info to subscribers of the default EventBus. notifyEvent posts
 * this same instance, and the companion holds the code strings for registration and
 * forgotten-password verification.
 */
package com.mm.android.mobilecommon.verifylogin.event

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import org.greenrobot.eventbus.EventBus

class UserVerificationEvent(
    message: String?,
    val userInfo: UniAccountUniversalInfo
) : BaseEvent(message) {
    companion object {
        @JvmStatic
        val REGISTRE_CODE = "register_verification" //注册code

        @JvmStatic
        val FORGET_PWD_CODE = "forget_pwd_verification" //忘记密码code
    }

    override fun notifyEvent() {
        EventBus.getDefault().post(this)
    }
}
