/*
 * Builds a new UniUserInfo from the data of a GetUserInfoResp by copying fields one by one. The
 * three avatar fields go into a freshly created UserIcon.
 */
package com.mm.android.usermodule.login

import com.talberel.autonet.mobilecommon.bean.GetUserInfoResp
import com.mm.android.mobilecommon.entity.user.UniUserInfo

fun GetUserInfoResp.toUniUserInfo() = UniUserInfo().apply {
    nickName = data.nickname
    // userType is fixed at 0 whatever the response contains.
    userType = 0
    userId = data.userId
    phone = data.phone
    entryUrl = data.entryUrl
    country = data.country
    areaCode = data.areaCode
    email = data.email
    nickName = data.nickname
    validationFlag = data.validationFlag
    verified = data.verified
    openUserId = data.openUserId
    openUserToken = data.openUserToken
    // A new UserIcon is always created here, even when all three avatar fields are null.
    userIcon = UniUserInfo.UserIcon().apply {
        avatarUrl = data.avatarUrl
        avatarMD5 = data.avatarMD5
        tintAvatarUrl = data.tintAvatarUrl
    }
    config = data.config
    username = data.username
    domainAddr = data.domainAddr
    countryName = data.countryName
    loginAreaCode = data.loginAreaCode
    loginPhone = data.loginPhone
    loginEmail = data.loginEmail
}
