package com.mm.android.base.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.utils.Aes256Utiles;

import org.greenrobot.eventbus.EventBus;

import event.IntentEvent;

/**
 * The app-lock password screen. Started with the extras "type", "password" (the stored app-lock
 * password), "isAes" (the stored password is AES-encrypted, as the password setting stores it) and
 * optionally "method", which is handed back unchanged. A caller that waits for a result gets
 * RESULT_OK with the start intent's extras on a correct password and RESULT_CANCELED on cancel or
 * back. Started with "flag" (the app came back to the foreground, nobody waits for a result), it
 * posts an IntentEvent "pwd_protection_right" or "pwd_protection_cancel" instead.
 */
public class PwdDialogActivity extends BaseActivity implements View.OnClickListener {

    /** The key the password setting encrypts the app-lock password with. */
    private static final String PASSWORD_KEY = "PLACEHOLDER_AES_KEY";

    private EditText passwordEdit;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_dialog_layout);
        passwordEdit = findViewById(R.id.pwd_dialog_edit);
        errorView = findViewById(R.id.pwd_dialog_error);
        findViewById(R.id.pwd_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.pwd_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pwd_dialog_confirm) {
            if (matches(passwordEdit.getText().toString())) {
                answer(RESULT_OK, "pwd_protection_right");
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
        } else if (v.getId() == R.id.pwd_dialog_cancel) {
            answer(RESULT_CANCELED, "pwd_protection_cancel");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            answer(RESULT_CANCELED, "pwd_protection_cancel");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Whether the typed text is the stored password. An encrypted stored password is decrypted
     * first; one that cannot be decrypted matches nothing.
     */
    private boolean matches(String typed) {
        String stored = getIntent().getStringExtra("password");
        if (stored == null) {
            return false;
        }
        if (getIntent().getBooleanExtra("isAes", false)) {
            try {
                stored = Aes256Utiles.decrypt(PASSWORD_KEY, stored);
            } catch (Exception e) {
                return false;
            }
        }
        return typed.equals(stored);
    }

    /** Answers the caller (a result, or an event when started with "flag") and closes. */
    private void answer(int resultCode, String eventCode) {
        Intent data = new Intent().putExtras(getIntent());
        if (getIntent().getBooleanExtra("flag", false)) {
            EventBus.getDefault().post(new IntentEvent(eventCode, data));
        } else {
            setResult(resultCode, data);
        }
        finish();
    }
}
