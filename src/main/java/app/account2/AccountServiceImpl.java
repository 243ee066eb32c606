/*
 * Implements the account service by forwarding each call to a shared AccountManager, or for a few
 * calls to AppContext's user or login service. Getters, clear methods and save methods answer
 * directly on the caller's thread. Asynchronous operations wrap the manager call in a
 * BaseRxOnSubscribe built on the caller's Handler and pass it to rxThread.createThread. When the
 * call returns, they post the result as message what 1 with the result in obj. init must run first
 * because it creates both accountManager and rxThread, and uninit releases rxThread; uploadFile
 * alone uses a BusinessRunnable and an OkHttp request.
 */
package app.account2;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.account.UserAccountManager;

import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.okhttp.OKHttpUtils;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.BusinessRunnable;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;
import account.AccountTypes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds no account data of its own apart from the two references set in init, so user info,
 * passwords and names are read from accountManager on every call.
 */
public class AccountServiceImpl implements UserAccountManager {

    /**
     * Returned by getMsgCodeType; these are separate from the AccountTypes constants used by
     * getSavedAccounts.
     */
    String emailType="EMAIL";
    String telType="TEL";

    /**
     * Set in init from AccountManager.getInstance(); until init runs, every delegating method
     * would throw NullPointerException.
     */
    private AccountManager accountManager;
    /**
     * Created anew on each init and released by uninit; every BaseRxOnSubscribe-based method hands
     * its task to createThread on this instance.
     */
    RxThread rxThread;

    /**
     * Package-visible entry used by uploadFile to turn the response body stream into bytes; it
     * only delegates to readStream.
     */
    static byte[] readAllBytes(InputStream inputStream) throws IOException {
        return  readStream(inputStream);
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then closes both streams, so
     * the caller must not use inStream afterwards. A 2500-byte body, for example, is read as 1024,
     * 1024 and 452 bytes and returned as one 2500-byte array; an empty stream gives an empty
     * array.
     */
    private static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream=new ByteArrayOutputStream();
        byte[] buffer=new byte[1024];
        int len=-1;
        while((len=inStream.read(buffer)) != -1){

            // Writes only len bytes because the last read usually fills part of the buffer;
            // writing the whole buffer would append stale bytes left over from the previous chunk.
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }


    /**
     * Runs the password change through rxThread and posts the manager's boolean as what 1. A
     * BusinessException thrown by the manager leaves doTask before any message is posted, so
     * failure reporting is left to BaseRxOnSubscribe.
     */
    @Override
    public void modifyPassword(final String oldPassword, final String newPassword,Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        boolean result= accountManager.modifyPassword(oldPassword,newPassword);
                        // A null handler is accepted: the manager call still runs, and only the
                        // result is dropped.
                        if(handler!=null){
                            handler.obtainMessage(1,result).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    /**
     * True only when both the phone and the email are null or empty; a single bound contact of
     * either kind makes it false.
     */
    @Override
    public boolean hasNoPhoneOrEmail() {
        return TextUtils.isEmpty(getAccountPhone())&&TextUtils.isEmpty(getAccountEmail());
    }

    @Override
    public void forgetPassword(final UniAccountUniversalInfo universalInfo, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result=accountManager.forgetPassword(universalInfo);
                if(handler!=null){
                    handler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Fetches upload credentials for type, posts content with OkHttp to a URL built from those
     * credentials, and sends the response body text as what 1. Unlike the other asynchronous
     * methods, it uses a BusinessRunnable and never touches rxThread.
     */
    @Override
    public void uploadFile(final UploadInfo.UploadType type, final byte[] content, final Handler handler) {
        new BusinessRunnable(handler){
            @Override
            public void doBusiness()throws BusinessException{
                // Starts empty so that an IOException during the request still yields a message,
                // carrying an empty string as its payload.
                String result="";
                // The 1 and 10000 arguments are passed through unchanged; getImageValidCode and
                // resetPasswordByCode receive the same trailing 10000.
                UploadInfo uploadInfo=AppContext.getUserService().getUploadInfo(type,1,10000);
                // Joins the address, a colon, the TLS port, the fixed stream-upload path, the
                // token and a trailing /1 into one string.
                String url = uploadInfo.getAddr()+":" + uploadInfo.getTlsPort() + "/pcs/v1/cloud/pic/upload/stream/"+uploadInfo.getToken()+"/1";
                Call call = OKHttpUtils.getOkHttpClientInstance().newCall(OKHttpUtils.getRequest(url,content));
                Response response =null;
                try {
                    // execute blocks the running thread until the server answers; the body bytes
                    // are then decoded with the platform default charset.
                    response=call.execute();
                    result=new String(readAllBytes(response.body().byteStream()));
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    // Closing the response in finally releases it whether reading the body
                    // succeeded or threw.
                    if(response!=null){
                        response.close();
                    }
                }
                if(handler!=null){
                    handler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
    }

    /**
     * Logs in with a key for the named account, passing true, rememberAccount and false
     * positionally to AccountManager.login, and posts the resulting UniUserInfo as what 1.
     */
    @Override
    public void loginWithToken(final String area, final String key, final double latitude, final double longitude, final String account, final boolean rememberAccount, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        UniUserInfo uniUserInfo=accountManager.login(area,key,latitude,longitude,account,true,rememberAccount,false);
                        if(handler!=null){
                            handler.obtainMessage(1,uniUserInfo).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }


    /**
     * Chooses the verification channel from the current user's profile, read through AppContext's
     * account service rather than accountManager. A null or empty phone gives emailType and any
     * other phone gives telType, so a user with both phone and email set gets TEL.
     */
    @Override
    public String getMsgCodeType() {
        if (TextUtils.isEmpty(AppContext.getAccountService().getUserInfo().getPhone())){
            return emailType;
        }else{
            return telType;
        }
    }

    /**
     * Delegates to initAccountManager synchronously; no task is created, so it runs on the
     * caller's thread.
     */
    @Override
    public void clearLoginState() {
        accountManager.initAccountManager();
    }

    @Override
    public void checkAccount(final UniAccountUniversalInfo universalInfo, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        boolean result=accountManager.checkAccount(universalInfo);
                        if(handler!=null){
                            handler.obtainMessage(1,result).sendToTarget();
                        }
                    }
                };
                rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Attempts login from whatever credentials the manager already holds, passing only the
     * location, and posts the boolean result.
     */
    @Override
    public void loginWithSavedAccount(final double latitude, final double longitude, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result=accountManager.autoLogin(latitude,longitude);
                if(handler!=null){
                    handler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }


    /**
     * Posts the AccountCancellationInfo as what 1 only when the manager returns one; a null answer
     * sends no message at all.
     */
    @Override
    public void requestAccountCancellation(final UniAccountUniversalInfo universalInfo, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        AccountCancellationInfo accountCancellationInfo=accountManager.cancellation(universalInfo);
                        if(accountCancellationInfo!=null&&handler!=null){
                            handler.obtainMessage(1,accountCancellationInfo).sendToTarget();
                        }
                    }
                };
                  rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Posts the String returned by checkValideCode, not a boolean, as what 1.
     */
    @Override
    public void checkValidCode(final UniAccountUniversalInfo universalInfo, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        String result=accountManager.checkValideCode(universalInfo);
                        if(handler!=null){
                            handler.obtainMessage(1,result).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Posts the updated UniUserInfo returned by the manager after binding.
     */
    @Override
    public void bindEmailOrPhone(final UniAccountUniversalInfo universalInfo, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        UniUserInfo userInfo=accountManager.bindEmailOrPhone(universalInfo);
                        if(handler!=null){
                            handler.obtainMessage(1,userInfo).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Unlike bindEmailOrPhone, this posts only a boolean, so a caller needing fresh user data can
     * read getUserInfo afterwards.
     */
    @Override
    public void unbindEmailOrPhone(final UniAccountUniversalInfo universalInfo, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        boolean result=accountManager.unbindEmailOrPhone(universalInfo);
                        if(handler!=null){
                            handler.obtainMessage(1,result).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Goes straight to AppContext's user service instead of accountManager, with page and pageSize
     * passed through unchanged.
     */
    @Override
    public void fetchImageValidCode(final int page, final int pageSize, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        UniImageValidCodeInfo uniImageValidCodeInfo=AppContext.getUserService().getImageValidCode(page,pageSize,10000);
                        if(handler!=null){
                            handler.obtainMessage(1,uniImageValidCodeInfo).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Logs out the account returned by the login service; element 0 of that array is used as the
     * user name.
     */
    @Override
    public void logout(Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        String[] account = AppContext.getLoginService().getLoginAccount();
                        // With no stored login account, neither the logout call nor any message
                        // happens, so the handler receives nothing.
                        if (account != null) {
                            String userName = account[0];
                            boolean result = accountManager.logout(userName);
                            if(handler!=null){
                                handler.obtainMessage(1,result).sendToTarget();
                            }
                        }
                    }
                };
                rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Resets the password through AppContext's user service, bypassing accountManager, and posts
     * its boolean.
     */
    @Override
    public void resetPasswordByCode(final String account, final String code, final String newPassword, Handler handler) {
               BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                   @Override
                   public void doTask() throws BusinessException {
                       boolean result=AppContext.getUserService().resetPasswordByCode(account,code,newPassword,10000);
                       if(handler!=null){
                           handler.obtainMessage(1,result).sendToTarget();
                       }
                   }
               };
                rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Asks the manager for a verification code for universalInfo and posts the boolean it returns.
     */
    @Override
    public void requestValidCode(final UniAccountUniversalInfo universalInfo, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        boolean result=accountManager.getValidCode(universalInfo);
                        if(handler!=null){
                            handler.obtainMessage(1,result).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void clearAccount() {
        accountManager.clearAccount();
    }

    @Override
    public void clearLoginPassword() {
        accountManager.clearLoginPassword();
    }

    /**
     * Returns a new two-element array of the AccountTypes constants on every call, without
     * consulting accountManager or any stored account.
     */
    @Override
    public String[] getSavedAccounts() {
        return new String[]{AccountTypes.emailType,AccountTypes.telType};
    }

    /**
     * Each getter from here down reads straight from accountManager on the caller's thread, so it
     * reflects whatever the manager holds at that moment.
     */
    @Override
    public String getAccountCountry() {
        return accountManager.getAccountCountry();
    }

    @Override
    public String getAccountEmail() {
        return accountManager.getAccountEmail();
    }

    @Override
    public String getAccountPhone() {
        return accountManager.getAccountPhone();
    }

    @Override
    public String getAccountUserName() {
        return accountManager.getAccountUserName();
    }

    @Override
    public String getLoginPassword() {
        return accountManager.getLoginPassword();
    }

    @Override
    public String getLoginUserName() {
        return accountManager.getLoginUserName();
    }

    @Override
    public String getShowUsername() {
        return accountManager.getShowUsername();
    }

    @Override
    public String getTokenUsername() {
        return accountManager.getTokenUsername();
    }

    @Override
    public long getUserId() {
        return accountManager.getUserId();
    }

    @Override
    public UniUserInfo getUserInfo() {
        return accountManager.getUserInfo();
    }

    @Override
    public int getUserLastLoginPlatform() {
        return accountManager.getUserLastLoginPlatform();
    }

    /**
     * Posts the UniUserInfo returned after the nickname change, so the caller receives the updated
     * profile rather than a flag.
     */
    @Override
    public void modifyUserNickname(final String accountName, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        UniUserInfo userInfo=accountManager.modifyUserNickname(accountName);
                        if(handler!=null){
                            handler.obtainMessage(1,userInfo).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Must run before any other method: it fetches the AccountManager singleton and builds a new
     * RxThread.
     */
    @Override
    public void init(Context context) {
        accountManager=AccountManager.getInstance();
        rxThread=new RxThread();
    }

    @Override
    public boolean isLogin() {
        return accountManager.isLogin();
    }

    /**
     * Replaces oldInfo with newInfo through exchangeEmailOrPhone and posts the resulting
     * UniUserInfo.
     */
    @Override
    public void updateAccountBinding(final UniAccountUniversalInfo oldInfo, final UniAccountUniversalInfo newInfo, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo userInfo=accountManager.exchangeEmailOrPhone(oldInfo,newInfo);
                if(handler!=null){
                    handler.obtainMessage(1,userInfo).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Registers universalInfo with the given verification code and posts the boolean result.
     */
    @Override
    public void register(final UniAccountUniversalInfo universalInfo, final String code, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result= accountManager.register(universalInfo,code);
                if(handler!=null){
                    handler.obtainMessage(1,result).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void loginWithLocation(final String area, final String key, final double latitude, final double longitude, final boolean savePasswd, final boolean isAutoLogin, Handler handler) {
                BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                    @Override
                    public void doTask() throws BusinessException {
                        // Account is null here. savePasswd and isAutoLogin fill the two flags that
                        // loginWithToken sets to true and rememberAccount.
                        UniUserInfo userInfo=accountManager.login(area, key, latitude, longitude,null,savePasswd,isAutoLogin,false);
                        // Only the handler is checked for null, so a null userInfo from the
                        // manager is still posted as what 1.
                        if(handler!=null){
                            handler.obtainMessage(1,userInfo).sendToTarget();
                        }
                    }
                };
                 rxThread.createThread(rxOnSubscribe);
    }

    /**
     * Passes its single argument to updateUserIcon and posts the updated UniUserInfo.
     */
    @Override
    public void updateUserIcon(final String password, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo userInfo=accountManager.updateUserIcon(password);
                if(handler!=null){
                    handler.obtainMessage(1,userInfo).sendToTarget();
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * This and the save and set methods that follow write through to accountManager synchronously
     * on the caller's thread.
     */
    @Override
    public void saveClientSessionId(String clientSessionId) {
        accountManager.saveClientSessionId(clientSessionId);
    }

    @Override
    public void saveLoginAccount(String userName, String passwd) {
        accountManager.saveLoginAccount(userName,passwd);
    }

    @Override
    public void saveUserAccount(String username, String passwd) {
        accountManager.saveUserAccount(username,passwd);
    }

    @Override
    public void saveUserInfo(UniUserInfo userInfo) {
        accountManager.saveUserInfo(userInfo);
    }

    @Override
    public void saveUserLastLoginPlatform(int webPlatForm) {
        accountManager.saveUserLastLoginPlatform(webPlatForm);
    }

    @Override
    public void setLoginClient(String clientId, String clientSecret) {
        accountManager.setLoginClient(clientId,clientSecret);
    }

    @Override
    public void setOldIconMD5(String oldIconMD5) {
        accountManager.setOldIconMD5(oldIconMD5);
    }

    /**
     * Releases rxThread only; accountManager stays set, so the synchronous getters and save
     * methods still work afterwards.
     */
    @Override
    public void uninit() {
        rxThread.uninit();
    }

    /**
     * Exchanges a third-party authCode for a UniLoginInfo and posts it as what 1.
     */
    @Override
    public void loginThirdParty(final UniAccountUniversalInfo.ThirdAccountType accountType, final String authCode, Handler handler) {
                    BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
                        @Override
                        public void doTask() throws BusinessException {
                            UniLoginInfo uniLoginInfo= accountManager.thirdAccountAuth(accountType,authCode);
                            if (handler!=null){
                                handler.obtainMessage(1,uniLoginInfo).sendToTarget();
                            }
                        }
                    };
                     rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void checkCancellation(Handler handler) {
        // Calls checkCancellation with no arguments, so the manager alone decides which account is
        // checked.
        BaseRxOnSubscribe rxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                    AccountCancellationInfo accountCancellationInfo =accountManager.checkCancellation();
                    // As in requestAccountCancellation, a null result produces no message at all.
                    if(accountCancellationInfo!=null && handler!=null){
                        handler.obtainMessage(1,accountCancellationInfo).sendToTarget();
                    }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }
}
