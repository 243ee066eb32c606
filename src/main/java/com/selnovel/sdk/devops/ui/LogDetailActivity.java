/*
 * Opens a log detail screen in several ways. Each static start method builds an Intent for this
 * activity carrying one kind of extra: a log id, a SQLite table name, a text file with a writable
 * flag, or an xlog file. It then starts the activity from the application context. onCreate passes
 * the whole Intent to LogDetailFragment.
 */
package com.selnovel.sdk.devops.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class LogDetailActivity extends FragmentActivity {
    private LogDetailFragment fragment;

    private static final String KEY_LOG_ID = "KEY_LOG_ID";
    private static final String KEY_TEXT_FILE = "KEY_TEXT_FILE";
    private static final String KEY_FILE_WRITEABLE = "KEY_FILE_WRITEABLE";
    private static final String KEY_XLOG_FILE = "KEY_XLOG_FILE";
    private static final String KEY_SQLITE_TABLE = "KEY_SQLITE_TABLE";

    private LogDetailFragment createFragment(Intent intent) {
        return LogDetailFragment.newInstance(intent);
    }

    public static void startWithLogId(Long logId) {
        Intent intent = new Intent(AppContext.getInstance().getContext(), LogDetailActivity.class);
        // Activities started from a non-activity context such as the application context need
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_LOG_ID, logId);
        AppContext.getInstance().getContext().startActivity(intent);
    }

    public static void startWithSqliteTable(String tableName) {
        Intent intent = new Intent(AppContext.getInstance().getContext(), LogDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_SQLITE_TABLE, tableName);
        AppContext.getInstance().getContext().startActivity(intent);
    }

    public static void startWithText(String text) {
        // The cache file is named by the text's hash code, so the same text always maps to the
        // same file. Any older file of that name is deleted and rewritten.
        File logFile = new File(AppContext.getInstance().getContext().getCacheDir(), String.valueOf(text.hashCode()) + ".cache");
        if (logFile.exists()) {
            logFile.delete();
        }
        try {
            FileOutputStream output = new FileOutputStream(logFile);
            try {
                // getBytes uses the platform default charset.
                output.write(text.getBytes());
            } finally {
                output.close();
            }
            startWithTextFile(logFile, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 修改文件
     *
     * @param logFile
     */
    public static void startWithWritableFile(File logFile) {
        startWithTextFile(logFile, true);
    }

    public static void startWithTextFile(File logFile, boolean editable) {
        Intent intent = new Intent(AppContext.getInstance().getContext(), LogDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_TEXT_FILE, logFile);
        intent.putExtra(KEY_FILE_WRITEABLE, editable);
        AppContext.getInstance().getContext().startActivity(intent);
    }

    public static void startWithXlogFile(File logFile) {
        Intent intent = new Intent(AppContext.getInstance().getContext(), LogDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_XLOG_FILE, logFile);
        AppContext.getInstance().getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdp_activity_log_detail);
        // A new fragment is built on each onCreate, including recreation. replace swaps out any
        // fragment already in the container.
        fragment = createFragment(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }
}
