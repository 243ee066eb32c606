/*
 * Shows the snapshot picture attached to one push message and lets the user jump from it to the
 * play module. initData reads the PushMsgHolder from the "msgHolder" extra, takes snap_FilePath
 * from its JSON event detail, looks up the device by UID and loads the image only when a device is
 * found. Loading shows a cached file under the perimeter directory when one exists; otherwise it
 * starts a DeviceImageDownloadTask whose result comes back through onImageDownloaded, which the
 * destroyed flag set in onDestroy turns into a no-op. Reload taps repeat the download, and on pads
 * the image width is recomputed from its measured height at each focus change.
 */
package com.mm.android.messagemodulephone.p_local;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.widget.LoadImageView;
import com.mm.db.PushMsgHolder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import provider.AppContext;

import download.DeviceImageDownloadTask;

import com.mm.android.DMSSVDP.R;
import router.Router;

public class OnePicDetailActivity extends BaseMvpActivity implements View.OnClickListener, DeviceImageDownloadTask.ImageDownloadListener, LoadImageView.ReloadClickListener {

    /**
     * Stays null when no device matches the message UID; in that case initData never calls
     * loadImage.
     */
    private Device device;
    private PushMsgHolder pushMsgHolder;
    /**
     * Stays null when the event detail is empty, lacks snap_FilePath or fails to parse.
     */
    private String snapFilePath;
    private LoadImageView bigImageView;
    /**
     * Computed once per instance; getLocalFilePath appends the file name directly, adding no
     * separator.
     */
    private final String perimeterPath = SDCardUtil.getPerimeterPath();
    /**
     * Set in onDestroy so a download finishing after the screen closes does not touch its views.
     */
    private boolean destroyed;

    /**
     * Integer math truncates: a measured height of 540 gives width 960, a height of 100 gives 177.
     * The layout params must be RelativeLayout params, or the cast fails.
     */
    private void adjustBigImageWidth() {
        int measuredHeight = bigImageView.getMeasuredHeight();
        // 图片宽高比为16/9
        int width = measuredHeight * 16 / 9;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bigImageView.getLayoutParams();
        layoutParams.width = width;
        bigImageView.setLayoutParams(layoutParams);
    }

    private void loadImage() {
        // org.json's getString returns the text "null" for a JSON null value, so that string
        // counts as no path, as do null and "".
        if (snapFilePath != null && !snapFilePath.equals("") && !snapFilePath.equals("null")) {
            String filePath = getLocalFilePath(snapFilePath);
            File file = new File(filePath);
            // A cached copy is shown at once; only a missing file triggers a download.
            if (file.exists()) {
                bigImageView.setImageURI(Uri.fromFile(file));
            } else {
                // The spinner stays until onImageDownloaded switches the view to image or reload
                // state.
                bigImageView.setLoading();
                DeviceImageDownloadTask imageDownloadTask = new DeviceImageDownloadTask(device, snapFilePath, this);
                imageDownloadTask.execute("");
            }
        } else {
            // With no path the reload state is shown; onReloadClick applies the same check, so
            // retrying cannot fetch anything.
            bigImageView.setReload();
        }
    }

    /**
     * Keeps only the last path segment and strips every ".jpg" and every colon, e.g.
     * "/snap/ch1:0.jpg" becomes "ch10", appended to perimeterPath.
     */
    private String getLocalFilePath(String snapFilePath) {
        String[] split = snapFilePath.split("/");
        String localFileName = split[split.length - 1].replace(".jpg", "").replace(":", "");
        return perimeterPath + localFileName;
    }

    @Override
    protected void initData() {
        // The intent must carry a PushMsgHolder under "msgHolder"; the next line dereferences it.
        pushMsgHolder = (PushMsgHolder) getIntent().getSerializableExtra("msgHolder");
        if (!TextUtils.isEmpty(pushMsgHolder.getmEventDetail())) {
            try {
                JSONObject jsonObject = new JSONObject(pushMsgHolder.getmEventDetail());
                if (jsonObject.has("snap_FilePath")) {
                    snapFilePath = jsonObject.getString("snap_FilePath");
                }
            } catch (JSONException e) {
                // A parse failure is only printed, leaving snapFilePath null.
                e.printStackTrace();
            }
        }
        // loadImage uses bigImageView, so initView must already have assigned it.
        device = DeviceManager.instance().getDeviceByUID(pushMsgHolder.getmStrUID());
        if (device != null) {
            loadImage();
        }
    }

    @Override
    protected void initLayout() {
        // Both layouts are expected to provide the ids that initView looks up.
        if (AppContext.getInstance().isPad()) {
            setContentView(R.layout.message_module_perimeter_detail_layout_pad);
        } else {
            setContentView(R.layout.message_module_perimeter_detail_layout);
        }
    }

    @Override
    protected void initView() {
        TextView title = (TextView) this.findViewById(R.id.title_center);
        title.setText(getString(R.string.push_detail));

        View titleLeft = this.findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_back_btn_s);
        titleLeft.setVisibility(View.VISIBLE);
        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.playback).setOnClickListener(this);
        findViewById(R.id.picture).setOnClickListener(this);
        findViewById(R.id.live).setOnClickListener(this);

        bigImageView = (LoadImageView) this.findViewById(R.id.big_img);
        bigImageView.setReloadClick(this);
        // On pads the view is resized to 16:9 by adjustBigImageWidth and FIT_CENTER keeps the
        // picture's own aspect inside it; phones stretch the picture to the view with FIT_XY.
        if (AppContext.getInstance().isPad()) {//设备为pad上
            bigImageView.setImageViewScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            bigImageView.setImageViewScaleType(ImageView.ScaleType.FIT_XY);
        }

        // The playback button is hidden right after getting its listener, and the live button's
        // label is replaced.
        findViewById(R.id.playback).setVisibility(View.GONE);
        TextView live_btn_txt = (TextView) findViewById(R.id.live_text);
        live_btn_txt.setText(R.string.view_view);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onImageDownloaded(int errcode, String msg, String FilePath) {
        if (destroyed) {
            return;
        }
        // Any nonzero errcode is a failure: reload state plus a short toast.
        if (errcode != 0) {
            bigImageView.setReload();
            showToastInfo(R.string.download_image_error, Toast.LENGTH_SHORT);
        } else {
            bigImageView.setShowImg();
            // The downloaded file's path arrives in msg; it is shown only when FilePath is the
            // same reference as snapFilePath and the file exists.
            if (FilePath == snapFilePath) {
                File file = new File(msg);
                if (file.exists()) {
                    bigImageView.setImageURI(Uri.fromFile(file));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Playback maps to pushType 0, picture to 1 and live to 2; any other id keeps 0.
        int msgType = 0;
        int id = v.getId();
        if (id == R.id.playback) {
            msgType = 0;
        } else if (id == R.id.picture) {
            msgType = 1;
        } else if (id == R.id.live) {
            msgType = 2;
        }
        Bundle bundle = new Bundle();
        bundle.putString("msg", pushMsgHolder.getmParseMsg());
        bundle.putInt("pushType", msgType);
        Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                .with(bundle).navigation();
        // Finishing after navigation keeps this screen out of the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onReloadClick() {
        // Unlike loadImage this skips the local cache check and always downloads.
        if (snapFilePath != null && !snapFilePath.equals("") && !snapFilePath.equals("null")) {
            bigImageView.setLoading();
            DeviceImageDownloadTask imageDownloadTask = new DeviceImageDownloadTask(device, snapFilePath, this);
            imageDownloadTask.execute("");
        } else {
            bigImageView.setReload();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs before super on every focus change, by which time the view has a measured height.
        if (AppContext.getInstance().isPad()) {//设备为pad上
            adjustBigImageWidth();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
