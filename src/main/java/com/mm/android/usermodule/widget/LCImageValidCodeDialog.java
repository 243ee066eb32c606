/*
 * Shows a server-issued image verification code, lets the user type it and submits it for
 * checking. After the view is created, a delayed load asks the account service for the image,
 * decodes its Base64 payload into a bitmap and keeps the returned info. The code id from that
 * info, the typed text and the token given through setToken go to the check call. A successful
 * check dismisses the dialog; a failed one clears the input, drops the held info, shows a toast
 * and loads a new image.
 */
package com.mm.android.usermodule.widget;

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
import app.resources2.StringRes2;

@SuppressLint("ValidFragment")
public class LCImageValidCodeDialog extends BaseDialogFragment{
	private ImageView validImage;
	/**
	 * 圆形进度条
	 */
	private ProgressBar waitingProgressBar;
	private ProgressBar imageProgressBar;
	private ClearEditText codeInput;
	private TextView cancelButton, confirmButton, errorTip, refreshImage;

	/**
	 * Holds the last fetched code info; it is null until a fetch succeeds and again after a failed
	 * check, in which case an empty code id is sent.
	 */
	private UniImageValidCodeInfo validCodeInfo;
	/**
	 * The confirm button is enabled only from this length up, e.g. "abc" keeps it disabled and
	 * "abcd" enables it.
	 */
	private final int minCodeLength = 4;
	/**
	 * Zero means no pending error; it is reset on dismiss and cancel, and onActivityCreated
	 * restores the idle submit state only when it is nonzero.
	 */
	private int errorCode = 0;

	/**
	 * Passed through to the check call and reset to an empty string in onDismiss, so setToken has
	 * to be called again before each showing.
	 */
	private String token;

	@SuppressLint("ValidFragment")
	public LCImageValidCodeDialog() { }

	/**
	 * Views change only while the dialog is visible; earlier calls do nothing.
	 */
	public void showImageLoading() {
		if (this.isVisible()) {
			imageProgressBar.setVisibility(View.VISIBLE);
			refreshImage.setVisibility(View.GONE);
		}
	}
	/**
	 * Disabling confirm keeps a second submit from starting while a check is in flight;
	 * finishWaiting turns it back on.
	 */
	public void showSubmitting() {
		if (this.isVisible()) {
			waitingProgressBar.setVisibility(View.VISIBLE);
			// 隐藏异常提示语
			errorTip.setVisibility(View.GONE);
			confirmButton.setEnabled(false);
			errorTip.setText(null);
		}
	}

	/**
	 * Ends the submitting state set by showSubmitting: hides the spinner and re-enables confirm.
	 */
	private void finishWaiting(int errorTipId) {
		if (this.isVisible()) {
			waitingProgressBar.setVisibility(View.GONE);
			confirmButton.setEnabled(true);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		clearCodeInput();
		errorCode = 0;
		// After dismissal these references are null, which is why clearCodeInput, hideKeyboard and
		// the check callback test codeInput for null.
		waitingProgressBar = null;
		codeInput = null;
	}

	public void clearCodeInput() {
		if (codeInput != null)
			codeInput.setText("");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (errorCode != 0) {
			finishWaiting(errorCode);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		clearCodeInput();
		errorCode = 0;
		super.onCancel(dialog);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, resource.R.style.user_module_checks_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_module_dialog_image_valid_code, container, false);

		validImage = view.findViewById(R.id.iv_valid_image);
		waitingProgressBar = view.findViewById(R.id.waiting_progressbar);
		imageProgressBar = view.findViewById(R.id.image_code_progressbar);
		cancelButton = view.findViewById(R.id.tv_cancel);
		confirmButton = view.findViewById(R.id.tv_confirm);
		errorTip = view.findViewById(R.id.tv_error_tip);
		codeInput = view.findViewById(R.id.et_user_input);

		refreshImage = view.findViewById(R.id.tv_refresh_image);

		TextView title = view.findViewById(R.id.title);
		title.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);

		// Starts disabled because the input is empty and below the minimum length.
		UIHelper.setEnabledEX(false, confirmButton);

		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				UIHelper.setEnabledEX(s.length() >= minCodeLength, confirmButton);
			}
		});
		codeInput.setCopyAble(false);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 清空输入的验证码
				codeInput.setText("");
				hideKeyboard();
				dismiss();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Repeated taps in quick succession are dropped before any request is sent.
				if (UIUtils.isFastDoubleClick()) {
					return;
				}
				showSubmitting();
				hideKeyboard();
				String codeId = LCImageValidCodeDialog.this.validCodeInfo == null ? "" : LCImageValidCodeDialog.this.validCodeInfo.getCodeId();
				if(TextUtils.isEmpty(codeInput.getText())) {
					return;
				}else {
					String code = codeInput.getText().toString();
					AppContext.getAccountService().checkImageValidCode(codeId,code,token, new LCBusinessHandler() {

						@Override
						public void handleBusiness(Message msg) {
							// The reply can arrive after the dialog is closed or detached; such
							// replies are ignored so no detached view is touched.
							if (getActivity() == null || !isAdded() || !isVisible()){
								return;
							}
							// A what of 1 means success here and in the image fetch handler.
							if (msg.what == 1) {
								LCImageValidCodeDialog.this.dismiss();
								return;
							}
							LCImageValidCodeDialog.this.finishWaiting(StringRes2.mobile_common_media_play_common_image_valid_error);
							if(codeInput != null){
								codeInput.setText("");
							}
							validCodeInfo = null;
							// On failure the message object is expected to be a BusinessException,
							// from which the toast text is built.
							toast(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, getActivity()));
							// A rejected code needs a fresh image, since the held info was just
							// cleared.
							loadValidImage();
						}
					});
				}
			}
		});
		// 响应刷新验证码图片
		((ViewGroup) validImage.getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadValidImage();
			}
		});
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (this.errorTip != null) {
			// 隐藏异常提示语及内容
			this.errorTip.setVisibility(View.GONE);
			this.errorTip.setText("");
		}
		// 收起键盘
		hideKeyboard();
		token = "";
		super.onDismiss(dialog);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The 200 ms delay lets the dialog become visible first, because showImageLoading and
		// throttleImageRefresh act only when visible and the fetch reply is dropped otherwise.
		validImage.postDelayed(new Runnable() {
			@Override
			public void run() {
				loadValidImage();
			}
		}, 200L);
	}

	public void hideKeyboard() {
		if ((getActivity() != null) && (codeInput != null)) {
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
		}
	}
	public void setToken(String token){
		this.token = token;
	}

	private void loadValidImage() {
		showImageLoading();
		AppContext.getAccountService().fetchImageValidCode(150,50,new LCBusinessHandler() {
					@Override
					public void handleBusiness(Message message) {
						if (getActivity() == null ||!isAdded()||!isVisible()) {
							return;
						}
						else{
							imageProgressBar.setVisibility(View.GONE);
							// On success the Base64 image text is decoded to bytes, then to a
							// bitmap shown in the image view.
							if (message.what == 1) {
								validCodeInfo = (UniImageValidCodeInfo) message.obj;
								byte[] validImageData = Base64Utils.decryptByDefault(validCodeInfo.getImage());
								Bitmap bitmap = BitmapFactory.decodeByteArray(validImageData, 0, validImageData.length);
								validImage.setImageBitmap(bitmap);
							}else{
								// On failure the refresh hint is shown and the old image is
								// cleared, so a stale code is not displayed.
								refreshImage.setVisibility(View.VISIBLE);
								validImage.setImageBitmap(null);
							}
						}
					}
				});
		// The throttle starts when the request is sent, not when it answers, so the three-second
		// window counts from the tap.
		throttleImageRefresh();
	}

	// 禁止频繁刷新验证码图片，3秒后恢复可点击
	public void throttleImageRefresh() {
		// Disabling the image's parent blocks the refresh click listener attached to it until the
		// delayed task re-enables it.
		if (isVisible()) {
			((ViewGroup) validImage.getParent()).setEnabled(false);
			((ViewGroup) validImage.getParent()).postDelayed(new Runnable() {
				@Override
				public void run() {
					((ViewGroup) validImage.getParent()).setEnabled(true);
				}
			}, 3000L);
		}
	}
}
