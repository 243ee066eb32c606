/*
 * Editor that turns a captured request into a saved mock. It fills its fields from an XHttpInfo
 * extra and lets the user change the request body, response code and response text. On save it
 * stores a MockRecord built from the updated XHttpInfo in MockDatabase. Long texts are edited in
 * TextEditActivity, whose result comes back through onActivityResult under request code 1 for the
 * body or 2 for the response. A one-time tip explains the feature, and requests with ignored
 * content are refused with a dialog.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.selnovel.sdk.devops.log.data.LogSettingStore;
import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.google.gson.Gson;

import util.GsonProvider;

import http.mock.MockDatabase;
import http.mock.MockRecord;

import java.util.Map;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class HttpMockActivity extends Activity {
  /**
   * Static, so one instance is shared by every screen; it is used only to render Map response
   * objects as JSON.
   */
  private static Gson gson = GsonProvider.getGson();
  Button saveButton;
  private TextView urlView;
  private EditText requestEdit;
  private EditText responseEdit;
  private EditText responseCodeEdit;
  private XHttpInfo httpInfo;

  // 将字符串中的全角字符转换成半角字符
  private String toHalfWidth(String input) {
    if (input == null) {
      return null;
    }
    char[] c = input.toCharArray();
    for (int i = 0; i < c.length; i++) {
      if (c[i] == '\u3000') { //全角空格转半角空格
        c[i] = ' ';
      } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') { //全角其它符号转半角符号
        c[i] = (char) (c[i] - 65248);
      }
    }
    return new String(c);
  }

  private void showTipsOnce() {
    SharedPreferences sharedPreferences = LogSettingStore.getInstance().getPreferences();
    boolean hasShowed = sharedPreferences.getBoolean("has_showed_http_mock_tips", false);
    if (!hasShowed) {
      // The flag is stored before the dialog appears, so the tip shows once per preference store
      // even if the screen closes right away.
      sharedPreferences.edit().putBoolean("has_showed_http_mock_tips", true).apply();
      new AlertDialog.Builder(this)
          .setTitle("提示")
          .setMessage("此功能用于MOCK HTTP请求\r\n您可以修改HTTP返回值，应用执行此HTTP接口时将以您编辑的数据为准!")
          .setCancelable(false)
          .setPositiveButton("已知", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
          })
          .show();
    }
  }

  private void saveMock() {
    try {
      // The code is parsed first, so a bad number aborts the save before any other field of
      // httpInfo changes. For example, "20O" shows a toast, focuses the field and keeps the screen
      // open.
      httpInfo.response.code = Integer.parseInt(responseCodeEdit.getText().toString());
    } catch (NumberFormatException e) {
      Toast.makeText(AppContext.getInstance().getContext(), "response code 有误", Toast.LENGTH_SHORT).show();
      responseCodeEdit.requestFocus();
      return;
    }
    httpInfo.request.body = requestEdit.getText().toString();
    // Typing the literal text null stores a null response object, while an empty field stores an
    // empty string. Either one reopens as an empty field, because stringify maps null to "".
    if ("null".equals(responseEdit.getText().toString())) {
      httpInfo.responseObject = null;
    } else {
      httpInfo.responseObject = responseEdit.getText().toString();
    }
    // The record is built from httpInfo after every edit above has been applied. The URL shown in
    // urlView is never written back, so it keeps its captured value.
    MockDatabase.getInstance().save(new MockRecord(httpInfo));
    Toast.makeText(AppContext.getInstance().getContext(), "保存成功", Toast.LENGTH_SHORT).show();
    finish();
  }

  private void showUnsupportedDialog(String reason) {
    new AlertDialog.Builder(this)
        .setTitle("提示")
        .setMessage("此接口不支持MOCK:\r\n" + reason)
        .setCancelable(false)
        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            finish();
          }
        })
        .show();
  }

  public static void start(Context context, XHttpInfo httpInfo) {
    Intent intent = new Intent(context, HttpMockActivity.class);
    intent.putExtra("XHttpInfo", httpInfo);
    context.startActivity(intent);
  }

  /**
   * Returns "" for null and JSON for any Map, e.g. {"a":1}. Anything else goes through
   * String.valueOf, so a String body passes through unchanged.
   */
  String stringify(Object object) {
    if (object == null) {
      return "";
    }
    if (object instanceof Map) {
      return gson.toJson(object);
    }
    return String.valueOf(object);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request codes match requestEditClick (1) and responseEditClick (2). An editor closed
    // without saving returns a result other than RESULT_OK and leaves both fields untouched.
    if (resultCode == RESULT_OK && requestCode == 1) {
      String requestText = data.getStringExtra("text");
      requestEdit.setText(requestText);
    } else if (resultCode == RESULT_OK && requestCode == 2) {
      String responseText = data.getStringExtra("text");
      responseEdit.setText(responseText);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mdp_http_mock_layout);

    TextView methodView = findViewById(R.id.tv_request_method);
    saveButton = findViewById(R.id.btn_save);
    responseCodeEdit = findViewById(R.id.et_response_code);
    urlView = findViewById(R.id.et_url);
    responseEdit = findViewById(R.id.tv_response);
    requestEdit = findViewById(R.id.et_request);

    LinearLayout requestLayout = findViewById(R.id.request_layout);

    httpInfo = (XHttpInfo) getIntent().getSerializableExtra("XHttpInfo");

    // Returning early skips filling the fields, wiring save and showing the tip, so the screen
    // offers only the exit button.
    if (!TextUtils.isEmpty(httpInfo.requestContentIgnoreReason)) {
      showUnsupportedDialog(httpInfo.requestContentIgnoreReason);
      return;
    }

    if (!TextUtils.isEmpty(httpInfo.responseContentIgnoreReason)) {
      showUnsupportedDialog(httpInfo.responseContentIgnoreReason);
      return;
    }

    if (httpInfo.request.method.equalsIgnoreCase("GET")) {
      requestLayout.setVisibility(View.GONE);
    }
    methodView.setText(httpInfo.request.method);
    urlView.setText(toHalfWidth(httpInfo.request.url));
    requestEdit.setText(toHalfWidth(httpInfo.request.body));

    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveMock();
      }
    });
    responseCodeEdit.setText(String.valueOf(httpInfo.response.code));
    // toHalfWidth runs after stringify, so JSON built from a Map is normalised the same way as
    // plain text.
    responseEdit.setText(toHalfWidth(stringify(httpInfo.responseObject)));
    showTipsOnce();
  }

  public void requestEditClick(View view) {
    // The editor pretty-prints JSON or XML-like text, so saving from it without changes can still
    // reformat the field.
    TextEditActivity.startWithText(this, requestEdit.getText().toString(), 1);
  }

  public void responseEditClick(View view) {
    TextEditActivity.startWithText(this, responseEdit.getText().toString(), 2);
  }
}
