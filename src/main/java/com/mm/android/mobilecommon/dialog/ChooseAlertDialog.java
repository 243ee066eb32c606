/*
 * Shows a modal two-button dialog in one of three layouts: a plain message, a text-entry view, or
 * a check-option view. In the text-entry view, confirm is enabled only while the field holds text;
 * in the check-option view, a confirm tap counts only while the option is selected. Builder
 * collects text, listeners and flags, and create constructs the dialog, whose constructor inflates
 * the layout and wires the views through initUI, then applies the settings through private setters
 * in a fixed order. The check state lives in the check image's selected flag and the confirm
 * button's alpha, which onClick reads to decide whether a confirm tap counts.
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

public class ChooseAlertDialog extends Dialog implements  View.OnClickListener {
    private Context mContext;
    /** 普通模式视图 */
    private View mNormalModeLayout;
    /** 编辑模式视图 */
    private View mEditModeLayout;
    /** 是否是编辑模式 */
    private boolean mIsEditMode;
    /** 内容文本 */
    private TextView mMsgText;
    /**取消键*/
    private TextView mCancelBtn;
    /**确认键*/
    private TextView mConfirmBtn;
    /** 分割线 */
    private View mLine;
    /** 编辑文本内容提示文本 */
    private TextView mEditTextMsgText;
    /** 编辑文本 */
    private EditText mEditText;
    /**确认键监听*/
    private OnClickListener mConfirmBtnListener;
    /**取消键监听*/
    private OnClickListener mCancelBtnListener;

    /**
     * Set by setCheckMode; when true, onClick accepts a confirm tap only if the confirm button's
     * alpha is 1.
     */
    private boolean mIsCheckMode;
    private LinearLayout mCheckLayout;
    /** 选中状态的图片标识 */
    private ImageView mCheckImage;
    /** 选项文本 */
    private TextView mCheckText;
    /**选中状态切换监听*/
    private OnCheckChangedListener mCheckClickListener;
    /**对话框的说明文本*/
    private TextView mCheckMessage;

    public final static int CANCEL_BUTTON = 0;   //cancel按键

    public final static int CONFIRM_BUTTON = 1;    //confirm按键

    public final static int CHECK_BUTTON = 2;

    /**监听响应*/
    public interface OnClickListener {
        /** 在对话框按键点击时触发 */
        public void onClick(ChooseAlertDialog dialog, int which);
    }
    /**选项选中状态切换监听*/
    public interface OnCheckChangedListener {
        /**
         * Called after each tap on the option text or image, with the selection state after the
         * flip.
         */
        public void onCheckChanged(ChooseAlertDialog dialog, boolean check);
    }

    public ChooseAlertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // The title feature must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.choose_alertdialog_layout);
        // Starts non-dismissable; Builder.create then overrides both flags with its own values,
        // which also default to false.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI();
    }

    /**
     * 初始化UI布局
     */
    private void initUI(){
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mEditModeLayout = findViewById(R.id.common_alertdialog_edit_mode);
        mMsgText = (TextView) findViewById(R.id.common_alertdialog_msg);
        mCancelBtn = (TextView) findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);
        mConfirmBtn = (TextView)findViewById(R.id.common_alertdialog_confirm);
        // In check mode alpha doubles as the confirm gate: onClick ignores the confirm button
        // unless its alpha is exactly 1.0, and only a selected check option sets it to 1.
        mConfirmBtn.setAlpha(0.3f);
        mConfirmBtn.setOnClickListener(this);
        mLine = findViewById(R.id.common_alertdialog_line);
        mEditTextMsgText = (TextView) findViewById(R.id.common_alertdialog_editext_tips);
        mEditText = findViewById(R.id.common_alertdialog_editext);
        // Only afterTextChanged acts: non-empty text enables confirm in the main colour, and empty
        // text disables it in the secondary text colour. Emptiness is tested on the raw text,
        // before any trimming.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!"".equals(s.toString())){
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
                    mConfirmBtn.setEnabled(true);
                }else{
                    mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        mCheckLayout = findViewById(R.id.check_layout);
        mCheckImage = findViewById(R.id.check);
        mCheckText = findViewById(R.id.check_text);
        mCheckMessage = findViewById(R.id.check_alertdialog_msg);
        if(checked){
            mConfirmBtn.setAlpha(1);
            mCheckImage.setSelected(true);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
        }else{
            mConfirmBtn.setAlpha(0.3f);
            mCheckImage.setSelected(false);
            mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
        }
        // Tapping the option text and tapping the image run the same toggle: the image and the
        // confirm alpha are set to the opposite of the current selection, then the selection flips
        // and the new state is reported. The checked field is not written here, so it keeps only
        // the value from the last setChecked call.
        mCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCheckImage.isSelected()){
                    mConfirmBtn.setAlpha(0.3f);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                }else{
                    mConfirmBtn.setAlpha(1);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                // The flip comes after the image and alpha change, so the listener receives the
                // new state; e.g. an unselected option becomes selected, alpha becomes 1 and the
                // listener gets true.
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if(mCheckClickListener != null){
                    mCheckClickListener.onCheckChanged(ChooseAlertDialog.this, mCheckImage.isSelected());
                }

            }
        });

        // Same toggle as the text handler above; a change to one should be made to both.
        mCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCheckImage.isSelected()){
                    mConfirmBtn.setAlpha(0.3f);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_n1);
                }else{
                    mConfirmBtn.setAlpha(1);
                    mCheckImage.setImageResource(R.drawable.me_softkey_choice_h);
                }
                mCheckImage.setSelected(!mCheckImage.isSelected());
                if(mCheckClickListener != null){
                    mCheckClickListener.onCheckChanged(ChooseAlertDialog.this, mCheckImage.isSelected());
                }
            }
        });
    }

    /**
     * 设置是否是编辑模式
     * @param isEditMode 编辑模式为true  否则false
     */
    private void setIsEditMode(boolean isEditMode){
        mIsEditMode = isEditMode;
        // Edit mode swaps the message view for the text-entry view and starts with confirm
        // disabled until text is typed; non-edit mode restores the main colour but leaves the
        // enabled state as it is.
        if(isEditMode){
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.VISIBLE);
            //初始化默认为不可编辑状态响应
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_level2_text));
            mConfirmBtn.setEnabled(false);
        }else{
            mNormalModeLayout.setVisibility(View.VISIBLE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
        }
    }

    /**
     * 获取编辑文本内容
     * @return 编辑内容
     */
    public String getEditText(){
        // Surrounding whitespace is trimmed, e.g. "  abc " is returned as "abc".
        return mEditText.getText().toString().trim();
    }

    /**
     * 设置确认按键响应事件
     * @param confirmName 确认按键名称
     * @param listener 按键响应
     */
    private void setPositiveButton(String confirmName, OnClickListener listener){
        mConfirmBtnListener = listener;
        // A null or empty name hides the button together with the divider line; the listener is
        // still stored, but a GONE button receives no clicks.
        if(TextUtils.isEmpty(confirmName)){
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }else{
            mConfirmBtn.setText(confirmName);
        }
    }

    /**
     * 设置取消按键响应事件
     * @param cancelName 取消按键文本内容
     * @param listener 按键响应
     */
    private void setNegativeButton(String cancelName, OnClickListener listener){
        mCancelBtnListener = listener;
        // Either button being hidden also hides the shared divider line.
        if(TextUtils.isEmpty(cancelName)){
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }else{
            mCancelBtn.setText(cancelName);
        }
    }

    /**
     * 设置弹出框提示文本内容
     * @param msg 提示文本内容
     */
    private void setMessage(CharSequence msg){
        // The target view depends on mIsEditMode, so setIsEditMode must run first; create does so.
        if(mIsEditMode) mEditTextMsgText.setText(msg);
        else mMsgText.setText(msg);
    }

    /**
     * 是否含有多选功能的标识
     * @param isCheck 多选功能标识 true为是 false为否
     */
    private void setCheckMode(boolean isCheck){
        mIsCheckMode = isCheck;
        // Check mode hides both the normal and the edit views and enables confirm, which leaves
        // alpha as the only gate; turning it off hides just the check area.
        if(mIsCheckMode){
            mNormalModeLayout.setVisibility(View.GONE);
            mEditModeLayout.setVisibility(View.GONE);
            mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.color_common_default_main_bg));
            mConfirmBtn.setEnabled(true);
            mCheckLayout.setVisibility(View.VISIBLE);
        }else{
            mCheckLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 多选菜单文本内容及点击监听
     * @param message 文本提示内容
     * @param listener 点击响应
     */
    private void setCheckText(String message,OnCheckChangedListener listener){
        // Shows the check area unconditionally; a dialog that is not in check mode relies on
        // setCheckMode running afterwards to hide it again.
        mCheckLayout.setVisibility(View.VISIBLE);
        mCheckText.setText(message);
        mCheckClickListener = listener;
    }

    /**
     * 多选框的说明文本
     * @param check 内容
     */
    private void setCheckMessage(String check){
        mCheckMessage.setText(check);
    }

    /**
     * The last state passed to setChecked.
     */
    private boolean checked;
    public void setChecked(boolean checked){
        this.checked = checked;
        // Outside check mode, confirm is fully opaque regardless of checked. In check mode it is
        // opaque only when checked; e.g. check mode with checked false gives 0.3, which onClick
        // refuses. This reads mIsCheckMode, so setCheckMode must run first.
        mConfirmBtn.setAlpha(checked || !mIsCheckMode ? 1 : 0.3f);
        mCheckImage.setSelected(checked);
        mCheckImage.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.common_alertdialog_cancel){
            // The dialog is dismissed before the listener runs, so listeners see a dismissed
            // dialog; getEditText can still be read from it.
            dismiss();
            if(mCancelBtnListener != null){
                mCancelBtnListener.onClick(this, CANCEL_BUTTON);
            }
        }
        if(viewId == R.id.common_alertdialog_confirm) {
            // Alpha is set only to 1 or 0.3f in this class, so while the option is unselected the
            // tap returns without dismissing or notifying.
            if (mIsCheckMode && v.getAlpha() != 1.0f)
                return;
            dismiss();
            if (mConfirmBtnListener != null) mConfirmBtnListener.onClick(this, CONFIRM_BUTTON);
        }
    }

    /**
     * Holds all settings until create. Cancelable and cancel-on-touch-outside default to false,
     * and edit and check modes default to off.
     */
    public static class Builder{
        private Context mContext;
        private boolean mIsEditMode = false;
        private CharSequence mMessage;
        private String mNagativeBtnName;
        private String mPositiveBtnName;
        private ChooseAlertDialog.OnClickListener mNagativeBtnListener;
        private ChooseAlertDialog.OnClickListener mPositiveBtnListener;
        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;
        private boolean isCheckMode;
        private boolean isChecked;
        private String mCheckMessage;
        private String mCheckText;
        private OnCheckChangedListener mCheckChangedListener;

        public Builder(Context context){
            mContext = context;
        }

        public Builder setMessage(CharSequence msg){
            mMessage = msg;
            return this;
        }

        /**
         * The string resource is resolved immediately through the builder's context; the other int
         * overloads do the same.
         */
        public Builder setMessage(int msgId){
            mMessage = mContext.getResources().getString(msgId);
            return this;
        }

        public Builder setPositiveButton(String positiveName,ChooseAlertDialog.OnClickListener listener){
            mPositiveBtnName = positiveName;
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setPositiveButton(int positiveNameId,ChooseAlertDialog.OnClickListener listener){
            mPositiveBtnName = mContext.getResources().getString(positiveNameId);
            mPositiveBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeName,ChooseAlertDialog.OnClickListener listener){
            mNagativeBtnName = negativeName;
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeNameId,ChooseAlertDialog.OnClickListener listener){
            mNagativeBtnName = mContext.getResources().getString(negativeNameId);
            mNagativeBtnListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable){
            mCancelable  = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setChecked(boolean checked){
            isChecked = checked;
            return this;
        }

        public Builder setIsEditMode(boolean isEditMode){
            mIsEditMode = isEditMode;
            return this;
        }

        public Builder setIsCheckMode(boolean isCheckMode){
            this.isCheckMode = isCheckMode;
            return this;
        }

        public Builder setCheckText(@StringRes int checkTextId, OnCheckChangedListener listener){
            mCheckText = mContext.getResources().getString(checkTextId);
            mCheckChangedListener = listener;
            return this;
        }

        public Builder setCheckText(String checkText, OnCheckChangedListener listener){
            mCheckText = checkText;
            mCheckChangedListener = listener;
            return this;
        }

        public Builder setCheckMessage(@StringRes int checkMessageId){
            mCheckMessage = mContext.getResources().getString(checkMessageId);
            return this;
        }

        public Builder setCheckMessage(String checkMessage){
            mCheckMessage = checkMessage;
            return this;
        }


        public ChooseAlertDialog create(){
            ChooseAlertDialog dialog = new ChooseAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // Edit mode is applied before the message so that setMessage writes into the correct
            // text view.
            dialog.setIsEditMode(mIsEditMode);
            // A null or empty message leaves the layout's own message text untouched.
            if(!TextUtils.isEmpty(mMessage)){
                dialog.setMessage(mMessage);
            }
            // Names left unset are null, which hides that button; e.g. a builder without
            // setNegativeButton yields a dialog with no cancel button and no divider.
            dialog.setNegativeButton(mNagativeBtnName, mNagativeBtnListener);
            dialog.setPositiveButton(mPositiveBtnName, mPositiveBtnListener);
            // setCheckText shows the check area unconditionally, so setCheckMode must follow it to
            // hide the area when check mode is off.
            dialog.setCheckText(mCheckText, mCheckChangedListener);
            dialog.setCheckMode(isCheckMode);
            dialog.setCheckMessage(mCheckMessage);
            // Called after setCheckMode because its alpha choice reads mIsCheckMode.
            dialog.setChecked(isChecked);
            return dialog;
        }

        /**
         * Returns the shown dialog so callers can dismiss it later or read its entered text.
         */
        public ChooseAlertDialog show(){
            ChooseAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }
}
