/*
 * Detail screen for a perimeter alarm push message. onCreate builds the views, splits the "msg"
 * extra to find the device, alarm id and image URL, and then shows the picture from a local file
 * or downloads it. The download reports back through onImageDownloaded, and a failure offers a
 * reload that starts the download again. The picture and live buttons forward the message to the
 * playback and preview activity and then close this screen.
 */
package com.mm.android.messagemodule.phone;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.widget.LoadImageView;

import java.io.File;

import provider.AppContext;

import download.DeviceImageDownloadTask;

import com.mm.android.DMSSVDP.R;
import router.Router;

public class PerimeterDetailActivity extends BaseMvpActivity implements View.OnClickListener, DeviceImageDownloadTask.ImageDownloadListener, LoadImageView.ReloadClickListener {
    private String imageUrl;
    private String alarmId;
    /**
     * Directory prefix for cached images. buildLocalPath appends the file name straight onto it.
     */
    private final String storagePath = SDCardUtil.getPerimeterPath();
    private LoadImageView bigImage;
    private Device device;
    /**
     * Set in onDestroy so that a download finishing after the activity is gone leaves its views
     * alone.
     */
    private boolean destroyed;

    private void adjustImageSize() {
        int height = bigImage.getMeasuredHeight();
        // Tablets only. For example, a measured height of 540 gives a width of 960, and integer
        // division drops any fraction.
        int width = height * 16 / 9;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigImage.getLayoutParams();
        layoutParams.width = width;
        bigImage.setLayoutParams(layoutParams);
    }

    private void loadImage() {
        String url = imageUrl;
        // An absent, empty or literal "null" URL is skipped, and the image view is left as it is.
        if (url == null || url.equals("") || imageUrl.equals("null")) {
            return;
        }
        String imgPath = buildLocalPath(imageUrl);
        File file = new File(imgPath);
        if (file.exists()) {
            bigImage.setImageURI(Uri.fromFile(file));
        } else {
            bigImage.setLoading();
            new DeviceImageDownloadTask(device, imageUrl, this).execute("");
        }
    }

    private String buildLocalPath(String url) {
        // Keeps only the text after the last slash and strips ".jpg" and colons. For example,
        // ".../12:30:05.jpg" maps to storagePath + "123005".
        String[] splitChar = url.split("/");
        String fileName = splitChar[splitChar.length - 1];
        String filePath = storagePath + fileName.replace(".jpg", "").replace(":", "");
        return filePath;
    }

    private void initViews() {
        View textView = findViewById(R.id.title_left_image);
        textView.setBackgroundResource(R.drawable.title_back_btn_s);
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PerimeterDetailActivity.this.finish();
            }
        });

        TextView reminder = (TextView) findViewById(R.id.title_center);
        reminder.setText(getString(R.string.push_detail));

        findViewById(R.id.playback).setOnClickListener(this);
        findViewById(R.id.picture).setOnClickListener(this);
        findViewById(R.id.live).setOnClickListener(this);
        bigImage = findViewById(R.id.big_img);
        bigImage.setReloadClick(this);
        if (AppContext.getAppProvider().isPad()) {
            bigImage.setImageViewScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            bigImage.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
        }
        findViewById(R.id.playback).setVisibility(View.GONE);

        TextView liveText = findViewById(R.id.live_text);
        liveText.setText(R.string.view_view);
    }

    private void parseMessage() {
        String message = getIntent().getStringExtra("msg");
        // Needs a "msg" extra with at least 13 "::"-separated fields: field 1 is the numeric
        // device id, field 11 the alarm id and field 12 the image URL. Fewer fields, or an id that
        // is not a number, throw here.
        alarmId = message.split("::")[11];
        imageUrl = message.split("::")[12];
        int devSrcId = Integer.parseInt(message.split("::")[1]);
        device = DeviceManager.instance().getDeviceByID(devSrcId);
    }

    @Override
    public void onImageDownloaded(int result, String path, String devFile) {
        if (destroyed) return;
        // Any nonzero result is treated as a failure: the view switches to its reload state and a
        // toast is shown.
        if (result != 0) {
            bigImage.setReload();
            showToastInfo(R.string.download_image_error, 0);
            return;
        }
        bigImage.setShowImg();
        // Both checks compare string references, not contents. The image is therefore set only
        // when devFile is the same object as imageUrl.
        if (devFile != alarmId && devFile == imageUrl) {
            File file = new File(path);
            if (file.exists()) {
                bigImage.setImageURI(Uri.fromFile(file));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // playType stays 0 when the view matches none of the three ids. The playback button itself
        // is hidden in initViews.
        int playType = 0;
        int id = view.getId();
        if (id == R.id.playback) {
            playType = 0;
        } else if (id == R.id.picture) {
            playType = 1;
        } else if (id == R.id.live) {
            playType = 2;
        }
        Bundle bundle = new Bundle();
        bundle.putString("msg", getIntent().getStringExtra("msg"));
        bundle.putInt("pushType", playType);
        bundle.putIntArray("linkChannelNums", getIntent().getIntArrayExtra("linkChannelNums"));
        Router.getInstance()
                .build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                .with(bundle).navigation();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppContext.getAppProvider().isPad()) {
            setContentView(R.layout.message_module_perimeter_detail_layout_pad);
        } else {
            setContentView(R.layout.message_module_perimeter_detail_layout);
        }
        initViews();
        // initViews must run first, because loadImage uses bigImage. An unknown device id leaves
        // device null, and loading is skipped.
        parseMessage();
        if (device != null)
            loadImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onReloadClick() {
        bigImage.setLoading();
        new DeviceImageDownloadTask(device, imageUrl, this).execute("");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Done here rather than in onCreate, because the view has no measured height before
        // layout.
        if (AppContext.getAppProvider().isPad()) {
            adjustImageSize();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }
}
