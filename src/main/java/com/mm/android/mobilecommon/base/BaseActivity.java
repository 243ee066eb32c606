/*
 * Base activity that registers each instance with EventBus and AppManager in onCreate and undoes
 * both in onDestroy, where it also hides the keyboard and any progress dialog. It sets up
 * ImmersionBar from the screen orientation and getBarColor, and wraps activity starts and finish
 * with slide transitions. It can pass a Bundle under AppConstant.BUNDLE_KEY, which getBundle reads
 * back in the started activity. Toasts are built on the UI thread with custom centred layouts. A
 * single lazily created ProgressDialogFragment is shared by the show and hide helpers; hiding
 * resets the field to null, so the next show builds a fresh one.
 */
package com.mm.android.mobilecommon.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.mm.android.mobilecommon.AppManager;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import provider.AppContext;

public class BaseActivity extends DMSSBaseActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Holds the one progress dialog this activity shows. It is null until the first show and again
     * after each hide.
     */
    ProgressDialogFragment progressDialogFragment;

    /**
     * Keeps the builder of the most recent alert; each showAlertDialog call replaces it.
     */
    private CommonAlertDialog.Builder mDialog;

    /**
     * Holds the last toast shown; each showToast call replaces it with a new instance.
     */
    private Toast mToast;

    /**
     * 是否沉浸透明状态栏
     */
    @Override
    public boolean customFitEdgeToEdge() {
        return true;
    }

    /**
     * 是否显示透明状态栏
     */
    protected boolean initTransparentBar() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(TAG, "onConfigurationChanged newConfig:" + newConfig);

    }

    /**
     * 是否使用沉浸式
     */
    protected boolean initImmerse() {
        return true;
    }


    protected boolean initImmerseCustom() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister and removeActivity in onDestroy, so each registration lasts
        // exactly as long as the activity.
        EventBus.getDefault().register(this);
        AppManager.getAppManager().addActivity(this);
        fitForceEdgeToEdge(fitStatusBar(), fitNavigationBar());
    }

    @Override
    public void setupImmersionBar() {
        // Skips ImmersionBar entirely when immersion is off or a subclass handles it itself
        // through initImmerseCustom.
        if (!initImmerse() || initImmerseCustom()) {
            return;
        }


        // Without a readable configuration it falls back to portrait behaviour, so content still
        // fits below the system bars.
        if(getResources() == null || getResources().getConfiguration() == null){
            initImmersionBar(true);
        }else {
            // In portrait the content is fitted to the system windows; in landscape
            // fitsSystemWindows is false, so content may draw under the bars.
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            initImmersionBar(isPortrait);
        }

    }

    private void initImmersionBar(boolean fitSystemWindows) {
        int barColor;
        barColor = getBarColor();
        initImmersionBar(barColor, fitSystemWindows);
    }

    protected void initImmersionBar(int barColor, boolean fitSystemWindows) {
        // The bar colour is a colour resource id, not an ARGB value. autoDarkModeEnable lets
        // ImmersionBar choose dark or light status bar icons from that colour.
        ImmersionBar.with(this)
                .barColor(barColor)
                .autoDarkModeEnable(true)
                .fitsSystemWindows(fitSystemWindows)
                .init();
    }

    @Override
    protected int getBarColor() {
        // 在colors 里面自定义，全局背景统一
        return R.color.color_common_all_page_bg;
    }

    @Override
    protected void onDestroy() {
        // Both progress-dialog calls end in hideProgressDialogFragment; the second one finds the
        // field already null and does nothing.
        hindSoftKeyboard();
        hindProgressDialog();
        dismissProgressDialog();
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hindSoftKeyboard();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the back transition replaces the default exit animation.
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
    }

    /**
     * 关闭软键盘
     */
    protected void hindSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        // Hides when the input method is active or any view holds focus, using the window token of
        // the root content view.
        if (inputMethodManager.isActive() || getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivity(Class activityClz) {
        Intent intent = new Intent(this, activityClz);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivity(Class activityClz, Bundle bundle) {
        Intent intent = new Intent(this, activityClz);
        // The bundle is nested as a single extra under BUNDLE_KEY rather than merged into the
        // intent, so the target must read it through getBundle.
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public void goToActivityForResult(Class clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clz);
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    public Bundle getBundle() {
        // Returns null when the activity was started without a bundle under BUNDLE_KEY, for
        // example through goToActivity(Intent).
        return this.getIntent().getBundleExtra(AppConstant.BUNDLE_KEY);
    }

    public void showToast(String msg) {
        // Posting to the UI thread lets callers on background threads show toasts, because
        // inflating and showing a view must happen on the main thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
                View layout = getLayoutInflater().inflate(R.layout.toast_layout, null);
                TextView text = (TextView) layout.findViewById(R.id.toast_text);
                text.setText(msg);
                mToast.setView(layout);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    /**
     * @param msg        消息内容
     * @param resultCode 错误码，20000 时显示成功图标
     */
    protected void showToast(String msg, final int resultCode) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With icons enabled, the error layout is used. A resultCode of 20000 swaps in the
                // success drawable; any other code, such as 500, keeps whatever image the layout
                // defines.
                if(AppContext.getInstance().isToastWithIcon()) {
                    mToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
                    View layout = getLayoutInflater().inflate(R.layout.toast_layout_with_error, null);
                    TextView text = (TextView) layout.findViewById(R.id.toast_text);
                    text.setText(msg);
                    ImageView img = (ImageView) layout.findViewById(R.id.toast_img);
                    if (resultCode == 20000) {
                        img.setBackgroundResource(R.drawable.common_body_prompt_successful_n);
                    }

                    mToast.setView(layout);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }else {
                    mToast = Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_SHORT);
                    View layout = getLayoutInflater().inflate(R.layout.toast_layout, null);
                    TextView text = (TextView) layout.findViewById(R.id.toast_text);
                    text.setText(msg);

                    mToast.setView(layout);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                }
            }
        });
    }

    public void showToast(@StringRes int id) {
        String msg = getString(id);
        showToast(msg);
    }

    public void showToast(@StringRes int id, int resultCode) {
        String msg = getString(id);
        showToast(msg, resultCode);
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Changes the soft-input mode of the whole window, so the keyboard stays requested for
        // later focus changes too, not only for this field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void registerReceiverCompat(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 (TIRAMISU) the receiver is registered as not exported, so broadcasts from
        // other apps are not delivered to it; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public void showProgressDialog() {
        showProgressDialog(R.string.common_msg_wait, true);
    }

    protected void showProgressDialog(@StringRes int strResId) {
        // Callers pass the dialog's layout (common_progressdialog_layout) or 0, not a text.
        showProgressDialogFragment(this, getResources().getString(R.string.play_module_common_tip_loading));
    }

    public void showProgressDialog(int text, boolean cancelable) {
        showProgressDialog(getString(text), cancelable);
    }

    public void showProgressDialog(final String msg, boolean cancelable) {
        // showProgressDialogFragment always leaves the field non-null, so setCancelable can be
        // applied right after showing.
        showProgressDialogFragment(this,msg);
        progressDialogFragment.setCancelable(cancelable);
    }

    protected void showProgressDialogFragment(FragmentActivity activity, String tip) {
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            // The tip is set only when the fragment is first created; while a dialog already
            // exists, a different tip passed here is ignored until after a hide.
            if (!TextUtils.isEmpty(tip)) {
                progressDialogFragment.setProgressTip(tip);
            }
        }
        // These checks keep a repeated show from adding the same fragment twice. showNow commits
        // synchronously, so isAdded is already true on the next call.
        if (!progressDialogFragment.isAdded() && !progressDialogFragment.isVisible() && !progressDialogFragment.isRemoving()) {
            progressDialogFragment.showNow(activity.getSupportFragmentManager(), "");
        }
    }


    /**
     * 隐藏正在加载进度条
     *
     * @see #hindProgressDialog
     */
    protected void dismissProgressDialog() {
        hideProgressDialogFragment();
    }

    protected void hideProgressDialogFragment() {
        if (null != progressDialogFragment) {
            // dismissAllowingStateLoss also works after the state is saved, which onDestroy may be
            // past. Clearing the field makes the next show create a new fragment with its own tip.
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    public void hindProgressDialog() {
        hideProgressDialogFragment();
    }

    protected void setDialogAttribute(BaseCenterDialog dialoFragment) {
        WindowManager.LayoutParams params = dialoFragment.getWindow().getAttributes();
        // dimAmount 0.7 darkens whatever lies behind the dialog to 70 percent; FLAG_DIM_BEHIND is
        // needed for that dim to apply.
        params.alpha = 1f;    //这句设置背景不透明
        params.dimAmount = 0.7f;
        dialoFragment.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialoFragment.getWindow().setAttributes(params);
    }

    protected void showAlertDialog(int msgCode, int confirmTxt) {
        showAlertDialog(getString(msgCode), getString(confirmTxt));
    }

    protected void showAlertDialog(String msg, String confirmTxt) {
        mDialog = new CommonAlertDialog.Builder(this);
        // Not cancelable, so the only way to close the alert is the positive button.
        mDialog.setCancelable(false);
        mDialog.setMessage(msg);
        mDialog.setPositiveButton(confirmTxt, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {

            }
        }).show();
    }

    protected void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus; otherwise forces the keyboard open for the focused
        // view.
        if (getCurrentFocus() != null) {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }
}
