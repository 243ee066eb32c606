/*
 * Runs on the UI thread with the fully read body. It dismisses the loading dialog, shows the body
 * with full-width characters narrowed, and re-enables the send button that sendRequest disabled.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.widget.Toast;

import common.LoadingDialog;

class SuccessUpdater implements Runnable {

  final SendRequestThread thread;
  final String body;

  SuccessUpdater(SendRequestThread thread, String body) {
    this.thread = thread;
    this.body = body;
  }

  @Override
  public void run() {
    LoadingDialog.dismiss(thread.activity);
    Toast.makeText(thread.activity, "请求成功", Toast.LENGTH_SHORT).show();
    thread.activity.responseView.setText(HttpEditActivity.toHalfWidth(body));
    thread.activity.sendButton.setEnabled(true);
    thread.activity.sendButton.setText("发送");
  }
}
