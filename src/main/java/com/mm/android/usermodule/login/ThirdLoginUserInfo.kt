/*
 * Holds the result of a third-party login. A nested Serializable LoginInfo carries the account,
 * region, entry URL and avatar data. Beside it sit nullable flags, a session id, an error code, a
 * token and a bound account. All fields are mutable and start out empty or null.
 */
package com.mm.android.usermodule.login

import com.mm.android.mobilecommon.entity.DataInfo
import java.io.Serializable

class ThirdLoginUserInfo() : DataInfo() {
    companion object {
        const val THIRD_ACCOUNT_USER_ID = 0
    }

    var loginInfo = LoginInfo()
    /**
     * These Booleans are nullable, so an unset value stays null and is kept distinct from false.
     */
    var validationFlag: Boolean? = null
    var verified: Boolean? = null
    var username: String? = null

    var sessionId: String? = null

    //第三方登录，登录失败返回码
    var errorCode: Int? = null

    //第三方登录用到的token
    var token: String? = null

    var bindAccount: String? = null


    /**
     * LoginInfo is Serializable itself. Its userId starts at 0 and hasPwd starts at false until
     * they are set.
     */
    class LoginInfo : Serializable {
        var type: Int = 0
        var userId: Long = 0
        var phone: String? = null
        var country: String? = null
        var countryName: String? = null
        var entryUrl: String? = null
        var entryUrlV2: String? = null
        var areaCode: String? = null
        var openUserId: String? = null
        var openUserToken: String? = null
        var thirdId: String? = null
        var nickname: String? = null
        var avatarUrl: String? = null
        var avatarMD5: String? = null
        var email: String? = null
        var config: String? = null
        var hasPwd: Boolean = false
    }
}
