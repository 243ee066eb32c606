/*
 * Shares one device with another account. Bundle or intent data set the device serial, the
 * accounts it is already shared with, and whether the device is of type 11. connect checks the
 * target account, asks for confirmation, shows a wait dialog and calls shareDevice. shareDevice
 * runs the share on an RxThread task using the device's stored credentials. Success posts what 1
 * with the returned device string; a BusinessException triggers an account-state lookup that is
 * reduced to a state number and posted as what 2.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.bean.AccountState;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

import app.contract.ConnectPresenter;
import app.contract.PlaybackResultView;
import provider.AppContext;
import app.resources.StringIds;
import app.settings.HomeModeConfig;

public class ShareDevicePresenter<T extends PlaybackResultView> extends BasePresenter<T> implements ConnectPresenter {
    /**
     * Serial of the device to share. It is set only by the dispatch methods and read inside the
     * worker task, so one of them must run before connect.
     */
    private String deviceSN;
    /**
     * Accounts already sharing the device. It may be null, and then the limit and duplicate checks
     * are skipped.
     */
    private List<ShareFriendInfo> shareFriends;
    private Context context;
    /**
     * Set to true when the local record has device type 11, and never set back to false here.
     * While true, the share sends an empty function string.
     */
    private boolean specialDevice;

    public ShareDevicePresenter(T t, Context context) {
        super(t);
        this.context = context;
    }

    /**
     * Returns false for an empty account without showing a toast. targetAccount must not be null,
     * because length() is called on it.
     */
    private boolean checkShareTarget(String targetAccount, Context context) {
        if (targetAccount.length() == 0) {
            return false;
        }

        // 本人不可添加为好友
        UniUserInfo user = AppContext.getUserModule().getUserInfo();
        // If the user's country supports phone numbers and a phone is set, the self check compares
        // exactly against the phone. Otherwise it compares against the account email, ignoring
        // case.
        if (CountryHelper.supportPhone(user.getCountry()) && !TextUtils.isEmpty(user.getPhone())) {
            if (targetAccount.equals(user.getPhone())) {
                mView.get().showToastInfo(context.getString(StringIds.device_function_add_share_not_to_self) , Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            if (targetAccount.toLowerCase().equals(AppContext.getUserModule().getAccountEmail().toLowerCase())) {
                mView.get().showToastInfo(context.getString(StringIds.device_function_add_share_not_to_self), Toast.LENGTH_SHORT);
                return false;
            }
        }

        if (shareFriends == null) {
            return true;
        }

        // 超过上限或已添加的好友不可再添加
        if (shareFriends.size() >= 6) {
            mView.get().showToastInfo(context.getString(StringIds.device_function_add_share_max), Toast.LENGTH_SHORT);
            return false;
        }

        // Duplicates are matched ignoring case, so "User1" and "user1" count as the same account.
        for (ShareFriendInfo friend : shareFriends) {
            if (friend.getAccount().toLowerCase().equals(targetAccount.toLowerCase())) {
                mView.get().showToastInfo(context.getString(StringIds.device_function_add_shared_account) , Toast.LENGTH_SHORT);
                return false;
            }
        }
        return true;
    }

    private void shareDevice(final String account,final String functions) {
        final LCBusinessHandler shareHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // The result code is fixed at 20000 and passed to both the toast and
                    // showResult2.
                    int resultCode = 20000;
                    mView.get().showToastInfo(StringIds.device_function_share_success, resultCode);
                    String strDevices = (String) msg.obj;
                    mView.get().showResult2(resultCode, account, strDevices);
                } else {
                    // An Integer obj is the state posted from the catch block. Any other failure
                    // obj is cast to BusinessException to build the error tip.
                    if (msg.obj != null && msg.obj instanceof Integer) {
                        int state = (int) msg.obj;
                        mView.get().showCount2(state);
                    } else {
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                    }
                }
            }
        };

        BaseRxOnSubscribe request = new BaseRxOnSubscribe(shareHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<ShareInfo> shareInfos = new ArrayList<ShareInfo>();
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setAccount(account);
                shareInfo.setFunctions(specialDevice ? "" : functions);
                // The account type is Phone when StringHelper.isPhone accepts the account, and
                // Email otherwise.
                if (StringHelper.isPhone(account)) {
                    shareInfo.setAccountType(UniAccountUniversalInfo.AccountType.Phone.name());
                } else {
                    shareInfo.setAccountType(UniAccountUniversalInfo.AccountType.Email.name());
                }
                shareInfos.add(shareInfo);

                // Credentials come from the locally stored record for deviceSN under the current
                // account.
                DeviceEntity device = DeviceDao.getInstance(context, AppContext.getAccountModule().getUsername(3)).getDeviceBySN(deviceSN);
                String username = device.getUserName();
                String password = device.getRealPwd();
                try {
                    // Calls the share with 15000 as its last argument, and the returned string is
                    // posted as what 1.
                    final String devices = AppContext.getDeviceModule().shareDeviceToUsers(username, password, deviceSN, ""
                            , shareInfos, 15000);
                    if (shareHandler != null) {
                        shareHandler.obtainMessage(1, devices).sendToTarget();
                    }
                } catch (BusinessException ex) {
                    // On failure, the states of both the target and the signed-in account are
                    // fetched in one call to choose the hint shown.
                    ArrayList<String> accounts = new ArrayList<String>();
                    accounts.add(account);
                    accounts.add(AppContext.getAccountModule().getAccountEmail());
                    List<AccountState> accountStates = AppContext.getDeviceModule().getAccountStates(accounts,
                            HomeModeConfig.getHomeModes(context), 15000);
                    String beShareState = "";
                    String myState = "";
                    if (accountStates != null) {
                        // An entry matching the own email, ignoring case, sets myState; otherwise
                        // an entry matching the target sets beShareState. Unmatched entries are
                        // ignored, and a null list leaves both states empty.
                        for (int i = 0; i < accountStates.size(); i++) {
                            if (AppContext.getAccountModule().getAccountEmail()
                                    .equalsIgnoreCase(accountStates.get(i).getAccount())) {
                                myState = accountStates.get(i).getState();
                            } else if (account
                                    .equalsIgnoreCase(accountStates.get(i).getAccount())) {
                                beShareState = accountStates.get(i).getState();
                            }
                        }
                    }
                    // 根据本人与被分享账号的状态决定提示类型
                    int state = -1;
                    // Example mappings: own "registered" with target "upgradeable" gives 2, and
                    // own "upgradeable" with target "registered" gives 1. A target of
                    // "unregistered" gives 3 when the own state is upgradeable or registered. An
                    // own state of "unregistered", equal states, or any other value leaves -1.
                    if ("upgradeable".equals(myState)) {
                        if ("upgradeable".equals(beShareState)) {
                            state = -1;
                        } else if ("unregistered".equals(beShareState)) {
                            state = 3;
                        } else if ("registered".equals(beShareState)) {
                            state = 1;
                        }
                    } else if ("unregistered".equals(myState)) {
                        state = -1;
                    } else if ("registered".equals(myState)) {
                        if ("upgradeable".equals(beShareState)) {
                            state = 2;
                        } else if ("unregistered".equals(beShareState)) {
                            state = 3;
                        } else if ("registered".equals(beShareState)) {
                            state = -1;
                        }
                    }
                    if (shareHandler != null) {
                        // The state is posted as what 2, boxed as an Integer, so the handler's
                        // instanceof branch takes it even when it is -1.
                        shareHandler.obtainMessage(2, state).sendToTarget();
                    }
                }
            }
        };

        new RxThread().createThread(request);
    }

    /**
     * The context parameter hides the field and is used for both the check's toasts and the
     * dialog. If checkShareTarget fails, nothing happens beyond any toast it showed.
     */
    @Override
    public void connect(final String account,final String functions,final Context context) {
        if (checkShareTarget(account, context)) {
            new CommonAlertDialog.Builder(context).setMessage(StringIds.device_function_add_share_tips)
                    .setCancelable(false).setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    mView.get().showProgressDialog(StringIds.common_msg_wait,false);
                    LogHelper.d("blue", "start share getCurrentPlatform:" + AppContext.getPlatformModule().getCurrentPlatform(), null);
                    shareDevice(account, functions);
                }
            }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                }
            }).show();
        }
    }

    /**
     * Reads "deviceSN" and "shareUsers" from the bundle. For type 11 the ternary can only give
     * View.GONE, because specialDevice was just set to true.
     */
    @Override
    public void dispatchBundleData(final Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            deviceSN = bundle.getString("deviceSN");
            shareFriends = (List<ShareFriendInfo>) bundle.getSerializable("shareUsers");
            DeviceEntity device = DeviceDao.getInstance(context, AppContext.getAccountModule().getUsername(3)).getDeviceBySN(deviceSN);
            if (device != null && device.getDeviceType() == 11) {
                specialDevice = true;
                mView.get().showIndex2(specialDevice ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Same as the bundle path but reads intent extras; whichever dispatch runs last decides
     * deviceSN and shareFriends.
     */
    @Override
    public void dispatchIntentData(final Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceSN = intent.getStringExtra("deviceSN");
            shareFriends = (List<ShareFriendInfo>) intent.getSerializableExtra("shareUsers");
            DeviceEntity device = DeviceDao.getInstance(context, AppContext.getAccountModule().getUsername(3)).getDeviceBySN(deviceSN);
            if (device != null && device.getDeviceType() == 11) {
                specialDevice = true;
                mView.get().showIndex2(specialDevice ? View.GONE : View.VISIBLE);
            }
        }
    }
}
