/*
 * Builds a modal alert with a title, a message and up to two buttons, and can show a text input in
 * place of the message. The Builder only records settings. create() constructs the dialog, whose
 * constructor inflates the layout and wires the views, and then applies the settings through
 * private setters in a fixed order. A click on either button first dismisses the dialog and then
 * reports CANCEL_BUTTON or CONFIRM_BUTTON to that button's listener. In edit mode a text watcher
 * keeps confirm greyed and disabled while the input is empty, and callers read the trimmed input
 * with getEditText().
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public class CommonAlertDialogWithTitle extends Dialog implements View.OnClickListener {

    /**
     * Passed as which to the cancel listener; CONFIRM_BUTTON (1) is passed to the confirm
     * listener.
     */
    public static final int CANCEL_BUTTON = 0;

    public static final int CONFIRM_BUTTON = 1;

    private View mRootView;

    private TextView mTitleText;

    private TextView mMsgText;

    private TextView mCancelBtn;

    private TextView mConfirmBtn;

    private View mLine;

    private TextView mEditTextMsgText;

    private ClearPasswordEditText mEditText;

    private View mNormalModeLayout;

    private View mEditModeLayout;

    /**
     * Decides whether setMessage writes to the edit-mode tip or to the normal message, so it has
     * to be set before the message is.
     */
    private boolean mIsEditMode;

    private View mLineHorizontal;


    private CommonAlertDialogWithTitle.OnClickListener mCancelBtnListener;

    private CommonAlertDialogWithTitle.OnClickListener mConfirmBtnListener;

    private Context mContext;

    /**
     * The no-title feature is requested before setContentView because window features must be set
     * before content is added. The transparent background means only the inflated layout is drawn.
     */
    public CommonAlertDialogWithTitle(@NonNull Context context) {
        super(context);
        mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.common_alertdialog_with_title_layout);
        // The dialog starts non-cancelable. Builder.create() later overwrites both flags with its
        // own values, which also default to false.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI();
    }

    /**
     * Runs after setContentView because every lookup needs the inflated layout. The title's top
     * margin is set in code to 22 dp, converted to pixels by UIUtils.dip2px, and replaces the
     * margin the layout declared.
     */
    private void initUI() {
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);
        mTitleText = (TextView) findViewById(R.id.common_alertdialog_title);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleText.getLayoutParams();
        params.topMargin = UIUtils.dip2px(mContext, 22.0F);
        mTitleText.setLayoutParams(params);
        mMsgText = (TextView) findViewById(R.id.common_alertdialog_msg);
        mCancelBtn = (TextView) findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView) findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);
        mLine = findViewById(R.id.common_alertdialog_line);
        mLineHorizontal = findViewById(R.id.common_alertdialog_line_horizontal);
        mEditTextMsgText = (TextView) findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = (ClearPasswordEditText) findViewById(R.id.common_alertdialog_editext);
        mEditText.setNeedEye(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables confirm, whitespace included, so typing a single
                // space enables it while getEditText() returns "". Clearing the field greys and
                // disables it again. The watcher stays attached in normal mode, but the input
                // layout is hidden there.
                if (!"".equals(editable.toString())) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });
    }

    private void setDialogTitle(CharSequence title) {
        mTitleText.setText(title);
    }

    /**
     * Edit mode greys the confirm text and disables confirm. The text watcher enables it again once
     * the input is not empty.
     */
    private void setIsEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        if (mIsEditMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        } else {
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    /**
     * The target view is chosen from mIsEditMode at call time, which is why create() calls
     * setIsEditMode first.
     */
    private void setMessage(CharSequence message) {
        if (mIsEditMode) {
            mEditTextMsgText.setText(message);
        } else {
            mMsgText.setText(message);
        }

    }

    /**
     * A null or empty name hides the button and the divider mLine. The listener is stored either
     * way, but a GONE view receives no clicks.
     */
    private void setNegativeButton(String cancelBtnName, CommonAlertDialogWithTitle.OnClickListener listener) {
        this.mCancelBtnListener = listener;
        if (TextUtils.isEmpty(cancelBtnName)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(cancelBtnName);
        }
    }

    /**
     * Mirrors setNegativeButton, so the shared divider mLine is hidden when either button name is
     * empty.
     */
    private void setPositiveButton(String confirmBtnName, CommonAlertDialogWithTitle.OnClickListener listener) {
        this.mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(confirmBtnName)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(confirmBtnName);
        }
    }

    /**
     * Returns the input trimmed, for example "  abc " gives "abc". Dismissing only hides the
     * window, so a listener can still read the text after onClick has dismissed the dialog.
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // The view is dismissed before the listener runs, so the listener sees an already
        // dismissed dialog. The ids differ, so at most one of the two blocks runs per click.
        if (id == R.id.common_alertdialog_cancel) {
            this.dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }

        if (id == R.id.common_alertdialog_confirm) {
            this.dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    /**
     * Receives the dialog and which button was pressed, either CANCEL_BUTTON or CONFIRM_BUTTON.
     */
    public interface OnClickListener {
        void onClick(CommonAlertDialogWithTitle dialog, int which);
    }

    /**
     * Holds options only and touches no view until create(). Each create() builds a fresh dialog
     * from the current values, so one builder can produce several dialogs.
     */
    public static class Builder {

        private String mNagativeBtnName;

        private String mPositiveBtnName;

        private CommonAlertDialogWithTitle.OnClickListener mPositiveBtnListener;

        private CommonAlertDialogWithTitle.OnClickListener mNagativeBtnListener;

        private CharSequence mMessage;

        private CharSequence mTitle;

        private boolean mIsEditMode = false;

        private boolean mCancelable = false;

        private boolean mCanceledOnTouchOutside = false;

        private Context mContext;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The order matters: edit mode must come before the message so the message reaches the
         * right view. A null or empty message is skipped and leaves the layout text in place. The
         * title and the button names are always applied, and a null name hides its button.
         */
        public CommonAlertDialogWithTitle create() {
            CommonAlertDialogWithTitle dialog = new CommonAlertDialogWithTitle(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setIsEditMode(mIsEditMode);
            if (!TextUtils.isEmpty(mMessage)) {
                dialog.setMessage(mMessage);
            }
            dialog.setDialogTitle(mTitle);
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            return dialog;
        }


        public CommonAlertDialogWithTitle.Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setNegativeButton(String cancelBtnName, CommonAlertDialogWithTitle.OnClickListener listener) {
            this.mNagativeBtnName = cancelBtnName;
            this.mNagativeBtnListener = listener;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setPositiveButton(String confirmBtnName, CommonAlertDialogWithTitle.OnClickListener listener) {
            this.mPositiveBtnName = confirmBtnName;
            this.mPositiveBtnListener = listener;
            return this;
        }

        /**
         * Stores the title that create() passes to the title view. A null title shows no title
         * text.
         */
        public CommonAlertDialogWithTitle.Builder setTile(CharSequence title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Convenience for create() followed by Dialog.show(). It returns a new instance on every
         * call.
         */
        public CommonAlertDialogWithTitle show() {
            CommonAlertDialogWithTitle dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * The string is resolved at once through the builder's Context. An unknown id throws
         * Resources.NotFoundException here rather than in create().
         */
        public CommonAlertDialogWithTitle.Builder setMessage(int resId) {
            this.mMessage = mContext.getResources().getString(resId);
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setNegativeButton(int resId, CommonAlertDialogWithTitle.OnClickListener listener) {
            this.mNagativeBtnName = mContext.getResources().getString(resId);
            this.mNagativeBtnListener = listener;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setPositiveButton(int resId, CommonAlertDialogWithTitle.OnClickListener listener) {
            this.mPositiveBtnName = mContext.getResources().getString(resId);
            this.mPositiveBtnListener = listener;
            return this;
        }

        public CommonAlertDialogWithTitle.Builder setTile(int resId) {
            this.mTitle = mContext.getResources().getString(resId);
            return this;
        }
        /**
         * Passed to Dialog.setCancelable in create(). With the false default, the back key does
         * not close the dialog.
         */
        public CommonAlertDialogWithTitle.Builder setCancelable(boolean cancel) {
            this.mCancelable = cancel;
            return this;
        }
        /**
         * Applied in create() after setCancelable. With the false default, a touch outside the
         * window does not dismiss the dialog.
         */
        public CommonAlertDialogWithTitle.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            this.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
        /**
         * When true, create() shows the input layout and starts confirm disabled until text is
         * entered.
         */
        public CommonAlertDialogWithTitle.Builder setIsEditMode(boolean isEditMode) {
            this.mIsEditMode = isEditMode;
            return this;
        }
    }
}
