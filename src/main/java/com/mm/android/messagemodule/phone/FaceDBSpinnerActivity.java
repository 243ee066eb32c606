package com.mm.android.messagemodule.phone;

import adapter.FaceDBInfoAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

import app.message.contract.CountPresenter;
import app.message.contract.FaceDbView;

import app.alarm2.FaceGroupPresenter;

import app.resources4.DrawableRes2;
import app.resources4.IdRes;
import app.resources4.LayoutRes;
import app.resources4.StringRes2;

public class FaceDBSpinnerActivity<T extends CountPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, FaceDbView {
    private FaceDBInfoAdapter adapter;
    private ListView listView;

    @Override
    protected void initPresenter() {
        // The presenter is always a FaceGroupPresenter, cast unchecked to T.
        this.mPresenter = (T) new FaceGroupPresenter<>(this, this);
    }

    @Override
    protected void initLayout() {
        setContentView(LayoutRes.message_module_facedb_spinner_layout);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(IdRes.title_center)).setText(StringRes2.facedb_name);
        ImageView titleLeft = (ImageView) findViewById(IdRes.title_left_image);
        titleLeft.setBackgroundResource(DrawableRes2.title_btn_back);
        titleLeft.setOnClickListener(this);
        this.listView = (ListView) findViewById(IdRes.facedb_spinner_list);
    }

    @Override
    protected void initData() {
        this.adapter = new FaceDBInfoAdapter(this, LayoutRes.message_module_facedb_spinner_item);
        this.listView.setAdapter(this.adapter);
        this.mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.title_left_image) {
            returnSelectedFaceDBs();
        }
    }

    /**
     * super is not called, so the back key always returns the selection as a result.
     */
    @Override
    public void onBackPressed() {
        returnSelectedFaceDBs();
    }

    @Override
    public void showFaceDbs(List<FaceDBInfo> faceDBInfoList) {
        // A null or empty list is ignored, and the adapter keeps its current data.
        if (faceDBInfoList != null && faceDBInfoList.size() > 0) {
            this.adapter.setData(faceDBInfoList);
        }
    }

    /**
     * Returns RESULT_OK (-1) with the selected entries, possibly an empty list, and the presenter
     * count under "channelNum".
     */
    private void returnSelectedFaceDBs() {
        ArrayList<FaceDBInfo> selectedFaceDBInfos = new ArrayList<>();
        int i = 0;
        while (i < this.adapter.getData().size()) {
            if (this.adapter.getData().get(i).isSelected()) {
                selectedFaceDBInfos.add(this.adapter.getData().get(i));
            }
            i++;
        }
        Intent intent = new Intent();
        intent.putExtra("faceDBInfoList", selectedFaceDBInfos);
        intent.putExtra("channelNum", this.mPresenter.getCount());
        setResult(RESULT_OK, intent);
        finish();
    }
}
