/*
 * Runs the account login screen. It binds the URL, username and password fields and filters what
 * can be typed into them. The login button is enabled only while both credentials are non-empty.
 * Typed credentials, or a third-party auth code, are routed into checkLocationAndLogin, which
 * reads a GPS fix and shows the loading dialog. onCreate must call bindViews before initView and
 * initData, because both use the view fields. Results arrive asynchronously: through a business
 * handler for third-party login, through an event-bus AuthErrorEvent, and through onActivityResult
 * with request code 1 from the verification screen.
 */
package com.mm.android.usermodule.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.ChangeServerDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo.ThirdAccountType;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.account.FacebookAuthResultEvent;
import com.mm.android.mobilecommon.eventbus.event.account.WeiXinAuthResultEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.usermodule.register.UserVerificationActivity;

import provider.AppContext;
import account.AccountTypes;

import app.resources2.AnimationIds;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the focus-change callback so that the divider line under the focused credential field
 * can be recoloured.
 */
public class UserLoginActivity extends BaseFragmentActivity implements ClearPasswordEditText.IFocusChangeListener{
    public static final String TAG = UserLoginActivity.class.getSimpleName();
    /**
     * Holds the intent's "from" extra, which onCreate reads; it is -1 when that extra is absent.
     */
    private int fromSource = -1;
    
    private LinearLayout loginButton;//登录按钮
    private ClearPasswordEditText usernameEdit, passwordEdit, loginUrlEdit;//用户名、密码、ip地址
    private TextView  loginButtonText, forgetPasswordView, errorTipView;//登录文本、忘记密码
    private View usernameDividerLine,passwordDividerLine;

    /**
     * Taken from isDCloudEnabled in onCreate. When true, the flag is added to the account function
     * spec that goes to the verification and register screens.
     */
    private boolean isCountrySelectMode = false;

    /**
     * One listener serves the login button, the forget-password link, the title back button and
     * the title direct button, and it dispatches on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.login_login) {
                // Starts login from the typed fields, then closes the keyboard so it does not
                // cover the loading dialog.
                loginWithInput();
                hideSoftKeyBoard();
            } else if (id == R.id.login_forget) {//忘记密码
                goToVerificationForResult();
            } else if (id == R.id.title_back) {
                onBackPressed();
            } else if (id == R.id.title_direct_btn) {
                goToRegister();
            }
        }
    };

    /**
     * Only afterChanged acts. Edits to the URL field are pushed to the environment host straight
     * away, and edits to either credential field re-check the login button.
     */
    private ClearPasswordEditText.ITextChangeListener textChangeListener = new ClearPasswordEditText.ITextChangeListener() {
        @Override
        public void beforeChanged(EditText editText, CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(EditText editText, CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterChanged(EditText editText, Editable editable) {
            int id = editText.getId();
            if (id == R.id.login_url) {
                saveServerUrl();
            } else if (id == R.id.login_username || id == R.id.login_password) {
                updateLoginButtonState();
            }
        }
    };

    /**
     * Lets the keyboard's GO or DONE key on the password field submit the form. It only does so
     * when the button is enabled, meaning both fields are filled.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(loginButton.isEnabled()
                    && (actionId == EditorInfo.IME_ACTION_GO||actionId == EditorInfo.IME_ACTION_DONE)) {
                InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The action is consumed (returns true) only when the input method is active.
                // Otherwise false is returned so the default editor handling runs.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    loginWithInput();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Must run before any other setup, because every other method reads these fields.
     */
    private void bindViews() {
        loginUrlEdit = (ClearPasswordEditText) findViewById(R.id.login_url);
        usernameEdit = (ClearPasswordEditText) findViewById(R.id.login_username);
        passwordEdit = (ClearPasswordEditText) findViewById(R.id.login_password);
        forgetPasswordView = (TextView) findViewById(R.id.login_forget);
        loginButton = (LinearLayout) findViewById(R.id.login_login);
        // The button starts at the 0.5 alpha that updateLoginButtonState uses for the disabled
        // look, and keeps it until that method first runs.
        loginButton.setAlpha(0.5f);
        loginButtonText = (TextView) findViewById(R.id.login_login_text);
        errorTipView = (TextView) findViewById(R.id.login_error_tip);
        usernameDividerLine = findViewById(R.id.devide_line_below_email);
        passwordDividerLine = findViewById(R.id.devide_line_below_passwd);
    }

    /**
     * Opens the verification flow with the typed username, or "" when the field is empty. Request
     * code 1 is the one onActivityResult matches, and it uses verification type 1 where register
     * uses 0.
     */
    private void goToVerificationForResult() {
        // 国家选择模式下附加标志位
        int flag = isCountrySelectMode? 1073741824: 0;
        int verificationType = 1;
        UserVerificationActivity.startVerificationWithAccount(this,
                AccountFunctionSpec.makeAccountFunctionSpec(flag, verificationType),
                TextUtils.isEmpty(usernameEdit.getText().toString())?"":usernameEdit.getText().toString(),
                1);
        overridePendingTransition(AnimationIds.activity_right, AnimationIds.activity_left);
    }

    /**
     * Opens verification type 0 with the same flag and request code 1, so its result also lands in
     * onActivityResult.
     */
    private void goToRegister() {
        // 国家选择模式下附加标志位
        int flag = isCountrySelectMode? 1073741824: 0;
        int verificationType = 0;
        UserVerificationActivity.startVerification(this,
                AccountFunctionSpec.makeAccountFunctionSpec(flag, verificationType),
                1);
        overridePendingTransition(AnimationIds.activity_right, AnimationIds.activity_left);
    }

    /**
     * Reads the stored "IsIpVisable" flag. When it is set, the URL field is shown, prefilled with
     * the provider's server host, and that host is saved again. When it is not set, the field is
     * hidden and the host is left alone.
     */
    private void initIpVisibility() {
        boolean isIpVisable = PreferencesHelper.getInstance(UserLoginActivity.this).getBoolean("IsIpVisable");
        if (isIpVisable) {
            loginUrlEdit.setVisibility(View.VISIBLE);
            String defaultUrl = AppContext.getAppProvider().getServerHost();
            loginUrlEdit.setText(defaultUrl);
            saveServerUrl();
        } else {
            loginUrlEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Setup order matters: filters and listeners are attached here, before initData writes any
     * text into the fields.
     */
    private void setupInputs() {
        // Android drops touches on these fields while another window covers them, so overlays
        // cannot feed input into the credentials.
        usernameEdit.setFilterTouchesWhenObscured(true);
        passwordEdit.setFilterTouchesWhenObscured(true);
        usernameEdit.setCopyAble(true);
        passwordEdit.setCopyAble(true);
        passwordEdit.setNeedEye(true);

        // The pattern matches any character other than letters, digits, hyphen, underscore, at
        // sign and dot. The filter is paired with a 64-character length cap.
        WordInputFilter userNameFilter = new WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]");
        usernameEdit.setFilters(new InputFilter[]{userNameFilter, new InputFilter.LengthFilter(64)});

        passwordEdit.setOnEditorActionListener(editorActionListener);
        // The pattern matches runs of characters outside letters, digits and the listed
        // punctuation. The password is capped at 32 characters.
        WordInputFilter pwdFilter = new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*");
        passwordEdit.setFilters(new InputFilter[]{pwdFilter, new InputFilter.LengthFilter(32)});

        loginButton.setOnClickListener(clickListener);
        forgetPasswordView.setOnClickListener(clickListener);
        loginUrlEdit.setTextChangeListener(textChangeListener);
        usernameEdit.setTextChangeListener(textChangeListener);
        passwordEdit.setTextChangeListener(textChangeListener);

        // Routes focus changes on both credential fields to onClearPasswordEditTextFocusChange.
        usernameEdit.setOnFocusChangeEXListener(this);
        passwordEdit.setOnFocusChangeEXListener(this);
    }

    /**
     * Runs only when at least one of the test_account, test_password or test_host extras is
     * present. It then fills all three fields and calls loginWithInput at once. The casts throw
     * ClassCastException if an extra is not a String.
     */
    private void applyTestScript() {
        if(getIntent() != null) {
            if (getIntent().getExtras() != null
                    && (((String) getIntent().getExtras().get("test_account")) != null || ((String) getIntent().getExtras().get("test_password")) != null || ((String) getIntent().getExtras().get("test_host")) != null)) {
                String username = (String) getIntent().getExtras().get("test_account");
                String password = (String) getIntent().getExtras().get("test_password");
                String url = (String) getIntent().getExtras().get("test_host");
                LogUtil.d(TAG, "in UserLoginActivity.initScript, username:" + username);

                // Password and username are set before the URL, and the URL is saved before
                // loginWithInput, so the host is in place when login starts.
                passwordEdit.setText(password);
                usernameEdit.setText(username);
                loginUrlEdit.setText(url);
                saveServerUrl();

                loginWithInput();
            }
        }
    }

    /**
     * Hides the back button and shows the register button. In debug mode only, a long press on the
     * title opens the server-change dialog.
     */
    private void initTitleBar() {
        findViewById(R.id.title_back).setOnClickListener(clickListener);
        findViewById(R.id.title_back).setVisibility(View.GONE);//去除返回键

        TextView titleName = findViewById(R.id.title_name);
        titleName.setText(StringIds.user_module_welcome);
        if (AppContext.getDebugConfig().isDebugMode()) {
            titleName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ChangeServerDialog dialog = new ChangeServerDialog();
                    dialog.show(getSupportFragmentManager(), "change_server");

                    return true;
                }
            });
        }

        findViewById(R.id.title_direct_btn).setOnClickListener(clickListener);
        ((TextView)findViewById(R.id.title_direct_btn)).setText(StringIds.user_pwd_login_register);
        findViewById(R.id.title_direct_btn).setVisibility(View.VISIBLE);
    }

    /**
     * Restores the stored account name into the username field. Names containing "weixin/" or
     * "token/" are skipped; thirdPartyLogin builds names with the "token/" prefix, so "token/abc"
     * would not be restored.
     */
    private void restoreUserName() {
        String username = AppContext.getAccountService().getAccountUserName();
        LogUtil.d(TAG,"in UserLoginActivity.initUserName, username:" + username);
        if (username != null && (!username.contains("weixin/") && !username.contains("token/"))) {
            usernameEdit.setText(username);
        }
    }

    /**
     * Checks the untrimmed text, so a field holding only spaces counts as filled here, while
     * loginWithInput trims it to empty.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(usernameEdit.getText().toString())
                && !TextUtils.isEmpty(passwordEdit.getText().toString());
    }

    /**
     * The text is trimmed and an empty result is not pushed, so clearing the field keeps the
     * previously set host.
     */
    private void saveServerUrl() {
        String url = loginUrlEdit.getText().toString().trim();
        if (url != null && !"".equals(url)) {
            AppContext.getEnvironmentProvider().setEnvironmentHost(url);
        }
    }

    /**
     * Keeps the enabled state and the alpha in step: 1.0 on both button and label when the input
     * is valid, 0.5 otherwise.
     */
    private void updateLoginButtonState() {
        loginButton.setEnabled(isInputValid());
        if(isInputValid())
        {
            loginButtonText.setAlpha(1.0f);
            loginButton.setAlpha(1.0f);
        }else {
            loginButtonText.setAlpha(0.5f);
            loginButton.setAlpha(0.5f);
        }
    }

    /**
     * Disables the button while loading to stop repeated taps. Hiding re-enables it
     * unconditionally, so failure paths follow with updateLoginButtonState to reapply the input
     * rule.
     */
    private void showLoading(boolean show) {
            if(show) {
                showProgressDialog(R.layout.common_progressdialog_layout);
            } else {
                dismissProgressDialog();
            }
            loginButton.setEnabled(!show);
    }

    /**
     * Exchanges a third-party auth code asynchronously. msg.what == 1 carries a UniLoginInfo, and
     * any other value carries a BusinessException that is shown as a toast.
     */
    private void thirdPartyLogin(final ThirdAccountType type, final String code) {
        showLoading(true);
        AppContext.getAccountService().loginThirdParty(type, code, new LCBusinessHandler(this) {
            @Override
            public void handleBusiness(Message msg) {
                // Stops when the activity is already finishing, so the handler does not touch
                // views or dialogs after close.
                if (isFinishing())
                    return;
                if (msg.what == 1) {
                    UniLoginInfo info = (UniLoginInfo) msg.obj;
                    // Passes the returned username with a "token/" prefix and the token in the
                    // password slot, with password checking turned off.
                    checkLocationAndLogin("token/" + info.getUsername(), info.getToken(), false);
                } else {
                    showLoading(false);
                    updateLoginButtonState();
                    BusinessException e = (BusinessException) msg.obj;
                    toast(UniBusinessErrorTip.getErrorTip(e, UserLoginActivity.this));
                }
            }
        });
    }

    /**
     * Both values are trimmed, and password checking is requested, unlike the third-party path.
     */
    private void loginWithInput() {
        checkLocationAndLogin(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), true);
    }

    /**
     * When fine location has not been granted, an explanation dialog is shown first, and its
     * positive button requests the permission. When it has been granted, the last GPS fix is read
     * directly. Both paths end by showing the loading dialog.
     */
    private void checkLocationAndLogin(final String userName, final String userPwd, final boolean isNeedCheckPassword) {
        if (!HiPermission.checkPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Stays empty when the package lookup fails, so the tip is then formatted with an
            // empty app name.
            String appName = "";
            try {
                PackageManager packageManager = getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(),
                        PackageManager.GET_META_DATA);
                // The app name is read from the manifest meta-data key "app_name", not from the
                // label.
                appName = applicationInfo.metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Inserts the app name into the permission tip's format string.
            String permissionTip = String.format(getString(StringIds.permission_gps_tips), appName);
            new CommonAlertDialog.Builder(this)
                    .setMessage(permissionTip)
                    .setPositiveButton(StringIds.smartconfig_next,
                            new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                HiPermission.create(UserLoginActivity.this)
                                        .checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION,
                                                new PermissionCallback() {
                                                    @Override
                                                    public void onClose() {
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                    }

                                                    @Override
                                                    public void onDeny(String permission, int position) {
                                                        // On denial, the user is told the permission was
                                                        // refused and the loading dialog is still shown.
                                                        Toast.makeText(UserLoginActivity.this, StringIds.permission_refused_tips,
                                                                Toast.LENGTH_LONG).show();
                                                        showLoading(true);
                                                    }

                                                    @Override
                                                    public void onGuarantee(String permission, int position) {
                                                        // Coordinates stay at 0.0, 0.0 when GPS is off,
                                                        // neither permission is granted, no last fix exists,
                                                        // or the lookup throws.
                                                        double longitude = 0.0;
                                                        double latitude = 0.0;
                                                        try {
                                                            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                                                            // Permission is re-checked here because
                                                            // getLastKnownLocation throws SecurityException
                                                            // without it. The catch below also absorbs that
                                                            // case.
                                                            if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                                                    && (ContextCompat.checkSelfPermission(UserLoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                                                    || ContextCompat.checkSelfPermission(UserLoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                                                                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                                                if (location != null) {
                                                                    longitude = location.getLongitude();
                                                                    latitude = location.getLatitude();
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    showLoading(true);
                                                    }
                                                });
                                }
                            }).show();
        } else {
            // Same GPS read as the granted-permission callback, with the same 0.0, 0.0 fallback,
            // for when permission was already held.
            double longitude = 0.0;
            double latitude = 0.0;
            try {
                LocationManager locationManager = (LocationManager) getSystemService
                        (LOCATION_SERVICE);
                if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        && (ContextCompat.checkSelfPermission(this, Manifest
                        .permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest
                        .permission.ACCESS_COARSE_LOCATION) == PackageManager
                        .PERMISSION_GRANTED)) {
                    Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location != null) {
                        longitude = location.getLongitude();
                        latitude = location.getLatitude();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLoading(true);
        }
    }

    /**
     * Order matters. The URL visibility may set the host first. The stored username is then
     * restored, and the test script may overwrite fields and start login. Any logout message is
     * toasted last.
     */
    private void initData() {
        initIpVisibility();
        restoreUserName();
        applyTestScript();

        String logOutMsg = getIntent().getStringExtra("logoutMsg");
        if (logOutMsg != null && !"".equals(logOutMsg))
            toast(logOutMsg);
    }

    private void initView() {
        initTitleBar();
        setupInputs();

        String phoneType = Build.MANUFACTURER;
        // Applies only when title adaptation is enabled and the manufacturer string matches one of
        // the two exact spellings checked. It sets login_bg to 100dp high and show_area's top
        // margin to 50dp.
        if (AppContext.getConfigProvider().isTitleAdaptEnabled() && (phoneType.equals("huawei") || phoneType.equals("HUAWEI"))) {
            RelativeLayout loginLayout = (RelativeLayout) findViewById(R.id.login_bg);
            android.widget.RelativeLayout.LayoutParams loginParam = (android.widget.RelativeLayout.LayoutParams) loginLayout
                    .getLayoutParams();
            loginParam.height = (UIUtils.dip2px(this, ((float) 100)));
            loginLayout.setLayoutParams(loginParam);

            RelativeLayout showAreaLayout = (RelativeLayout) findViewById(R.id.show_area);
            android.widget.RelativeLayout.LayoutParams showAreaParam = (android.widget.RelativeLayout.LayoutParams) showAreaLayout
                    .getLayoutParams();
            showAreaParam.topMargin = (UIUtils.dip2px(this, ((float) 50)));
            showAreaLayout.setLayoutParams(showAreaParam);
        }

        // Picks the username hint by whether the locale country supports phone-number accounts.
        if (CountryHelper.supportPhone(AppContext.getLocaleHelper().getCountry(this))) {
            usernameEdit.setHint(StringIds.please_input_email_or_phone);
        } else {
            usernameEdit.setHint(StringIds.user_pwd_login_please_input_phone_or_email);
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly. An empty code is ignored,
     * and the error tip is hidden before login starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptFacebookAuthCode(FacebookAuthResultEvent event) {
        String action = event.getAction();
        if (action == "facebook_unbind") {
            return;
        }
        String code = event.getCode();
        if (TextUtils.isEmpty(code)) return;
        errorTipView.setVisibility(View.INVISIBLE);

        thirdPartyLogin(ThirdAccountType.Facebook, code);
    }

    /**
     * Same flow as the other auth-code handler, but the code is sent with the Weixin account type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void acceptWeiXinAuthCode(WeiXinAuthResultEvent event) {
        String code = event.getCode();
        if (TextUtils.isEmpty(code)) return;

        errorTipView.setVisibility(View.INVISIBLE);
        thirdPartyLogin(ThirdAccountType.Weixin, code);
    }

    /**
     * Subscribes to the same action string that onReceive checks to toggle the URL field.
     */
    @Override
    protected IntentFilter createBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mm.android.lcxw.login.IsIpVisable");
        return intentFilter;
    }

    /**
     * Only request code 1 with RESULT_OK is handled. The serialized USER_VERIFICATION_PARAMETER
     * extra then refills both credential fields and hides the error tip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            errorTipView.setVisibility(View.INVISIBLE);
            UniAccountUniversalInfo universalInfo = (UniAccountUniversalInfo) data.getExtras().getSerializable("USER_VERIFICATION_PARAMETER");
            usernameEdit.setText(universalInfo.getAccount());
            passwordEdit.setText(universalInfo.getOriginalPassword());
        }
    }

    /**
     * Does not call super, so Back sends the user to the home screen and this activity is not
     * finished.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }


    /**
     * The focused field's divider gets the default main background colour and the other divider
     * the list-line colour. Losing focus swaps them; for example, username losing focus gives the
     * username divider the list-line colour.
     */
    @Override
    public void onClearPasswordEditTextFocusChange(View view, boolean hasFocus) {
        LogHelper.d(TAG ,"UserLoginActivity.onClearPasswordEditTextFocusChange, view:" + ((ClearPasswordEditText)view).getId() + ", hasFocus:" + hasFocus, null);
        int id = ((ClearPasswordEditText)view).getId();
        if(hasFocus)
        {
            if(id == R.id.login_username)
            {
                passwordDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_all_list_line_bg));
                usernameDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_default_main_bg));
            }else if(id == R.id.login_password)
            {
                passwordDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_default_main_bg));
                usernameDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_all_list_line_bg));
            }
        }else
        {
            if(id == R.id.login_username)
            {
                passwordDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_default_main_bg));
                usernameDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_all_list_line_bg));
            }else if(id == R.id.login_password)
            {
                passwordDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_all_list_line_bg));
                usernameDividerLine.setBackgroundColor(getResources().getColor(R.color.color_common_default_main_bg));
            }
        }
    }

    /**
     * fromSource and isCountrySelectMode are set before bindViews, initView and initData run, in
     * that fixed order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmss_user_module_login_activity);

        fromSource = getIntent().getIntExtra("from", -1);

        isCountrySelectMode = AppContext.getEnvironmentProvider().isDCloudEnabled();
        // In country-select mode, the primary and secondary account types are registered before
        // any view is set up.
        if (isCountrySelectMode) {
            AppContext.getAppProvider().setAccountInfo(AccountTypes.PRIMARY, AccountTypes.SECONDARY);
        }
        bindViews();
        initView();
        initData();
        LogUtil.d(TAG, "UserLoginActivity, create over...");
    }

    /**
     * An AuthErrorEvent clears the loading dialog, reapplies the input rule to the button and
     * shows a failure toast.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof AuthErrorEvent) {
            showLoading(false);
            updateLoginButtonState();
            toast(StringIds.mobile_common_bec_account_save_icon_fail);
        }
    }

    /**
     * Toggles the URL field and stores the flag under the same key that initIpVisibility reads on
     * the next launch. Unlike that method, it does not prefill or save the host.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if ("com.mm.android.lcxw.login.IsIpVisable".equals(action)) {
            boolean isIpVisable = intent.getBooleanExtra("IsIpVisable", false);
            if (isIpVisable) {
                loginUrlEdit.setVisibility(View.VISIBLE);
            } else {
                loginUrlEdit.setVisibility(View.GONE);
            }
            PreferencesHelper.getInstance(UserLoginActivity.this).set("IsIpVisable", isIpVisable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d(TAG,"onResume is enter isDCloudSelectCountry:" + AppContext.getEnvironmentProvider().isDCloudEnabled() + "--getCurrentPlatform:" + AppContext.getAppProvider().getLoginType());
        // Runs only while the login type is 100. Switching it to 101 keeps this branch from
        // running again on later resumes, and the REST client is initialised once with the server
        // host and app version.
        if (AppContext.getEnvironmentProvider().isDCloudEnabled() && AppContext.getAppProvider().getLoginType() == 100) {
            AppContext.getAppProvider().setLoginType(101);
            AppContext.getCloudServiceApi().initRestClient(AppContext.getAppProvider().getServerHost(), "", "phone", "", "", "", UIUtils.getAppVersionName(UserLoginActivity.this), 1);
        }
    }
}
