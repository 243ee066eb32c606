/*
 * Background thread that sends the edited request and posts each outcome back through the URL
 * field's post, so the views are updated on the UI thread.
 */
package com.selnovel.sdk.devops.log.http.mock;

import http.mock.HttpRequestBuilder;

import okhttp3.Response;

class SendRequestThread extends Thread {

  final HttpEditActivity activity;
  final long startTime;

  SendRequestThread(HttpEditActivity activity, long startTime) {
    this.activity = activity;
    this.startTime = startTime;
  }

  @Override
  public void run() {
    super.run();
    try {
      // Any exception, from sending or from reading the body, goes to FailureUpdater. If reading
      // fails, the status posted first stays visible.
      Response response = HttpRequestBuilder.execute(activity.httpInfo);
      activity.urlEdit.post(new ResponseTextUpdater(this, response));
      String responseString = response.body().string();
      System.currentTimeMillis();
      activity.urlEdit.post(new SuccessUpdater(this, responseString));
    } catch (Exception e) {
      activity.urlEdit.post(new FailureUpdater(this, e));
    }
  }
}
