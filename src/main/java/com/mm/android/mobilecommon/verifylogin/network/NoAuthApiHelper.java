/*
 * Holds process-wide static settings for request authentication: a fixed list of path fragments,
 * the AK and SK values, and a stored client user name. useAkSk reports whether a path contains any
 * listed fragment. SK holds its empty default until setAkSk runs. Both name checks treat a set
 * name that starts with "default" as invalid. All of this state is static, so every caller shares
 * the same values.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import android.text.TextUtils;

import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.mobilecommon.utils.MD5Helper;

import java.util.Arrays;
import java.util.List;

public class NoAuthApiHelper {
    // 无需加入鉴权的接口
    public static List<String> noAuthUrl = Arrays.asList(
            "/pcs/v1/common.service.GetH5Url",
            "/pcs/v1/common.service.GetServerConfig",
            "/pcs/v1/common.service.GetNoticeList",
            "/pcs/v1/common.validcode.CheckImageValidCode",
            "/pcs/v1/common.validcode.CheckValidCode",
            "/pcs/v1/common.validcode.GetImageValidCode",
            "/pcs/v1/common.validcode.GetValidCode",
            "/pcs/v1/common.validcode.GetValidCodeV2",
            "/pcs/v1/common.validcode.getRegisterInfo",
            "/pcs/v1/common.service.QueryUpgradeInfo",
            "/pcs/v1/common.service.TabListGet",
            "/pcs/v1/user.account.ForgetPassword",
            "/pcs/v1/user.account.Register",
            "/pcs/v1/user.account.RegisterV2",
            "/pcs/v1/user.account.GetCountries",
            "/pcs/v1/dclouduser.account.CheckAccountOwner",
            "/pcs/v1/dclouduser.account.CheckAccountState",
            "/pcs/v1/user.account.ThirdAccountAuth",
            "/pcs/v1/user.account.GetCountryList",
            "/pcs/v1/user.push.SetTouristPushConfig",
            "/pcs/v1/cloud.message.GetSystemMessageList",
            "/pcs/v1/cloud.message.GetUserLatestMessage",
            "/pcs/v1/cloud.message.GetSystemMessagePop",
            "/pcs/v1/cloud.message.GetSystemMessageDetail",
            "/pcs/v1/log.event.TouristEventLogReport",
            "/pcs/v1/dclouduser.account.AccountUpGrade",
            "/pcs/v1/dclouduser.help.GetKeywordQueryNum",
            "/pcs/v1/dclouduser.help.SetKeywordHighLight",
            "/pcs/v1/dclouduser.help.AddFeedback",
            "/pcs/v1/dclouduseroperate.reminder.MessagePush",
            "/pcs/v1/dclouduser.oms.GreyList",
            "/pcs/v1/dclouduser.info.GetUnbindDeviceInfo",
            "/pcs/v1/dclouduser.account.ThirdAccountLogin",
            "/pcs/v1/dclouduser.info.SaveP2PDeviceInfo",
            "/pcs/v1/deviceuseroperate.appservice.getForceUpgradeInfo",
            "/pcs/v1/dclouduser.info.AppealForUnbindingFailed",
            "/pcs/v1/deviceuseroperate.message.ClearAlarmMessage",//消息清除
            "/deviceoperate/app/getUpgradeByCountry",
            "/gateway/pcs/v1/sliderCaptcha/checkSliderCaptcha",
            "/gateway/pcs/v1/sliderCaptcha/getSliderCaptcha",
            "/gateway/deviceoperate/app/v1/getUpgradeByCountry",
            "/gateway/deviceoperate/app/getUpgradeByCountry",
            "/gateway/user/valid/v1/getValidCode"
            );

    public static String AK = "";
    public static String SK = "";

    private static String civilClientUserName;

    /**
     * Returns false when no name is set or the name is empty, and true only when a stored name
     * begins with "default".
     */
    public static boolean isCivilClientUserNameInvalid() {
        if (!TextUtils.isEmpty(civilClientUserName)) {
            return civilClientUserName.startsWith("default");
        }
        return false;
    }

    /**
     * Applies the same rule as isCivilClientUserNameInvalid, but to the user name held by
     * ClientEnvironment, which is read again on each call.
     */
    public static boolean isDCloudUserNameInValid(){
        if (!TextUtils.isEmpty(ClientEnvironment.getDcloudUser())) {
            return ClientEnvironment.getDcloudUser().startsWith("default");
        }
        return false;
    }
    // 配置鉴权的AK, SK
    public static void setAkSk(String ak, String sk) {
        AK = ak;
        // SK stores the result of MD5Helper.encodeToLowerCase, not the value passed in, so
        // anything that signs with SK uses that derived form.
        SK = MD5Helper.encodeToLowerCase(sk);
    }

    /**
     * Scans the list in order and stops at the first fragment that path contains; a null path
     * throws NullPointerException at contains.
     */
    public static boolean useAkSk(String path){
        for (String str : noAuthUrl) {
            if(path.contains(str)) {
                return true;
            }
        }
        return false;
    }

    // 配置C端的用户名
    public static void setCivilClientUserName(final String name){
        civilClientUserName = name;
    }
}
