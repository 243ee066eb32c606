/*
 * Shows a QR scanner and turns the decoded text into a result for the calling screen, based on the
 * "type" intent extra. Text arrives either from the live scanner, through onDecodeResult and
 * handleDecode, or from a gallery image that onActivityResult decodes with ZXing on a worker
 * thread. A main-thread Handler carries three messages: 101 restarts scanning 2 seconds after an
 * error, 102 delivers a decoded result, and 103 opens the device card password page. The
 * "shareCompany" mode extracts a company id and name and rejects companies already present in the
 * "companySharedEntities" extra. The "relateDevice" mode checks the JSON fields, and the remaining
 * modes cut out an SN value, while "deviceScan" also runs the text through DeviceImporter.
 * initViews must run before the other callbacks, because they depend on scanType, scanView and
 * backImage, which it sets.
 */
package com.mm.android.devicemodule.devicemanager_base.views;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mm.android.dhqrscanner.BaseScannerView;
import com.mm.android.dhqrscanner.DHScannerView;
import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtils;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.deviceaddbase.helper.DeviceImporter;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class CaptureActivity extends BaseMvpActivity implements BaseScannerView.HandleDecodeResultListener, OnClickListener{
    private DHScannerView scanView;
    private ImageView backImage;
    private ImageView flashlightView;
    /**
     * Taken from the "type" extra and always tested with contains, so a null value falls into the
     * default branches everywhere.
     */
    private String scanType;
    private int scanModuleType;
    /**
     * Shared by both flashlight buttons, the title-bar image and scan_flashlight, so each one
     * toggles the same on/off state.
     */
    boolean flashlightOn = false;




    /**
     * Created with no Looper during activity construction, so it runs on the main thread; the
     * gallery worker thread posts message 102 or 103 here so that setResult, finish and
     * startActivityForResult run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // restart scanning
                case 101:
                    // scanView is null only before initViews runs; a message 101 still pending at
                    // onPause is removed there.
                    if (scanView != null) {
                        scanView.startScan();
                    }
                    break;
                // deliver the decoded result
                case 102:
                    // In shareCompany mode, gallery results go through the same parsing as live
                    // scans, which may restart scanning instead of finishing.
                    if (scanType != null && scanType.contains("shareCompany")) {
                        parseShareCompany((String)msg.obj);
                    } else {
                        String result = (String)msg.obj;
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("result", result);
                        resultIntent.putExtras(bundle);
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }
                    break;
                // open the device card password page
                case 103:
                    Intent intentDevCard = new Intent();
                    intentDevCard.setClass(CaptureActivity.this,DeviceManagerDeviceCardDePwdActivity.class);
                    intentDevCard.putExtra("resultString", (String)msg.obj);
                    // Request code 99; onActivityResult closes this screen when that page returns
                    // result code 99.
                    startActivityForResult(intentDevCard, 99);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * -1 turns off either limit. lowerBound is the smallest factor that keeps the pixel count
     * under maxNumOfPixels, and upperBound is the largest factor that keeps both sides at least
     * minSideLength. For a 3000x4000 image with maxNumOfPixels 640000 and no side limit:
     * lowerBound = ceil(sqrt(12000000/640000)) = ceil(4.33) = 5, upperBound = 128, so 5 is
     * returned.
     */
    private static int computeSampleSize(BitmapFactory.Options options,
                                         int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));

        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
                .floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the two limits conflict, the pixel limit wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Rounds the raw factor up to a power of two when it is 8 or less, and up to a multiple of 8
     * above that. For example 5 becomes 8, and 10 becomes (10+7)/8*8 = 16.
     */
    public static int computePowerOfTwoSampleSize(
            BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        int initialSize = computeSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * Returns null when ZXing finds no code or reports a checksum or format error; the stack trace
     * is printed and nothing is rethrown. Either way the bitmap is recycled before returning, so
     * callers must not read its pixels afterwards.
     */
    private Result decodeBitmap(Bitmap bitmap) {
        if (this.scanType != null && this.scanType.contains("shareCompany")) {
            Result result = null;
            // shareCompany mode limits decoding to QR_CODE through POSSIBLE_FORMATS and sets no
            // character set.
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            List<BarcodeFormat> formatList = new ArrayList<BarcodeFormat>();
            formatList.add(BarcodeFormat.QR_CODE);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Copies every ARGB pixel into an int array of width*height entries, which is why
            // shareCompany images are downsampled first.
            int pixels[] = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                result = reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
            return result;

        } else {
            Result result = null;
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            // PURE_BARCODE tells ZXing the image holds only the code with little or no border; the
            // text is read as UTF-8.
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            hints.put(DecodeHintType.PURE_BARCODE, "true");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixels[] = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            RGBLuminanceSource source = new RGBLuminanceSource(width, height,
                    pixels);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
                    source));
            QRCodeReader reader = new QRCodeReader();
            try {
                result = reader.decode(binaryBitmap, hints);
            } catch (NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
            return result;
        }
    }

    /**
     * An empty path, or a file that BitmapFactory cannot read, gives null.
     */
    private Result decodeFile(String scanPath) {
        if (TextUtils.isEmpty(scanPath)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (this.scanType != null && this.scanType.contains("shareCompany")) {
            // First pass reads only the dimensions, so computePowerOfTwoSampleSize can shrink the
            // image to roughly 800*800 pixels before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(scanPath, options);
            options.inSampleSize = computePowerOfTwoSampleSize(options, -1,
                    800 * 800);
            options.inJustDecodeBounds = false;
        } else {
            // Other modes decode the image at full size so the PURE_BARCODE decode works on the
            // original pixels.
            options.inSampleSize = 1;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(scanPath, options);
        if (bitmap == null) {
            return null;
        }
        Result result = this.decodeBitmap(bitmap);
        bitmap.recycle();
        return result;
    }

    /**
     * Expects a string with ";" whose first and last characters are wrappers to drop. For example
     * "{companyId:12;companyName:Foo}" is stripped to "companyId:12;companyName:Foo", split on
     * ";", and each part yields the text after its key, giving id "12" and name "Foo". Text
     * without ";" leaves both values empty, and if a key repeats the last part wins.
     */
    private void parseShareCompany(String result) {
        String companyId = "";
        String companyName = "";
        if (result.contains(";")) {
            String resultStr = result.substring(1, result.length() - 1);
            String[] resultList = resultStr.split(";");
            String companyIdStr = "";
            String conpanyNameStr = "";
            for (String dataStr : resultList) {
                if (dataStr.contains("companyId:")) {
                    companyIdStr = dataStr.substring(dataStr.indexOf("companyId:")
                            + "companyId:".length(), dataStr.length());
                    companyId = companyIdStr;
                }

                if (dataStr.contains("companyName:")) {
                    conpanyNameStr = dataStr.substring(dataStr.indexOf("companyName:")
                            + "companyName:".length(),
                            dataStr.length());
                    companyName = conpanyNameStr;
                }
            }
        }

        LogHelper.d("blue", "CaptureActivity.shareCompany, companyId = " + companyId, null);

        LogHelper.d("blue", "CaptureActivity.shareCompany, companyName = " + companyName, null);

        // A missing id or name shows the decode error toast and restarts scanning after 2 seconds,
        // without finishing.
        if (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(companyName)) {
            showDecodeError();
            return;
        }

        // Companies already shared with are passed in by the caller; a matching id keeps the
        // screen open and rescans instead of returning it.
        ArrayList<ShareFriendInfo> companySharedEntities = (ArrayList<ShareFriendInfo>)getIntent().getSerializableExtra("companySharedEntities");
        if (companySharedEntities != null && companySharedEntities.size() > 0) {
            for (ShareFriendInfo friendInfo : companySharedEntities) {
                if (companyId.equals(friendInfo.getCompanyId())) {
                    showToast(StringIds.deposit_to_it_already);
                    scheduleRestartScan();
                    return;
                }
            }
        }

        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("companyId", companyId);
        bundle.putString("companyName", companyName);
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Restarting 2 seconds later leaves the toast visible first; onPause removes the pending 101
     * so scanning does not restart in the background.
     */
    private void scheduleRestartScan() {
        Message message = new Message();
        message.what = 101;
        handler.sendMessageDelayed(message, 2000);
    }

    private void showDecodeError() {
        showToast(StringIds.decode_qr_error);
        scheduleRestartScan();
    }

    @Override
    public void onScanFailed() {
        Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called with the text from the live scanner. An empty string shows a toast and then still
     * reaches finish at the end without setting a result. Successful relateDevice and default-mode
     * results also end at that finish, while error paths return early so scanning can restart.
     */
    public void handleDecode(String result) {
        LogHelper.d("QRCode", "CaptureActivity.handleDecode, result:" + result, null);

        if (result.equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            if (scanType != null && scanType.contains("relateDevice")) {
                try {
                    // The JSON needs a non-empty sn and a non-null pswRst; a parse exception is
                    // treated the same as missing fields.
                    DeviceRelateEncryptInfo deviceRelateEncryptInfo = JsonUtil.parseJSON(result, DeviceRelateEncryptInfo.class);
                    if (StringUtils.isNullOrEmpty(deviceRelateEncryptInfo.getSn()) || deviceRelateEncryptInfo.getPswRst() == null) {
                        showDecodeError();
                        return;
                    }
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", result);
                    resultIntent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, resultIntent);
                } catch (Exception e) {
                    showDecodeError();
                    return;
                }
            } else if(scanType != null && scanType.contains("shareCompany")) {
                parseShareCompany(result);
                return;
            } else {
                // Checked on the full text before the SN part is cut out.
                boolean isDB = result.contains("DT:DB");
                if (result.indexOf("SN:") != -1) {
                    int index = result.length();
                    // Keeps letters and digits after "SN:" up to the first other character. For
                    // example "SN:ABC123 DT:DB" becomes "ABC123", with isDB true.
                    for (int i = result.indexOf("SN:") + "SN:".length(); i < result.length(); i++) {
                        if (!Character.isDigit(result.charAt(i))
                                && !Character.isLetter(result.charAt(i))) {
                            //SN+空格 截取
                            index = i;
                            break;
                        }
                    }
                    result = result.substring(result.indexOf("SN:") + "SN:".length(), index);
                }

                if (scanType != null && scanType.contains("deviceScan")) {

                    // Judged from the returned map: key -11 means a module error, -99 sends the
                    // text to the device card password page after 200 ms, and otherwise key 0
                    // holds supported entries and -1 unsupported ones.
                    HashMap<Integer, List<Integer>> resultList = DeviceImporter.getInstance().importDevices(result);
                    if (resultList.containsKey(-11)) {
                        showToastInfo(StringIds.capture_module_error, Toast.LENGTH_SHORT);
                        scheduleRestartScan();
                        return;
                    } else if (resultList.containsKey(-99)) {
                        Message message = new Message();
                        message.what = 103;
                        message.obj = result;
                        handler.sendMessageDelayed(message,200);
                        return;
                    } else {
                        List<Integer> supportList = resultList.get(0);
                        List<Integer> unSupportList = resultList.get(-1);
                        if (supportList.isEmpty() && unSupportList.isEmpty()) {
                            LogHelper.i("info", "empty", null);
                            showToastInfo(StringIds.dev_qrcode_wrong_list, Toast.LENGTH_SHORT);
                            scheduleRestartScan();
                            return;
                        }
                        if (scanView != null) {
                            // Detaching the listener stops further scans from reaching
                            // handleDecode while the screen finishes.
                            scanView.setHandleDecodeResuleListener(null);
                        }
                    }
                }

                // Text with commas is cut to the part after the last comma unless it has exactly
                // four fields. For example "a,b,c" becomes "c", while "a,b,c,d" is kept whole.
                if (result.contains(",") && result.split(",").length != 4) {
                    result = result.substring(result.lastIndexOf(",") + 1);
                }

                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result", result);
                // isDB tells the caller whether the original text contained "DT:DB".
                bundle.putBoolean("isDB", isDB);
                resultIntent.putExtras(bundle);
                setResult(Activity.RESULT_OK, resultIntent);
            }
        }
        LogHelper.d("QRCode", "CaptureActivity.handleDecode, result:" + result + ", exit...", null);
        finish();
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Must run before onResume, since onResume and onPause use scanView and backImage; onCreate
     * calls it right after setContentView.
     */
    protected void initViews() {
        TextView title = (TextView) findViewById(R.id.title_center);
        TextView tip = (TextView) findViewById(R.id.dev_qrcode_tips);
        scanView = (DHScannerView) findViewById(R.id.dh_scanview);
        scanView.setHandleDecodeResuleListener(this);

        final ImageView rightImage = (ImageView) findViewById(R.id.title_right_image);
        // The title-bar flashlight image is hidden when AppContext says so; shareCompany mode
        // hides it anyway and shows scan_flashlight instead.
        if (AppContext.getInstance().shouldHideFlashlight()) {
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
        }
        rightImage.setBackgroundResource(R.drawable.common_nav_flashlight_close_selector);
        rightImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Swaps the icon to match the new state; the flag is shared with the
                // scan_flashlight button.
                flashlightOn = !flashlightOn;
                scanView.setFlashlight(flashlightOn);
                int id = R.drawable.common_nav_flashlight_close_selector;
                if (flashlightOn) {
                    id = R.drawable.common_nav_lighting_h;
                }
                rightImage.setBackgroundResource(id);
            }
        });

        final ImageView rightImage2 = (ImageView) findViewById(R.id.title_right_image2);
        rightImage2.setBackgroundResource(R.drawable.common_nav_picture_selector);
        // title_right_image2 opens the gallery picker through onClick and is visible only in the
        // deviceScan and shareCompany modes.
        rightImage2.setOnClickListener(this);
        flashlightView = (ImageView) findViewById(R.id.scan_flashlight);
        flashlightView.setOnClickListener(this);

        final ImageView scanLine = (ImageView)findViewById(R.id.scanningarea_tip_img);
        scanModuleType = getIntent().getIntExtra("scanModuleType",-1);
        scanType = getIntent().getStringExtra("type");
        if (scanType != null && scanType.contains("deviceScan")) {
            title.setText(StringIds.dev_import_device_list);
            rightImage2.setVisibility(View.VISIBLE);
        } else if (scanType != null && scanType.contains("resetPwd")) {
            title.setText(StringIds.more_reset_pwd);
            tip.setText(StringIds.more_reset_pwd_tips2);
            rightImage2.setVisibility(View.GONE);
        } else if (scanType != null && scanType.contains("relateDevice")) {
            title.setText(StringIds.text_scan_qrcode);
            tip.setText(StringIds.text_bind_device_qrcode_tips1);
            rightImage2.setVisibility(View.GONE);
        } else if (scanType != null && scanType.contains("newResetPwd")) {
            title.setText(StringIds.text_scan_qrcode);
            tip.setText(StringIds.text_reset_device_qrcode_tips1);
            rightImage2.setVisibility(View.GONE);
        } else if (scanType != null && scanType.contains("shareCompany")) {
            title.setText(StringIds.device_module_device_scan_qr);
            tip.setText("");
            rightImage.setVisibility(View.GONE);
            rightImage2.setVisibility(View.VISIBLE);
            scanLine.setVisibility(View.GONE);
            flashlightView.setVisibility(View.VISIBLE);
        } else {
            scanLine.setVisibility(View.VISIBLE);
            title.setText(StringIds.dev_scan);
            tip.setText(StringIds.add_devices_capture_tips);
            rightImage2.setVisibility(View.GONE);
        }

        backImage = (ImageView) findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);

    }

    /**
     * Request 111 is the gallery pick from onClick. The URI is resolved to a file path through the
     * MediaStore DATA column and decoded on a new thread. A null cursor leaves the path empty, so
     * decodeFile returns null and the decode error toast is shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 111 && resultCode == RESULT_OK && intent != null) {
            showProgressDialog(StringIds.common_msg_wait,false);
            new Thread(new Runnable() {
                public void run() {
                    String path = "";
                    Uri uri = intent.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, proj, null,null, null);

                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(proj[0]);
                        path = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    // Holds the decoded text, or null when nothing was decoded.
                    String result = decodeFile(path)==null?null:decodeFile(path).getText();
                    LogHelper.d("blue", "result = " + result, null);
                    hideProgressDialog();
                    if (result != null) {
                        // Same DeviceImporter handling as handleDecode, but the -99 key is checked
                        // before -11. Here the raw text is sent on without the SN cut, the comma
                        // trimming or the isDB extra.
                        if (scanType != null && scanType.contains("deviceScan")) {
                            HashMap<Integer, List<Integer>> resultList = DeviceImporter.getInstance().importDevices(result);
                            if (resultList.containsKey(-99)) {
                                Message message = new Message();
                                message.what = 103;
                                message.obj = result;
                                handler.sendMessageDelayed(message, 200);
                                return;
                            } else if (resultList.containsKey(-11)) {
                                showToastInfo(StringIds.capture_module_error, Toast.LENGTH_SHORT);
                                scheduleRestartScan();
                                return;
                            } else {
                                List<Integer> supportList = resultList.get(0);
                                List<Integer> unSupportList = resultList.get(-1);
                                if (supportList.isEmpty() && unSupportList.isEmpty()) {
                                    LogHelper.i("info", "empty", null);
                                    showToastInfo(StringIds.dev_qrcode_wrong_list, Toast.LENGTH_SHORT);
                                    scheduleRestartScan();
                                    return;
                                }
                                if (scanView != null) {
                                    scanView.setHandleDecodeResuleListener(null);
                                }
                            }
                        }
                        // Message 102 makes the handler set the result and finish on the main
                        // thread, or parse it as a company code in shareCompany mode.
                        Message message = new Message();
                        message.what = 102;
                        message.obj = result;
                        handler.sendMessage(message);
                    } else {
                        showToastInfo(StringIds.decode_qr_error, Toast.LENGTH_SHORT);
                    }
                }
            }).start();
        } else if (requestCode == 99 && resultCode == 99) {
                finish();
        }
    }

    /**
     * The gallery pick returns in onActivityResult with request code 111; the scan_flashlight
     * button shows its on/off state through the selected state instead of swapping the drawable.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_right_image2) {
            Intent innerIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(innerIntent, 111);
        } else if (id == R.id.scan_flashlight) {
            flashlightOn = !flashlightOn;
            scanView.setFlashlight(flashlightOn);
            flashlightView.setSelected(flashlightOn);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_camera);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its resources before the activity is destroyed.
        scanView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops any pending restart so a delayed 101 cannot start the camera while the activity is
        // paused.
        handler.removeMessages(101);
        scanView.stopScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning runs only between onResume and onPause; the back button listener is set again
        // on each resume.
        scanView.startScan();

        backImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDecodeResult(String result, byte[] rawResult, int width, int height) {
        handleDecode(result);
    }

    @Override
    protected void initView() {

    }
}
