/*
 * A centred password dialog: onCreateView inflates the layout, looks up the password field and two
 * buttons, then wires their handlers. Typing enables the confirm button only while the field has
 * text. Confirm closes the dialog and passes the typed text to the listener set through
 * setOnPasswordConfirmListener; cancel only closes it.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;

public class DiskFormatDialog extends BaseCenterDialog<DiskFormatDialog> {

    public interface OnPasswordConfirmListener {
        void onPasswordConfirm(String password);
    }

    private OnPasswordConfirmListener listener;
    private Context context;
    private ClearPasswordEditText passwordEdit;
    private RoundTextView cancelButton;
    private RoundTextView confirmButton;

    public DiskFormatDialog(Context context) {
        super(context);
        // Kept because onCreateView inflates the layout from this context, not from the dialog.
        this.context = context;
    }

    private void initData() {

    }

    private void bindEvent() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        // The watcher fires only on edits, so the button's state before the first keystroke comes
        // from the layout; clearing the field disables it again.
        passwordEdit.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, but the text is still read
                // from the field, which keeps its contents after dismissal.
                if (isShowing()) {
                    dismiss();
                }

                if (listener != null) {
                    listener.onPasswordConfirm(passwordEdit.getText().toString());
                }
            }
        });
    }

    private void initView(View inflate) {
        passwordEdit = inflate.findViewById(R.id.pwd_edit);
        // Combining the text class with the password variation hides the typed characters.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        cancelButton = inflate.findViewById(R.id.pwd_cancel_btn);
        confirmButton = inflate.findViewById(R.id.pwd_confirm_btn);
    }

    public void setOnPasswordConfirmListener(OnPasswordConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_disk_format, null, false);
        // initView must run before bindEvent, because bindEvent uses the views it looks up.
        initView(inflate);
        initData();
        bindEvent();
        return inflate;
    }
}
