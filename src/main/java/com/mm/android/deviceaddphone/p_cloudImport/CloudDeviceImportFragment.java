/*
 * Runs a login screen for a DDNS-style service account with two panels: a login form (service
 * choice, username, password, auto-login box, find-password and register links) and a signed-in
 * panel with log-out and edit-password buttons. The presenter stores the chosen service as an
 * integer code behind getSpeed/setSpeed and the username behind getTime. The fragment maps each
 * code to a row of serviceTypes and back. Clicks are forwarded to presenter methods, and the
 * presenter answers through the LoginView callbacks such as clearFields, setError, showLogin and
 * handleIntent. clearFields must run before the service dialog opens, because it fills
 * serviceTypes.
 */
package com.mm.android.deviceaddphone.p_cloudImport;

import app.devicesetup.DdnsPresenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import app.ui.LoginView;
import app.ui.PlaybackPresenter;

public class CloudDeviceImportFragment<T extends PlaybackPresenter> extends BaseMvpFragment<T> implements LoginView,
		View.OnClickListener {
	private View loginLayout;
	private Spinner serviceSpinner;
	private ClearPasswordEditText usernameEdit;
	private ClearPasswordEditText passwordEdit;
	private TextView loginErrorText;
	private CheckBox autoLoginCheck;
	private Button editPasswordButton;
	private View modifyLayout;
	private TextView serviceText;
	private TextView modifyServiceText;
	private TextView modifyUsernameText;
	private TextView usernameText;
	private TextView findPasswordText;
	private String[] serviceTypes;
	private TextView registerText;

	public static Fragment newInstance() {
		return new CloudDeviceImportFragment();
	}

	@Override
	protected void initData() {
		((PlaybackPresenter) this.mPresenter).stop();

		// stop() is called before this check; the presenter's answer after stopping decides
		// whether the signed-in panel replaces the login form.
		if (((PlaybackPresenter) this.mPresenter).isRunning())
			showModifyLayout();
	}

	@Override
	protected void initPresenter() {
		this.mPresenter = (T) new DdnsPresenter<>(this, getActivity());
	}

	@Override
	protected void initView(View view) {
		ImageView leftImage = (ImageView) view.findViewById(R.id.title_left_image);
		leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setOnClickListener(this);
		((TextView) view.findViewById(R.id.title_center)).setText(R.string.ddns_dev_ddns);
		this.serviceText = ((TextView) view.findViewById(R.id.ddns_service_text));
		view.findViewById(R.id.ddns_server_row).setOnClickListener(this);

		this.loginLayout = view.findViewById(R.id.login_layout);
		this.usernameEdit = ((ClearPasswordEditText) view.findViewById(R.id.ddns_username));
		this.passwordEdit = ((ClearPasswordEditText) view.findViewById(R.id.ddns_password));
		this.passwordEdit.setNeedEye(true);
		this.loginErrorText = ((TextView) view.findViewById(R.id.ddns_login_error_tip));
		this.autoLoginCheck = ((CheckBox) view.findViewById(R.id.auto_login));
		this.findPasswordText = ((TextView) view.findViewById(R.id.find_password));
		this.findPasswordText.setOnClickListener(this);
		view.findViewById(R.id.ddns_login).setOnClickListener(this);
		this.registerText = ((TextView) view.findViewById(R.id.ddns_register));
		this.registerText.setOnClickListener(this);
		this.serviceSpinner = ((Spinner) this.loginLayout.findViewById(R.id.spinner_device));

		this.modifyLayout = view.findViewById(R.id.modify_layout);
		view.findViewById(R.id.login_out).setOnClickListener(this);
		this.editPasswordButton = ((Button) view.findViewById(R.id.edit_password));
		this.editPasswordButton.setOnClickListener(this);
		this.usernameText = ((TextView) view.findViewById(R.id.ddns_username_text));
		// Reads the presenter's service code, so mPresenter must already be set when initView
		// runs.
		updateLinkState();

		// Shows the login form by default; initData may switch to the signed-in panel afterwards.
		showLoginLayout(false);
		this.modifyServiceText = ((TextView) view.findViewById(R.id.modify_ddns_service_text));
		this.modifyUsernameText = ((TextView) view.findViewById(R.id.modify_ddns_username));
	}

	/**
	 * serviceTypes is filled in clearFields, which must run before this dialog opens. The initial
	 * row uses clearFields' mapping: in the two-entry list speed 1 to 1 and others to 0, in the
	 * four-entry list speed 4 to 0, 0 to 1, 1 to 2, 2 to 3.
	 */
	private void showServiceDialog() {
		int selected = 0;

		// Map the stored service type to its position in the list
		if (this.serviceTypes.length == 2)
			selected = (((PlaybackPresenter) this.mPresenter).getSpeed() == 1) ? 1 : 0;
		else if (((PlaybackPresenter) this.mPresenter).getSpeed() != 4) {
			if (((PlaybackPresenter) this.mPresenter).getSpeed() == 0)
				selected = 1;
			else if (((PlaybackPresenter) this.mPresenter).getSpeed() == 1)
				selected = 2;
			else if (((PlaybackPresenter) this.mPresenter).getSpeed() == 2)
				selected = 3;
		}
		new AlertDialog.Builder(getActivity())
				.setTitle(R.string.ddns_device)
				.setSingleChoiceItems(this.serviceTypes, selected, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Inverse of the mapping in the doc comment, so reopening the dialog lands
						// on the row just picked. For example, picking row 2 in the four-entry
						// list stores 1, and 1 maps back to row 2.
						if (which == 0)
							((PlaybackPresenter) mPresenter).setSpeed(4);
						else if (which == 1) {
							// Row 1 means code 1 in the two-entry list but code 0 in the
							// four-entry list.
							if (CloudDeviceImportFragment.this.serviceTypes.length == 2)
								((PlaybackPresenter) mPresenter).setSpeed(1);
							else
								((PlaybackPresenter) mPresenter).setSpeed(0);
						}
						else if (which == 2)
							((PlaybackPresenter) mPresenter).setSpeed(1);
						else if (which == 3) {
							((PlaybackPresenter) mPresenter).setSpeed(2);
						}
						CloudDeviceImportFragment.this.serviceText.setText(CloudDeviceImportFragment.this.serviceTypes[which]);
						// Refreshes the link and hint state for the new code before the dialog
						// closes.
						CloudDeviceImportFragment.this.updateLinkState();
						dialog.dismiss();
					} } )
				.show();
	}

	private void updateLinkState() {
		int speed = ((PlaybackPresenter) this.mPresenter).getSpeed();
		// Codes 0 and 4 need no email-style account, so the find-password and register links are
		// dimmed to 30% and made unclickable, and the username hint is blanked. Any other code
		// restores full opacity, clickability and the email hint.
		if ((speed == 0) || (speed == 4)) {
			this.usernameText.setText(getString(R.string.ddns_register_username_user));
			this.usernameEdit.setHint("");

			this.findPasswordText.setClickable(false);
			this.findPasswordText.setAlpha(0.3F);
			this.registerText.setClickable(false);
			this.registerText.setAlpha(0.3F);
		} else {
			this.usernameText.setText(getString(R.string.ddns_register_username));
			this.usernameEdit.setHint("xxx@xxx.com");
			this.findPasswordText.setClickable(true);
			this.findPasswordText.setAlpha(1.0F);
			this.findPasswordText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
			this.registerText.setClickable(true);
			this.registerText.setAlpha(1.0F);
			this.registerText.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
		}
	}

	@Override
	public void clearFields() {
		// Fills the username field with the value the presenter keeps under getTime.
		this.usernameEdit.setText(((PlaybackPresenter) this.mPresenter).getTime());

		// With the OEM flag set to "true" only two services are offered; otherwise four are
		// offered. showServiceDialog relies on the resulting array length to pick its mapping.
		if (OEMMoudle.instance().getIsOSVersion().equals("true"))
			this.serviceTypes = new String[]{getString(R.string.ddns_p2p), getString(R.string.ddns_quick)};
		else
			this.serviceTypes = new String[]{getString(R.string.ddns_p2p), getString(R.string.ddns_easy4ip), getString(R.string.ddns_quick), getString(R.string.ddns_)};
		ArrayAdapter data_list = new ArrayAdapter(getActivity(), 17367048, this.serviceTypes);
		data_list.setDropDownViewResource(17367049);
		this.serviceSpinner.setAdapter(data_list);
		// Same code-to-row mapping as the dialog. For example, code 2 in the four-entry list gives
		// row 3. Codes with no match, including 4, stay on row 0.
		int serviceTypeIndex = 0;
		if (OEMMoudle.instance().getIsOSVersion().equals("true")) {
			if (((PlaybackPresenter) this.mPresenter).getSpeed() != 4) {
				if (((PlaybackPresenter) this.mPresenter).getSpeed() == 1) {
					serviceTypeIndex = 1;
				}
			}
		}
		else {
			if (((PlaybackPresenter) this.mPresenter).getSpeed() != 4) {
				if (((PlaybackPresenter) this.mPresenter).getSpeed() == 0)
					serviceTypeIndex = 1;
				else if (((PlaybackPresenter) this.mPresenter).getSpeed() == 1)
					serviceTypeIndex = 2;
				else if (((PlaybackPresenter) this.mPresenter).getSpeed() == 2) {
					serviceTypeIndex = 3;
				}
			}
		}
		this.serviceSpinner.setSelection(serviceTypeIndex);
		this.serviceText.setText(this.serviceTypes[serviceTypeIndex]);

		// Codes 0 and 4 hide the edit-password button; this method never sets it visible again.
		if ((((PlaybackPresenter) this.mPresenter).getSpeed() == 0) || (((PlaybackPresenter) this.mPresenter).getSpeed() == 4)) {
			this.editPasswordButton.setVisibility(View.GONE);
		}

		// Copies the username and service label into the signed-in panel so both panels agree.
		this.modifyUsernameText.setText(((PlaybackPresenter) this.mPresenter).getTime());
		this.modifyServiceText.setText(this.serviceTypes[serviceTypeIndex]);
	}

	@Override
	public String getUsername() {
		return this.usernameEdit.getText().toString().trim();
	}

	@Override
	public String getPassword() {
		return this.passwordEdit.getText().toString().trim();
	}

	@Override
	public boolean isValid() {
		// Reports the auto-login checkbox state to the presenter.
		return this.autoLoginCheck.isChecked();
	}

	@Override
	public boolean isRemember() {
		// Answers with whether the fragment is currently visible.
		return isVisible();
	}

	@Override
	public void showLogin() {
		// Finishes the host activity rather than switching panels.
		getActivity().finish();
	}

	@Override
	public void setError(int visible) {
		// Takes a View visibility constant such as VISIBLE or GONE.
		this.loginErrorText.setVisibility(visible);
	}


	private void showModifyLayout() {
		this.loginLayout.setVisibility(View.GONE);
		this.modifyLayout.setVisibility(View.VISIBLE);
	}

	private void showLoginLayout(boolean clear) {
		this.loginLayout.setVisibility(View.VISIBLE);
		this.modifyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.ddns_server_row)
			showServiceDialog();
		else if (id == R.id.title_left_image)
			getActivity().finish();
		else if (id == R.id.find_password)
			((PlaybackPresenter) this.mPresenter).nextFrame();
		else if (id == R.id.ddns_login)
			((PlaybackPresenter) this.mPresenter).resumePlayback();
		else if (id == R.id.ddns_register)
			((PlaybackPresenter) this.mPresenter).seek();
		else if (id == R.id.login_out) {
			// Mode 0 is Context.MODE_PRIVATE. commit() writes both cleared flags synchronously
			// before the panel switches.
			SharedPreferences sharedPrefs = getActivity().getSharedPreferences("dss_config", 0);
			SharedPreferences.Editor sharedPrefsEdit = sharedPrefs.edit();
			sharedPrefsEdit.putBoolean("ddnsAutoLogin", false);
			sharedPrefsEdit.putBoolean("ddnsLogined", false);
			sharedPrefsEdit.commit();
			// Clears only the password; the username field keeps its value for the next login.
			this.passwordEdit.setText("");
			showLoginLayout(true);
		} else if (id == R.id.edit_password)
			((PlaybackPresenter) this.mPresenter).pausePlayback();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.cloud_device_import, container, false);
	}

	@Override
	public void onPause() {
		// Clears the field error and focus before the base class pauses.
		this.usernameEdit.setError(null);
		this.usernameEdit.clearFocus();
		this.passwordEdit.clearFocus();
		super.onPause();
	}

	@Override
	public void handleIntent(Intent intent) {
		// Any exception from startActivity, for example when no activity handles the intent,
		// becomes an error toast instead of a crash.
		try {
			startActivity(intent);
		} catch (Exception e) {
			showToastInfo(R.string.common_msg_unknow_error, 0);
		}
	}
}
