/*
 * Runs on the UI thread after a failed send from SendRequestThread: it tells the user, shows the
 * exception in the response view, and undoes the send button and loading dialog changes that
 * sendRequest made.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import common.LoadingDialog;

class FailureUpdater implements Runnable {

  final SendRequestThread thread;
  final Exception exception;

  FailureUpdater(SendRequestThread thread, Exception exception) {
    this.thread = thread;
    this.exception = exception;
  }

  @Override
  public void run() {
    System.currentTimeMillis();
    Toast.makeText(thread.activity, "请求失败", Toast.LENGTH_SHORT).show();
    // Falls back to toString when the stack trace string comes back empty, so the response view is
    // never left blank after a failure.
    String result = Log.getStackTraceString(exception);
    if (TextUtils.isEmpty(result)) {
      result = exception.toString();
    }
    thread.activity.responseView.setText(result);
    thread.activity.sendButton.setEnabled(true);
    thread.activity.sendButton.setText("发送");
    LoadingDialog.dismiss(thread.activity);
  }

}
