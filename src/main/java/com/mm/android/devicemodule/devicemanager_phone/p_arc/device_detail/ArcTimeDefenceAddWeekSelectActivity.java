/*
 * Lets the user pick repeat days in a WeekDayAdapter list backed by a WeekDayPresenter, with a
 * title button that selects or clears all days. The screen never finishes by itself on back: both
 * the back key and the back arrow send the adapter data to the presenter through showResults. The
 * presenter then calls startActivityForIntent, which sets RESULT_OK with its intent and finishes.
 * The caller reads the chosen indexes from "usefulDays".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.WeekDayAdapter;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.List;

import app.contract.ResultPresenter;
import app.contract.ResultView;

import app.device.presenter.WeekDayPresenter;

import search.SearchResult;

public class ArcTimeDefenceAddWeekSelectActivity <T extends ResultPresenter> extends BaseMvpActivity<T> implements
        View.OnClickListener, ResultView {

    private ListView weekListView;
    private TextView selectAllText;

    private WeekDayAdapter weekAdapter;

    @Override
    protected void initData() {
        // The adapter needs the concrete WeekDayPresenter, so this cast assumes initPresenter
        // created one. The method also relies on initView having already assigned weekListView.
        weekAdapter = new WeekDayAdapter(this, R.layout.time_defence_add_week_item, (WeekDayPresenter) mPresenter);
        weekListView.setAdapter(weekAdapter);
        // The intent is dispatched after the adapter is attached, so any days the presenter pushes
        // through showResults have an adapter to land in.
        mPresenter.dispatchIntentData(this.getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_arc_week_select);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WeekDayPresenter(this, this);
    }

    @Override
    protected void initView() {

        ImageView leftImageView = (ImageView) this.findViewById(R.id.title_left_image);
        leftImageView.setBackgroundResource(R.drawable.title_btn_back);
        leftImageView.setOnClickListener(this);

        TextView centerTextView = (TextView) this.findViewById(R.id.title_center);
        centerTextView.setText(StringIds.common_title_date);

        View rightimageView = this.findViewById(R.id.title_right_image);
        rightimageView.setVisibility(View.GONE);

        selectAllText = (TextView) this.findViewById(R.id.title_right_text);
        selectAllText.setVisibility(View.VISIBLE);
        selectAllText.setText(StringIds.device_module_select_all);
        selectAllText.setOnClickListener(this);

        weekListView = (ListView) this.findViewById(R.id.list);


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.title_left_image) {
            // The back arrow does not finish the screen; it passes the current ticks to the
            // presenter so a result can be built.
            mPresenter.showResults(weekAdapter.getData());
        } else if (viewId == R.id.title_right_text) {
            // Toggles between selecting and clearing all days
            weekAdapter.setAllSelected(!weekAdapter.isAllSelected());
            // showNoResult is reused here only to switch the title text between the select-all and
            // unselect-all labels after the toggle.
            showNoResult();
        }
    }

    @Override
    public void showResults(List<SearchResult> results) {
        weekAdapter.setData(results);
    }

    @Override
    public void showNoResult() {

        if (weekAdapter.isAllSelected()) {
            selectAllText.setText(StringIds.device_module_unselect_all);
        } else {
            selectAllText.setText(StringIds.device_module_select_all);
        }
    }

    @Override
    public void startActivityForIntent(Intent intent) {
        // The presenter's intent is passed back unchanged as the result; the add screen expects it
        // to carry "usefulDays".
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.showResults(weekAdapter.getData());
            // Returning true consumes the back key, so the default finish, which would return
            // RESULT_CANCELED, never runs, and the result goes through the presenter instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
