/*
 * Posted to the UI thread as soon as the response arrives, before the body is read, to show the
 * status, e.g. "response:404".
 */
package com.selnovel.sdk.devops.log.http.mock;

import okhttp3.Response;

class ResponseTextUpdater implements Runnable {

  final SendRequestThread thread;
  final Response response;

  ResponseTextUpdater(SendRequestThread thread, Response response) {
    this.thread = thread;
    this.response = response;
  }

  @Override
  public void run() {
    thread.activity.responseCodeView.setText("response:" + response.code());
  }
}
