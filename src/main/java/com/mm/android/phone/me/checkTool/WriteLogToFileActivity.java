/*
 * Exports the device log buffer to a text file on demand. The write button asks for storage
 * permission with an explanation that names the app. Only when permission is granted does
 * writeLogcatToFile run, showing a wait dialog and doing the work on a new thread. That thread
 * reads the full logcat -d output into memory and writes it to a timestamped file under the app's
 * storage path in DMSS/log. It then hides the dialog, shows a result toast and, on success, shows
 * the file path on the UI thread.
 */
package com.mm.android.phone.me.checkTool;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.ext.PermissionExtKt;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;

import app.common.util.ActivityHelper;

public class WriteLogToFileActivity extends BaseMvpActivity implements View.OnClickListener {

    private TextView logPathView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.write_log_to_file_layout);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.title_left_image).setOnClickListener(this);
        findViewById(R.id.write_log).setOnClickListener(this);
        logPathView = (TextView) findViewById(R.id.log_path);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.write_log) {
            requestStoragePermission();
        }
    }

    private void requestStoragePermission() {
        PermissionExtKt.requestStoragePermission(this,String.format(getString(R.string.permission_storage_tips), ActivityHelper.getAppName(this)), this::onStoragePermissionResult);
    }

    /**
     * Receives the permission outcome. A denial only shows a toast.
     */
    private Unit onStoragePermissionResult(Boolean isGranted) {
        if (isGranted) {
            writeLogcatToFile();
        } else {
            showToast(R.string.permission_refused_tips, Toast.LENGTH_SHORT);
        }
        return null;
    }

    private void writeLogcatToFile() {
        showProgressDialog(R.string.common_msg_wait, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取execute方法的返回值
                    Process process = Runtime.getRuntime().exec("logcat -d");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    StringBuilder log = new StringBuilder();
                    String line;
                    try {
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line terminators, so each line gets its newline back
                            // here.
                            log.append(line + "\n");
                        }
                    } finally {
                        // The finally block closes the reader and destroys the process even when
                        // reading throws. Such an IOException then reaches the outer catch.
                        reader.close();
                        process.destroy();
                    }

                    // The file name has one-second resolution: log_ plus yyyy-MM-dd-HH-mm-ss plus
                    // .txt. Two exports within the same second write to the same path.
                    String fileName = "log_" + (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")).format(new Date()) + ".txt";
                    String folderPath=SDCardUtil.getAppSDCardPath()+"/DMSS/log/";
                    File file = new File(folderPath);
                    if (!file.exists()){
                        file.mkdir();
                    }
                    String filePath = folderPath + fileName;

                    try {
                        //文件输出流
                        FileOutputStream outputStream = new FileOutputStream(filePath);
                        try {
                            // getBytes encodes with the platform default charset.
                            outputStream.write(log.toString().getBytes());
                            outputStream.flush();
                        } finally {
                            outputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        showToast("#导出日志失败");
                        return;
                    }
                    hideProgressDialog();
                    showToast("#导出日志成功");
                    // View changes must run on the UI thread. filePath is effectively final, which
                    // lets this Runnable capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            logPathView.setText(filePath);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgressDialog();
                    showToast("#导出日志失败");
                }
            }
        }).start();
    }
}
