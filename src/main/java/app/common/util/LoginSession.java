/*
 * Provides static helpers for the login session: checking for a saved login password, a
 * user-initiated logout, and a forced logout when the account signs in elsewhere. Both logout
 * paths clear notifications, save the current password as the last token under the username, and
 * then clear it. Both end with AppContext.session().onLogout(). The forced path also either
 * refreshes the token in tourist mode or opens the login screen. It then prunes group channel
 * entries and push data tied to ids offset by 1000000.
 */
package app.common.util;

import android.app.NotificationManager;
import android.content.Context;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.verifylogin.common.PushMessageManager;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import account.AccountTypes;
import provider.AppContext;
import router.Router;

/**
 * Login session related operations.
 */
public class LoginSession {

    public static boolean isLoggedIn(Context context) {
        // Shared preferences are initialized lazily before reading. The user counts as logged in
        // when the stored login password is non-empty.
        if (SharedPreferAppUtility.getSharedPreferences() == null) {
            SharedPreferAppUtility.init(context);
        }
        String lastToken = AppContext.login().getLoginPassword();
        return lastToken.length() > 0;
    }


    public static void logout(Context context) {

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        // The password is saved as the last token before it is cleared, so it stays available
        // under the username.
        String password = AppContext.login().getLoginPassword();
        if (password.length() > 0) {
            SharedPreferAppUtility.setLastToken(AppContext.account().getUsername(3), password);
            AppContext.login().clearLoginPassword();
        }

        // The logout state is 101 or 100, depending on the settings flag.
        if (AppContext.settings().useAlternateLogoutState()) {
            AppContext.app().setLogoutState(101);
        } else {
            AppContext.app().setLogoutState(100);
        }

        // Client info is reported with the current account, empty fields and the app version.
        AppContext.client().updateClientInfo(AppContext.app().getAccount(), "", "phone", "", "", "",
                UIUtils.getAppVersionName(context), 1);

        AppContext.session().onLogout();
    }


    /**
     * 被踢下线后,如果是游客模式不会跳到登录界面,要用刷新token代替
     */
    public static void handleLoginElsewhere(Context context, String logoutMsg, int keepSession) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
        String password = AppContext.login().getLoginPassword();
        if (password.length() > 0) {
            // 保存密码
            SharedPreferAppUtility.setLastToken(AppContext.account().getUsername(3), password);
            AppContext.login().clearLoginPassword();
        }
        // Tourist mode stays signed in: client info is re-registered with the tourist account and
        // device id, then the token is refreshed. Otherwise the login activity opens with the
        // message, keepSession as "from", and logout set to true.
        if (AppContext.session().isTouristMode()) {
            String userName = AppContext.app().getTouristAccount();
            String mDeviceId = AlarmDataHelper.getDeviceId(context);
            AppContext.client().updateClientInfo(userName, "", "phone",
                    "", "", "", mDeviceId, 1);
            AppContext.app().refreshToken(AccountTypes.primary, AccountTypes.secondary);
        } else {
            Router.instance()
                    .build("/UserModule/activity/LoginActivity").prepare()
                    .withString("logoutMsg", logoutMsg)
                    .withInt("from", keepSession)
                    .withBoolean("logout", true)
                    .navigate(context);
        }

        LogHelper.d("blue", "login by other begin delete", null);
        List<Group> allGroups = GroupManager.instance().getAllGroups(context,
                AppContext.account().getUsername(3));
        for (Group group : allGroups) {
            Map<Integer, String> channelMap = group.getChannelMap();
            List<Integer> deletekeyList = new ArrayList<Integer>();
            // Keys above 1000000 are collected first and removed afterwards, because removing them
            // while iterating keySet would throw ConcurrentModificationException. The map is then
            // written back and the group persisted.
            for (Integer key : channelMap.keySet()) {
                if (key > 1000000) {
                    deletekeyList.add(key);
                }
            }
            for (Integer item : deletekeyList) {
                channelMap.remove(item);
            }
            group.setChannelMap(channelMap);
            GroupManager.instance().updateGroup(group);
        }

        LogHelper.i("blue", "login by other delete message", null);
        List<DeviceEntity> deviceEntities = DeviceDao.getInstance(context,
                AppContext.account().getUsername(3)).getDeviceList();
        // For each stored device, push messages are deleted by device id and push entries by
        // entity id plus 1000000. For example, id 5 becomes 1000005, the same range the group
        // cleanup removes.
        for (DeviceEntity deviceEntity : deviceEntities) {
            Device dev = deviceEntity.toDevice();
            PushMessageManager.instance(context).deleteMsgByDeviceId(dev.getId());
            PushManager.instance().delPushByDeviceId(deviceEntity.getId() + 1000000);
        }
        // Runs last, after all cleanup.
        AppContext.session().onLogout();
    }
}
