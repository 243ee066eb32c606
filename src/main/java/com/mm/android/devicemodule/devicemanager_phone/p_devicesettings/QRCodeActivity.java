/*
 * Renders the string passed in the "encodeResult" intent extra as a QR code bitmap and lets the
 * user save that bitmap to the system gallery. The base-class init hooks are left empty, so
 * onCreate does the setup itself: it reads the extra, binds the title bar and image view, then
 * encodes. The encoded bitmap is kept in a field so the save action, which runs on a worker
 * thread, can reuse it. Back press and the title back button both report RESULT_OK to the caller.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import qrcode.QrCodeEncoder;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class QRCodeActivity extends BaseMvpActivity {
    private ImageView leftImage;
    private TextView rightText;
    private TextView titleText;
    private ImageView qrcodeImage;

    /**
     * Raw text taken from the intent. It is both encoded into the image and written to the debug
     * log.
     */
    private String encodeResult;
    /**
     * Stays null if encoding threw. In that case saveToGallery does nothing but show and hide the
     * progress dialog.
     */
    private Bitmap qrBitmap;

    @Override
    protected void initView() {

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

    @Override
    public void onBackPressed() {
        // The result is set before the superclass finishes the activity, so the caller receives
        // RESULT_OK rather than a cancellation.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_device_qrcode_layout);
        // Order matters here: the extra must be read and qrcodeImage bound before generateQrCode
        // uses them.
        initParams();
        initViews();
        generateQrCode();
        LogHelper.d("QRCode", "QRCodeActivity.onCreate, devices:\n" + encodeResult, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_OK);
    }

    private void generateQrCode() {
        showProgressDialog(getString(StringIds.common_msg_wait),false);
        // This is called from onCreate on the main thread, so runOnUiThread executes the block at
        // once instead of posting it, and the bitmap exists before onCreate logs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    QrCodeEncoder encoder = new QrCodeEncoder();
                    // 400px code, black on white
                    qrBitmap = encoder.encode(encodeResult, 400,0xFF000000, 0xFFFFFFFF);
                    qrcodeImage.setVisibility(View.VISIBLE);
                    qrcodeImage.setImageBitmap(qrBitmap);
                }catch (Exception e){
                    // An encoding failure is only printed. The progress dialog is still hidden
                    // below, and the image keeps the visibility the layout gave it.
                    e.printStackTrace();
                }
                hideProgressDialog();
            }
        });
    }

    private void initParams(){
        encodeResult = getIntent().getStringExtra("encodeResult");
        // Stops a dialog-styled window from closing when the user touches outside it.
        setFinishOnTouchOutside(false);
    }

    private void initViews(){
        titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(StringIds.dev_qrcode_title);

        leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_back_btn_s);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });

        rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(StringIds.common_save));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveToGallery();
            }
        });

        qrcodeImage = (ImageView) findViewById(R.id.qrcode_image);
        // Widens the centred title to 250 dp, converted to pixels for this screen's density.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)titleText.getLayoutParams();
        lp.width = UIUtils.dip2px(this,250.0F);
        titleText.setLayoutParams(lp);
    }

    private void saveToGallery(){
        showProgressDialog(StringIds.common_msg_wait,false);
        // Saving runs off the main thread. The boolean from the gallery write picks the success or
        // failure toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(null !=qrBitmap){
                    if(FileUtils.saveImageToGallery(QRCodeActivity.this, qrBitmap)){
                        showToastInfo(StringIds.save_to_system_gallery,20000);
                    } else {
                        showToastInfo(StringIds.emap_save_failed,0);
                    }
                }
                hideProgressDialog();
            }
        }).start();
    }
}
