/*
 * Base fragment that ties broadcast receiving, EventBus subscription, a single progress dialog,
 * toasts, soft-keyboard helpers and edge-to-edge inset padding to the fragment lifecycle. onCreate
 * registers a receiver only when a subclass's createBroadCast returns a filter with actions, then
 * subscribes to EventBus. onDestroy undoes both and dismisses the progress dialog. onAttach and
 * onDetach add and remove the fragment with a BaseFragmentActivity host. Subclasses hook in
 * through createBroadCast/onReceive, onMessageEvent, onBackPressed and fitEdgeToEdge, whose insets
 * listener caches windowInsets and pads the given view.
 */
package com.mm.android.mobilecommon.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.dialog.BaseCenterDialog;
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment;
import com.mm.android.mobilecommon.base2.app.AppStatusManager;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {

    private static String TAG = BaseFragment.class.getSimpleName();

    /**
     * Set in onCreate only after the force-kill check, so this and mActivity stay null when
     * onCreate returns early.
     */
    protected Context mContext;

    protected Activity mActivity;

    /**
     * The one progress dialog shared by the show and hide methods; null when none has been created
     * or after it was hidden.
     */
    ProgressDialogFragment progressDialogFragment;
    private boolean mInitStatus = false;

    /**
     * Holds the toast last built by the string toast methods; each call replaces it.
     */
    private Toast mToast;

    /**
     * Non-null only after registerBroadCast actually registered, which is how unRegisterBroadCast
     * knows there is something to unregister.
     */
    private BroadcastReceiver broadcastReceiver = null;

    /**
     * Last insets given to the listener from fitEdgeToEdge; null until the first dispatch, and the
     * two-argument setupBarsPadding does nothing while it is null.
     */
    protected WindowInsetsCompat windowInsets;

    /** True once the view is destroyed; a subclass clears it when it creates its view again. */
    protected boolean isDestoryView;

    private boolean isDialogEnable() {
        return (getActivity() != null && !getActivity().isFinishing());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Starts the activity and then applies the right/left slide transition; the transition is
     * skipped when the fragment has no activity.
     */
    public void goToActivity(Class c) {
        Intent it = new Intent(getActivity(), c);
        startActivity(it);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    /**
     * Puts the whole bundle as one extra under AppConstant.BUNDLE_KEY instead of merging its keys,
     * so the target reads it back with that key.
     */
    public void goToActivity(Class c, Bundle bundle) {
        Intent it = new Intent(getActivity(), c);
        it.putExtra(AppConstant.BUNDLE_KEY, bundle);
        startActivity(it);
        getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
    }

    /**
     * Registers on the host activity. A null filter or one with zero actions registers nothing.
     * From Android 13 on it passes RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not
     * delivered.
     */
    private void registerBroadCast() {
        IntentFilter intentFilter = createBroadCast();
        if (intentFilter != null && intentFilter.countActions() > 0 && getActivity() != null) {
            broadcastReceiver = new BaseBroadcast();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(broadcastReceiver, intentFilter);
            }
        }
    }

    private void unRegisterBroadCast() {
        if (broadcastReceiver != null)
            getActivity().unregisterReceiver(broadcastReceiver);
    }

    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
    }

    /**
     * Forwards each broadcast to the fragment's overridable onReceive, so subclasses only supply a
     * filter and a handler.
     */
    private class BaseBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onReceive(context, intent);
        }
    }

    // 子类重写 定制广播过滤条件
    protected IntentFilter createBroadCast() {
        return null;
    }

    // 子类重写 处理广播
    protected void onReceive(Context context, Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).addBaseFragment(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) getActivity()).removeBaseFragment(this);
        }
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // When AppStatusManager reports a force-killed app being restored, onCreate returns before
        // any registration. onDestroy's null and isRegistered checks then find nothing to undo.
        if (AppStatusManager.getInstance().checkAppForceKilled(getContext(), savedInstance)) return;
        registerBroadCast();
        mContext = getContext();
        mActivity = getActivity();
        // EventBus rejects registering the same subscriber twice, hence the guard.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        isDestoryView = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the receiver, the progress dialog and the EventBus subscription after
        // super.onDestroy, while getActivity is still available to unregister the receiver.
        super.onDestroy();
        unRegisterBroadCast();
        dismissProgressDialog();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A missing string resource is logged and replaced with empty text instead of throwing;
     * nothing is shown when the fragment has no activity.
     */
    protected void toastWithImg(int resourceID, int imgResourceID){
        if(getActivity() != null) {
            String tip;
            try {
                tip = getActivity().getString(resourceID);
            } catch (Resources.NotFoundException e) {
                LogUtil.d("toast", "resource id not found!!!");
                tip = "";
            }
            this.toastWithImg(tip, imgResourceID);
        }
    }

    protected void toast(int resourceID){
        if(getActivity() != null) {
            String tip;
            try {
                tip = getActivity().getString(resourceID);
            } catch (Resources.NotFoundException e) {
                LogUtil.d("toast", "resource id not found!!!");
                tip = "";
            }
            this.toast(tip);
        }
    }

    protected void toast(int resourceID, int errorCode){
        if(getActivity() != null) {
            String tip;
            try {
                tip = getActivity().getString(resourceID);
            } catch (Resources.NotFoundException e) {
                LogUtil.d("toast", "resource id not found!!!");
                tip = "";
            }
            this.toast(tip, errorCode);
        }
    }

    /**
     * Posts to the UI thread so callers may be on any thread. The toast's view is replaced by the
     * inflated toast_layout with the text on toast_text, centred on screen.
     */
    protected void toast(final String content) {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.mToast = Toast.makeText(BaseFragment.this.getActivity(), content, Toast.LENGTH_SHORT);
                    View toastView = BaseFragment.this.getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                    TextView toastText = (TextView)toastView.findViewById(R.id.toast_text);
                    toastText.setText(content);
                    BaseFragment.this.mToast.setView(toastView);
                    BaseFragment.this.mToast.setGravity(Gravity.CENTER, 0, 0);
                    BaseFragment.this.mToast.show();
                }
            });
        }
    }

    protected void toast(final String content, int errorCode) {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseFragment.this.mToast = Toast.makeText(BaseFragment.this.getActivity(), content, Toast.LENGTH_SHORT);
                    View toastView = BaseFragment.this.getActivity().getLayoutInflater().inflate(R.layout.toast_layout, null);
                    TextView toastText = (TextView)toastView.findViewById(R.id.toast_text);
                    toastText.setText(content);
                    BaseFragment.this.mToast.setView(toastView);
                    BaseFragment.this.mToast.setGravity(Gravity.CENTER, 0, 0);
                    BaseFragment.this.mToast.show();
                }
            });
        }
    }

    /**
     * Unlike the string toast methods, this runs on the calling thread. If the toast has no
     * default view, it is shown plain. Otherwise the system message TextView is restyled, the
     * container is padded and given a rounded background, and for imgResourceID > 0 an ImageView
     * is inserted at index 0, so the icon comes before the text.
     */
    protected void toastWithImg(String content, int imgResourceID) {
        if (this.getActivity() != null) {
            Toast toast = Toast.makeText(BaseFragment.this.getActivity(), content, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            if (toast.getView() == null) {
                toast.show();
                return;
            }
            TextView message = toast.getView().findViewById(android.R.id.message);
            message.setGravity(Gravity.CENTER);
            message.setTextColor(Color.WHITE);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            message.setLineSpacing(0, 1.2f);
            message.setBackgroundResource(0);
            int hPadding = (int) getResources().getDimension(R.dimen.mobile_common_dp_10);
            int vPadding = (int) getResources().getDimension(R.dimen.mobile_common_dp_10);
            ViewGroup view = (ViewGroup) toast.getView();
            view.setPadding(hPadding, vPadding, hPadding, vPadding);
            view.setBackgroundResource(R.drawable.mobile_common_shape_round_bg);
            if (imgResourceID > 0) {
                ImageView imageView = new ImageView(BaseFragment.this.getActivity());
                imageView.setImageResource(imgResourceID);
                view.addView(imageView, 0);
            }
            toast.show();
        }
    }

    /**
     * Uses mActivity from onCreate. It makes the EditText focusable, focuses it and asks the
     * window to always show the soft input.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    protected void showProgressDialog(int resid) {
        // Callers pass the dialog's layout (common_progressdialog_layout) or 0, not a text.
        this.showProgressDialogFragment(this.getActivity(), this.getString(R.string.play_module_common_tip_loading));
    }

    protected void cancleProgressDialog() {
        hideProgressDialogFragment();
    }

    /**
     * The dialog is reused while it exists. The tip is applied only when the dialog is created, so
     * a second call with another tip keeps the first text until the dialog is hidden. Show is
     * skipped while the dialog is added, visible or being removed, so the same fragment is never
     * shown twice.
     */
    protected void showProgressDialogFragment(FragmentActivity mContext, String tip) {
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            if (!TextUtils.isEmpty(tip)) {
                progressDialogFragment.setProgressTip(tip);
            }
        }

        if(!progressDialogFragment.isAdded()
                && !progressDialogFragment.isVisible()
                && !progressDialogFragment.isRemoving()){
            progressDialogFragment.show(mContext.getSupportFragmentManager(), "");
        }
    }

    /**
     * Checks visibility only, so a dialog that is added but not yet visible counts as not showing.
     */
    protected boolean isProgressShowing(){
        return progressDialogFragment != null ? progressDialogFragment.isVisible() : false;

    }

    /**
     * Keeps the dialog opaque and dims what lies behind it to 0.7. FLAG_DIM_BEHIND is what makes
     * dimAmount take effect.
     */
    protected void setDialogAttribute(BaseCenterDialog dialog) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.alpha = 1f;
        params.dimAmount = 0.7f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setAttributes(params);
    }

    protected void dismissProgressDialog() {
        hideProgressDialogFragment();
    }

    /**
     * dismissAllowingStateLoss lets this run after state is saved, as during onDestroy. Clearing
     * the field makes the next show build a new dialog that takes the new tip.
     */
    protected void hideProgressDialogFragment() {
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    // Override by subclass
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Because of type erasure, the cast to E is checked where the caller assigns the result. An id
     * that is not found gives null, and a null rootView is logged and rethrown.
     */
    protected final <E extends View> E getView(View rootView, int id) {
        try {
            return (E) rootView.findViewById(id);
        } catch (ClassCastException ex) {
            LogUtil.e("getView", "Cloud not cast view to concrete class.");
            throw ex;
        } catch (NullPointerException ex) {
            LogUtil.e("getView", "rootView is null.");
            throw ex;
        }
    }

    /**
     * Acts on the activity's currently focused view and does nothing when no view has focus.
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
     */
    public void showSoftKeyBoard() {
        // 获取InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getActivity().getCurrentFocus() != null) imm.showSoftInput(this.getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);//显示软件盘。
    }

    /**
     * Focusing the given view first lets the current-focus check below find it.
     */
    public void showSoftKeyBoardWidthViewFocus(View view) {
        view.requestFocus();
        // 获取InputMethodManager
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getActivity().getCurrentFocus() != null) imm.showSoftInput(this.getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);//显示软件盘。
    }

    /**
     * Hides through the window token of the activity's content root, so it does not matter which
     * view holds focus. It runs when the manager is active or any view has focus.
     */
    public void hideSoftKeyBoard() {
        //如果软键盘已经关闭，则不需要执行隐藏
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() || this.getActivity().getCurrentFocus() != null) imm.hideSoftInputFromWindow(this.getActivity().findViewById(android.R.id.content).getWindowToken(), 0);//隐藏软件盘。
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

    }

    /**
     * Defaults to false for both bars; subclasses override these to request padding.
     */
    public boolean fitStatusBar() {
        return false;
    }

    public boolean fitNavigationBar() {
        return false;
    }

    /**
     * True only above UPSIDE_DOWN_CAKE (API 34), that is from API 35 on, the same test
     * fitEdgeToEdge uses.
     */
    protected boolean isEdgeToEdge() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    protected void fitEdgeToEdge(boolean fitStatusBar, boolean fitNavigationBar, View view) {
        fitEdgeToEdge(fitStatusBar, fitNavigationBar, view, false);
    }

    /**
     * Installs the listener only from API 35 on, or when force is true, and only if at least one
     * bar is to be fitted. Each dispatch caches the insets and re-pads the view. The insets are
     * returned unconsumed, so child views still receive them.
     */
    protected void fitEdgeToEdge(boolean fitStatusBar, boolean fitNavigationBar, View view, boolean force) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE || force) {
            if (fitStatusBar || fitNavigationBar) {
                ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                    windowInsets = insets;
                    setupBarsPadding(fitStatusBar, fitNavigationBar, insets, v);
                    return insets;
                });
            }
        }
    }

    /**
     * Re-applies padding to the fragment's root view from the cached insets, for example after the
     * fit choice changes.
     */
    protected void setupBarsPadding(boolean fitStatusBar, boolean fitNavigationBar) {
        if (windowInsets != null) setupBarsPadding(fitStatusBar, fitNavigationBar, windowInsets, requireView());
    }


    /**
     * Overwrites all four paddings of the view. With both flags it uses systemBars insets on every
     * side. With one flag, the status bar sets only the top and the navigation bar sets left,
     * right and bottom, and the other sides become 0. Example: status top 80, navigation bottom
     * 48, only fitNavigationBar gives padding (0, 0, 0, 48).
     */
    protected void setupBarsPadding(boolean fitStatusBar, boolean fitNavigationBar, @NonNull WindowInsetsCompat insets, View view) {
        int statusBarTop = 0, navigationBarLeft = 0, navigationBarRight = 0, navigationBarBottom = 0;
        if (fitStatusBar && fitNavigationBar) {
            Insets mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            statusBarTop = mInsets.top;
            navigationBarLeft = mInsets.left;
            navigationBarRight = mInsets.right;
            navigationBarBottom = mInsets.bottom;
        } else {
            if (fitStatusBar) statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            if (fitNavigationBar) {
                Insets mInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                navigationBarLeft = Math.max(0, mInsets.left);
                navigationBarRight = Math.max(0, mInsets.right);
                navigationBarBottom = Math.max(0, mInsets.bottom);
            }
        }
        view.setPadding(navigationBarLeft, statusBarTop, navigationBarRight, navigationBarBottom);
    }
}
