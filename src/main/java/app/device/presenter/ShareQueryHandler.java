/*
 * Receives the share-friend reply started by DeleteClickListener and decides whether the cloud
 * delete goes on. A reply with what 1000 carries the friend list. If any entry has share type "1",
 * the wait dialog closes with the cancel_deposti_before_delete2 toast; otherwise unbindCloudDevice
 * runs with the dialog's checkbox value. Any other what counts as failure, and msg.obj is cast to
 * BusinessException to build the error toast.
 */
package app.device.presenter;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.List;

import app.contract.DeviceUpgradeView;
import app.resources.StringIds;

class ShareQueryHandler extends LCBusinessHandler {

    final DeleteClickListener deleteListener;


    ShareQueryHandler(DeleteClickListener deleteListener) {
        super();
        this.deleteListener = deleteListener;
    }

    @Override
    public void handleBusiness(Message msg) {
        if (msg.what == 1000) {
            List<ShareFriendInfo> friendInfoList = (List<ShareFriendInfo>) msg.obj;
            if (friendInfoList != null && friendInfoList.size() > 0) {
                boolean isDbsShare = false;
                for (ShareFriendInfo shareFriendInfo : friendInfoList) {
                    // The loop does not stop at the first match, and one type "1" entry is enough.
                    if ("1".equals(shareFriendInfo.getShareType())) {
                        isDbsShare = true;
                    }
                }
                if (isDbsShare) {
                    ((DeviceUpgradeView) deleteListener.presenter.mView.get()).hideProgressDialog();
                    ((DeviceUpgradeView) deleteListener.presenter.mView.get()).showToastInfo(StringIds.cancel_deposti_before_delete2, 0);
                } else {
                    deleteListener.presenter.unbindCloudDevice(deleteListener.device, deleteListener.checked.get());
                }
            } else {
                // A null or empty list means no shares, so unbinding proceeds just as when no
                // entry has type "1".
                deleteListener.presenter.unbindCloudDevice(deleteListener.device, deleteListener.checked.get());
            }
        } else {
            ((DeviceUpgradeView) deleteListener.presenter.mView.get()).hideProgressDialog();
            ((DeviceUpgradeView) deleteListener.presenter.mView.get()).showToastInfo(UniBusinessErrorTip
                .getErrorTip((BusinessException) msg.obj, ((DeviceUpgradeView) deleteListener.presenter.mView.get()).getActivity(), new int[0]), 0);
        }
    }
}
