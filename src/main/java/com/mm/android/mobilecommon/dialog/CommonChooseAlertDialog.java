/*
 * Shows a modal dialog whose body is one of three areas: a plain message, an edit field with tip
 * text, or a check row made of a toggle image and a label. The Builder collects strings, listeners
 * and flags, and create() applies them in a fixed order: edit mode before the message, buttons
 * next, check text before check mode, and the checked state last. The constructor inflates the
 * layout, makes the dialog non-cancelable and binds the views in initUI; in edit mode the confirm
 * button stays disabled until the field holds text. A button tap dismisses the dialog and then
 * reports CANCEL_BUTTON or CONFIRM_BUTTON, while tapping the check row flips the image's selected
 * state and reports the new value.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mm.android.mobilecommon.R;

public class CommonChooseAlertDialog extends Dialog implements View.OnClickListener {
    /**
     * onClick passes CANCEL_BUTTON or CONFIRM_BUTTON as the index so one OnClickListener can tell
     * the two buttons apart.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    public static final int CHECK_BUTTON = 2;

    /*choose模式下是选中还是未选中 */
    private boolean checked;
    private TextView mCheckMessage;
    private TextView mCheckText;
    /**
     * Set only by setCheckMode; when true, the normal and edit areas are hidden and only the check
     * row shows.
     */
    private boolean mIsCheckMode;
    private ImageView mCheckImage;
    //choose模式下整一层包住
    private LinearLayout mCheckLayout;

    private Context mContext;
    private View mNormalModeLayout;
    private View mEditModeLayout;
    private TextView mMsgText;
    private TextView mEditTextMsgText;
    private TextView mCancelBtn;
    private TextView mConfirmBtn;
    private View mLine;
    private EditText mEditText;

    /**
     * Decides which TextView setMessage writes to, so setIsEditMode must run before setMessage.
     */
    private boolean mIsEditMode;
    private OnClickListener mCancelBtnListener;
    private OnClickListener mConfirmBtnListener;
    private OnCheckChangedListener mCheckClickListener;

    public CommonChooseAlertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Android requires window features to be requested before setContentView, so this line has
        // to stay ahead of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.common_choose_alertdialog_layout);
        // These defaults are overridden in Builder.create with the builder's own flags, which also
        // default to false.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Must run after setContentView, because findViewById searches the inflated content and
        // would return null before it.
        initUI();
    }

    private void initUI() {
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);
        mMsgText = findViewById(R.id.common_alertdialog_msg);

        mCancelBtn = findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);

        mConfirmBtn = findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);

        mLine = findViewById(R.id.common_alertdialog_line);
        mEditTextMsgText = findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = findViewById(R.id.common_alertdialog_editext);
        // Enables confirm only while the field is non-empty; the text is not trimmed here, so "  "
        // enables confirm even though getEditText would then return "".
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" gives the main colour and enables confirm; deleting back to "" greys
                // it and disables it.
                if (!"".equals(s.toString())) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        mCheckLayout = findViewById(R.id.check_layout);
        mCheckImage = findViewById(R.id.check);
        mCheckText = findViewById(R.id.check_text);
        mCheckMessage = findViewById(R.id.check_alertdialog_msg);

        // Runs from the constructor while checked still holds its default false, so the image
        // starts unselected; Builder.create later calls setChecked to apply the real value.
        if (checked) {
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
        } else {
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
        }

        // The image's selected flag holds the live choice; the checked field is not updated on
        // tap. For example, with selected false the image switches to the checked drawable,
        // selected becomes true, and the listener receives true.
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(CommonChooseAlertDialog.this, mCheckImage.isSelected());
                }
            }
        });

        // Same toggle as the label, so tapping either the image or the text flips the one shared
        // state.
        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(CommonChooseAlertDialog.this, mCheckImage.isSelected());
                }
            }
        });
    }

    /**
     * Receives null from the builder when no check message was set.
     */
    private void setCheckMessage(String message) {
        mCheckMessage.setText(message);
    }

    /**
     * Always makes the check row visible, even for null text; create then calls setCheckMode,
     * which hides the row again when check mode is off.
     */
    private void setCheckText(String text, OnCheckChangedListener listener) {
        mCheckLayout.setVisibility(View.VISIBLE);
        mCheckText.setText(text);
        mCheckClickListener = listener;
    }

    /**
     * Check mode enables confirm, since there is no input to wait for.
     */
    private void setCheckMode(boolean isCheck) {
        mIsCheckMode = isCheck;
        if (mIsCheckMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
            mConfirmBtn.setEnabled(true);
            mCheckLayout.setVisibility(View.VISIBLE);
        } else {
            mCheckLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Normal mode restores the main colour but leaves the enabled state as it is; the button is
     * enabled unless something disabled it earlier.
     */
    private void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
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
     * Writes to the TextView of the current mode, so the text lands in the visible area only if
     * the mode was set first.
     */
    private void setMessage(CharSequence message) {
        if (mIsEditMode) {
            mEditTextMsgText.setText(message);
        } else {
            mMsgText.setText(message);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike: the button and the divider line are hidden, but
     * the listener is still stored.
     */
    private void setNegativeButton(String negativeBtnName, OnClickListener l) {
        mCancelBtnListener = l;
        if (TextUtils.isEmpty(negativeBtnName)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(negativeBtnName);
        }
    }

    private void setPositiveButton(String positiveBtnName, OnClickListener l) {
        mConfirmBtnListener = l;
        if (TextUtils.isEmpty(positiveBtnName)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(positiveBtnName);
        }
    }


    /**
     * Trimmed, so "  ab " returns "ab" and whitespace-only input returns "".
     */
    public String getEditText() {
        return mEditText.getText().toString().trim();
    }

    /**
     * index is CANCEL_BUTTON or CONFIRM_BUTTON, as sent by the dialog's onClick.
     */
    public interface OnClickListener {
        void onClick(CommonChooseAlertDialog dialog, int index);
    }

    // 提示框选择状态改变回调
    public interface OnCheckChangedListener {
        void onCheckChanged(CommonChooseAlertDialog dialog, boolean isChecked);
    }

    /**
     * Stores settings only; no view is touched until create builds the dialog and applies them.
     */
    public static class Builder {

        private Context mContext;
        private String mNagativeBtnName;
        private String mPositiveBtnName;
        private CharSequence mMessage;
        private boolean mIsEditMode = false;
        private boolean mCancelable = false;
        private String mCheckMessage;
        private String mCheckText;
        /**
         * Defaults to false, in which case create hides the check row even when check text was
         * set.
         */
        private boolean isCheckMode;//复选框是否显示
        private CommonChooseAlertDialog.OnClickListener mNagativeBtnListener;
        private CommonChooseAlertDialog.OnClickListener mPositiveBtnListener;
        private boolean mCanceledOnTouchOutside = false;
        private OnCheckChangedListener mCheckChangedListener;
        private boolean isChecked;

        public Builder(Context context) {
            this.mContext = context;
        }

        // 复选框消息
        public Builder setCheckMessage(String checkMessage) {
            this.mCheckMessage = checkMessage;
            return this;
        }

        // 复选框的文本
        public Builder setCheckText(String checkText, OnCheckChangedListener listener) {
            this.mCheckText = checkText;
            mCheckChangedListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }


        public Builder setNegativeButton(String nagativeBtnName, CommonChooseAlertDialog.OnClickListener nagativeBtnListener) {
            this.mNagativeBtnName = nagativeBtnName;
            this.mNagativeBtnListener = nagativeBtnListener;
            return this;
        }

        public Builder setPositiveButton(String positiveBtnName, CommonChooseAlertDialog.OnClickListener positiveBtnListener) {
            this.mPositiveBtnName = positiveBtnName;
            this.mPositiveBtnListener = positiveBtnListener;
            return this;
        }

        /**
         * Returns the dialog so the caller can later call getEditText or dismiss it.
         */
        public CommonChooseAlertDialog show() {
            CommonChooseAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Each call builds a new dialog, so one Builder can create several dialogs with the same
         * settings.
         */
        public CommonChooseAlertDialog create() {
            CommonChooseAlertDialog mCommonChooseAlertDialog = new CommonChooseAlertDialog(mContext);
            mCommonChooseAlertDialog.setCancelable(mCancelable);
            mCommonChooseAlertDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // Must precede setMessage so the message goes to the edit tip rather than the plain
            // message view.
            mCommonChooseAlertDialog.setIsEditMode(mIsEditMode);
            // A null or empty message is skipped, which leaves the layout's own text in place.
            if (!TextUtils.isEmpty(mMessage)) {
                mCommonChooseAlertDialog.setMessage(mMessage);
            }
            mCommonChooseAlertDialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            mCommonChooseAlertDialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            // setCheckText shows the check row unconditionally, so setCheckMode has to follow it
            // for check mode off to hide the row again.
            mCommonChooseAlertDialog.setCheckText(mCheckText, mCheckChangedListener);
            mCommonChooseAlertDialog.setCheckMode(isCheckMode);
            mCommonChooseAlertDialog.setCheckMessage(mCheckMessage);
            // Applied last, after the views are bound, so both the field and the check image
            // reflect the builder's value.
            mCommonChooseAlertDialog.setChecked(isChecked);
            return mCommonChooseAlertDialog;
        }


        public Builder setCheckMessage(@StringRes int checkMessageId) {
            // The string is resolved now through the builder's context, not when the dialog is
            // created.
            this.mCheckMessage = mContext.getResources().getString(checkMessageId);
            return this;
        }


        public Builder setCheckText(@StringRes int id, OnCheckChangedListener listener) {
            this.mCheckText = mContext.getResources().getString(id);
            mCheckChangedListener = listener;
            return this;
        }

        /**
         * Looks up a string resource by id, just like the other int overloads.
         */
        public Builder setMessage(int messageId) {
            this.mMessage = mContext.getResources().getString(messageId);
            return this;
        }


        public Builder setNegativeButton(int nagativeBtnNameId, CommonChooseAlertDialog.OnClickListener nagativeBtnListener) {
            this.mNagativeBtnName = mContext.getResources().getString(nagativeBtnNameId);
            this.mNagativeBtnListener = nagativeBtnListener;
            return this;
        }

        public Builder setPositiveButton(int positiveBtnNameId, CommonChooseAlertDialog.OnClickListener positiveBtnListener) {
            this.mPositiveBtnName = mContext.getResources().getString(positiveBtnNameId);
            this.mPositiveBtnListener = positiveBtnListener;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.isChecked = checked;
            return this;
        }

        public Builder setIsCheckMode(boolean checkMode) {
            this.isCheckMode = checkMode;
            return this;
        }

        public Builder setIsEditMode(boolean isEditMode) {
            this.mIsEditMode = isEditMode;
            return this;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_alertdialog_cancel) {
            dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }

        if (id == R.id.common_alertdialog_confirm) {
            dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    /**
     * Also callable after creation; it updates the field and the image together, but does not
     * notify mCheckClickListener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // initUI has already run, so the check image is updated here as well
        mCheckImage.setSelected(checked);
        mCheckImage.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
    }


}
