/*
 * Shows an image verification code in a dialog, lets the user type it and checks it through the
 * user service. About 200 ms after the view is created, loadValidImage fetches a Base64 image and
 * its code id. Tapping the image's parent reloads it, and each load blocks that tap for a while.
 * Confirm stays disabled until codeLength characters are typed, then sends the code id, the typed
 * text and the sessionId given by the caller; success closes the dialog, while failure shows an
 * error, clears the input, shows a toast and loads a new image. Replies that arrive after the
 * fragment is detached or hidden are dropped, since dismiss releases some views.
 */
package com.mm.android.devicemodule.devicemanager_base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.Base64Utils;
import com.mm.android.mobilecommon.utils.UIHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.ClearEditText;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class LCImageValidCodeDialog extends BaseDialogFragment {

    private ImageView validImageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView refreshImageView;
    private TextView errorTipView;
    private ClearEditText inputEdit;
    private ProgressBar imageProgressBar;
    /**
     * Minimum input length that enables confirm; with 4, typing "abc" keeps it disabled and "abcd"
     * enables it.
     */
    private final int codeLength = 4;
    /**
     * Set by a successful image load and supplies the code id for verification; reset to null
     * after a failed check, so an empty code id is sent until the next image arrives.
     */
    private UniImageValidCodeInfo imageInfo;
    /**
     * Sent with every verification request; onDismiss sets it to an empty string, so callers set
     * it again through setSessionId before each showing.
     */
    private String sessionId;


    private ProgressBar waitingProgressBar;

    @SuppressLint("ValidFragment")
    public LCImageValidCodeDialog() {
        pendingErrorRes = 0;
    }

    /**
     * Error string resource to show once the activity exists, with 0 meaning none; dismiss and
     * onCancel reset it to 0.
     */
    private int pendingErrorRes;

    /**
     * Ends the wait started by showConfirmLoading by hiding its spinner and re-enabling confirm; a
     * nonzero errorRes is also shown in the error tip. Does nothing unless the dialog is visible,
     * so no view is touched after dismissal.
     */
    private void finishWaitingState(int errorRes) {
        if (isVisible()) {
            waitingProgressBar.setVisibility(View.GONE);
            confirmButton.setEnabled(true);
            if (errorRes != 0) {
                errorTipView.setText(errorRes);
                errorTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the image spinner and requests a new code image; the refresh tap is blocked right
     * after the request is sent, not when the reply comes back.
     */
    private void loadValidImage() {
        showImageLoading();
        AppContext.getUserService().getImageValidCode(150, 50, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply is ignored when the fragment is gone or hidden, because dismiss may
                // already have released views.
                if (getActivity() == null || !LCImageValidCodeDialog.this.isAdded()
                        || LCImageValidCodeDialog.this.isVisible() == false) {
                    return;
                }

                imageProgressBar.setVisibility(View.GONE);
                // A what of 1 is the success case; msg.obj then holds the image info, whose Base64
                // image text is decoded into a bitmap.
                if (msg.what == 1) {
                    imageInfo = (UniImageValidCodeInfo) msg.obj;
                    byte[] bytes = Base64Utils.decryptByDefault(imageInfo.getImage());
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    validImageView.setImageBitmap(bm);
                } else {
                    refreshImageView.setVisibility(View.VISIBLE);
                    validImageView.setImageBitmap(null);
                }
            }
        });
        disableRefreshTemporarily();
    }

    /**
     * Shows the image spinner and hides the refresh hint while a new image is fetched; skipped
     * when the dialog is not visible.
     */
    public void showImageLoading(){
        if (isVisible()) {
            imageProgressBar.setVisibility(View.VISIBLE);
            refreshImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the confirm wait: spinner on, old error hidden and cleared, confirm disabled until
     * finishWaitingState runs.
     */
    public void showConfirmLoading() {
        if (isVisible()) {
            waitingProgressBar.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
            errorTipView.setText(null);
        }
    }

    /**
     * Besides closing, clears the typed text and any pending error and drops the waiting spinner
     * and input field, so later calls that null-check inputEdit do nothing.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        clearInput();

        pendingErrorRes = 0;

        waitingProgressBar = null;
        inputEdit = null;
    }

    public void clearInput() {
        if (inputEdit != null) {
            inputEdit.setText("");
        }
    }

    /**
     * A pending error is applied only once the activity exists, through finishWaitingState.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (pendingErrorRes != 0) {
            finishWaitingState(pendingErrorRes);
        }
    }

    /**
     * Clears the typed text and pending error before the base class handles the cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        clearInput();
        pendingErrorRes = 0;
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.mobile_common_custom_dialog);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // All views are bound here; later methods rely on them and guard with isVisible or null
        // checks.
        View mView = inflater.inflate(R.layout.device_moudle_dialog_image_valid_code, container, false);

        cancelButton = mView.findViewById(R.id.tv_cancel);
        confirmButton = mView.findViewById(R.id.tv_confirm);
        errorTipView = mView.findViewById(R.id.tv_error_tip);

        validImageView = mView.findViewById(R.id.iv_valid_image);
        waitingProgressBar = mView.findViewById(R.id.waiting_progressbar);
        imageProgressBar = mView.findViewById(R.id.image_code_progressbar);
        inputEdit = mView.findViewById(R.id.et_user_input);
        refreshImageView = mView.findViewById(R.id.tv_refresh_image);

        TextView titleView = mView.findViewById(R.id.title);
        titleView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        // Confirm starts disabled; the text watcher below is what turns it on.
        UIHelper.setEnabledEX(false, confirmButton);

        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                UIHelper.setEnabledEX(s.length() >= codeLength, confirmButton);
            }
        });

        inputEdit.setCopyAble(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                inputEdit.setText("");
                hideKeyboard();
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                showConfirmLoading();
                hideKeyboard();
                // With no loaded image the code id falls back to an empty string and is sent as
                // is.
                final String codeId = imageInfo == null ? "" : imageInfo.getCodeId();

                // Nothing is sent for empty input; confirm is normally enabled only from
                // codeLength characters.
                if (TextUtils.isEmpty(inputEdit.getText()))
                    return;
                final String key = inputEdit.getText().toString();
                /* 验证验证码*/
                AppContext.getUserService().verifyImageValidCode(codeId, key, sessionId, new LCBusinessHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (getActivity() == null || !LCImageValidCodeDialog.this.isAdded()
                                || LCImageValidCodeDialog.this.isVisible() == false) {
                            return;
                        }

                        // On success the dialog closes; otherwise the wait ends with the
                        // invalid-code message, the input and imageInfo are reset, the
                        // BusinessException in msg.obj is shown as a toast and a new image is
                        // requested.
                        if (msg.what == 1) {
                            dismiss();
                        } else {
                            finishWaitingState(StringIds.mobile_common_media_play_common_image_valid_error);
                            if (null != inputEdit) {
                                inputEdit.setText("");
                            }
                            imageInfo = null;
                            toast(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, getActivity()));
                            loadValidImage(); //失败，自动刷新
                        }
                    }
                });
            }
        });

        //点击验证码刷新
        ((ViewGroup)validImageView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadValidImage();
            }
        });
        return mView;
    }

    /**
     * Hides and empties the error tip, hides the keyboard and empties sessionId, so a reused
     * dialog starts without the last error or session.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (null != errorTipView) {
            errorTipView.setVisibility(View.GONE);
            errorTipView.setText("");
        }
        hideKeyboard();
        sessionId = "";
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // At this point the view is not yet attached, so isVisible is false and the spinner and
        // refresh block in loadValidImage would be skipped; the 200 ms delay lets the dialog show
        // first.
        validImageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadValidImage();
            }
        }, 200);
    }

    /**
     * Needs both an activity and the input field, so it does nothing after dismiss has released
     * inputEdit.
     */
    public void hideKeyboard() {
        if (getActivity() != null && inputEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * Call before each showing, since onDismiss empties the value.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 刷新后3秒内禁用点击，防止频繁点击
     */
    public void disableRefreshTemporarily() {
        // When the dialog is not visible nothing is blocked, so a load started then leaves the
        // refresh tap active.
        if (isVisible()) {
            ((ViewGroup)validImageView.getParent()).setEnabled(false);
            ((ViewGroup)validImageView.getParent()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((ViewGroup)validImageView.getParent()).setEnabled(true);
                }
            }, 3000);
        }
    }
}
