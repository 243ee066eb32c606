/*
 * Works as a passive view for RingSelectPresenter. initData hands the presenter the launch intent,
 * puts a prompt in both text rows and disables save. The presenter then fills the rows through
 * showTitle (rings row) and showNotice (ringtone row), enables save through setEnabled and closes
 * the screen through dismiss. Back, the title's back image, save and activity results are all
 * passed to the presenter.
 */
package com.mm.android.deviceaddphone.p_aboutDS;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.devicesetup.RingSelectPresenter;
import app.ui.DeviceSelectPresenter;
import app.ui.NoticeView;
import com.mm.android.DMSSVDP.R;

/**
 * The doorbell's chimes and ring, set while the doorbell (a device of type 5) is added: opened by
 * the time zone step with the doorbell's "deviceEntity". It shows how many chimes and which ring
 * are chosen, saves them to the doorbell, and asks before it is left unsaved.
 */
public class AddAboutBellActivity<T extends DeviceSelectPresenter> extends BaseMvpActivity<T>
        implements NoticeView, View.OnClickListener {
    private TextView ringsText;
    private TextView ringtoneText;
    private TextView saveButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.add_about_bell);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(R.string.device_module_add_about_bell);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);
        ringsText = (TextView) findViewById(R.id.about_bell_rings);
        ringtoneText = (TextView) findViewById(R.id.about_bell_ringtone);
        saveButton = (TextView) findViewById(R.id.about_bell_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // The presenter is built as RingSelectPresenter whatever T is, with this activity passed
        // for both arguments, so the cast is unchecked.
        mPresenter = (T) new RingSelectPresenter<>(this, this);
    }

    @Override
    protected void initData() {
        // The presenter reads the launch intent here; the prompt and the disabled save below are
        // only the starting state it later replaces.
        mPresenter.dispatchIntentData(getIntent());
        showTitle(getString(R.string.add_device_please_select));
        showNotice(getString(R.string.add_device_please_select));
        setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the presenter gets every result unfiltered.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself; only dismiss finishes
        // it.
        mPresenter.onSelect();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            mPresenter.onSelect();
        } else if (v.getId() == R.id.about_bell_save) {
            mPresenter.loadDevices();
        }
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public void showNotice(String notice) {
        ringtoneText.setText(notice);
    }

    @Override
    public void setEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void showTitle(String title) {
        ringsText.setText(title);
    }
}
