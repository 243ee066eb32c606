/*
 * Collects a name for a new area and asks the presenter to create it. When the presenter later
 * calls restoreState with a bundle, that bundle is returned to the caller as this screen's result.
 * initPresenter hands the launch bundle to the presenter. initView wires the title bar's back and
 * save controls and limits what can be typed in the name field. Save checks the trimmed name
 * before calling createArea. The progress, empty and area-list callbacks do nothing on this
 * screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.device.presenter.ArcPartPresenter;

import app.contract.AreaRoomView2;

import java.util.List;

public class CreateAllocationAreaActivity extends BaseMvpActivity implements View.OnClickListener, AreaRoomView2 {
    private ClearPasswordEditText areaNameEdit;
    private ArcPartPresenter presenter;

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.activity_create_allocation_area);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets the launch bundle through dispatchBundleData. createArea in onClick
        // later runs on this same presenter instance.
        this.presenter = new ArcPartPresenter<>(this);
        this.presenter.dispatchBundleData(this.getBundle());
    }

    @Override
    protected void initView() {
        ((TextView) this.findViewById(R.id.title_center)).setText(StringIds.gate_area);
        ImageView back = this.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_manage_back_btn);
        back.setOnClickListener(this);
        TextView save = this.findViewById(R.id.title_right_text);
        save.setVisibility(View.VISIBLE);
        save.setText(StringIds.common_save);
        save.setOnClickListener(this);
        this.areaNameEdit = this.findViewById(R.id.area_name_edit);
        // The first filter gets a character class of pictograph and symbol code point ranges; what
        // it does with a match is up to WordInputFilter. LengthFilter caps the text at 30 chars,
        // so pasting 35 chars into the empty field keeps only the first 30.
        this.areaNameEdit.setFilters(new InputFilter[]{new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"), new InputFilter.LengthFilter(30)});
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showAreaRooms(List<AreaRoomBean> areaRooms) {
    }

    @Override
    public void onClick(View v) {
        // The back image closes the screen with no result set. The save text runs the checks below
        // in order, and each failed check stops with its own toast.
        int id2 = v.getId();
        if(id2 == R.id.title_left_image) {
            this.finish();
        } else if(id2 == R.id.title_right_text) {
            // A name of only spaces, such as "   ", trims to "" and gets the empty-name toast.
            if(this.areaNameEdit.getText().toString().trim().equals("")) {
                this.showToastInfo(StringIds.error_name_is_null, 0);
                return;
            }

            // A false result from StringHelper.stringFilter rejects the trimmed name with the
            // invalid-name toast.
            if(!StringHelper.stringFilter(this.areaNameEdit.getText().toString().trim())) {
                this.showToastInfo(StringIds.common_name_invalid, 0);
                return;
            }

            if(this.areaNameEdit.getText() != null && this.areaNameEdit.getText().toString().trim().length() > 0) {
                // The trimmed text is what gets sent, so " Lobby " is created as "Lobby".
                this.presenter.createArea(this.areaNameEdit.getText().toString().trim());
            } else {
                this.showToastInfo(StringIds.error_name_is_null, 0);
            }
        }

    }

    @Override
    public void restoreState(Bundle bundle) {
        // The bundle goes back to the caller under AppConstant.BUNDLE_KEY with RESULT_OK, and the
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }
}
