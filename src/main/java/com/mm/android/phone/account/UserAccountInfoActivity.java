/*
 * Shows the signed-in account's profile (circular avatar, nickname, masked e-mail or phone) and
 * opens the screens for nickname, password, binding, export and cancellation, plus logout. A new
 * avatar starts as a pop-up choice delivered as a DMSSCommonEvent, passes a camera or storage
 * permission request, and goes to TakePhotoSimple. Its Bitmap comes back on imageHandler, is
 * JPEG-compressed, Base64-encoded and uploaded; on success it is saved to headFile and redrawn.
 * userInfo is re-read from the user provider at start and after the nickname screen returns
 * RESULT_OK. Logout clears per-device push data on a worker thread, ends the session and finishes,
 * while the account-service logout runs alongside.
 */
package com.mm.android.phone.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.BitmapHelper;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.verifylogin.common.PushMessageManager;
import com.mm.android.mobilecommon.widget.TakePhotoSimple;
import com.mm.android.mobilecommon.widget.popwindow.PopWindowFactory;
import com.mm.android.usermodule.account.AccountNickNameActivity;
import com.mm.android.usermodule.account.UpdatePasswordActivity;
import com.mm.android.usermodule.bind.UserChangeActivity;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import provider.AppContext;

import router.Router;
import app.common.util.LoginSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户账号信息
 */
public class UserAccountInfoActivity extends BaseMvpActivity {
    /**
     * Static and shared by every instance; the no-argument Handler binds to the looper of
     * whichever thread first initializes this class. The logout runnable and the delayed
     * progress-dialog dismissal are posted here.
     */
    private static Handler handler = new Handler();

    private TextView      title;
    private ImageView     titleLeft;
    private ImageView     titleRight;
    private ImageView     headImage;
    private TextView      nickNameText;
    private TextView      emailText;
    private TakePhotoSimple takePhoto;

    private TextView      tagNameText;
    private View          exportView;

    /**
     * Filled only by loadUserInfo; initData, the binding row and onActivityResult all dereference
     * it, so loadUserInfo must have run before any of them.
     */
    private UniUserInfo   userInfo;
    /**
     * Local cache file for the avatar, set by loadHeadImage; sendHeadImage writes the uploaded
     * picture back to this same path.
     */
    private File          headFile;
    /**
     * Receives TakePhotoSimple's results on the main looper. Only what == 1 with a non-null Bitmap
     * in obj is handled; the picture is compressed to JPEG at quality 70, then uploaded. Any other
     * message is dropped.
     */
    private final Handler imageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Bitmap photoResult = (Bitmap) msg.obj;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (photoResult != null) {
                    photoResult.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                    byte[] bytes = baos.toByteArray();
                    if (bytes != null) {
                        onHeadImageCompressed(bytes);
                    }
                }
            }
        }
    };

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // Built with imageHandler so picked or captured photos come back as messages; it must
        // exist before onActivityResult forwards results to it.
        takePhoto = new TakePhotoSimple(this, imageHandler);
        takePhoto.setActivity(this);
        loadHeadImage();
        // Must run before the next line, which reads userInfo. The export row is hidden only when
        // the country supports phone accounts and a phone is bound.
        loadUserInfo();
        if (CountryHelper.supportPhone(userInfo.getCountry()) && !TextUtils.isEmpty(userInfo.getPhone())) {
            exportView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.user_account_info);
    }

    @Override
    protected void initView() {
        titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.title_center);
        title.setText(R.string.user_account_manager);
        titleRight = (ImageView) findViewById(R.id.title_right_image);
        titleRight.setVisibility(View.INVISIBLE);

        headImage = (ImageView) findViewById(R.id.account_head_img);
        nickNameText = (TextView) findViewById(R.id.account_nick_name);
        tagNameText = (TextView) findViewById(R.id.account_tag_name);
        emailText = (TextView) findViewById(R.id.account_email_name);

        // The pop-up's choice is not returned here; it arrives later as a DMSSCommonEvent in
        // onMessageEvent.
        this.findViewById(R.id.account_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopWindowFactory().createPopWindow(UserAccountInfoActivity.this, PopWindowFactory.PopWindowType.OPTION5);
            }
        });

        this.findViewById(R.id.account_nick_name_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(UserAccountInfoActivity.this, AccountNickNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("USER_INFO", userInfo);
                intent.putExtras(bundle);
                // Request code 2 is the one onActivityResult matches to reload the profile.
                startActivityForResult(intent, 2);
            }
        });

        this.findViewById(R.id.modify_account_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserAccountInfoActivity.this, UpdatePasswordActivity.class);
                intent.putExtra("password", "123456");
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        });

        this.findViewById(R.id.account_logout).setOnClickListener(this::showLogoutDialog);
        // Kept in a field so initData and onActivityResult can hide the export row.
        exportView = this.findViewById(R.id.account_info_export);
        this.findViewById(R.id.account_info_export).setOnClickListener(UserAccountInfoActivity::openAccountInfoExport);
        this.findViewById(R.id.account_cancellation).setOnClickListener(UserAccountInfoActivity::openAccountCancellation);
        emailText.setOnClickListener(this::openAccountBinding);
    }

    /**
     * The e-mail/phone row binds the kind the account lacks (a phone to an account without one,
     * else an e-mail) through the verification wizard: a code goes to what is bound.
     */
    private void openAccountBinding(View view) {
        // The type depends only on whether a phone is bound: an empty or null phone gives 0, any
        // bound phone gives 1 << 30; the second argument is always 2.
        int accountType = TextUtils.isEmpty(userInfo.getPhone()) ? 0 : 1 << 30;
        UserChangeActivity.startWithType(this, AccountFunctionSpec.makeAccountFunctionSpec(accountType, 2));
    }

    /**
     * Static, with an unused View parameter, so it fits a click listener as a method reference; it
     * navigates by route path and passes no extras.
     */
    private static void openAccountCancellation(View view) {
        Router.getInstance()
                .build("/UserModule/activity/AccountCancellationActivity")
                .navigation();
    }

    private static void openAccountInfoExport(View view) {
        Router.getInstance()
                .build("/UserModule/activity/AccountInfoExportActivity")
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to takePhoto first, whatever its request code, so camera and
        // gallery results reach it; only code 2 with RESULT_OK refreshes the profile.
        takePhoto.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                loadUserInfo();
                if (CountryHelper.supportPhone(userInfo.getCountry()) && !TextUtils.isEmpty(userInfo.getPhone())) {
                    exportView.setVisibility(View.GONE);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadHeadImage() {
        // The file name is the current user id plus a fixed suffix, inside the thumbnail
        // directory.
        headFile = new File(SDCardUtil.getThumbPath(),String.valueOf(AppContext.getUserProvider().getUserInfo().getUserId()) + ".jpg.xxxx");
        if (!TextUtils.isEmpty(ImageDownloader.Scheme.FILE.wrap(headFile.getPath()))) {
            Bitmap bitmap = BitmapHelper.getImage(headFile.getPath());
            // When no image can be read, the view keeps whatever it showed before.
            if (bitmap != null) {
                bitmap = toCircleBitmap(bitmap);
                headImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Example: in a country that supports phones, with a phone bound and no e-mail, the label
     * becomes phone_number and the masked phone is shown. If an e-mail is also bound, the masked
     * e-mail is shown instead. In other countries only the e-mail is shown, or an empty string.
     */
    private void loadUserInfo() {
        userInfo = AppContext.getUserProvider().getUserInfo();
        nickNameText.setText(userInfo.getNickName());
        if (CountryHelper.supportPhone(userInfo.getCountry()) && !TextUtils.isEmpty(userInfo.getPhone())) {
            tagNameText.setText(R.string.phone_number);
        }

        if (CountryHelper.supportPhone(userInfo.getCountry())) {
            if (!TextUtils.isEmpty(userInfo.getEmail())) {
                emailText.setText(StringHelper.getSecretEmail(userInfo.getEmail()));
            } else {
                emailText.setText(TextUtils.isEmpty(userInfo.getPhone()) ? "" : StringHelper.getSecretPhone(userInfo.getPhone()));
            }
        } else {
            emailText.setText(TextUtils.isEmpty(userInfo.getEmail()) ? "" : StringHelper.getSecretEmail(userInfo.getEmail()));
        }
    }

    /**
     * Cancel does nothing; confirm leads to performLogout through the static handler.
     */
    private void showLogoutDialog(View view) {
        new CommonAlertDialog.Builder(this)
                .setMessage(R.string.logout_toast)
                .setNegativeButton(R.string.common_cancel,UserAccountInfoActivity::onLogoutCancel)
                .setPositiveButton(R.string.common_confirm,this::onLogoutConfirm)
                .show();

    }

    private void onLogoutConfirm(CommonAlertDialog dialog, int which) {
        // Posted to the static handler rather than run inside the dialog callback.
        handler.post(this::logout);
    }

    private void logout() {
            performLogout();
    }

    private static void onLogoutCancel(CommonAlertDialog dialog, int which) {

    }


    /**
     * Granted opens the gallery picker; refused only shows a toast. The Unit return type lets it
     * be passed as the Kotlin callback.
     */
    private Unit onStoragePermissionResult(Boolean result) {
        if (result) {
            takePhoto.goPictures();
        } else {
            showToastInfo(R.string.permission_refused_tips);
        }
        return null;
    }

    private Unit onCameraPermissionResult(Boolean result) {
        if (result) {
            // Set before the camera opens and reset to false in onDestroy.
            MyApplication.getInstance().setIgnorePasswordCheck(true);
            takePhoto.goCamera();
        } else {
            showToastInfo(R.string.permission_refused_tips);
        }
        return null;
    }

    /**
     * The progress dialog shows at once. The worker thread reads the local device list for the
     * current username and deletes each device's push messages and push records. It then schedules
     * the dialog's dismissal 500 ms later on the static handler, ends the session, posts
     * LogoutSuccessEvent, clears the database helper and finishes. The account-service logout
     * starts at the same moment and its result is ignored.
     */
    private void performLogout() {
        showProgressDialog(getString(R.string.common_msg_wait), false);
        new Thread(new Runnable() {
            public void run() {
                DeviceDao dao = DeviceDao.getInstance(AppContext.getAppProvider().getContext(), AppContext.getAccountProvider().getUsername(3));
                List<DeviceEntity> devices = dao.getDeviceList();
                for (DeviceEntity entity : devices) {
                    PushMessageManager.instance(UserAccountInfoActivity.this).deleteMsgByDeviceId(entity.toDevice().getId());
                    // PushManager is keyed by the entity id plus 1000000, not by the toDevice id
                    // used on the line above.
                    PushManager.instance().delPushByDeviceId(entity.getId() + 1000000);
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hindProgressDialog();
                    }
                }, 500);
                LogHelper.i("blue", "onHandleLogout logout", null);
                LoginSession.logout(UserAccountInfoActivity.this);
                EventBus.getDefault().post(new LogoutSuccessEvent(null));
                // Runs only after the device list has been read, since that list came from the
                // database.
                DatabaseHelper.clearHelper();
                finish();
            }
        }).start();
        AppContext.getAccountService().logout(new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {

            }
        });
    }

    private static Handler getHandler() {
        return handler;
    }

    @Override
    protected void onDestroy() {
        // Clears the flag set before the camera was opened; the dialog is dismissed after
        // super.onDestroy so none is left open from an upload or logout.
        MyApplication.getInstance().setIgnorePasswordCheck(false);
        super.onDestroy();
        hindProgressDialog();
    }

    /**
     * 把一个bitmap转化为圆形
     */
    private Bitmap toCircleBitmap(Bitmap bitmap) {
        // 原bitmap强制拉伸成400x400
        bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
        // ARGB_8888 keeps alpha, so everything outside the circle stays transparent.
        Bitmap output = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 画圆
        canvas.drawCircle(200, 200, 200, paint);
        // 画图
        paint.reset();
        // SRC_IN keeps photo pixels only where the circle was painted. Example: pixel (0,0) lies
        // about 283 px from the centre (200,200), outside radius 200, so it stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    private void onHeadImageCompressed(byte[] data) {
        sendHeadImage(data);
    }

    private void sendHeadImage(final byte[] file) {
        showProgressDialog(getString(R.string.common_msg_wait), false);
        // Base64.DEFAULT wraps the output with line breaks; the whole image is sent as one string.
        String imgByte = Base64.encodeToString(file, Base64.DEFAULT);
        AppContext.getAccountService().updateUserIcon(imgByte, new LCBusinessHandler(this) {
            @Override
            public void handleBusiness(Message msg) {
                hindProgressDialog();
                // Success requires arg1 == 0 and a UniUserInfo result. The same bytes are then
                // decoded, saved to headFile, announced with USER_HEAD_IMG_UPDATE and shown again
                // through loadHeadImage.
                if (msg.arg1 == 0 && msg.obj != null && (msg.obj instanceof UniUserInfo)) {
                    showToastInfo(R.string.user_account_info_update_success);
                    final Bitmap photoResult = BitmapFactory.decodeByteArray(file, 0, file.length);
                    CommonHelper.savePhotoToLocal(headFile.getPath(), photoResult);
                    new DMSSCommonEvent(DMSSCommonEvent.USER_HEAD_IMG_UPDATE).notifyEvent();
                    loadHeadImage();
                } else {
                    // arg1 == 0 without a UniUserInfo gives a generic failure toast; a non-zero
                    // code with a BusinessException gives its mapped tip; any other result shows
                    // nothing.
                    if (msg.arg1 == 0) {
                        showToastInfo(R.string.user_account_info_update_failed);
                    } else if (msg.obj instanceof BusinessException) {
                        String errorTip = UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, UserAccountInfoActivity.this, new int[0]);
                        showToastInfo(errorTip);
                    }
                }
            }
        });

    }

    /**
     * Only the string "logout" acts: the saved account is replaced with empty strings and logout
     * runs at once, with no confirmation dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String event) {
        if ("logout".equals(event)) {
            AppContext.getAccountService().saveUserAccount("", "");
            performLogout();
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // super runs first. The photograph choice asks for the camera, the pictures choice asks
        // for storage, and each rationale text is formatted with the app name.
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            if (DMSSCommonEvent.POPWINDOW_FROM_PHOTOGRAPH.equals(event.getCode())) {
                PermissionExtKt.requestCameraPermission(
                        this,
                        String.format(getString(R.string.permission_camera_head_tips), UIUtils.getAppName(UserAccountInfoActivity.this)),
                        this::onCameraPermissionResult
                );
            } else if (DMSSCommonEvent.POPWINDOW_FROM_PICTUIRES.equals(event.getCode())) {
                PermissionExtKt.requestStoragePermission(
                        this,
                        String.format(getString(R.string.permission_storage_picture_head_tips), UIUtils.getAppName(UserAccountInfoActivity.this)),
                        this::onStoragePermissionResult
                );
            }
        }
    }
}
