/*
 * Lets the user tick face databases in a list and hands the choice back to the caller. The
 * presenter reads the launching intent in initData and delivers the list through showFaceDbs,
 * which fills the adapter; the adapter must therefore exist before dispatchIntentData is called.
 * Both the title back image and the system back key end the screen through returnSelectedFaceDBs,
 * so it always finishes with RESULT_OK.
 */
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

import com.mm.android.DMSSVDP.R;

public class FaceDBSpinnerActivity<T extends CountPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, FaceDbView {
    private FaceDBInfoAdapter adapter;
    private ListView listView;

    @Override
    protected void initPresenter() {
        // The cast to T is unchecked; this activity is passed for both constructor arguments.
        this.mPresenter = (T) new FaceGroupPresenter<>(this, this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_facedb_spinner_layout);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(R.string.facedb_name);
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        titleLeft.setOnClickListener(this);
        this.listView = (ListView) findViewById(R.id.facedb_spinner_list);
    }

    @Override
    protected void initData() {
        this.adapter = new FaceDBInfoAdapter(this, R.layout.message_module_facedb_spinner_item);
        this.listView.setAdapter(this.adapter);
        // Runs after the adapter is attached, so a list delivered during this call already has
        // somewhere to go.
        this.mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_image) {
            returnSelectedFaceDBs();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; returnSelectedFaceDBs sets the result and finishes
        // the activity itself.
        returnSelectedFaceDBs();
    }

    @Override
    public void showFaceDbs(List<FaceDBInfo> faceDBInfoList) {
        // A null or empty list leaves the adapter's current data in place rather than clearing it.
        if (faceDBInfoList != null && faceDBInfoList.size() > 0) {
            this.adapter.setData(faceDBInfoList);
        }
    }

    /**
     * Collects every item the adapter marks selected, in list order, and returns them with the
     * presenter's count under "channelNum"; with nothing ticked, an empty list is still sent.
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
