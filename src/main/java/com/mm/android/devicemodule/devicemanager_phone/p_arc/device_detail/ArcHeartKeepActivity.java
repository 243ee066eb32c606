/*
 * Screen for editing a part's heartbeat settings with two seek bars. initData first fixes the bar
 * ranges at 12–300 and 3–60, then lets the presenter read the intent and load the current values.
 * The presenter hands those values back through showPartInfo. Saving sends both bar values to the
 * presenter's setRange. showPartList is the presenter's signal to close the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.BubbleSeekBar;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.PartView;
import app.contract.RangePresenter;

import app.device.presenter.ArcPartPresenter2;

public class ArcHeartKeepActivity<T extends RangePresenter>
        extends BaseMvpActivity<T>
        implements View.OnClickListener, PartView {
    private BubbleSeekBar enterDefenceSeekBar;
    private BubbleSeekBar outDefenceSeekBar;

    @Override
    protected void initData() {
        // The ranges are set before refreshRange, so the values later written by showPartInfo land
        // in a bar that already has its bounds. This relies on initView having assigned both bars
        // first.
        enterDefenceSeekBar.setMinMax(12, 300);
        outDefenceSeekBar.setMinMax(3, 60);
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.refreshRange();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_arc_heart_keep);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new ArcPartPresenter2<>(this, this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.heart_keep);
        ImageView titleLeft = ((ImageView) findViewById(R.id.title_left_image));
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        titleLeft.setOnClickListener(this);
        TextView saveTextView = ((TextView) findViewById(R.id.title_right_text));
        saveTextView.setText(StringIds.common_save);
        saveTextView.setVisibility(View.VISIBLE);
        saveTextView.setOnClickListener(this);

        enterDefenceSeekBar = (BubbleSeekBar) findViewById(R.id.enter_defence_seekbar);
        outDefenceSeekBar = (BubbleSeekBar) findViewById(R.id.out_defence_seekbar);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_left_image) {
            finish();

        } else if (i == R.id.title_right_text) {
            // The interval bar goes first and the offline-times bar second, matching the order
            // showPartInfo fills them from the part info.
            mPresenter.setRange(enterDefenceSeekBar.getProgressWithOffset(), outDefenceSeekBar.getProgressWithOffset());
        }
    }

    @Override
    public void showPartInfo(ArcPartInfo partInfo) {
        // The heartbeat interval fills the 12–300 bar and the offline count fills the 3–60 bar.
        enterDefenceSeekBar.setProgressWithOffset(partInfo.getHeartbeatInterval());
        outDefenceSeekBar.setProgressWithOffset(partInfo.getHeartbeatOfflineTimes());
    }

    @Override
    public void showPartList() {
        // The presenter calls this when it is done, which closes the screen without passing
        // anything back.
        finish();
    }
}
