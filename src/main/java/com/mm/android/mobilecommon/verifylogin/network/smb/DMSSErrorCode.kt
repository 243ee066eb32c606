/*
 * Maps server error-code strings to the tip text shown to users and to an integer code. A lazily
 * built table of ErrorData rows pairs each string code with an optional int code and an optional
 * preset message. getErrorTips scans the table and returns the preset message. If a matched row
 * has no preset message, it asks ApiErrorMessageWrapper, and failing that returns a generic
 * request-failed string. getSassErrorCode returns the row's int code, or -1 when the code is
 * missing. String extension predicates let callers test a received code against specific
 * constants.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import com.mm.android.mobilecommon.R

object DMSSErrorCode {

    @JvmStatic
    val DEFAULT_SASS_ERROR_CODE = -1

    /**
     * These predicates are member extensions doing exact, case-sensitive equality, so callers must
     * be in the object's scope, for example with(DMSSErrorCode) { code.needVerifyCode() }.
     */
    fun String.userNotExist() = this == DC00050517

    fun String.needVerifyCode() = this == DC00050525

    fun String.isCodeVerifyFail() = this == DC00050519

    /**
     * True for either of two codes, so a check against one constant alone misses the other.
     */
    fun String.ipBlocked() = this == DC00050505 || this == DC00050508

    fun String.emailAccountNotExist() = this == DC00050523

    /**
     * The five codes from here to DC00050007 have no int code; their table rows carry only a
     * preset message.
     */
    val DC00050001 = "DC00050001"

    val DC00050002 = "DC00050002"

    val DC00050003 = "DC00050003"

    val DC00050004 = "DC00050004"

    val DC00050007 = "DC00050007"

    val DC00050500 = "DC00050500" //参数错误 50040001

    val DC00050501 = "DC00050501" //用户不存在 20016

    val DC00050502 = "DC00050502" //用户名或密码错误 11001

    val DC00050503 = "DC00050503" //用户被锁定 12007

    val DC00050504 = "DC00050504" //用户名或密码错误用户即将被锁定 12006

    val DC00050505 = "DC00050505" //黑名单 10005

    val DC00050506 = "DC00050506" //账户密码验证-参数非空 15006

    val DC00050507 = "DC00050507" //账号被禁用 15003

    val DC00050508 = "DC00050508" //频繁登录 10007

    val DC00050509 = "DC00050509" //账号在线 12005

    val DC00050510 = "DC00050510" //用户被锁定 12003

    val DC00050511 = "DC00050511" //签名错误

    val DC00050512 = "DC00050512" //缺少AccessToken

    val DC00050513 = "DC00050513" //ACCESSTOKEN不存在

    val DC00050514 = "DC00050514" //签名过期 11012

    val DC00050515 = "DC00050515" //客户端系统时间偏差过大，请校正 11013

    val DC00050516 = "DC00050516" //其它错误 12000

    val DC00050517 = "DC00050517" //生命周期--用户被删除 12318

    val DC00050518 = "DC00050518" //用户已经被冻结 10009

    val DC00050519 = "DC00050519" //验证码错误 15000

    val DC00050520 = "DC00050520" //黑名单(带连续错误次数) 10003

    val DC00050521 = "DC00050521" //账户未激活 11010

    val DC00050522 = "DC00050522" //密码过期 12106

    val DC00050523 = "DC00050523" //使用邮箱登录但用户名或邮箱不存在 12107

    val DC00050524 = "DC00050524" //用户输入的旧密码和新密码相同 50140001

    val DC00050525 = "DC00050525" //登录失败三次，需要验证码去登录 11050

    val DC00050526 = "DC00050526" //[普通帐号]账号或密码错误 12008

    val DC00050527 = "DC00050527" //账户永久禁用 15002

    val DC00050528 = "DC00050528" //手机/邮箱不存在 50040020

    val DC00050531 = "DC00050531" //账户已锁定，请%d分钟后再尝试登录

    val DC00050533 = "DC00050533" //验证码错误，请重新输入

    val DC50100012 = "DC50100012" //密码错误 12002

    //<editor-fold desc="云盘">

    val DC00090047 = "DC00090047" // 多文件夹上传无权限 13700

    val DC00090048 = "DC00090048" // 文件夹上传无权限 13701

    val DC00090053 = "DC00090053" // 多文件上传无权限 13702

    val DC00090054 = "DC00090054" // 文件列表无权限 13703

    val DC00090055 = "DC00090055" // 文件无权限 13704

    val DC00090040 = "DC00090040" // 根目录无权限 13705

    val DC50100023 = "DC50100023" // 无授权设备节点权限 12100

    val DC00090052 = "DC00090052" // 设备分享次数达到上限 50040028

    //</editor-fold>

    //<editor-fold desc="设备相关模块">

    val DC00010088 = "DC00010088" // 账号锁定 12319

    val DC00090062 = "DC00090062" // 无更多空间 云盘 超出设备规格

    val DC00010089 = "DC00010089" // 手机和密码错误

    val DC00050008 = "DC00050008" // 账号已过期 50008

    val DC00090023 = "DC00090023" // 云盘-设备不存在

    val DC00090050 = "DC00090050" // 设备数量达到上限 50040029

    //</editor-fold>

    //<editor-fold desc="二次验证">

    val DC00090065 = "DC00090065" // 需要二次认证

    //</editor-fold>


    //<editor-fold desc="错误列表">

    private val errorList: Array<ErrorData> by lazy {
        // Row order matters because lookups stop at the first matching errorCode. Codes DC00050511
        // to DC00050513 have no row, so lookups for them fall back to the generic string and -1.
        // Message strings are resolved once, on first access, and kept for the object's lifetime.
        // DC00050526 and DC00010089 share int code 12008 and the same message.
        arrayOf(
            ErrorData(
                DC00050001,
                message = id2String(R.string.Service_Error_DC10020339)
            ),
            ErrorData(
                DC00050002,
                message = id2String(R.string.device_add_scan_connect_failed)
            ),
            ErrorData(
                DC00050003,
                message = id2String(R.string.Service_Error_DC10020339)
            ),
            ErrorData(
                DC00050004,
                message = id2String(R.string.invalid_param_tip)
            ),
            ErrorData(
                DC00050007,
                message = id2String(R.string.Son_Password_Forget_CanNotUseEmail)
            ),
            ErrorData(
                DC00050500,
                50040001,
                id2String(R.string.invalid_param_tip)
            ),
            ErrorData(DC00050501, 20016),
            ErrorData(DC00050502, 11001),
            ErrorData(DC00050503, 12007),
            ErrorData(DC00050504, 12006),
            ErrorData(DC00050505, 10005),
            ErrorData(DC00050506, 15006),
            ErrorData(DC00050507, 15003),
            ErrorData(DC00050508, 10007),
            ErrorData(
                DC00050509,
                12005,
                id2String(R.string.web_cos_accountExit_msg)
            ),
            ErrorData(DC00050510, 12003),
            ErrorData(DC00050514, 11012),
            ErrorData(
                DC00050515,
                11013,
                id2String(R.string.mobile_common_bec_utc_time_error)
            ),
            ErrorData(DC00050516, 12000),
            ErrorData(DC00050517, 12318),
            ErrorData(
                DC00050518,
                10009,
                id2String(R.string.mobile_common_bec_user_freeze)
            ),
            ErrorData(
                DC00050519,
                15000,
                id2String(R.string.mobile_common_bec_user_valid_error)
            ),
            ErrorData(DC00050520, 10003),
            ErrorData(DC00050521, 11010),
            ErrorData(DC00050522, 12106),
            ErrorData(DC00050523, 12107),
            ErrorData(DC00050524, 50140001),
            ErrorData(DC00050525, 11050),
            ErrorData(
                DC00050526,
                12008,
                id2String(R.string.mobile_common_bec_common_account_error)
            ),
            ErrorData(DC00050527, 15002),
            ErrorData(DC00050528, 50040020),
            ErrorData(
                DC00050531,
                message = id2String(R.string.user_pwd_login_account_locked)
            ),
            ErrorData(
                DC00050533,
                message = id2String(R.string.Register_validcode_invalid)
            ),
            ErrorData(DC50100012, 12002),

            /**====云盘====**/
            ErrorData(DC00090047, 13700),
            ErrorData(DC00090048, 13701),
            ErrorData(DC00090053, 13702),
            ErrorData(DC00090054, 13703),
            ErrorData(DC00090055, 13704),
            ErrorData(DC00090040, 13705),
            ErrorData(
                DC50100023,
                12100,
                id2String(R.string.web_cos_empty_noAuth)
            ),
            ErrorData(DC00090052, 50040028),
            /**============**/

            ErrorData(DC00010088, 12319),
            ErrorData(
                DC00090062,
                message = id2String(R.string.med_OverMaxNum)
            ),
            ErrorData(
                DC00010089,
                12008,
                id2String(R.string.mobile_common_bec_common_account_error)
            ),
            ErrorData(
                DC00050008,
                50008,
                id2String(R.string.ServiceCode_DC00050008)
            ),
            ErrorData(
                DC00090023,
                message = id2String(R.string.mobile_common_bec_common_device_not_found)
            ),
            ErrorData(DC00090050, 50040029),

            ErrorData(
                DC00090065,
                message = id2String(R.string.common_msg_wait)
            )
        )
    }
    //</editor-fold>

    fun getErrorTips(errorCode: String, sassCode: Int): String {

        // Linear scan over the table; the first row whose errorCode matches decides the result.
        errorList.forEach {
            if (it.errorCode == errorCode) {
                // A preset message wins and the caller's sassCode is ignored, as for DC00050001. A
                // blank message defers to ApiErrorMessageWrapper, which gets both the caller's
                // sassCode and the row's code; for DC00050502 that is (sassCode, 11001).
                // Message-only rows pass -1 as the row's code.
                return it.message.ifBlank {
                    ApiErrorMessageWrapper.getErrorMessage(sassCode, it.sassErrorCode)
                        ?: id2String(R.string.common_request_fail)
                }
            }
        }

        // Unknown codes skip ApiErrorMessageWrapper entirely and return the generic request-failed
        // text.
        return id2String(R.string.common_request_fail)
    }

    /**
     * Example: "DC00050525" gives 11050. "DC00050511" gives -1 because it has no row, and
     * "DC00050001" also gives -1 because its row has only a message, so -1 cannot tell these cases
     * apart.
     */
    fun getSassErrorCode(errorCode: String): Int {
        errorList.forEach {
            if (it.errorCode == errorCode) {
                return it.sassErrorCode
            }
        }
        return DEFAULT_SASS_ERROR_CODE
    }
}
