/*
 * Shows two switch rows, motion and smd, whose state is set through the ActionView callbacks. A
 * tap on a switch asks the presenter for the opposite of its current selected state. The row
 * changes only when showToggle or showState reports back. Each row becomes visible through
 * showStop or showStart, and its progress bar stays until a state or an error arrives.
 */
package com.mm.android.messagemodule.phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.message.contract.ActionView;
import app.message.contract.SelectionPresenter;

import presenter.CloudEnableConfigPresenter;

import com.mm.android.DMSSVDP.R;

public class PushCloudEnableConfigActivity<T extends SelectionPresenter> extends BaseMvpActivity<T> implements ActionView, View.OnClickListener {

    private TextView titleCenter;
    private View motionLayout;
    private View motionImage;
    private ProgressBar motionProgressBar;
    private TextView motionError;
    private View smdLayout;
    private View smdImage;
    private ProgressBar smdProgressBar;
    private TextView smdError;

    /**
     * Hands the launching intent to the presenter that initPresenter stores in mPresenter.
     */
    @Override
    protected void initData() {
        ((SelectionPresenter) mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_push_cloud_enable_config);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new CloudEnableConfigPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        ImageView leftImage = findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);
        titleCenter = findViewById(R.id.title_center);

        motionLayout = findViewById(R.id.push_enable_config_motion_layout);
        motionImage = findViewById(R.id.push_enable_config_motion_img);
        motionImage.setOnClickListener(this);
        motionProgressBar = findViewById(R.id.motion_switch_progressbar);
        motionError = findViewById(R.id.motion_switch_error);

        smdLayout = findViewById(R.id.push_enable_config_smd_layout);
        smdImage = findViewById(R.id.push_enable_config_smd_img);
        smdImage.setOnClickListener(this);
        smdProgressBar = findViewById(R.id.smd_switch_progressbar);
        smdError = findViewById(R.id.smd_switch_error);
    }

    @Override
    public void showText(String text) {
        // Presenter text replaces the title.
        titleCenter.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The switch's selected flag is not flipped here; the request carries the inverse of it.
        // Motion maps to setEditMode and smd to setSelectAll.
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.push_enable_config_motion_img) {
            ((SelectionPresenter) mPresenter).setEditMode(!v.isSelected());
        } else if (id == R.id.push_enable_config_smd_img) {
            ((SelectionPresenter) mPresenter).setSelectAll(!v.isSelected());
        }
    }

    @Override
    public void showStop() {
        // showStop reveals the motion row and showStart the smd row. Nothing in this class hides
        // them again.
        motionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showStart() {
        smdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showState(boolean selected, boolean error) {
        // The progress bar is removed in either case. On error the switch gives way to the error
        // text; otherwise the switch shows the reported selected state. showToggle does the same
        // for the motion row.
        smdProgressBar.setVisibility(View.GONE);
        if (error) {
            smdImage.setVisibility(View.GONE);
            smdError.setVisibility(View.VISIBLE);
        } else {
            smdImage.setVisibility(View.VISIBLE);
            smdError.setVisibility(View.GONE);
            smdImage.setSelected(selected);
        }
    }

    @Override
    public void showToggle(boolean selected, boolean error) {
        motionProgressBar.setVisibility(View.GONE);
        if (error) {
            motionImage.setVisibility(View.GONE);
            motionError.setVisibility(View.VISIBLE);
        } else {
            motionImage.setVisibility(View.VISIBLE);
            motionError.setVisibility(View.GONE);
            motionImage.setSelected(selected);
        }
    }
}
