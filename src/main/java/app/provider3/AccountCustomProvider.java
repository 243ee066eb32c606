/*
 * Answers account questions for the rest of the app by delegating to the account info held in
 * AppContext, and opens policy pages in CommonWebViewActivity. The page methods build an Intent
 * carrying a title resource under "title_center" and a page address under "URL". They take the
 * host from the saved service address and fall back to a built-in host when that is empty. init
 * creates the RxThread that uninit releases, so init must run first.
 */
package app.provider3;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.CommonWebViewActivity;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;

import app.account.AccountProvider;
import app.common.util.AlarmDataHelper;
import provider.AppContext;

public class AccountCustomProvider implements AccountProvider {
    /**
     * Created by init and released by uninit; calling uninit before init throws a
     * NullPointerException.
     */
    RxThread rxThread;

    @Override
    public void init(Context context) {
        rxThread = new RxThread();
    }

    @Override
    public void uninit() {
        rxThread.uninit();
    }

    @Override
    public void getEncryptPermisson(final Handler mHandler) {
    }

    @Override
    public void setEncryptPermisson(final boolean mIsEncrypt, final Handler mHandler) {
    }

    @Override
    public String getUsername(int identifier) {
        // Only identifiers 3 and 4 are handled. 3 gives the token username as is, and 4 prefixes
        // it with uuid and a single backslash, so token abc becomes uuid\abc. Any other value is
        // logged and the empty string is returned.
        String name = "";
        if (3 == identifier) {
            name = AppContext.getAccountInfo().getTokenUsername();
        } else if (4 == identifier) {
            name = new StringBuilder().append("uuid\\").append(AppContext.getAccountInfo().getTokenUsername()).toString();
        } else {
            LogUtil.e("kestrel", "AccountCustomProvider.getUsername, invalid usage:" + identifier);
        }
        return name;
    }

    @Override
    public void goPrivacyPolicy(Context context) {
        Intent i = new Intent();
        i.putExtra("title_center", R.string.user_register_privacy_policy);
        // The host comes from the stored service address; an empty or null one is replaced by the
        // built-in host before the page path is appended.
        String url = SharedPreferAppUtility.getServiceAddress().getViewWeb_Addr();
        if (TextUtils.isEmpty(url)) {
            url = "webview.vendor.example";
        }
        LogHelper.i("info", "pri=" + "https://" + url + "/Base_newvdpbaseapp_viewWeb/privacy_policy.htm", null);
        i.putExtra("URL", "https://" + url + "/Base_newvdpbaseapp_viewWeb/privacy_policy.htm");
        i.setClass(context, CommonWebViewActivity.class);
        context.startActivity(i);
    }

    @Override
    public void goUserPolicy(Context context) {
        Intent i = new Intent();
        String country = AlarmDataHelper.getCountry(context);
        // The title depends on the country code: CA or US shows the terms title, and anything else
        // shows the service policy title. A null country would throw here, since equals is called
        // on it.
        int title = (country.equals("CA") || country.equals("US")) ? R.string.terms_Conditions : R.string.user_register_service_policy;
        i.putExtra("title_center", title);
        String url = SharedPreferAppUtility.getServiceAddress().getViewWeb_Addr();
        if (TextUtils.isEmpty(url)) {
            url = "webview.vendor.example";
        }
        LogHelper.i("info", "user=" + "https://" + url + "/Base_newvdpbaseapp_viewWeb/register_policy.htm", null);
        i.putExtra("URL", "https://" + url + "/Base_newvdpbaseapp_viewWeb/register_policy.htm");
        i.setClass(context, CommonWebViewActivity.class);
        context.startActivity(i);
    }

    @Override
    public void goCCPAPrivacyNotice(Context context) {
        Intent i = new Intent();
        // Opens the same privacy page as goPrivacyPolicy but puts no title extra on the Intent.
        String url = SharedPreferAppUtility.getServiceAddress().getViewWeb_Addr();
        if (TextUtils.isEmpty(url)) {
            url = "webview.vendor.example";
        }
        com.mm.android.mobilecommon.utils.LogHelper.i("info", "pri=" + "https://" + url + "/Base_newvdpbaseapp_viewWeb/privacy_policy.htm", null);
        i.putExtra("URL",
                "https://" + url + "/Base_newvdpbaseapp_viewWeb/privacy_policy.htm");
        i.setClass(context, CommonWebViewActivity.class);
        context.startActivity(i);

    }

    @Override
    public String getCountry(Context context) {
        return AlarmDataHelper.getCountry(context);
    }

    @Override
    public String getAccountEmail() {
        return AppContext.getAccountInfo().getAccountEmail();
    }

    @Override
    public void goDolynkPassPrivacy(Context context) {
        Intent intent = new Intent();
        intent.putExtra("title_center", R.string.dolynk_pass_privacy_policy);
        // This page uses a fixed host rather than the stored service address, and asks the web
        // view for a wide viewport.
        intent.putExtra("URL", "https://" + "webview.passvendor.example" + "/help/Pass%20Privacy%20Policy.html");
        intent.putExtra("WIDE_VIEW_PORT", true);
        intent.setClass(context, CommonWebViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every getter from here on reads AppContext.getAccountInfo() at call time, so it reflects the
     * current account rather than a value cached in this class.
     */
    @Override
    public boolean isLogin() {
        return AppContext.getAccountInfo().isLogin();
    }

    @Override
    public String getLoginUserName() {
        return AppContext.getAccountInfo().getLoginUserName();
    }

    @Override
    public String getLoginPassword() {
        return AppContext.getAccountInfo().getLoginPassword();
    }

    @Override
    public String getTokenUsername() {
        return AppContext.getAccountInfo().getTokenUsername();
    }

    @Override
    public String getShowUsername() {
        return AppContext.getAccountInfo().getShowUsername();
    }

    @Override
    public UniUserInfo getUserInfo() {
        return AppContext.getAccountInfo().getUserInfo();
    }

    @Override
    public long getUserId() {
        return AppContext.getAccountInfo().getUserId();
    }
}
