/*
 * Builds and shows a modal alert dialog with two buttons from a fixed layout, plus an optional
 * title, a message and a tappable check mark that callers can watch. The Builder keeps every
 * setting in its own fields and touches no view until create runs. create constructs the dialog,
 * whose constructor inflates the layout and finds its views in initUI, then passes each setting
 * through the dialog's private setters by way of static apply helpers. Gravity, colours and
 * background are skipped while they hold sentinel values, but button labels and the tip's
 * visibility are always applied. A tap on either button dismisses the dialog and then reports
 * CANCEL_BUTTON or CONFIRM_BUTTON to the listener given for that button.
 */
package com.mm.android.mobilecommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.R;

/**
 * Extends the platform Dialog and handles clicks on its own two button views; both constructors
 * leave it not cancelable until the Builder overrides that.
 */
public class CommonAlertDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView mCancelBtn;

    private TextView mConfirmBtn;

    private TextView mMsgText;

    private TextView mMsgTitle;

    private OnClickListener mCancelBtnListener;

    private OnClickListener mConfirmBtnListener;

    private View mLine;

    private View mLineHorizontal;

    private View mRootView;

    private OnDeleteCloudServerListener mDeleteCloudServerListener;
    /**
     * Check state of the cloud-service tip, starting unchecked; only the check image's click
     * handler flips it, and that handler keeps the drawable in step with it.
     */
    private boolean isDeleteChecked = false;

    /**
     * dialog 清除云信息显示布局
     */
    private View mCleanCloudServiceMsg;
    /**
     * 清除云信息勾选框
     */
    private ImageView mCleanCloudServiceMsgCheck;
    /**
     * 正常模式下的taglayout
     */
    private View mNormalModeLayout;

    /**
     * The identifier for the negative button.
     */
    public static final int CANCEL_BUTTON = 0;

    /**
     * The identifier for the positive button.
     */
    public static final int CONFIRM_BUTTON = 1;

    /**
     * Order matters here: the no-title feature has to be requested before setContentView adds
     * content, and initUI can find views only after the layout is set.
     */
    public CommonAlertDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A colour drawable with value 0 is fully transparent, so the default window frame is
        // replaced and only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.common_alert_dialog_layout);
        // Starts with no dismissal by back key or outside touch; Builder.create overwrites both
        // flags from its own fields.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(false);
    }

    /**
     * Same setup as the one-argument constructor, except that the message view may shrink to the
     * width of its text.
     */
    public CommonAlertDialog(@NonNull Context context, boolean isWrapWidth) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.common_alert_dialog_layout);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initUI(isWrapWidth);
    }

    /**
     * Looks up every view in the content layout and wires the click handlers, so it must run after
     * setContentView; both button views send their clicks to this dialog's onClick.
     */
    private void initUI(boolean isWrapWidth) {
        mMsgTitle = (TextView) findViewById(R.id.common_alertdialog_title);
        mRootView = findViewById(R.id.alert_dialog_root);
        mNormalModeLayout = findViewById(R.id.common_alertdialog_noraml_mode);
        mMsgText = (TextView) findViewById(R.id.common_alertdialog_msg);
        if(isWrapWidth){
            // The cast assumes the message view's parent is a RelativeLayout; with any other
            // parent type this line throws ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMsgText.getLayoutParams();
            params.width=RelativeLayout.LayoutParams.WRAP_CONTENT;
            mMsgText.setLayoutParams(params);
        }
        mCancelBtn = (TextView) findViewById(R.id.common_alertdialog_cancel);
        mCancelBtn.setOnClickListener(this);

        mConfirmBtn = (TextView) findViewById(R.id.common_alertdialog_confirm);
        mConfirmBtn.setOnClickListener(this);

        mLine = findViewById(R.id.common_alertdialog_line);
        mLineHorizontal = findViewById(R.id.common_alertdialog_line_horizontal);

        mCleanCloudServiceMsg = findViewById(R.id.clean_cloud_service_msg);
        mCleanCloudServiceMsgCheck = (ImageView) findViewById(R.id.check);
        // The drawable is chosen from the old state before the flag flips, and the listener gets
        // the new value: on the first tap false becomes true, the checked image shows and
        // onIsChecked(true) is called.
        mCleanCloudServiceMsgCheck.setOnClickListener(v -> {
            if (isDeleteChecked) {
                mCleanCloudServiceMsgCheck.setImageResource(R.drawable.ic_account_checkbox_unchecked);
            } else {
                mCleanCloudServiceMsgCheck.setImageResource(R.drawable.me_softkey_choice_h);
            }
            isDeleteChecked = !isDeleteChecked;
            if (mDeleteCloudServerListener != null) {
                mDeleteCloudServerListener.onIsChecked(isDeleteChecked);
            }
        });
    }


    private void setBackgroundRes(int resId) {
        mRootView.setBackgroundResource(resId);
    }

    private void setMessage(CharSequence msg) {
        mMsgText.setText(msg);
    }

    private void setMessageGravity(int gravity) {
        mMsgText.setGravity(gravity);
    }

    private void setMessageTitle(CharSequence title) {
        mMsgTitle.setText(title);
    }

    /**
     * Shows or hides the title view, not the message text; GONE also frees the space the title
     * took.
     */
    private void setMessageVisibility(boolean visible) {
        mMsgTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The listener is stored even when the button is hidden. A null or empty label hides the
     * cancel button and the divider between the buttons, and no code here makes them visible
     * again, so hiding is final for this dialog.
     */
    private void setNegativeButton(String cancelBtn, OnClickListener listener) {
        mCancelBtnListener = listener;
        if (TextUtils.isEmpty(cancelBtn)) {
            mCancelBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            mCancelBtn.setText(cancelBtn);
        }
    }

    private void setNegativeButtonColor(int color) {
        mCancelBtn.setTextColor(color);
    }

    /**
     * Works like setNegativeButton for the confirm button and shares the same divider: confirm
     * "OK" with no cancel label leaves one button and no divider.
     */
    private void setPositiveButton(String confirmBtn, OnClickListener listener) {
        mConfirmBtnListener = listener;
        if (TextUtils.isEmpty(confirmBtn)){
            mConfirmBtn.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }else{
            mConfirmBtn.setText(confirmBtn);
        }
    }

    private void setPositiveButtonColor(int color) {
        mConfirmBtn.setTextColor(color);
    }

    /**
     * Called on every create, so with the Builder's default of false the tip row is always GONE
     * unless it was asked for.
     */
    private void setShowCloudServiceTip(boolean show) {
        mCleanCloudServiceMsg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setOnDeleteCloudServerCheckListener(OnDeleteCloudServerListener listener) {
        mDeleteCloudServerListener = listener;
    }

    @Override
    public void onClick(View view) {
        // At most one of the two ids can match, so each tap dismisses once and notifies a single
        // listener.
        int id = view.getId();
        if (id == R.id.common_alertdialog_cancel) {
            // Dismiss runs before the callback, so the listener gets a dialog that is already
            // dismissed and may show it again or open another.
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
     * Callback for the two buttons; the which argument lets one listener handle both.
     */
    public interface OnClickListener {
        /**
         * This method will be invoked when a button in the dialog is clicked.
         *
         * @param dialog The dialog that received the click.
         * @param which  The button that was clicked ({@link #CANCEL_BUTTON} or
         *               {@link #CONFIRM_BUTTON}).
         */
        void onClick(CommonAlertDialog dialog, int which);
    }

    /**
     * Fires after each tap on the check image with the state it now has.
     */
    public interface OnDeleteCloudServerListener {
        /**
         * 数据删除确认
         */
        void onIsChecked(boolean isChecked);
    }

    /**
     * Holds settings only. Each create or show builds a fresh dialog from them, so one Builder can
     * produce several identical dialogs, and later changes to the Builder do not reach dialogs
     * already made.
     */
    public static class Builder {

        private Context mContext;

        /**
         * Both flags default to false, matching the constructor, so a plain Builder gives a dialog
         * that only a button tap can close.
         */
        private boolean mCancelable = false;

        private boolean mCanceledOnTouchOutside = false;

        private String mPositiveBtnName;

        private String mNagativeBtnName;

        private CharSequence mMessage;

        /**
         * A title is applied only when this is true and mMessageTitle is non-empty; setting a
         * title without showTitle(true) leaves it undisplayed.
         */
        private boolean mShowTitle = false;
        private CharSequence mMessageTitle;

        private OnClickListener mPositiveBtnListener;

        private OnClickListener mNagativeBtnListener;

        /**
         * Integer.MIN_VALUE means "not set" here and in both colour fields; a caller who passes
         * exactly that value gets the layout default instead.
         */
        private int mMessageGravity = Integer.MIN_VALUE;

        private int mPositiveBtnTextColor = Integer.MIN_VALUE;

        private int mNegativeBtnTextColor = Integer.MIN_VALUE;

        /**
         * -1 marks "no background chosen", and then the root view keeps the background from the
         * layout.
         */
        private int mBackgroundRes = -1;

        private boolean mIsShowCloudServiceTip = false;

        /**
         * 清除云服务信息勾选回调
         */
        private OnDeleteCloudServerListener mDeleteCloudServerListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessageTitle(CharSequence title) {
            mMessageTitle = title;
            return this;
        }

        /**
         * The string is resolved at once through mContext, so the stored text does not follow
         * later resource changes.
         */
        public Builder setMessage(int ResId) {
            mMessage = mContext.getResources().getString(ResId);
            return this;
        }

        public Builder setMessageTitle(int ResId) {
            mMessageTitle = mContext.getResources().getString(ResId);
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(String positiveBtnName, OnClickListener onClickListener) {
            mPositiveBtnName = positiveBtnName;
            mPositiveBtnListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(int positiveBtnNameResId, OnClickListener onClickListener) {
            mPositiveBtnName = mContext.getResources().getString(positiveBtnNameResId);
            mPositiveBtnListener = onClickListener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNegativeButton(String nagativeBtnName, OnClickListener onClickListener) {
            mNagativeBtnName = nagativeBtnName;
            mNagativeBtnListener = onClickListener;
            return this;
        }

        public Builder setNegativeButton(int nagativeBtnNameResId, OnClickListener onClickListener) {
            mNagativeBtnName = mContext.getResources().getString(nagativeBtnNameResId);
            mNagativeBtnListener = onClickListener;
            return this;
        }

        /**
         * Create the user message, and show it immediately.
         */
        public CommonAlertDialog show() {
            // The dialog is returned so the caller can dismiss it or keep a reference to it.
            final CommonAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Create the user message, and show it immediately.
         */
        public CommonAlertDialog show(boolean isWrapWidth) {
            final CommonAlertDialog dialog = create(isWrapWidth);
            dialog.show();
            return dialog;
        }

        /**
         * Create the message dialog object
         */
        public CommonAlertDialog create(boolean isWrapWidth) {
            // Settings are pushed after the constructor has found the views, since each apply
            // helper writes straight to a view field.
            final CommonAlertDialog dialog = new CommonAlertDialog(mContext, isWrapWidth);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            // An empty or null message is skipped, so the message view keeps whatever text the
            // layout gives it.
            if (!TextUtils.isEmpty(mMessage)) {
                applyMessage(dialog, mMessage);
            }
            if (mShowTitle && !TextUtils.isEmpty(mMessageTitle)) {
                applyMessageTitle(dialog, mMessageTitle);
                applyMessageVisibility(dialog, true);
            }
            if (mMessageGravity != Integer.MIN_VALUE) {
                applyMessageGravity(dialog, mMessageGravity);
            }

            if (mPositiveBtnTextColor != Integer.MIN_VALUE) {
                applyPositiveButtonColor(dialog, mPositiveBtnTextColor);
            }
            if (mNegativeBtnTextColor != Integer.MIN_VALUE) {
                applyNegativeButtonColor(dialog, mNegativeBtnTextColor);
            }
            if (mBackgroundRes != -1) {
                applyBackgroundRes(dialog, mBackgroundRes);
            }
            // Unlike the guarded settings, this one always runs, which hides the tip row when it
            // was never requested.
            applyShowCloudServiceTip(dialog, mIsShowCloudServiceTip);

            // Both buttons are always applied, even without a label, so a button never set on the
            // Builder is hidden; either empty label also hides the shared divider.
            applyNegativeButton(dialog, mNagativeBtnName, this.mNagativeBtnListener);
            applyPositiveButton(dialog, mPositiveBtnName, mPositiveBtnListener);
            // Guarded because the dialog's listener field already starts as null.
            if (mDeleteCloudServerListener != null) {
                applyOnDeleteCloudServerCheckListener(dialog, mDeleteCloudServerListener);
            }
            return dialog;
        }

        /**
         * 云服务信息拼装
         *
         * @param dialog
         * @param tipStr
         */
        private void applyShowCloudServiceTip(CommonAlertDialog dialog, boolean tipStr) {
            dialog.setShowCloudServiceTip(tipStr);
        }

        /**
         * 设置清除云服务信息勾选监听
         *
         * @param listener
         */
        private void applyOnDeleteCloudServerCheckListener(CommonAlertDialog dialog, OnDeleteCloudServerListener listener) {
            dialog.setOnDeleteCloudServerCheckListener(listener);
        }

        /**
         * Create the message dialog object
         */
        public CommonAlertDialog create() {
            // Repeats the steps of create(boolean) with a full-width message; any change to one
            // must be copied to the other to keep the two dialogs the same.
            final CommonAlertDialog dialog = new CommonAlertDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            if (!TextUtils.isEmpty(mMessage)) {
                applyMessage(dialog, mMessage);
            }
            if (mShowTitle && !TextUtils.isEmpty(mMessageTitle)) {
                applyMessageTitle(dialog, mMessageTitle);
                applyMessageVisibility(dialog, true);
            }
            if (mMessageGravity != Integer.MIN_VALUE) {
                applyMessageGravity(dialog, mMessageGravity);
            }
            if (mPositiveBtnTextColor != Integer.MIN_VALUE) {
                applyPositiveButtonColor(dialog, mPositiveBtnTextColor);
            }
            if (mNegativeBtnTextColor != Integer.MIN_VALUE) {
                applyNegativeButtonColor(dialog, mNegativeBtnTextColor);
            }
            if (mBackgroundRes != -1) {
                applyBackgroundRes(dialog, mBackgroundRes);
            }

            applyShowCloudServiceTip(dialog, mIsShowCloudServiceTip);
            applyNegativeButton(dialog, mNagativeBtnName, this.mNagativeBtnListener);
            applyPositiveButton(dialog, mPositiveBtnName, mPositiveBtnListener);
            if (mDeleteCloudServerListener != null) {
                applyOnDeleteCloudServerCheckListener(dialog, mDeleteCloudServerListener);
            }
            return dialog;
        }

        /**
         * Each static apply helper only forwards to one of the dialog's private setters, which the
         * nested Builder class is allowed to call.
         */
        private static void applyMessageVisibility(CommonAlertDialog dialog, boolean visible) {
            dialog.setMessageVisibility(visible);
        }

        private static void applyMessageTitle(CommonAlertDialog dialog, CharSequence title) {
            dialog.setMessageTitle(title);
        }

        private static void applyMessageGravity(CommonAlertDialog dialog, int gravity) {
            dialog.setMessageGravity(gravity);
        }

        private static void applyPositiveButtonColor(CommonAlertDialog dialog, int color) {
            dialog.setPositiveButtonColor(color);
        }

        private static void applyNegativeButtonColor(CommonAlertDialog dialog, int color) {
            dialog.setNegativeButtonColor(color);
        }

        private static void applyBackgroundRes(CommonAlertDialog dialog, int resId) {
            dialog.setBackgroundRes(resId);
        }

        private static void applyMessage(CommonAlertDialog dialog, CharSequence message) {
            dialog.setMessage(message);
        }

        private static void applyPositiveButton(CommonAlertDialog dialog, String confirmBtn,
                                                OnClickListener viewOnClickListener) {
            dialog.setPositiveButton(confirmBtn, viewOnClickListener);
        }

        private static void applyNegativeButton(CommonAlertDialog dialog, String cancelBtn,
                                                OnClickListener viewOnClickListener) {
            dialog.setNegativeButton(cancelBtn, viewOnClickListener);
        }

        public Builder setBackground(int backgroundRes) {
            mBackgroundRes = backgroundRes;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit in a call chain and must be
         * called as its own statement.
         */
        public void setMessageGravity(int gravity) {
            mMessageGravity = gravity;
        }

        /**
         * Has effect only together with a non-empty title from setMessageTitle.
         */
        public Builder showTitle(boolean show) {
            mShowTitle = show;
            return this;
        }

        /**
         * Takes a colour value, not a resource id; it is passed straight to setTextColor.
         */
        public Builder setPositiveBtnTextColor(int color) {
            mPositiveBtnTextColor = color;
            return this;
        }

        public Builder setNegativeBtnTextColor(int color) {
            mNegativeBtnTextColor = color;
            return this;
        }

        /**
         * 是否显示清除云服务信息
         */
        public Builder setIsShowCloudServiceTip(boolean show) {
            // When true, create makes the tip row with its check image visible.
            mIsShowCloudServiceTip = show;
            return this;
        }

        /**
         * 设置清除云服务信息勾选监听
         */
        public Builder setOnDeleteCloudServerCheckListener(OnDeleteCloudServerListener listener) {
            // Only stored here; create hands it to the dialog, which calls it on each tap of the
            // check image.
            mDeleteCloudServerListener = listener;
            return this;
        }
    }
}
