/*
 * Lists face databases that the presenter pushes in through showFaceDbs. Leaving through the back
 * image or the back key passes the adapter's current data to loadFaceDbs and then returns
 * RESULT_OK. In the callers shown, an OK return with request 99 triggers reset in
 * SubscribeActivity and stop in SubscribeSpinnerActivity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;

import app.contract.FaceDbPresenter;
import app.contract.FaceDbView;

import app.device.presenter.FaceGroupPresenter;

import adapter.FaceGroupAdapter;

/**
 * 订阅人像选择列表
 *
 */

public class SubscribeFaceSelectActivity<T extends FaceDbPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, FaceDbView{
    private ListView faceList;
    private FaceGroupAdapter faceAdapter;

    @Override
    public void onClick(View v) {
        if(v.getId()== R.id.title_left_image){
            saveAndFinish();
        }
    }
    /**
     * 列表退出。将结果返回
     */
    private void saveAndFinish(){
        ((FaceDbPresenter) mPresenter).loadFaceDbs(faceAdapter.getData());
        setResult(RESULT_OK);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the save-and-return path always runs.
        if(keyCode==KeyEvent.KEYCODE_BACK) //监控/返回键
        {
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        faceAdapter = new FaceGroupAdapter(this, R.layout.device_module_subscribe_item);
        faceList.setAdapter(faceAdapter);
        // Called only after the adapter is attached, so any showFaceDbs call it leads to can fill
        // the list.
        mPresenter.release();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_face_select_layout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new FaceGroupPresenter(this, this);
    }

    @Override
    protected void initView(){
        TextView titleText = (TextView) findViewById(R.id.title_center);
        titleText.setText(StringIds.facedb_name);
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setOnClickListener(this);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        faceList = (ListView)findViewById(R.id.spinner_list);
    }

    @Override
    public void showFaceDbs(ArrayList<FaceDBInfo> data) {
        // Replaces the adapter's data with the given list.
        faceAdapter.setData(data);
    }
}
