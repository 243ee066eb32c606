package com.mm.android.mobilecommon.base;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity with the short toast helpers the older fragment screens call. It keeps the
 * BaseFragments attached to it (they add and remove themselves) and offers them the back press.
 */
public class BaseFragmentActivity extends BaseActivity {

    private final List<BaseFragment> mBaseFragments = new ArrayList<>();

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
