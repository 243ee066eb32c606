/*
 * Uploads images for one device and then commits them. onSnapshot Base64-encodes the image bytes
 * and uploads them on an RxThread. The handler stores the returned URLs as avatar or background
 * according to uploadType, which setProgress sets beforehand. save later sends the stored URLs
 * with the user's email through the cloud service on the same thread. Both paths show a progress
 * dialog, then hide it and report the result through an LCBusinessHandler.
 */
package app.devicesetup;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Base64;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.user.UploadImageBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import app.device4.DeviceSettings;
import app.ui.BitmapView;
import app.ui.SnapshotPresenter;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

public class UserInfoPresenter<T extends BitmapView> extends BasePresenter<T> implements SnapshotPresenter {
    private Context context;
    private RxThread rxThread;
    private String deviceSn;
    private String avatarUrl;
    private String backgroundUrl;
    private String smallAvatarUrl;
    private String smallBackgroundUrl;
    /**
     * Starts at -1, matching neither 0 nor 1, so an upload that finishes before setProgress is
     * called updates no URL and shows no image.
     */
    private int uploadType = -1;

    public UserInfoPresenter(T t, Context context) {
        super(t);
        this.context = context;
        this.rxThread = new RxThread();
        // The SN is read once here, so later changes in DeviceSettings do not reach uploads or
        // saves made by this presenter.
        this.deviceSn = DeviceSettings.getInstance().getSn();
    }

    @Override
    public void setProgress(int progress) {
        // The value is used only as the upload selector: 0 means avatar, 1 means background.
        uploadType = progress;
    }

    @Override
    public void capture() {
        // Takes no snapshot; it only calls uninit on the RxThread this presenter created.
        if (rxThread != null) {
            rxThread.uninit();
        }
    }

    //保存
    @Override
    public void save() {
        ((BitmapView) mView.get()).showProgressDialog(R.string.common_msg_wait, false);
        // what 1 carries a Boolean result. Any other what is handled as carrying a
        // BusinessException, which is turned into an error toast.
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                ((BitmapView) UserInfoPresenter.this.mView.get()).hideProgressDialog();
                if (msg.what == 1) {//如果返回的结果是正常的
                    if (((Boolean) msg.obj).booleanValue()) {
                        ((BitmapView) UserInfoPresenter.this.mView.get()).showToastInfo(R.string.commit_success);
                        ((BitmapView) UserInfoPresenter.this.mView.get()).reset();
                        return;
                    }
                    ((BitmapView) UserInfoPresenter.this.mView.get()).showToastInfo(R.string.commit_failed);
                    return;
                }
                ((BitmapView) UserInfoPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, UserInfoPresenter.this.context, new int[0]), 0);
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo info = AppContext.getUserManager().getUserInfo();
                // Null background URLs are sent as empty strings, while the avatar URLs are passed
                // as they are, possibly null if no avatar was uploaded.
                boolean update = AppContext.getCloudService().setUnbindOrder(UserInfoPresenter.this.deviceSn, UserInfoPresenter.this.avatarUrl,
                        UserInfoPresenter.this.backgroundUrl == null ? "" : UserInfoPresenter.this.backgroundUrl,
                        UserInfoPresenter.this.smallAvatarUrl, UserInfoPresenter.this.smallBackgroundUrl != null ? UserInfoPresenter.this.smallBackgroundUrl : "",
                        info.getEmail(), 15000);
                // Posting through the handler moves the result back to the handler's thread before
                // any view call.
                handler.obtainMessage(1, Boolean.valueOf(update)).sendToTarget();
            }
        };
        this.rxThread.createThread(subscribe);
    }

    @Override
    public void onSnapshot(byte[] bm, final Bitmap bitmap) {
        // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks every 76 characters.
        final String encoded = Base64.encodeToString(bm, 0);
        this.mView.get().showProgressDialog(R.string.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                ((BitmapView) UserInfoPresenter.this.mView.get()).hideProgressDialog();
                if (msg.what == 1) {
                    UploadImageBean bean = (UploadImageBean) msg.obj;
                    // A null bean only hides the dialog; no URL or view changes.
                    if (bean != null) {
                        // Type 0 stores the avatar URLs and shows the full bitmap, type 1 stores
                        // the background URLs and shows a thumbnail, and any other type discards
                        // the result.
                        if (UserInfoPresenter.this.uploadType == 0) {
                            UserInfoPresenter.this.avatarUrl = bean.getAvatarUrl();
                            UserInfoPresenter.this.smallAvatarUrl = bean.getSmallPicUrl();
                            ((BitmapView) UserInfoPresenter.this.mView.get()).showBitmap(bitmap);
                            ((BitmapView) UserInfoPresenter.this.mView.get()).setVisible(true);
                            return;
                        } else if (UserInfoPresenter.this.uploadType == 1) {
                            // The background URL is read from the same getAvatarUrl field used in
                            // the avatar case.
                            UserInfoPresenter.this.backgroundUrl = bean.getAvatarUrl();
                            UserInfoPresenter.this.smallBackgroundUrl = bean.getSmallPicUrl();
                            ((BitmapView) UserInfoPresenter.this.mView.get()).showThumbnail(bitmap);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                ((BitmapView) UserInfoPresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, UserInfoPresenter.this.context, new int[0]), 0);
            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Uses the SN captured at construction and the encoded string made before the
                // thread started.
                UploadImageBean obj = AppContext.getCloudService().uploadDeviceImage(UserInfoPresenter.this.deviceSn, encoded, 15000);
                handler.obtainMessage(1, obj).sendToTarget();
            }
        };
        this.rxThread.createThread(subscribe);
    }
}
