/*
 * Drives the add-device screen from a scanned or picked QR code to the online check. setTitle
 * takes scanned text and handleIntent takes a picked image, which it decodes with ZXing on a
 * worker thread. Both hand the text to DeviceImporter first and fall back to parseScanResult,
 * which stores serial, type and code in the shared DeviceSettings.getDeviceInfo() object that
 * every method here reads. openPage checks the serial and then goes one of two ways: a cloud check
 * whose reply reaches checkSnHandler, or a direct local path. Both ways end in checkDeviceType and
 * checkOnline, whose reply reaches commitHandler. Results reach the view through the three Handler
 * fields, so view updates run on the thread that built the presenter.
 */
package app.devicesetup;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mm.android.deviceaddbase.helper.DeviceImporter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import app.device4.DeviceSettings;
import app.ui.IntentPresenter;
import app.ui.SetupView;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import router.Router;

/**
 * The model is built inside the constructor as a plain DeviceSettings with an unchecked cast to M,
 * so whatever M is bound to, the instance held is a DeviceSettings.
 */
public class ScanPresenter<T extends SetupView, M extends DeviceSettings> extends BasePresenter<T> implements IntentPresenter {
    /**
     * Does the serial check, the duplicate lookup and both online checks; each async reply comes
     * back on one of the handlers below.
     */
    M addModel;
    /**
     * Receives the reply to addModel.checkSn, which only the cloud branch of openPage starts.
     */
    Handler checkSnHandler;
    /**
     * Receives the reply to the cloud or local online check started by checkOnline.
     */
    Handler commitHandler;
    Context context;
    /**
     * Lets handleIntent's worker thread post view updates, some of them delayed, to the
     * presenter's thread.
     */
    Handler importHandler;

    public ScanPresenter(T view, Context context2) {
        super(view);
        // Handlers made with the no-argument constructor bind to the Looper of the calling thread,
        // so the presenter must be constructed on a thread that has one, such as the main thread.
        this.checkSnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A what of 20000 means the check returned a bundle; any other value is a failure,
                // with the error code in arg1.
                if (msg.what == 20000) {
                    BaseBundle data = msg.getData();
                    if (data != null) {
                        String bindStatus = (String) data.get("BindStatus");
                        String bindAccount = (String) data.get("BindAcount");
                        LogHelper.d("lyw", "bindStatus:" + bindStatus + "--bindAcount:" + bindAccount, (StackTraceElement) null);
                        // Status is compared ignoring case. "bindByMe" ends the flow with a toast
                        // and "bindByOther" names the owner; "unbind" and any unrecognised status
                        // both go on to the type check.
                        if ("bindByMe".equalsIgnoreCase(bindStatus)) {
                            ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.add_device_bound_by_self, 0);
                            ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                        } else if ("bindByOther".equalsIgnoreCase(bindStatus)) {
                            String currName = ScanPresenter.this.context.getResources().getString(R.string.cloud_add_device_bind_by_others_new);
                            try {
                                LogHelper.d("blue", "bind user = bindAcount " + bindAccount, (StackTraceElement) null);
                                // A "c_" prefix is dropped before formatting, so "c_abc" is shown
                                // as "abc". If formatting throws, including on a null account, the
                                // generic repeat-bind message is shown instead.
                                if (bindAccount.startsWith("c_")) {
                                    currName = String.format(currName, bindAccount.substring(2));
                                } else {
                                    currName = String.format(currName, bindAccount);
                                }
                                ((SetupView) ScanPresenter.this.mView.get()).showError(currName);
                            } catch (Exception e) {
                                ((SetupView) ScanPresenter.this.mView.get()).showError(ScanPresenter.this.context.getResources().getString(R.string.cloud_add_device_bind_repeat));
                            }
                            ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                        } else if ("unbind".equalsIgnoreCase(bindStatus)) {
                            // The reply's model and catalog decide support: at least one must
                            // contain SUPPORTED_TYPE. When both match, the catalog is written
                            // first and the model then overwrites it, so the model wins.
                            String DeviceModel2 = data.getString("deviceModel");
                            String catalog2 = data.getString("catalog");
                            if (DeviceModel2.contains(DeviceSettings.SUPPORTED_TYPE) || catalog2.contains(DeviceSettings.SUPPORTED_TYPE)) {
                                if (catalog2.contains(DeviceSettings.SUPPORTED_TYPE) && !TextUtils.isEmpty(catalog2)) {
                                    DeviceSettings.getDeviceInfo().setDeviceType(catalog2);
                                }
                                if (DeviceModel2.contains(DeviceSettings.SUPPORTED_TYPE) && !TextUtils.isEmpty(DeviceModel2)) {
                                    DeviceSettings.getDeviceInfo().setDeviceType(DeviceModel2);
                                }
                                ScanPresenter.this.checkDeviceType();
                            } else {
                                ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                                ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.cloud_add_device_not_support, 0);
                            }
                        } else {
                            // Any status other than the three named ones takes the same path as
                            // "unbind".
                            String DeviceModel3 = data.getString("deviceModel");
                            String catalog3 = data.getString("catalog");
                            if (DeviceModel3.contains(DeviceSettings.SUPPORTED_TYPE) || catalog3.contains(DeviceSettings.SUPPORTED_TYPE)) {
                                if (catalog3.contains(DeviceSettings.SUPPORTED_TYPE) && !TextUtils.isEmpty(catalog3)) {
                                    DeviceSettings.getDeviceInfo().setDeviceType(catalog3);
                                }
                                if (DeviceModel3.contains(DeviceSettings.SUPPORTED_TYPE) && !TextUtils.isEmpty(DeviceModel3)) {
                                    DeviceSettings.getDeviceInfo().setDeviceType(DeviceModel3);
                                }
                                ScanPresenter.this.checkDeviceType();
                            } else {
                                ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                                ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.cloud_add_device_not_support, 0);
                            }
                        }
                    } else {
                        LogHelper.d("lyw", "checkSNHandler data is null:", (StackTraceElement) null);
                        ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                        ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.device_add_scan_connect_failed, 0);
                    }
                } else {
                    int arg1 = msg.arg1;
                    // Code 2027 sends the logout broadcast carrying that code instead of the
                    // failure toast, and the progress dialog is not hidden on this path.
                    if (arg1 == 2027) {
                        SendBroadcastActionUtil.sendLoginOutAction(ScanPresenter.this.context, arg1);
                    } else {
                        ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                        ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.device_add_scan_connect_failed, 0);
                    }
                }
            }
        };
        this.commitHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                // The dialog is hidden for every reply. A what of 0 stores msg.obj as the online
                // result and shows the done state; any other value goes to showNextStep to offer
                // or hide the next step.
                if (msg.what == 0) {
                    DeviceSettings.getDeviceInfo().setOnlineResult((String) msg.obj);
                    ((SetupView) ScanPresenter.this.mView.get()).showDone();
                    return;
                }
                ScanPresenter.this.showNextStep();
            }
        };
        this.importHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // 101 hides the screen after a failure toast, 102 reports a successful import and
                // opens the device list, and 103 shows msg.obj as a message. All other codes are
                // ignored.
                switch (msg.what) {
                    case 101:
                        ((SetupView) ScanPresenter.this.mView.get()).hideAll();
                        return;
                    case 102:
                        ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.import_device_card_success, 20000);
                        ((SetupView) ScanPresenter.this.mView.get()).showDeviceList();
                        return;
                    case 103:
                        ((SetupView) ScanPresenter.this.mView.get()).showMessage((String) msg.obj);
                        return;
                    default:
                        return;
                }
            }
        };
        this.addModel = (M) new DeviceSettings();
        this.context = context2;
        LogHelper.d("blue", "ScanPresenter Info = " + DeviceSettings.getDeviceInfo().toString(), (StackTraceElement) null);
    }

    /**
     * Splits scanned text into type (DT), serial (SN) and code (SC) and writes all three to the
     * shared device info. A comma picks the brace or plain-list form; otherwise a semicolon picks
     * the tagged form; otherwise a colon picks the colon form. With none of these, the whole
     * trimmed text becomes the serial and the type stays empty.
     */
    private void parseScanResult(String scanString) {
        LogHelper.d("blue", "scanString =" + scanString, (StackTraceElement) null);
        // Type and code default to empty, so any format that lacks them overwrites earlier values
        // with "".
        String device_DT = "";
        String device_SC = "";
        String device_SN = scanString.trim();
        if (device_SN.contains(",")) {
            if (device_SN.contains("{")) {
                boolean has_index = false;
                boolean has_show = false;
                // Brace form: the first and last characters are dropped and the rest is split on
                // commas, and each tag's value runs to the end of its field. For example
                // "{SN:AB12,DT:X1,SC:77}" gives SN AB12, DT X1 and SC 77. A repeated tag keeps its
                // last value, and with no SN field the serial ends up empty.
                String[] fields = device_SN.substring(1, device_SN.length() - 1).split(",");
                device_SN = "";
                for (String field : fields) {
                    if (field.contains("SN:")) {
                        device_SN = field.substring(field.indexOf("SN:") + 3, field.length());
                    }
                    if (field.contains("DT:")) {
                        device_DT = field.substring(field.indexOf("DT:") + 3, field.length());
                    }
                    if (field.contains("SC:")) {
                        device_SC = field.substring(field.indexOf("SC:") + 3, field.length());
                    }
                    if (field.contains("INDEX:")) {
                        String id_INDEX = field.substring(field.indexOf("INDEX:") + 6, field.length());
                        LogHelper.d("blue", "INDEX = " + id_INDEX, (StackTraceElement) null);
                        DeviceSettings.getDeviceInfo().setIndex(id_INDEX);
                        has_index = true;
                    }
                    if (field.contains("SHOW:")) {
                        String id_SHOW = field.substring(field.indexOf("SHOW:") + 5, field.length());
                        LogHelper.d("blue", "SHOW = " + id_SHOW, (StackTraceElement) null);
                        DeviceSettings.getDeviceInfo().setShow(id_SHOW);
                        has_show = true;
                    }
                }
                // Only when both INDEX and SHOW appear is the QR type set to 1, and the type is
                // then forced to SUPPORTED_TYPE, overriding any DT field.
                if (has_index && has_show) {
                    DeviceSettings.getDeviceInfo().setQrType(1);
                    device_DT = DeviceSettings.SUPPORTED_TYPE;
                }
            } else {
                // Plain list: four fields are serial, QR param, QR extra and index, with the type
                // forced to SUPPORTED_TYPE. Two fields are type then serial, so "T1,SN9" gives DT
                // T1 and SN SN9. Any other count clears the serial. String.split drops trailing
                // empty pieces, so "a,b,c," counts as three fields.
                String[] fields = device_SN.split(",");
                if (fields.length == 4) {
                    String serial = fields[0];
                    DeviceSettings.getDeviceInfo().setQrParam(fields[1]);
                    DeviceSettings.getDeviceInfo().setQrExtra(fields[2]);
                    DeviceSettings.getDeviceInfo().setIndex(fields[3]);
                    device_DT = DeviceSettings.SUPPORTED_TYPE;
                    device_SN = serial;
                } else if (fields.length == 2) {
                    device_SN = fields[1];
                    device_DT = fields[0];
                } else {
                    LogHelper.d("blue", "unknown scanString", (StackTraceElement) null);
                    device_SN = "";
                }
            }
        } else if (device_SN.contains(";")) {
            // Semicolon form: the enclosing characters are dropped, and only SN and DT are read,
            // leaving SC empty.
            String[] fields = device_SN.substring(1, device_SN.length() - 1).split(";");
            device_SN = "";
            for (String field : fields) {
                if (field.contains("SN:")) {
                    device_SN = field.substring(field.indexOf("SN:") + 3, field.length());
                }
                if (field.contains("DT:")) {
                    device_DT = field.substring(field.indexOf("DT:") + 3, field.length());
                }
            }
        } else if (device_SN.contains(":")) {
            if (device_SN.contains("{")) {
                // Colon form with a brace: the piece after the first colon is used as both serial
                // and type, so "{SN:AB12}" gives AB12 for each.
                device_SN = device_SN.substring(1, device_SN.length() - 1).split(":")[1];
                device_DT = device_SN;
            } else {
                // Colon form without a brace: the text before the colon is the serial and the text
                // after it is the type, so "AB12:X1" gives SN AB12 and DT X1.
                String[] fields = device_SN.split(":");
                device_SN = fields[0];
                device_DT = fields[1];
            }
        }
        // All three values are written on every call, even when empty, replacing what an earlier
        // scan stored.
        DeviceSettings.getDeviceInfo().setDeviceType(device_DT);
        DeviceSettings.getDeviceInfo().setSn(device_SN);
        DeviceSettings.getDeviceInfo().setSc(device_SC);
        LogHelper.d("blue", "SN = " + device_SN, (StackTraceElement) null);
        LogHelper.d("blue", "DT = " + device_DT, (StackTraceElement) null);
        LogHelper.d("blue", "SC = " + device_SC, (StackTraceElement) null);
    }

    /**
     * Returns null for an empty path or a file that BitmapFactory cannot read. An inSampleSize of
     * 1 decodes the image at full resolution.
     */
    private Result decodeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return null;
        }
        Result result = decodeBitmap(bitmap);
        bitmap.recycle();
        return result;
    }

    /**
     * Turns the ARGB pixels into luminance, binarizes them with HybridBinarizer and reads a QR
     * code with UTF-8 text. PURE_BARCODE tells ZXing the image holds only the code. Not-found,
     * checksum and format errors are logged and give null.
     */
    private Result decodeBitmap(Bitmap bitmap) {
        Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.PURE_BARCODE, "true");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, so a 1000x1000 image needs 1,000,000 ints (about 4 MB).
        int[] pixels = new int[(width * height)];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bitmap2 = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(bitmap2, hints);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e2) {
            e2.printStackTrace();
        } catch (FormatException e3) {
            e3.printStackTrace();
        }
        bitmap.recycle();
        return result;
    }

    private void showNextStep() {
        // The next step is offered only when a device type is known and the device info reports a
        // further step.
        if (DeviceSettings.getDeviceInfo().getDeviceType() == null || !DeviceSettings.getDeviceInfo().hasNextStep()) {
            ((SetupView) this.mView.get()).hideNext();
        } else {
            ((SetupView) this.mView.get()).showNext();
        }
    }

    /**
     * Looks up the serial already stored in the device info rather than taking one as a parameter,
     * so openPage stores the serial before calling this.
     */
    public boolean isDeviceExist() {
        String sn = DeviceSettings.getDeviceInfo().getSn();
        M m = this.addModel;
        return m.isDeviceAdded(sn);
    }

    @Override
    public void openPage(String sn, Context context2) {
        LogHelper.d("blue", "handleSN", (StackTraceElement) null);
        if (sn.length() == 0) {
            ((SetupView) this.mView.get()).showToastInfo(R.string.dev_msg_sn_null, 0);
            return;
        }
        if (sn.length() < 8) {
            ((SetupView) this.mView.get()).showToastInfo(R.string.device_sn_not_exist, 0);
        } else {
            DeviceSettings.getDeviceInfo().setSn(sn);
            ((SetupView) this.mView.get()).showProgressDialog(R.string.common_msg_wait, false);
            String PWD = AppContext.getUserProvider().getLoginPassword();
            if (!TextUtils.isEmpty(PWD)) {
                DeviceSettings.getDeviceInfo().setCloud(true);
                // An empty type is allowed on the cloud path because checkSnHandler can fill it
                // from the server's model and catalog.
                if (TextUtils.isEmpty(DeviceSettings.getDeviceInfo().getDeviceType()) || DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.SUPPORTED_TYPE)) {
                    if (isDeviceExist()) {
                        ((SetupView) this.mView.get()).hideProgressDialog();
                        ((SetupView) this.mView.get()).showToastInfo(R.string.dev_msg_dev_exsit, 0);
                    } else {
                        this.addModel.checkSn(sn, this.checkSnHandler);
                    }
                } else {
                    ((SetupView) this.mView.get()).hideProgressDialog();
                    ((SetupView) this.mView.get()).showToastInfo(R.string.cloud_add_device_not_support, 0);
                }
            } else {
                LogHelper.d("blue", "go local", (StackTraceElement) null);
                DeviceSettings.getDeviceInfo().setCloud(false);
                if (isDeviceExist()) {
                    ((SetupView) this.mView.get()).hideProgressDialog();
                    ((SetupView) this.mView.get()).showToastInfo(R.string.dev_msg_dev_exsit, 0);
                } else {
                    checkDeviceType();
                }
            }
        }
    }

    @Override
    public boolean isValid() {
        if (!OEMMoudle.instance().isNeedCloudAccount()) {
            return false;
        }
        String password = AppContext.getUserProvider().getLoginPassword();
        if (DeviceSettings.getDeviceInfo().getDeviceType() == null) {
            return false;
        }
        if (!DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_FIRST) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_SECOND) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_THIRD) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_FOURTH) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_FIFTH) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_SIXTH) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_SEVENTH) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_EIGHTH) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_NINTH) && !DeviceSettings.getDeviceInfo().getDeviceType().contains(DeviceSettings.ACCOUNT_TYPE_TENTH) && !DeviceSettings.getDeviceInfo().needCloudAccount()) {
            return false;
        }
        if (!TextUtils.isEmpty(password)) {
            return false;
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this.context);
        builder.setMessage(R.string.add_device_only_account_unlogined_tips);
        builder.setCancelable(false).setPositiveButton(R.string.door_db_tip_go_login, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // Prepares a login with the stored user name and an empty password. The version
                // sent is the app's versionName, or "2.60" if the package lookup fails. The
                // environment is set from the provider's first two values before routing to the
                // tablet or phone login page; the phone page gets from=11.
                String account = AppContext.getAccountProvider().getLoginUserName();
                String versionCode = "2.60";
                try {
                    versionCode = ScanPresenter.this.context.getPackageManager().getPackageInfo(ScanPresenter.this.context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                AppContext.getLoginService().setLoginInfo(account, "", "phone", "", "", "", versionCode, 1);
                String[] values = AppContext.getEnvironmentProvider().getEnvironment();
                AppContext.getAccountProvider().setEnvironment(values[0], values[1]);
                if (AppContext.getAppProvider().isPad()) {
                    Router.getInstance().build("/UserModule/activity/UserLoginContainActivity_pad").prepare().navigation(ScanPresenter.this.context);
                } else {
                    Router.getInstance().build("/UserModule/activity/LoginActivity").withInt("from", 11).prepare().navigation(ScanPresenter.this.context);
                }
            }
        }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                // Cancelling closes the dialog and tells the view through showCancel, so the
                // screen does not stay waiting.
                dialog.cancel();
                ((SetupView) ScanPresenter.this.mView.get()).showCancel();
            }
        }).show();
        return true;
    }

    @Override
    public void setTitle(String result) {
        // Empty text gives a literal "Scan failed!" toast. Otherwise the importer's result keys
        // are checked in order: -99 shows the raw text, -100 parses it as one device, and 100
        // reports the import and opens the device list. Any other result also parses the text as
        // one device and shows its serial in a warning.
        if (result.equals("")) {
            ((SetupView) this.mView.get()).showToastInfo("Scan failed!", 0);
            return;
        }
        HashMap<Integer, List<Integer>> mHashMap = DeviceImporter.getInstance().importDevices(result);
        if (mHashMap.containsKey(-99)) {
            ((SetupView) this.mView.get()).showMessage(result);
        } else if (mHashMap.containsKey(-100)) {
            parseScanResult(result);
            ((SetupView) this.mView.get()).showWarning(DeviceSettings.getDeviceInfo().getSn());
        } else if (mHashMap.containsKey(100)) {
            ((SetupView) this.mView.get()).showToastInfo(R.string.import_device_card_success, 20000);
            ((SetupView) this.mView.get()).showDeviceList();
        } else {
            parseScanResult(result);
            ((SetupView) this.mView.get()).showWarning(DeviceSettings.getDeviceInfo().getSn());
        }
    }

    /**
     * The cloud flag that openPage set chooses the cloud or the local check; both reply on
     * commitHandler.
     */
    public void checkOnline() {
        LogHelper.d("blue", "checkIsOnline isCloud = " + DeviceSettings.getDeviceInfo().isCloud(), (StackTraceElement) null);
        if (DeviceSettings.getDeviceInfo().isCloud()) {
            LogHelper.d("blue", "type is cloud", (StackTraceElement) null);
            this.addModel.checkCloudOnline(this.commitHandler);
            return;
        }
        this.addModel.checkLocalOnline(this.commitHandler);
    }

    @Override
    public void handleIntent(final Intent intent) {
        ((SetupView) this.mView.get()).showProgressDialog(R.string.common_msg_wait, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path;
                Uri uri = intent.getData();
                String[] projection = {"_data"};
                Cursor cursor = ScanPresenter.this.context.getContentResolver().query(uri, projection, (String) null, (String[]) null, (String) null);
                if (cursor != null) {
                    try {
                        int column = cursor.getColumnIndex(projection[0]);
                        path = cursor.moveToFirst() && column != -1 ? cursor.getString(column) : "";
                    } finally {
                        cursor.close();
                    }
                } else {
                    path = "";
                }
                // text stays null when no QR code can be read from the file.
                String text = ScanPresenter.this.decodeFile(path) == null ? null : ScanPresenter.this.decodeFile(path).getText();
                ((SetupView) ScanPresenter.this.mView.get()).hideProgressDialog();
                if (text != null) {
                    // The importer's key -99 shows the text through message 103 after 200 ms. -11
                    // shows a module-error toast and then hides the screen with message 101 after
                    // 2000 ms. Any other result reads the lists under keys 0 and -1, named added
                    // and existed here.
                    HashMap<Integer, List<Integer>> mHashMap = DeviceImporter.getInstance().importDevices(text);
                    if (mHashMap.containsKey(-99)) {
                        Message msg = new Message();
                        msg.what = 103;
                        msg.obj = text;
                        ScanPresenter.this.importHandler.sendMessageDelayed(msg, 200);
                    } else if (mHashMap.containsKey(-11)) {
                        ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.capture_module_error, 0);
                        Message msg = new Message();
                        msg.what = 101;
                        ScanPresenter.this.importHandler.sendMessageDelayed(msg, 2000);
                    } else {
                        List<Integer> added = mHashMap.get(0);
                        List<Integer> existed = mHashMap.get(-1);
                        // If both lists are empty, the wrong-list toast stays up for the 2000 ms
                        // delay before message 101 hides the screen. Otherwise message 102 is
                        // posted at once to report success.
                        if (added.isEmpty() && existed.isEmpty()) {
                            LogHelper.i("info", "empty", null);
                            ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.dev_qrcode_wrong_list, 0);
                            Message msg = new Message();
                            msg.what = 101;
                            ScanPresenter.this.importHandler.sendMessageDelayed(msg, 2000);
                            return;
                        }
                        ((SetupView) ScanPresenter.this.mView.get()).hideLoading();
                        Message msg = new Message();
                        msg.what = 102;
                        msg.obj = text;
                        ScanPresenter.this.importHandler.sendMessage(msg);
                    }
                } else {
                    ((SetupView) ScanPresenter.this.mView.get()).showToastInfo(R.string.decode_qr_error, 0);
                }
            }
        }).start();
    }

    /**
     * Shared final step of both openPage paths and of checkSnHandler, run once the type is set. A
     * device module of -1 stops the flow with a module error; any other value goes on to
     * checkOnline.
     */
    public void checkDeviceType() {
        LogHelper.d("blue", "handleDevType getDeviceModule = " + DeviceSettings.getDeviceInfo().getDeviceModule(), (StackTraceElement) null);
        if (DeviceSettings.getDeviceInfo().getDeviceModule() == -1) {
            ((SetupView) this.mView.get()).hideProgressDialog();
            ((SetupView) this.mView.get()).showDeviceModuleError();
            return;
        }
        checkOnline();
    }
}
