/*
 * Records each hook call in a list to check the order in which BaseMvpDialogFragment runs
 * initView, initPresenter and initData when the dialog is shown. It also checks that the presenter
 * built in initPresenter can pass a value from the arguments back to the view. The test shows the
 * dialog in an activity that has been set up, runs the pending transactions so the lifecycle
 * completes before returning, then checks the list, the text and isViewActive.
 */
package com.mm.android.mobilecommon.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.devicesetup.ToastPresenter;
import app.ui.ErrorView;

/**
 * The fragment side of the MVP lifecycle (the activity side: TimeZoneSumTimeActivityTest), shown
 * through BaseMvpDialogFragment with the app's ToastPresenter, the way
 * BindByOtherFragment uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpLifecycleTest {

    /**
     * A minimal screen whose only view is a TextView; it records each hook so the test can check
     * their order.
     */
    public static class ToastScreen extends BaseMvpDialogFragment<ToastPresenter<ToastScreen>> implements ErrorView {
        final List<String> calls = new ArrayList<>();
        TextView nameView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }

        @Override
        protected void initView(View view) {
            calls.add("initView");
            // nameView must be set here, before initPresenter and initData, because showName
            // writes to it when the presenter dispatches the arguments.
            nameView = (TextView) view;
        }

        @Override
        protected void initPresenter() {
            calls.add("initPresenter");
            mPresenter = new ToastPresenter<>(this);
        }

        @Override
        protected void initData() {
            calls.add("initData");
            // The arguments hold the toastStr entry set by the test, and the presenter is expected
            // to hand it to showName.
            mPresenter.dispatchBundleData(getArguments());
        }

        @Override
        public void showName(String name) {
            nameView.setText(name);
        }
    }

    @Test
    public void presenterIsCreatedAfterTheViewAndReachesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToastScreen screen = new ToastScreen();
        Bundle args = new Bundle();
        args.putString("toastStr", "bound by another account");
        screen.setArguments(args);

        screen.show(activity.getSupportFragmentManager(), "toast");
        // show only commits a transaction; running the pending transactions carries the fragment
        // through its view creation and hooks before the assertions.
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals(3, screen.calls.size());
        assertEquals("initView", screen.calls.get(0));
        assertEquals("initPresenter", screen.calls.get(1));
        assertEquals("initData", screen.calls.get(2));
        assertEquals("bound by another account", screen.nameView.getText().toString());
        assertTrue(screen.isViewActive());
    }
}
