/*
 * Manages the people and companies a device is shared with: loading the list, cancelling a share,
 * extending a company deposit period and opening the deposit screen. The device comes from the
 * intent or the bundle under "shareDevice" and must be set before any call that reads its cloud
 * device. setSelectAll fills friendShareList from the model; for app type 101 it also splits it
 * into penetrateShareList (share type "0") and companyShareList (every other type), which hold the
 * same objects. deleteFriend and selectFriend edit those lists in place once a model call reports
 * success, and each result reaches the view through a handler.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.resources.StringIds;
import app.contract.ShareFriendView;
import app.devicecontrol.ShareModel;
import app.devicecontrol.ShareServiceImpl;
import provider.AppContext;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceDepositActivity;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.RestApiUtil;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;

public class ShareFriendPresenter<T extends ShareFriendView, K extends ShareModel> extends BasePresenter<T> implements app.contract.ShareFriendPresenter {

    /**
     * Always a ShareServiceImpl; the cast to K is unchecked.
     */
    private K model;

    /**
     * Full share list from the last query; it is cleared and refilled in place, never reassigned,
     * so the reference returned by getFriendList stays live.
     */
    private ArrayList<ShareFriendInfo> friendShareList;
    /**
     * Filled only for app type 101, with the entries whose share type is "0".
     */
    private ArrayList<ShareFriendInfo> penetrateShareList;
    /**
     * Filled only for app type 101, with the entries whose share type is not "0".
     */
    private ArrayList<ShareFriendInfo> companyShareList;

    private Device device;

    /**
     * Only stored here and returned by getCurrentFriend; no other method in this class reads it.
     */
    private ShareFriendInfo selectedShareFriend;

    private Context context;
    private FragmentActivity activity;

    public ShareFriendPresenter(T view, Context context, FragmentActivity activity) {
        super(view);
        this.context = context;
        this.activity = activity;
        friendShareList = new ArrayList<>();
        penetrateShareList = new ArrayList<>();
        companyShareList = new ArrayList<>();
        model = (K) new ShareServiceImpl();
    }

    public void setSelectedShareFriend(ShareFriendInfo selectedShareFriend) {
        this.selectedShareFriend = selectedShareFriend;
    }

    @Override
    public void deleteFriend(final ShareFriendInfo friend) {
        // Default confirmation text; a non-empty deposit status of "0", "2" or "1" picks a
        // status-specific text, and any other value keeps the default.
        String message = context.getString(StringIds.device_function_cancel_share_tips);
        if (!TextUtils.isEmpty(friend.getDepositStatus())) {
            if ("0".equals(friend.getDepositStatus())) {
                message = context.getString(StringIds.cancel_application1_ornot);
            } else if ("2".equals(friend.getDepositStatus())) {
                message = context.getString(StringIds.deposit_cancel_ornot);
            } else if ("1".equals(friend.getDepositStatus())) {
                message = context.getString(StringIds.cancel_application2_ornot);
            }
        }
        new CommonAlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                        // Nothing runs until the positive button is pressed; the negative button
                        // is given a null listener.
                        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
                        LCBusinessHandler handler = new LCBusinessHandler() {
                            @Override
                            public void handleBusiness(Message msg) {
                                mView.get().hideProgressDialog();
                                if (msg.what == 1) {
                                    // what 1 carries a Boolean telling whether the cancel
                                    // succeeded; any other what carries a BusinessException.
                                    if ((Boolean) msg.obj) {
                                        // Success toasts follow the same status choice as the
                                        // confirmation text; an unknown non-empty status shows no
                                        // toast.
                                        if (!TextUtils.isEmpty(friend.getDepositStatus())) {
                                            if ("0".equals(friend.getDepositStatus())) {
                                                mView.get().showToastInfo(StringIds.cancel_application1_success, 20000);
                                            } else if ("2".equals(friend.getDepositStatus())) {
                                                mView.get().showToastInfo(StringIds.deposit_cancel_success, 20000);
                                            } else if ("1".equals(friend.getDepositStatus())) {
                                                mView.get().showToastInfo(StringIds.cancel_application2_success, 20000);
                                            }
                                        } else {
                                            mView.get().showToastInfo(StringIds.device_function_share_cancel_success, 20000);
                                        }
                                        // For app type 101 the entry is removed from
                                        // friendShareList and from the one split list that matches
                                        // the friend's share type, and only that list's view is
                                        // refreshed.
                                        if (AppContext.getAppProvider().getAppType() == 101) {
                                            // remove the first matching share: users by id, companies by company id
                                            for (int i = 0; i < friendShareList.size(); i++) {
                                                // Entries whose share type is neither "0" nor "1"
                                                // are never removed here.
                                                if ("0".equals(friendShareList.get(i).getShareType())) {
                                                    if (friendShareList.get(i).getUserId().equals(friend.getUserId())) {
                                                        friendShareList.remove(i);
                                                        break;
                                                    }
                                                } else if ("1".equals(friendShareList.get(i).getShareType())) {
                                                    if (friendShareList.get(i).getCompanyId().equals(friend.getCompanyId())) {
                                                        friendShareList.remove(i);
                                                        break;
                                                    }
                                                }
                                            }

                                            // A friend whose share type is neither "0" nor "1"
                                            // changes only friendShareList, and no list view is
                                            // refreshed.
                                            if ("0".equals(friend.getShareType())) {
                                                for (int i = 0; i < penetrateShareList.size(); i++) {
                                                    if (penetrateShareList.get(i).getUserId().equals(friend.getUserId())) {
                                                        penetrateShareList.remove(i);
                                                        break;
                                                    }
                                                }
                                                mView.get().showFriends(penetrateShareList);
                                            } else if ("1".equals(friend.getShareType())) {
                                                for (int i = 0; i < companyShareList.size(); i++) {
                                                    if (companyShareList.get(i).getCompanyId().equals(friend.getCompanyId())) {
                                                        companyShareList.remove(i);
                                                        break;
                                                    }
                                                }
                                                mView.get().showSelectedFriends(companyShareList);
                                            }
                                        } else {
                                            // Other app types keep every entry whose user id
                                            // differs, so all entries for that user are dropped,
                                            // not just the first; the list is refilled in place so
                                            // it stays the same object.
                                            ArrayList<ShareFriendInfo> arr = new ArrayList<>();
                                            for (ShareFriendInfo tempInfo : friendShareList) {
                                                if (!tempInfo.getUserId().equals(friend.getUserId())) {
                                                    arr.add(tempInfo);
                                                }
                                            }
                                            friendShareList.clear();
                                            friendShareList.addAll(arr);
                                            mView.get().showFriends(friendShareList);
                                        }
                                        // Runs after either branch, so an emptied list tells the
                                        // view that nothing is left.
                                        mView.get().setAllSelected(friendShareList.size() > 0);
                                    } else {
                                        // Failure toasts follow the same status choice; an unknown
                                        // non-empty status shows nothing.
                                        if (!TextUtils.isEmpty(friend.getDepositStatus())) {
                                            if ("0".equals(friend.getDepositStatus())) {
                                                mView.get().showToastInfo(StringIds.cancel_application1_failed, 20000);
                                            } else if ("2".equals(friend.getDepositStatus())) {
                                                mView.get().showToastInfo(StringIds.deposit_cancel_failed, 20000);
                                            } else if ("1".equals(friend.getDepositStatus())) {
                                                mView.get().showToastInfo(StringIds.cancel_application2_failed, 20000);
                                            }
                                        } else {
                                            mView.get().showToastInfo(StringIds.device_function_share_cancel_error, 0);
                                        }
                                    }
                                } else {
                                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                                }
                            }
                        };
                        // The current friendShareList goes to the model together with the friend;
                        // the lists change only when the handler receives the reply.
                        model.cancelShare(handler, device.getCloudDevice().getSN(), friend, friendShareList);
                    }
                })
                .setNegativeButton(StringIds.common_cancel, null)
                .show();
    }

    @Override
    public ArrayList<ShareFriendInfo> getFriendList() {
        return friendShareList;
    }

    @Override
    public void updateFriendRemark(ShareFriendInfo friendInfo, String dataType) {
        // Needs device to be set; the result comes back to the activity given to the constructor
        // under request code 219.
        Intent it = new Intent(context, DeviceDepositActivity.class);
        it.putExtra("deviceSN", device.getCloudDevice().getSN());
        it.putExtra("companyId", friendInfo.getCompanyId());
        it.putExtra("companyName", friendInfo.getCompanyName());
        it.putExtra("operateType", dataType);
        activity.startActivityForResult(it, 219);
    }


    @Override
    public ArrayList<ShareFriendInfo> getSelectedFriends() {
        // Returns the live company list, which stays empty unless app type 101 data has been
        // loaded.
        return companyShareList;
    }

    @Override
    public void selectFriend(final ShareFriendInfo friend) {
        // Each label is a period count followed by the localized day word, in the same order the
        // switch below maps indexes.
        ArrayList<String> list = new ArrayList<>();
        list.add("30" + context.getString(StringIds.deposit_day));
        list.add("90" + context.getString(StringIds.deposit_day));
        list.add("180" + context.getString(StringIds.deposit_day));
        list.add("360" + context.getString(StringIds.deposit_day));

        // The picker starts at index 0, the 30-day entry.
        final SingleWheelPickerDialog picker = SingleWheelPickerDialog.newInstance(context.getResources().getString(StringIds.deposit_period), "", list, 0);

        picker.setConfirmButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the double-click check, so a rejected fast second
                // tap still closes it without sending a request.
                picker.dismiss();

                if (UIUtils.isFastDoubleClick()) return;

                int endSec;
                // Maps the picked index to the period in days, for example index 2 gives 180; any
                // index outside 0..3 falls back to 30.
                switch (picker.getCurrentSelectedIndex()) {
                    case 0:
                        endSec = 30;
                        break;
                    case 1:
                        endSec = 90;
                        break;
                    case 2:
                        endSec = 180;
                        break;
                    case 3:
                        endSec = 360;
                        break;
                    default:
                        endSec = 30;
                        break;
                }
                LogHelper.d("blue", "select end days = " + endSec, null);
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
                LCBusinessHandler handler = new LCBusinessHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        mView.get().hideProgressDialog();
                        if (msg.what == 1) {
                            mView.get().showToastInfo(StringIds.deposit_continue_success, 0);
                            for (ShareFriendInfo tempInfo : friendShareList) {
                                // Entries of share type "1" with the same company id get deposit
                                // status "7"; the split lists hold the same objects as
                                // friendShareList, so the second loop may set the same object
                                // again.
                                if ("1".equals(tempInfo.getShareType()) && tempInfo.getCompanyId().equals(friend.getCompanyId()))
                                    tempInfo.setDepositStatus("7");
                            }

                            for (ShareFriendInfo tempInfo : companyShareList) {
                                if ("1".equals(tempInfo.getShareType()) && tempInfo.getCompanyId().equals(friend.getCompanyId()))
                                    tempInfo.setDepositStatus("7");
                            }
                            // Only the company view is refreshed.
                            mView.get().showSelectedFriends(companyShareList);
                        } else {
                            mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                        }
                    }
                };

                // Sends the company id, the fixed value "2", the friend's functions as a string,
                // the period in days as text and the device name.
                model.updateShareInfo(handler, device.getCloudDevice().getSN(), friend.getCompanyId(), "2", RestApiUtil.FunctionToString(friend.getFunction()), String.valueOf(endSec), device.getCloudDevice().getDeviceName());
            }
        });

        // Shown through the fragment manager of the constructor's activity; nothing is sent until
        // confirm is pressed.
        picker.show(activity.getSupportFragmentManager(), "SingleWheelPickerDialog");
    }

    @Override
    public void setSelectAll(final boolean hasDialog) {
        // hasDialog only controls opening the progress dialog; the handler hides it on every
        // message either way.
        if (hasDialog) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        }
        DHBaseHandler handler = new DHBaseHandler(this.mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                // what 1000 is success with an ArrayList in obj; a null list becomes an empty one.
                if (msg.what == 1000) {
                    ArrayList<ShareFriendInfo> friends = (ArrayList<ShareFriendInfo>) msg.obj;
                    if (friends == null) {
                        friends = new ArrayList<ShareFriendInfo>();
                    }
                    // Refilled in place, so references held elsewhere to friendShareList see the
                    // new data.
                    friendShareList.clear();
                    friendShareList.addAll(friends);
                    mView.get().setAllSelected(friendShareList.size() > 0);
                    // Each entry goes to exactly one split list: type "0" to penetrateShareList,
                    // and anything else, including a null type, to companyShareList.
                    if (AppContext.getAppProvider().getAppType() == 101) {
                        // split into user shares and company shares
                        penetrateShareList.clear();
                        companyShareList.clear();
                        for (ShareFriendInfo info : friendShareList) {
                            if ("0".equals(info.getShareType())) {
                                penetrateShareList.add(info);
                            } else {
                                companyShareList.add(info);
                            }
                        }
                        mView.get().showFriends(penetrateShareList);
                        mView.get().showSelectedFriends(companyShareList);
                    } else {
                        mView.get().showFriends(friendShareList);
                    }
                } else if (msg.what == 2) {
                    // Code 2027 shows the invalid-token toast, clears all three lists and
                    // broadcasts a logout with that code; any other failure clears the lists and
                    // shows the list-failure toast.
                    if (msg.arg1 == 2027) {
                        mView.get().showToastInfo(StringIds.user_login_token_invalid, 0);
                        friendShareList.clear();
                        penetrateShareList.clear();
                        companyShareList.clear();
                        SendBroadcastActionUtil.sendLoginOutAction(context, 2027);
                    } else {
                        mView.get().showToastInfo(StringIds.device_function_share_list_fail, 0);
                        friendShareList.clear();
                        penetrateShareList.clear();
                        companyShareList.clear();
                    }
                }
                // Runs for every message, including what values other than 1000 and 2, which leave
                // the lists unchanged.
                mView.get().refreshList();
            }
        };
        // Needs device from dispatchIntentData or dispatchBundleData.
        model.queryShareFriends(handler, device.getCloudDevice().getSN());
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // Both dispatch methods write device from the same key, so whichever runs last wins,
            // and a missing key sets it to null.
            device = (Device) bundle.getSerializable("shareDevice");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            device = (Device) intent.getSerializableExtra("shareDevice");
        }
    }

    @Override
    public ShareFriendInfo getCurrentFriend() {
        return selectedShareFriend;
    }

    @Override
    public ArrayList<ShareFriendInfo> getShareFriends() {
        // Returns the user-only list only when the app type is 101 and the device has the
        // "DHPenetrate" ability, and the full list otherwise; device must be set.
        if (AppContext.getAppProvider().getAppType() == 101 && getDevice().getCloudDevice().hasAbility("DHPenetrate")){
            return penetrateShareList;
        }
        return friendShareList;
    }
}
