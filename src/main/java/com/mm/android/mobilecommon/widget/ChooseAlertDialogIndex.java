/*
 * Shows a modal confirm dialog whose body is either a plain message, a text input, or a check box
 * with its own message. Builder collects texts, listeners and flags, and create pushes them into
 * the dialog's private setters in a fixed order: edit mode first so the message lands in the right
 * view, then the buttons, then the check label followed by check mode so the mode decides the
 * check row's visibility, and last the checked state. Edit mode, the input's text watcher and
 * check mode all set the confirm button's enabled state. Tapping either button dismisses the
 * dialog and then reports to its listener, after which getEditText and isCheck still give the
 * input and box state.
 */
package com.mm.android.mobilecommon.widget;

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

/**
 * Implements the click listener itself so both buttons go through onClick, which tells them apart
 * by view id.
 */
public class ChooseAlertDialogIndex extends Dialog
        implements View.OnClickListener {
    private EditText mEditText;
    /**
     * These values are passed as which to OnClickListener.onClick to name the tapped button.
     */
    public static final int CANCEL_BUTTON = 0;
    public static final int CONFIRM_BUTTON = 1;
    public static final int CHECK_BUTTON = 2;

    private boolean checked; // 默认是不勾选
    /**
     * Read by setMessage to choose between the input's tip text and the plain message text, so it
     * must be set before a message is applied.
     */
    private boolean mIsEditMode;
    private boolean mIsCheckMode;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private ImageView mCheckImage;
    private LinearLayout mCheckLayout;
    private TextView mCheckText;
    private TextView mCheckMessage;
    private TextView mMsgText;
    private TextView mEditTextMsgText;
    private OnClickListener mConfirmBtnListener;
    private OnClickListener mCancelBtnListener;
    private Context mContext;
    /**
     * Divider shared by both buttons; giving either button an empty name hides this line as well.
     */
    private View mLine;
    /**
     * Null until setCheckText runs; both check handlers skip the callback while it is null.
     */
    private OnCheckChangedListener mCheckClickListener;

    private View mNormalModeLayout;
    private View mEditModeLayout;

    public ChooseAlertDialogIndex(@NonNull Context context) {
        super(context);
        mContext = context;
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.choose_alertdialog_index_layout);
        // These defaults keep the dialog open on back presses and outside taps; Builder.create
        // then applies its own flags, which are also false unless set.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI();
    }

    /**
     * Looks up every view once and wires the listeners; all setters use the fields found here, so
     * this must run in the constructor before any of them.
     */
    private void initUI() {
        mNormalModeLayout
                = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);

        mMsgText = (TextView)findViewById(R.id.common_alertdialog_msg);
        mCancelBtn = (TextView)findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView)findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);
        mLine = findViewById(R.id.common_alertdialog_line);

        mEditTextMsgText = (TextView)findViewById(R.id.common_alertdialog_editext_tips);

        mEditText = (EditText)findViewById(R.id.common_alertdialog_editext);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Only this callback acts: any non-empty text, even a single space, enables confirm in
            // the main colour, and clearing the field greys and disables it again.
            @Override
            public void afterTextChanged(Editable editable) {
                String filter = editable.toString();
                if (!"".equals(filter)) {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        mCheckLayout = (LinearLayout)findViewById(R.id.check_layout);
        mCheckImage = (ImageView) findViewById(R.id.check);
        mCheckText = (TextView) findViewById(R.id.check_text);
        mCheckMessage = (TextView) findViewById(R.id.check_alertdialog_msg);
        // At this point the flag still holds its field value; setChecked later sets the icon from
        // the builder's state.
        if (checked) {
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
        } else {
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
        }
        // Tapping the label or the image does the same thing: the icon is picked from the old
        // selection, then selection flips and the listener gets the new value. Example: selected
        // true gives the unselected icon, selection false, and a callback with false.
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(ChooseAlertDialogIndex.this, mCheckImage.isSelected());
                }
            }
        });
        // Same toggle as the label, so each tap on either target flips the box once.
        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckImage.isSelected()) {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                } else {
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if (mCheckClickListener != null) {
                    mCheckClickListener.onCheckChanged(ChooseAlertDialogIndex.this, mCheckImage.isSelected());
                }
            }
        });
    }

    /**
     * create always calls this, so with no builder message it gets null, which TextView shows as
     * empty text.
     */
    private void setCheckMessage(String message) {
        mCheckMessage.setText(message);
    }

    /**
     * Makes the check row visible even for a null label; create relies on setCheckMode, called
     * right after, to hide it again when check mode is off.
     */
    private void setCheckText(String text, OnCheckChangedListener listener) {
        mCheckLayout.setVisibility(View.VISIBLE);
        mCheckText.setText(text);
        mCheckClickListener = listener;
    }

    /**
     * Check mode hides both the normal and edit bodies and gives confirm the main colour,
     * overriding the grey that edit mode set. It also enables confirm, since the input is hidden.
     */
    private void setCheckMode(boolean isCheckMode) {
        mIsCheckMode = isCheckMode;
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
     * Edit mode greys the confirm text and disables confirm. It is enabled again once the input
     * text is not empty.
     */
    private void setIsEditMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        if (mIsEditMode) {
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        } else {
            // Leaving edit mode does not call setEnabled, so confirm keeps whatever enabled state
            // it already had.
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    /**
     * Routes by the mode at call time: called before setIsEditMode(true), the text would go to the
     * plain message view that edit mode hides.
     */
    private void setMessage(CharSequence message) {
        if (this.mIsEditMode) {
            mEditTextMsgText.setText(message);
        } else {
            mMsgText.setText(message);
        }
    }

    private void setNegativeButton(String btnName, OnClickListener listener) {
        mCancelBtnListener = listener;
        // A null or empty name hides the button, and the shared divider goes with it; the listener
        // is still stored but the hidden button cannot be tapped.
        if (TextUtils.isEmpty(btnName)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(btnName);
        }
    }

    private void setPositiveButton(String btnName, OnClickListener listener) {
        mConfirmBtnListener = listener;
        // Same rule as the cancel button: no name hides confirm and the divider.
        if (TextUtils.isEmpty(btnName)) {
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mConfirmBtn.setText(btnName);
        }
    }

    /**
     *  获取弹窗页面的输入框的输入内容
     */

    public String getEditText() {
        // Leading and trailing whitespace is removed, so input of only spaces yields an empty
        // string even though it enabled confirm.
        return mEditText.getText().toString().trim();
    }

    /**
     * Reflects the icon's selection, which setChecked sets and each tap flips; it does not read
     * the checked field.
     */
    public boolean isCheck() {
        return mCheckImage.isSelected();
    }

    @Override
    public void onClick(View v) {
        // The two ids differ, so at most one of the following branches runs per click.
        int id = v.getId();
        if (id == R.id.common_alertdialog_cancel) {
            // Dismissing first means the listener runs on a closed dialog, whose views still
            // answer getEditText and isCheck.
            dismiss();
            if (mCancelBtnListener != null) {
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }
        if (id == R.id.common_alertdialog_confirm) {
            // A confirm button at any alpha other than fully opaque ignores the tap and stays
            // open; edit mode's disabling is a separate gate, since a disabled view gets no
            // clicks.
            if (v.getAlpha() != 1.0f) {
                return;
            }
            dismiss();
            if (mConfirmBtnListener != null) {
                mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
            }
        }
    }

    /**
     * which is CANCEL_BUTTON or CONFIRM_BUTTON, as passed by onClick.
     */
    public interface OnClickListener {
        void onClick(ChooseAlertDialogIndex alertDialogIndex, int which);
    }

    /**
     * Called from both check handlers with the state after the toggle; setChecked does not call
     * it.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(ChooseAlertDialogIndex alertDialogIndex, boolean isCheck);
    }

    /**
     * Builder.create calls this last, so the builder's state replaces the icon chosen in initUI;
     * it does not notify the check listener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The check image is already built by initUI, so reflect the state on it here
        mCheckImage.setSelected(checked);
        mCheckImage.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
    }

    /**
     * Collects settings through chained setters and applies nothing until create. Every flag
     * defaults to false, so a bare builder gives a non-cancelable normal-mode dialog with both
     * buttons and the check row hidden.
     */
    public static class Builder {
        private Context mContext;
        private boolean mIsEditMode = false;
        private String mPositiveBtnName;
        private String mNagativeBtnName;
        private CharSequence mMessage;
        private OnClickListener mNagativeBtnListener;
        private OnClickListener mPositiveBtnListener;
        private OnCheckChangedListener mCheckChangedListener;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private String mCheckText;
        private String mCheckMessage;
        private boolean isChecked;
        private boolean isCheckMode;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Each call builds a new dialog, so calling create twice yields two separate dialogs
         * sharing the same listeners.
         */
        public ChooseAlertDialogIndex create () {
            ChooseAlertDialogIndex m9Dialog = new ChooseAlertDialogIndex(mContext);
            m9Dialog.setCancelable(mCancelable);
            m9Dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            applyEditMode(m9Dialog, mIsEditMode);

            // A null or empty message is skipped, leaving the layout's own text in place.
            if (!TextUtils.isEmpty(mMessage)) {
                applyMessage(m9Dialog, mMessage);
            }

            // Applied even when no name was set, which hides that button.
            applyNegativeButton(m9Dialog, mNagativeBtnName, mNagativeBtnListener);

            applyPositiveButton(m9Dialog, mPositiveBtnName, mPositiveBtnListener);

            // Must come before applyCheckMode: setting the check label always shows the check row,
            // and check mode then keeps or hides it.
            applyCheckText(m9Dialog, mCheckText, mCheckChangedListener);

            applyCheckMode(m9Dialog, isCheckMode);

            applyCheckMessage(m9Dialog, mCheckMessage);

            m9Dialog.setChecked(isChecked);

            return m9Dialog;
        }

        public Builder setCheckMessage(String message) {
            mCheckMessage = message;
            return this;
        }

        /**
         * The resource-id overloads resolve the string at once through the builder's context, so
         * an unknown id throws Resources.NotFoundException here rather than in create.
         */
        public Builder setCheckMessage(@StringRes int message) {
            mCheckMessage = mContext.getResources().getString(message);
            return this;
        }
        public Builder setCheckText(String text, OnCheckChangedListener listener) {
            this.mCheckText = text;
            this.mCheckChangedListener = listener;
            return this;
        }

        public Builder setCheckText(@StringRes int text, OnCheckChangedListener listener) {
            this.mCheckText = mContext.getResources().getString(text);
            this.mCheckChangedListener = listener;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int message) {
            mMessage = mContext.getResources().getString(message);
            return this;
        }

        public Builder setNegativeButton(String btnName, OnClickListener listener) {
            mNagativeBtnName = btnName;
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton (int btnName, OnClickListener listener) {
            mNagativeBtnName = mContext.getResources().getString(btnName);
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(String btnName, OnClickListener listener) {
            mPositiveBtnName = btnName;
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton (int btnName, OnClickListener listener) {
            mPositiveBtnName = mContext.getResources().getString(btnName);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 设置多选框勾选状态
         * @param isChecked   是否勾选
         */
        public Builder setChecked(boolean isChecked) {
            this.isChecked = isChecked;
            return this;
        }


        /**
         * If both modes are set, check mode wins: create applies it after edit mode, hiding both
         * bodies and enabling confirm.
         */
        public Builder setIsCheckMode(boolean isCheckMode) {
            this.isCheckMode = isCheckMode;
            return this;
        }

        public Builder setIsEditMode(boolean isEditMode) {
            mIsEditMode = isEditMode;
            return this;
        }

        /**
         * Returns the shown dialog so the caller can keep it to dismiss it or read its input
         * later.
         */
        public ChooseAlertDialogIndex show() {
            ChooseAlertDialogIndex m9Dialog = create();
            m9Dialog.show();
            return m9Dialog;
        }
    }
    /**
     * Each of these helpers forwards one builder value to the matching private setter on the
     * dialog; create decides the order in which they run.
     */
    private static void applyMessage(@NonNull ChooseAlertDialogIndex m9Dialog1,
                                     @NonNull CharSequence mMessage) {
        m9Dialog1.setMessage(mMessage);
    }

    private static void applyNegativeButton(@NonNull ChooseAlertDialogIndex m9Dialog1,
                                     String mNagativeBtnName, OnClickListener mNagativeBtnListener) {
        m9Dialog1.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
    }

    private static void applyPositiveButton(@NonNull ChooseAlertDialogIndex m9Dialog1,
                                     String mNagativeBtnName, OnClickListener mNagativeBtnListener) {
        m9Dialog1.setPositiveButton(mNagativeBtnName, mNagativeBtnListener);
    }

    private static void applyEditMode(@NonNull ChooseAlertDialogIndex m9Dialog1,
                                      boolean isEditMode) {
        m9Dialog1.setIsEditMode(isEditMode);
    }


    private static void applyCheckText(@NonNull ChooseAlertDialogIndex m9Dialog1,
                                       String text, OnCheckChangedListener listener) {
        m9Dialog1.setCheckText(text, listener);
    }
    private static void applyCheckMessage(@NonNull ChooseAlertDialogIndex m9Dialog1,
                                          String message) {
        m9Dialog1.setCheckMessage(message);
    }

    private static void applyCheckMode(@NonNull ChooseAlertDialogIndex m9Dialog1,
                                       boolean isCheckMode) {
        m9Dialog1.setCheckMode(isCheckMode);
    }


}
