/*
 * Screen that replays a captured HTTP request. It shows the method, URL and body from an XHttpInfo
 * extra, lets the user edit the URL and body, and sends the request on SendRequestThread. That
 * thread's updaters write the status, body or error back into this activity's package-visible
 * fields. Requests whose content was ignored get a blocking dialog instead, and a mock editor for
 * the same request can be opened from here.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnovel.sdk.devops.log.http.XHttpInfo;

import util.ClipboardUtil;
import common.LoadingDialog;

import com.mm.android.DMSSVDP.R;

public class HttpEditActivity extends Activity {
  /**
   * Shared with SendRequestThread, which sends whatever URL and body sendRequest last copied into
   * this object.
   */
  XHttpInfo httpInfo;
  EditText urlEdit;
  TextView responseView;
  TextView responseCodeView;
  Button sendButton;
  private EditText bodyEdit;

  // 将字符串中的全角字符转换成半角字符
  public static String toHalfWidth(String input) {
    if (input == null) {
      return null;
    }
    char[] c = input.toCharArray();
    for (int i = 0; i < c.length; i++) {
      if (c[i] == '\u3000') { //全角空格转半角空格
        c[i] = ' ';
      } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') { //全角其它符号转半角符号
        // Full-width forms U+FF01 to U+FF5E sit 65248 (0xFEE0) above ASCII, so U+FF21 (65313)
        // becomes 65, which is 'A'. U+FF00 and U+FF5F fall outside the strict bounds and are left
        // as they are.
        c[i] = (char) (c[i] - 65248);
      }
    }
    return new String(c);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mdp_http_edit_layout);

    TextView methodView = findViewById(R.id.tv_request_method);
    sendButton = findViewById(R.id.btn_send);
    responseCodeView = findViewById(R.id.response_code);

    urlEdit = findViewById(R.id.et_url);
    responseView = findViewById(R.id.tv_response);
    bodyEdit = findViewById(R.id.et_request);

    LinearLayout requestLayout = findViewById(R.id.request_layout);

    // Start this screen through start or with an intent carrying "XHttpInfo", because the fields
    // below are read without null checks.
    httpInfo = (XHttpInfo) getIntent().getSerializableExtra("XHttpInfo");

    // The dialog cannot be cancelled and its only button finishes the screen. Returning here
    // leaves the buttons unwired, so nothing can be sent.
    if (!TextUtils.isEmpty(httpInfo.requestContentIgnoreReason)) {
      showUnsupportedDialog(httpInfo.requestContentIgnoreReason);
      return;
    }

    if (!TextUtils.isEmpty(httpInfo.responseContentIgnoreReason)) {
      showUnsupportedDialog(httpInfo.responseContentIgnoreReason);
      return;
    }

    // GET requests are treated as having no body, so the body editor is hidden while the URL stays
    // editable.
    if (httpInfo.request.method.equalsIgnoreCase("GET")) {
      requestLayout.setVisibility(View.GONE);
    }
    methodView.setText(httpInfo.request.method);
    urlEdit.setText(toHalfWidth(httpInfo.request.url));
    bodyEdit.setText(toHalfWidth(httpInfo.request.body));

    sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendRequest();
      }
    });
    responseView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        copyResponse();
      }
    });
  }

  private static void ignoreResult(String result) {
  }

  private void sendRequest() {
    long startTime = System.currentTimeMillis();
    // The edits are written into httpInfo before the thread starts because the thread reads
    // httpInfo, not the text fields.
    httpInfo.request.url = urlEdit.getText().toString();
    httpInfo.request.body = bodyEdit.getText().toString();

    LoadingDialog.show(this);
    sendButton.setText("...");
    // The button stays disabled until SuccessUpdater or FailureUpdater runs, so this screen has
    // one send in flight at a time.
    sendButton.setEnabled(false);
    new SendRequestThread(this, startTime).start();
  }

  private void copyResponse() {
    String text = responseView.getText().toString();
    if (TextUtils.isEmpty(text)) {
      return;
    }
    ClipboardUtil.copy(this, text, "", false, HttpEditActivity::ignoreResult);
  }

  private void showUnsupportedDialog(String reason) {
    new AlertDialog.Builder(this)
        .setTitle("提示")
        .setMessage("此接口不支持MOCK:\r\n" + reason)
        .setCancelable(false)
        .setNeutralButton("退出", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            finish();
          }
        })
        .show();
  }

  public static void start(Context context, XHttpInfo httpInfo) {
    Intent intent = new Intent(context, HttpEditActivity.class);
    intent.putExtra("XHttpInfo", httpInfo);
    context.startActivity(intent);
  }

  /**
   * Passes the current httpInfo, which holds the edited URL and body only if a send has happened
   * since they were typed.
   */
  public void clickMock(View view) {
    HttpMockActivity.start(this, httpInfo);
  }
}
