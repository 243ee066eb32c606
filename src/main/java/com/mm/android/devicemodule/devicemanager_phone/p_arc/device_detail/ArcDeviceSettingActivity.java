/*
 * Settings screen for a single device. It wires a DeviceDefencePresenter to five clickable rows
 * and four switch rows. Tapping a switch asks the presenter for the opposite of its current
 * selected state. The click itself never changes the icon: the selected state is set only when the
 * presenter calls back through the SwitchView methods. Navigation rows open sub-screens and pass
 * the presenter's title as the "deviceSN" extra. The heartbeat screen opens only when the local
 * part store holds at least one part for that device.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.contract.PlayPresenter;
import app.contract.SwitchView;

import app.device.presenter.DeviceDefencePresenter;

import java.util.List;

public class ArcDeviceSettingActivity<T extends PlayPresenter> extends BaseMvpActivity<T>
        implements View.OnClickListener, SwitchView {
	private DHBasicTextView allDefenceArea;
	private TextView allDefenceAreaTips;
	private DHBasicTextView soundSetArea;
	private DHBasicTextView protectLinkWarningArea;
	private DHBasicTextView systemIntegrityCheckArea;
	private TextView systemIntegrityCheckTip;

	@Override
	protected void initData() {
		// The intent goes to the presenter first, before it is told to pausePlay, stopPlay and
		// capture, in that order. initData depends on mPresenter already having been created by
		// initPresenter.
		mPresenter.dispatchIntentData(getIntent());
		mPresenter.pausePlay();
		mPresenter.stopPlay();
		mPresenter.capture();
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_arc_device_setting);
	}

	@Override
	protected void initPresenter() {
		// The presenter gets this activity both as the context and as the SwitchView, so its
		// callbacks land in the setters at the end of this class.
		mPresenter = (T) new DeviceDefencePresenter<>(this, this);
	}

	@Override
	protected void initView() {

		((TextView) findViewById(R.id.title_center)).setText(StringIds.gate_set);
		ImageView titleLeft = ((ImageView) findViewById(R.id.title_left_image));
		titleLeft.setBackgroundResource(R.drawable.title_btn_back);
		titleLeft.setOnClickListener(this);

		allDefenceArea = (DHBasicTextView) findViewById(R.id.all_defence_area);
		allDefenceArea.setRightIconClickListener(new DHBasicTextView.OnRightIconClickListener() {
			@Override
			public void onRightIconClick(View view) {
				// The first two switches read the clicked view's own selected state, while the
				// last two read their row's right icon view. Both pairs then send the inverse to
				// the presenter.
				mPresenter.setSound(!view.isSelected());
			}
		});
		allDefenceAreaTips = (TextView)findViewById(R.id.all_defence_area_tips);
		DHBasicTextView timeDefenceArea = (DHBasicTextView) findViewById(R.id.time_defence_area);
		timeDefenceArea.setOnClickListener(this);


		soundSetArea = (DHBasicTextView) findViewById(R.id.sound_set_area);
		soundSetArea.setRightIconClickListener(new DHBasicTextView.OnRightIconClickListener() {
			@Override
			public void onRightIconClick(View view) {
				mPresenter.setMute(!view.isSelected());
			}
		});
		View phoneManageArea = findViewById(R.id.phone_manage_area);
		phoneManageArea.setOnClickListener(this);

		View testModeArea = findViewById(R.id.test_mode_area);
		testModeArea.setOnClickListener(this);

		View heartKeepArea = findViewById(R.id.heart_keep_area);
		heartKeepArea.setOnClickListener(this);

		protectLinkWarningArea = (DHBasicTextView) findViewById(R.id.protect_link_warning_area);
		protectLinkWarningArea.setRightIconClickListener(new DHBasicTextView.OnRightIconClickListener() {
			@Override
			public void onRightIconClick(View view) {
				// The next state comes from the right icon's current selection, which
				// setEnabledState keeps in sync with the presenter.
				mPresenter.setRecord(!protectLinkWarningArea.getRightIvView().isSelected());
			}
		});

		systemIntegrityCheckArea = (DHBasicTextView) findViewById(R.id.system_integrity_check_area);
		systemIntegrityCheckArea.setRightIconClickListener(new DHBasicTextView.OnRightIconClickListener() {
			@Override
			public void onRightIconClick(View view) {
				mPresenter.setFullscreen(!systemIntegrityCheckArea.getRightIvView().isSelected());
			}
		});

		systemIntegrityCheckTip = (TextView) findViewById(R.id.system_integrity_check_tip);

	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		// Every sub-screen below gets the same "deviceSN" extra, taken from the presenter's title.
		if (i == R.id.title_left_image) {
			finish();

		} else if (i == R.id.time_defence_area) {
			Intent intent = new Intent();
			intent.setClass(this, ArcTimeDefenceActivity.class);
			intent.putExtra("deviceSN", mPresenter.getTitle());
			goToActivity(intent);

		} else if (i == R.id.phone_manage_area) {
			Intent intent = new Intent();
			intent.setClass(this, ArcPhoneManageActivity.class);
			intent.putExtra("deviceSN", mPresenter.getTitle());
			goToActivity(intent);

		} else if (i == R.id.test_mode_area) {
			Intent intent = new Intent();
			intent.setClass(this, ArcTestModeActivity.class);
			intent.putExtra("deviceSN", mPresenter.getTitle());
			goToActivity(intent);

		} else if (i == R.id.heart_keep_area) {
			// The part list comes from the local database for the current user and device. A null
			// or empty result shows a toast instead of opening the heartbeat screen.
			AlarmPartDao alarmPartDao = AlarmPartDao.getInstance(this, AppContext.getInstance().getUsername(3));
			List<AlarmPartEntity> arcDeviceGateWayPartList = alarmPartDao.getArcDeviceGateWayPartsByDeviceSn(mPresenter.getTitle());
			if (null != arcDeviceGateWayPartList && arcDeviceGateWayPartList.size() > 0) {
				Intent intent = new Intent();
				intent.setClass(this, ArcHeartKeepActivity.class);
				intent.putExtra("deviceSN", mPresenter.getTitle());
				goToActivity(intent);
			} else {
				showToastInfo(StringIds.heart_keep_no_part, 0);
			}
		}
	}

	@Override
	public void setEnabledState(boolean enabledState) {
		// This is the presenter's callback that drives the protect-link-warning switch icon.
		protectLinkWarningArea.getRightIvView().setSelected(enabledState);
	}

	@Override
	public void setLoading(boolean isAllDeploy) {
		// This callback's value selects the all-defence switch icon.
		allDefenceArea.getRightIvView().setSelected(isAllDeploy);
	}

	@Override
	public void setVisibleState(boolean visibleState) {
		soundSetArea.getRightIvView().setSelected(visibleState);
	}

	@Override
	public void setBlur(boolean selected) {
		// Besides the switch, this also swaps the tip text and color. The "on" state uses the
		// normal text color and the "off" state uses the delete-button color.
		systemIntegrityCheckArea.getRightIvView().setSelected(selected);
		if(selected){
			systemIntegrityCheckTip.setText(StringIds.system_integrity_check_on_tip);
			systemIntegrityCheckTip.setTextColor(getResources().getColor(R.color.color_common_level2_text));
		}else{
			systemIntegrityCheckTip.setText(StringIds.system_integrity_check_off_tip);
			systemIntegrityCheckTip.setTextColor(getResources().getColor(R.color.color_common_btn_delete_bg_h));
		}
	}
}
