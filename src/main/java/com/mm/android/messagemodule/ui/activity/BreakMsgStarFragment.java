/*
 * Presents a dialog where the user picks a star rating for a fault message. The presenter is built
 * with this fragment and its host activity, receives the argument bundle in initData, and is told
 * each star selection through setPageIndex. Its showRefresh callback closes the dialog.
 */
package com.mm.android.messagemodule.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.mvp.BaseMvpDialogFragment;
import com.mm.android.mobilecommon.widget.StarEvaluate;

import app.message.contract.PagePresenter;
import app.message.contract.RefreshView;

import app.alarm2.AppraisePresenter;

import com.mm.android.DMSSVDP.R;

public class BreakMsgStarFragment<T extends PagePresenter> extends BaseMvpDialogFragment<T> implements StarEvaluate.OnStarClickListener, View.OnClickListener, RefreshView {

    private StarEvaluate starEvaluate;
    private TextView evaluateTipsView;

    @Override
    public void OnStarClickListenerResult(int checked) {
        // The selected star count goes straight to the presenter.
        mPresenter.setPageIndex(checked);
    }

    @Override
    public void showRefresh() {
        dismiss();
    }

    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getArguments());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initPresenter() {
        mPresenter = (T) new AppraisePresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.star_close).setOnClickListener(this);
        evaluateTipsView = view.findViewById(R.id.evaluate_tips);
        starEvaluate = view.findViewById(R.id.star_evaluate);
        starEvaluate.setStarListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.star_close) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent so only the inflated layout draws.
        // setCancelable(false) blocks back-press and outside-tap dismissal, so the dialog closes
        // only through the close button or showRefresh.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        return inflater.inflate(R.layout.message_module_start_dailog_fragment, container, false);
    }
}
