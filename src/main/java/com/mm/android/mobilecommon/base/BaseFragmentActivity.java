package com.mm.android.mobilecommon.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity with the short toast helpers the older fragment screens call. It keeps the
 * BaseFragments attached to it (they add and remove themselves) and offers them the back press.
 */
public class BaseFragmentActivity extends BaseActivity {

    private final List<BaseFragment> mBaseFragments = new ArrayList<>();
    private BroadcastReceiver broadcastReceiver;
    /** This activity, as the context its subclasses hand on. */
    protected Context mContext;

    /**
     * Registers the receiver of {@link #createBroadCast()} when a subclass returns a filter with at
     * least one action; its broadcasts reach {@link #onReceive(Context, Intent)} until onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        IntentFilter intentFilter = createBroadCast();
        if (intentFilter != null && intentFilter.countActions() > 0) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    BaseFragmentActivity.this.onReceive(context, intent);
                }
            };
            registerReceiverCompat(broadcastReceiver, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroy();
    }

    // 子类重写 定制广播过滤条件
    protected IntentFilter createBroadCast() {
        return null;
    }

    // 子类重写 处理广播
    protected void onReceive(Context context, Intent intent) {
    }

    public void hideSoftKeyBoard() {
        hindSoftKeyboard();
    }

    /** Whether the screen is already destroyed, so a late reply must not touch it. */
    protected boolean isActivityDestory() {
        return isDestroyed();
    }

    protected void toast(@StringRes int resId) {
        showToast(resId);
    }

    protected void toast(String msg) {
        showToast(msg);
    }

    /** Called by a BaseFragment from onAttach. */
    public void addBaseFragment(BaseFragment fragment) {
        if (!mBaseFragments.contains(fragment)) {
            mBaseFragments.add(fragment);
        }
    }

    /** Called by a BaseFragment from onDetach. */
    public void removeBaseFragment(BaseFragment fragment) {
        mBaseFragments.remove(fragment);
    }

    /** The most recently attached visible fragment may consume the back press first. */
    @Override
    public void onBackPressed() {
        for (int i = mBaseFragments.size() - 1; i >= 0; i--) {
            BaseFragment fragment = mBaseFragments.get(i);
            if (fragment.isVisible() && fragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
