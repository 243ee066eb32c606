/*
 * Shows a non-cancelable dialog in one of two modes: a plain message, or a password field with a
 * tip line and an optional error tip, each with cancel and confirm buttons. Callers configure it
 * through the nested Builder. The Builder's create methods build the dialog, then apply the cancel
 * flags, mode, message, error text and buttons in that order. The mode must come before the
 * message because the message setter picks its target view from the mode. In edit mode the confirm
 * button stays disabled until the field holds text. A button tap dismisses the dialog and then
 * reports to the OnClickListener, passing the trimmed password for confirm in edit mode.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public class CommonEnterPasswordDialog extends Dialog implements View.OnClickListener {
    /**
     * These are the values of `which` passed to OnClickListener.onClick: cancel passes 0 and
     * non-edit confirm passes 1, written as literals in onClick.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    /**
     * Decides which layout is visible, where message text goes, and whether confirm reports
     * onEditClick or onClick; it is set only through setIsEditMode.
     */
    private boolean mIsEditMode;
    private Context mContext;
    private View mRootView;
    private View mNormalModeLayout;
    private TextView mMsgText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private View mLine;
    private View mEditModeLayout;
    private ClearPasswordEditText mEditText;
    private TextView mEditTextMsgText;
    private TextView mErrorTip;
    private View mLineHorizontal;
    private OnClickListener mCancelBtnListener;
    private OnClickListener mConfirmBtnListener;

    /**
     * When isAdaptWidth is true, the message view wraps its text instead of keeping its layout
     * width. The dialog starts non-cancelable by both back key and outside touch; the Builder then
     * reapplies its own flags, which also default to false.
     */
    public CommonEnterPasswordDialog(@NonNull Context context, boolean isAdaptWidth) {
        super(context);
        this.mContext = context;
        // The no-title feature must be requested before setContentView, because Android rejects
        // window features once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background (color 0), so only the layout's own drawn
        // background shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.common_enter_password_dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.initUI(isAdaptWidth);
    }

    /**
     * Same setup as the two-argument constructor, with the message width kept as laid out.
     */
    public CommonEnterPasswordDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.setContentView(R.layout.common_enter_password_dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.initUI(false);
    }

    /**
     * Binds the view fields from the content view set just before, wires both buttons to this
     * dialog's onClick, and starts confirm disabled with the secondary text color.
     */
    private void initUI(boolean isAdaptWidth) {
        this.mRootView = this.findViewById(R.id.alert_dialog_root);
        this.mNormalModeLayout = this.findViewById(R.id.common_alertdialog_noraml_mode);
        this.mEditModeLayout = this.findViewById(R.id.common_alertdialog_edit_mode);
        this.mMsgText = (TextView)this.findViewById(R.id.common_alertdialog_msg);
        if (isAdaptWidth) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.mMsgText.getLayoutParams();
            // The cast needs the message view's parent to be a RelativeLayout.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.mMsgText.setLayoutParams(params);
        }

        this.mCancelBtn = (TextView)this.findViewById(R.id.common_alertdialog_cancel);
        this.mCancelBtn.setOnClickListener(this);
        this.mConfirmBtn = (TextView)this.findViewById(R.id.common_alertdialog_confirm);
        this.mConfirmBtn.setOnClickListener(this);
        this.mConfirmBtn.setEnabled(false);
        this.mConfirmBtn.setTextColor(this.mContext.getResources().getColor(R.color.color_common_level2_text));
        this.mLine = this.findViewById(R.id.common_alertdialog_line);
        this.mLineHorizontal = this.findViewById(R.id.common_alertdialog_line_horizontal);
        this.mEditTextMsgText = (TextView)this.findViewById(R.id.common_alertdialog_editext_tips);
        this.mEditText = (ClearPasswordEditText)this.findViewById(R.id.common_alertdialog_editext);
        this.mEditText.setNeedEye(true);
        // Keeps confirm enabled only while the field is non-empty. Whitespace counts, so typing a
        // single space enables confirm, although the trimmed text handed to onEditClick is then
        // empty.
        this.mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString())) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }

            }
        });
        this.mErrorTip = (TextView)this.findViewById(R.id.common_alertdialog_error_tip);
    }

    /**
     * Both branches dismiss before calling the listener, so the callback runs with the dialog
     * already dismissed. Confirm with no listener just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.common_alertdialog_cancel) {
            this.dismiss();
            if (this.mCancelBtnListener != null) {
                this.mCancelBtnListener.onClick(this, 0);
            }
        }

        if (viewId == R.id.common_alertdialog_confirm) {
            this.dismiss();
            if (this.mConfirmBtnListener != null) {
                if (this.mIsEditMode) {
                    // Edit mode hands over the trimmed field text, so " abc " arrives as "abc";
                    // onClick is not called in this branch.
                    this.mConfirmBtnListener.onEditClick(this.mEditText.getText().toString().trim());
                } else {
                    this.mConfirmBtnListener.onClick(this, 1);
                }
            }
        }

    }

    /**
     * This public resource-id variant also enables confirm and gives it the main color in normal
     * mode, which the CharSequence variant used by the Builder does not do.
     */
    public void setMessage(int resId) {
        if (this.mIsEditMode) {
            this.mEditTextMsgText.setText(resId);
        } else {
            this.mMsgText.setText(resId);
            this.mConfirmBtn.setTextColor(this.mContext.getResources().getColor(R.color.color_common_default_main_bg));
            this.mConfirmBtn.setEnabled(true);
        }

    }

    /**
     * Empty or null text leaves the error tip as it is; nothing in this class hides the tip again
     * once shown.
     */
    private void setErrorMessage(CharSequence message) {
        if (!TextUtils.isEmpty(message)) {
            this.mErrorTip.setText(message);
            this.mErrorTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Normal mode enables confirm at once since there is no input to wait for. Edit mode only
     * recolors it, leaving the disabled state from initUI in place until the text watcher sees
     * input.
     */
    private void setIsEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        if (isEditMode) {
            this.mNormalModeLayout.setVisibility(View.GONE);
            this.mEditModeLayout.setVisibility(View.VISIBLE);
            this.mConfirmBtn.setTextColor(this.mContext.getResources().getColor(R.color.color_common_level2_text));
        } else {
            this.mNormalModeLayout.setVisibility(View.VISIBLE);
            this.mEditModeLayout.setVisibility(View.GONE);
            this.mConfirmBtn.setTextColor(this.mContext.getResources().getColor(R.color.color_common_default_main_bg));
            this.mConfirmBtn.setEnabled(true);
        }

    }

    private void setMessage(CharSequence message) {
        if (this.mIsEditMode) {
            this.mEditTextMsgText.setText(message);
        } else {
            this.mMsgText.setText(message);
        }

    }

    /**
     * An empty or null name hides the cancel button and the divider line; the listener is stored
     * either way.
     */
    private void setNegativeButton(String name, OnClickListener listener) {
        this.mCancelBtnListener = listener;
        if (TextUtils.isEmpty(name)) {
            this.mCancelBtn.setVisibility(View.GONE);
            this.mLine.setVisibility(View.GONE);
        } else {
            this.mCancelBtn.setText(name);
        }

    }

    /**
     * Same rule as setNegativeButton. The divider is shared, so hiding either button hides it.
     */
    private void setPositiveButton(String name, OnClickListener listener) {
        this.mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(name)) {
            this.mConfirmBtn.setVisibility(View.GONE);
            this.mLine.setVisibility(View.GONE);
        } else {
            this.mConfirmBtn.setText(name);
        }

    }

    /**
     * Reads the field at call time, trimmed, whatever the mode.
     */
    public String getEditText() {
        return this.mEditText.getText().toString().trim();
    }

    /**
     * Confirm in edit mode calls onEditClick only; cancel, and confirm in normal mode, call
     * onClick with 0 or 1.
     */
    public interface OnClickListener {
        void onClick(CommonEnterPasswordDialog dialog, int which);

        void onEditClick(String text);
    }

    /**
     * Holds settings until create or show. No dialog exists before then, so the setters can be
     * called in any order.
     */
    public static class Builder {
        private Context mContext;
        private CharSequence mMessage;
        private CharSequence mErrorMessage;
        private String mNagativeBtnName;
        private String mPositiveBtnName;
        private OnClickListener mNagativeBtnListener;
        private OnClickListener mPositiveBtnListener;
        private boolean mIsEditMode = false;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        public Builder setNegativeButton(String name, OnClickListener listener) {
            this.mNagativeBtnName = name;
            this.mNagativeBtnListener = listener;
            return this;
        }

        /**
         * Sets only the label; the positive listener keeps whatever an earlier call stored, which
         * is null by default.
         */
        public Builder setPositiveButton(String name) {
            this.mPositiveBtnName = name;
            return this;
        }

        /**
         * Builds with the plain constructor. setIsEditMode runs before setMessage so the message
         * lands in the view for the chosen mode. The button setters always run, so a button left
         * without a name is hidden.
         */
        public CommonEnterPasswordDialog create() {
            CommonEnterPasswordDialog commonEnterPasswordDialog = new CommonEnterPasswordDialog(this.mContext);
            commonEnterPasswordDialog.setCancelable(this.mCancelable);
            commonEnterPasswordDialog.setCanceledOnTouchOutside(this.mCanceledOnTouchOutside);
            commonEnterPasswordDialog.setIsEditMode(this.mIsEditMode);
            if (!TextUtils.isEmpty(this.mMessage)) {
                commonEnterPasswordDialog.setMessage(this.mMessage);
            }

            if (!TextUtils.isEmpty(this.mErrorMessage)) {
                commonEnterPasswordDialog.setErrorMessage(this.mErrorMessage);
            }

            commonEnterPasswordDialog.setNegativeButton(this.mNagativeBtnName, this.mNagativeBtnListener);
            commonEnterPasswordDialog.setPositiveButton(this.mPositiveBtnName, this.mPositiveBtnListener);
            return commonEnterPasswordDialog;
        }

        /**
         * Resolves the string at once from the builder's context, so an unknown id throws here
         * rather than in create.
         */
        public Builder setMessage(int message) {
            this.mMessage = this.mContext.getResources().getString(message);
            return this;
        }

        public Builder setNegativeButton(int negativeBtnName, OnClickListener negativeBtnListener) {
            this.mNagativeBtnName = this.mContext.getResources().getString(negativeBtnName);
            this.mNagativeBtnListener = negativeBtnListener;
            return this;
        }

        public Builder setPositiveButton(int nagativeBtnName, OnClickListener positiveBtnListener) {
            this.mPositiveBtnName = this.mContext.getResources().getString(nagativeBtnName);
            this.mPositiveBtnListener = positiveBtnListener;
            return this;
        }

        /**
         * Sets the label only; the listener stays as set before.
         */
        public Builder setNegativeButton(int negativeBtnName) {
            this.mNagativeBtnName = this.mContext.getResources().getString(negativeBtnName);
            return this;
        }

        public Builder setPositiveButton(int nagativeBtnName) {
            this.mPositiveBtnName = this.mContext.getResources().getString(nagativeBtnName);
            return this;
        }

        /**
         * Creates and shows in one step, returning the shown dialog so the caller can later
         * dismiss it or call getEditText.
         */
        public CommonEnterPasswordDialog show() {
            CommonEnterPasswordDialog dialog = this.create();
            dialog.show();
            return dialog;
        }

        public CommonEnterPasswordDialog show(boolean isAdaptWidth) {
            CommonEnterPasswordDialog dialog = this.create(isAdaptWidth);
            dialog.show();
            return dialog;
        }

        /**
         * Same sequence as create(), except that the width flag is passed to the constructor.
         */
        public CommonEnterPasswordDialog create(boolean isAdaptWidth) {
            CommonEnterPasswordDialog commonEnterPasswordDialog = new CommonEnterPasswordDialog(this.mContext, isAdaptWidth);
            commonEnterPasswordDialog.setCancelable(this.mCancelable);
            commonEnterPasswordDialog.setCanceledOnTouchOutside(this.mCanceledOnTouchOutside);
            commonEnterPasswordDialog.setIsEditMode(this.mIsEditMode);
            if (!TextUtils.isEmpty(this.mMessage)) {
                commonEnterPasswordDialog.setMessage(this.mMessage);
            }

            if (!TextUtils.isEmpty(this.mErrorMessage)) {
                commonEnterPasswordDialog.setErrorMessage(this.mErrorMessage);
            }

            commonEnterPasswordDialog.setNegativeButton(this.mNagativeBtnName, this.mNagativeBtnListener);
            commonEnterPasswordDialog.setPositiveButton(this.mPositiveBtnName, this.mPositiveBtnListener);
            return commonEnterPasswordDialog;
        }

        public Builder setCancelable(boolean mCancelable) {
            this.mCancelable = mCancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The error text is shown only if non-empty; see setErrorMessage.
         */
        public Builder setErrorMessage(CharSequence errorMessage) {
            this.mErrorMessage = errorMessage;
            return this;
        }

        public Builder setIsEditMode(boolean isEditMode) {
            this.mIsEditMode = isEditMode;
            return this;
        }
    }
}
