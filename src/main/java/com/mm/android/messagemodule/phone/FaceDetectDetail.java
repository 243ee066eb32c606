/*
 * Shows the detail of one face-recognition push: capture, database and original pictures, with
 * device, time, database name, similarity and person name. loadDetail splits the "msg" extra on
 * "::", fills the labels, starts a FacePicDownloadTask and, for a message opened from a
 * notification, rewrites one flag field in the stored copy. The task reports through
 * onDownloadFinished, which sets each picture or a placeholder, appends each downloaded path to
 * imagePaths and records its position; the picture click handlers use those positions to open
 * ImageActivity. originalMissing, set in loadDetail, tells onDownloadFinished whether an original
 * picture was expected at all.
 */
package com.mm.android.messagemodule.phone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.download.FacePicDownloadTask;

import push.PushMessageStore;

import com.mm.android.phone.localfile.ImageActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.io.File;
import java.util.ArrayList;

import com.mm.android.DMSSVDP.R;

public class FaceDetectDetail extends BaseMvpActivity implements FacePicDownloadTask.DownloadCallback {
    /**
     * Key from PushMessageStore for this message, passed to the download task; -1 until loadDetail
     * sets it.
     */
    private int alarmKey = -1;
    private ImageView capturePic;
    private TextView databaseNameText;
    private ImageView databasePic;
    private TextView deviceNameText;
    private Device device;
    private TextView oriLossView;
    private TextView personNameText;
    private TextView similarityText;
    private TextView timeText;
    /**
     * Paths of downloaded pictures in the order they were added; null until the first success.
     */
    private ArrayList<String> imagePaths = null;
    /**
     * Position of each picture in imagePaths; -1 means it was not downloaded and tapping it does
     * nothing.
     */
    private int captureIndex = -1;
    private int databaseIndex = -1;
    private int originalIndex = -1;
    private ImageView originalPic = null;
    private boolean originalMissing = false;

    /**
     * The base hooks below are empty, so setup happens here after super: the layout first, then
     * the views, then loadDetail, which writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_module_face_detect_detail);
        initViews();
        loadDetail();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void initViews() {
        View backLayut = findViewById(R.id.title_left_image);
        backLayut.setBackgroundResource(R.drawable.title_back_btn_s);
        backLayut.setVisibility(View.VISIBLE);
        backLayut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceDetectDetail.this.finish();
            }
        });
        ((TextView) findViewById(R.id.title_center)).setText(getString(R.string.push_detail));
        this.databasePic = (ImageView) findViewById(R.id.dataBase_pic);
        this.capturePic = (ImageView) findViewById(R.id.capture_pic);
        this.deviceNameText = (TextView) findViewById(R.id.device_name);
        this.similarityText = (TextView) findViewById(R.id.similarity);
        this.databaseNameText = (TextView) findViewById(R.id.database_name);
        this.timeText = (TextView) findViewById(R.id.time);
        this.oriLossView = (TextView) findViewById(R.id.ori_loss);
        this.originalPic = (ImageView) findViewById(R.id.original_pic);
        this.personNameText = (TextView) findViewById(R.id.person_name);
        // Each picture opens ImageActivity with the whole path list and its own index, so the
        // viewer starts at the tapped picture and can reach the others.
        this.capturePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FaceDetectDetail.this.captureIndex != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("index", FaceDetectDetail.this.captureIndex);
                    intent.putExtra("paths", FaceDetectDetail.this.imagePaths);
                    intent.setClass(FaceDetectDetail.this, ImageActivity.class);
                    FaceDetectDetail.this.startActivityForResult(intent, 0);
                }
            }
        });
        this.databasePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FaceDetectDetail.this.databaseIndex != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("index", FaceDetectDetail.this.databaseIndex);
                    intent.putExtra("paths", FaceDetectDetail.this.imagePaths);
                    intent.setClass(FaceDetectDetail.this, ImageActivity.class);
                    FaceDetectDetail.this.startActivityForResult(intent, 0);
                }
            }
        });
        this.originalPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FaceDetectDetail.this.originalIndex != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("index", FaceDetectDetail.this.originalIndex);
                    intent.putExtra("paths", FaceDetectDetail.this.imagePaths);
                    intent.setClass(FaceDetectDetail.this, ImageActivity.class);
                    FaceDetectDetail.this.startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * Expects the "msg" extra to be a "::"-separated record with at least 15 fields, since indices
     * up to 14 are read; index 1 is used as the device id and index 2 as the channel number.
     */
    private void loadDetail() {
        String pushMessage = getIntent().getStringExtra("msg");
        String[] pushElements = pushMessage.split("::");
        try {
            this.alarmKey = PushMessageStore.getInstance().getAlarmKey(pushMessage);
            LogHelper.d("blue", "face pic alarmKey = " + this.alarmKey, null);
            int did = Integer.valueOf(pushElements[1]).intValue();
            int chnid = Integer.valueOf(pushElements[2]).intValue();
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(did, chnid);
            // The name at index 14 is shown only when a channel matches that device id and number;
            // otherwise the label keeps its layout text.
            if (channel != null) {
                this.deviceNameText.setText(getString(R.string.capture_device) + " " + pushElements[14]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // finally runs whether or not the channel lookup threw, so the other labels are filled
            // and the download starts in both cases.
            String time = pushElements[4];
            // Keeps everything after the first '-': "ab-cd-ef" gives "cd-ef"; with no '-', indexOf
            // is -1 and the whole string is kept.
            String timeStr = time.substring(time.indexOf("-") + 1);
            this.timeText.setText(getString(R.string.capture_time) + " " + timeStr);
            this.databaseNameText.setText(getString(R.string.dataBase_pic) + " " + pushElements[8]);
            // Index 9 gets a percent sign appended, so "87" shows as "87%".
            this.similarityText.setText(getString(R.string.similarity) + " " + pushElements[9] + "%");
            this.personNameText.setText(getString(R.string.person_name) + " " + pushElements[13]);
            this.device = DeviceManager.instance().getDeviceByID(Integer.valueOf(pushElements[1]));
            // The dialog stays up until onDownloadFinished hides it.
            showProgressDialog(R.string.common_msg_wait, false);
            // An empty or literal "null" index 12 means no original picture: the text label is
            // shown, the image hidden and originalMissing set, so onDownloadFinished neither shows
            // a placeholder for it nor counts it as an error.
            if (pushElements[12].isEmpty() || pushElements[12].equals("null")) {
                this.oriLossView.setVisibility(View.VISIBLE);
                this.originalPic.setVisibility(View.GONE);
                this.originalMissing = true;
            } else {
                this.oriLossView.setVisibility(View.GONE);
                this.originalPic.setVisibility(View.VISIBLE);
                this.originalMissing = false;
            }
            // Indices 10, 11 and 12 and the time at index 4 go to the task with the device and
            // alarmKey; this activity receives the outcome as its callback.
            FacePicDownloadTask task = new FacePicDownloadTask(this.device, this.alarmKey, pushElements[10], pushElements[11], pushElements[12], pushElements[4], this);
            task.execute(new String[0]);
        }
        if (getIntent().getBooleanExtra("isFromNotification", false)) {
            // Mark the stored push message as read
            SharedPreferences msgPreferences = getSharedPreferences("pushMessage", 0);
            // The stored copy lives in the "pushMessage" preferences under the value at index 7.
            String key = pushElements[7];
            // The flag position depends on type and length: for a type containing
            // "FaceComparision" with more than 17 fields, or exactly "FaceDetection" with more
            // than 10, only index length-9 is tried; otherwise length-2, then length-3, then
            // length-5, and the first that is "0" becomes "1". If none is "0" the message is
            // written back unchanged.
            if ((!pushElements[3].contains("FaceComparision") || pushElements.length <= 17) && (!pushElements[3].equals("FaceDetection") || pushElements.length <= 10)) {
                if ("0".equals(pushElements[pushElements.length - 2])) {
                    pushElements[pushElements.length - 2] = "1";
                } else if ("0".equals(pushElements[pushElements.length - 3])) {
                    pushElements[pushElements.length - 3] = "1";
                } else if ("0".equals(pushElements[pushElements.length - 5])) {
                    pushElements[pushElements.length - 5] = "1";
                }
            } else if ("0".equals(pushElements[pushElements.length - 9])) {
                pushElements[pushElements.length - 9] = "1";
            }
            StringBuilder sb = new StringBuilder();
            for (String s : pushElements) {
                sb.append(s);
                sb.append("::");
            }
            // Drops the "::" added after the last field: ["a","b"] builds "a::b::" and ends as
            // "a::b".
            sb.delete(sb.length() - 2, sb.length());
            String pushMsgStr = sb.toString();
            SharedPreferences.Editor editor = msgPreferences.edit();
            editor.putString(key, pushMsgStr);
            // commit() writes the preference synchronously on this thread.
            editor.commit();
        }
    }

    /**
     * A picture counts as downloaded only when its status is 0 and its path is non-null. Paths are
     * appended in the order capture, database, original, each index taken right after its add: if
     * only the database and original pictures arrive, imagePaths is [database, original],
     * databaseIndex 0, originalIndex 1, and captureIndex stays -1.
     */
    @Override
    public void onDownloadFinished(int base, int dataBase, int original, String basePath, String databasePath, String originalPath) {
        hideProgressDialog();
        if (base != 0 || basePath == null) {
            this.capturePic.setImageResource(R.drawable.alarm_body_no_picture_n);
        } else {
            this.capturePic.setImageURI(Uri.fromFile(new File(basePath)));
            if (this.imagePaths == null) {
                this.imagePaths = new ArrayList<>();
            }
            this.imagePaths.add(basePath);
            this.captureIndex = this.imagePaths.size() - 1;
        }
        if (dataBase != 0 || databasePath == null) {
            this.databasePic.setImageResource(R.drawable.alarm_body_no_picture_n);
        } else {
            this.databasePic.setImageURI(Uri.fromFile(new File(databasePath)));
            if (this.imagePaths == null) {
                this.imagePaths = new ArrayList<>();
            }
            this.imagePaths.add(databasePath);
            this.databaseIndex = this.imagePaths.size() - 1;
        }
        if (original == 0 && originalPath != null) {
            this.originalPic.setImageURI(Uri.fromFile(new File(originalPath)));
            if (this.imagePaths == null) {
                this.imagePaths = new ArrayList<>();
            }
            this.imagePaths.add(originalPath);
            this.originalIndex = this.imagePaths.size() - 1;
        } else if (!this.originalMissing) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) this.originalPic.getLayoutParams();
            param.setMargins(45, 10, 45, 5);
            this.originalPic.setImageResource(R.drawable.alarm_body_no_picture_n);
        }
        // The error toast appears when the capture or database picture failed, or the original
        // failed while expected; a missing original alone raises none.
        if (base != 0 || dataBase != 0 || (original != 0 && !this.originalMissing)) {
            showToastInfo(getString(R.string.device_soft_ap_step7_confirm_error_tips1), 0);
        }
    }
}
