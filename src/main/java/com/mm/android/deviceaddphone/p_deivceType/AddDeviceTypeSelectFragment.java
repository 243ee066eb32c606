/*
 * Lets the user pick which kind of device to add. It shows a grid of device types, a grid of
 * detector types and two fixed rows. The presenter fills the grids through showChannels and
 * appendChannels and shows or hides sections through setChannel and onItemClick2. A tap on a type
 * sends the matching DeviceSettings constant to setAddress, while a tap on a detector sends its
 * name to setDeviceName. The back button either finishes the activity or pops this fragment,
 * depending on the presenter's index.
 */
package com.mm.android.deviceaddphone.p_deivceType;

import app.devicesetup.AddDeviceTypePresenter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import adapter.DeviceTypeScrollAdapter;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.widget.ScrollGridView;

import navigation.DeviceAddNavigator;

import provider.AppContext;

import java.util.List;

import app.ui.ChannelListView;
import app.ui.DeviceSettingPresenter;

import app.device4.DeviceSettings;

public class AddDeviceTypeSelectFragment<T extends DeviceSettingPresenter>
		extends BaseMvpFragment<T>
		implements ChannelListView,
				   View.OnClickListener,
				   AdapterView.OnItemClickListener {
	private ScrollGridView typeGrid;
	private ScrollGridView detectorGrid;
	private DeviceTypeScrollAdapter typeAdapter;
	private DeviceTypeScrollAdapter detectorAdapter;
	private LinearLayout l26Layout;
	private LinearLayout c26Layout;
	private View line20;
	private TextView otherIpcText;
	private TextView gateSensorText;

	public static Fragment newInstance() {
		return new AddDeviceTypeSelectFragment();
	}

	@Override
	protected void initData() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// Row height for tablets is 60% of a quarter of the screen width. For example, a width of
		// 1080 gives 1080 * 0.6 / 4 = 162 pixels.
		int height = (int) (screenWidth * 0.6D / 4.0D);
		// Both adapters are built before start(), so the lists the presenter hands to showChannels
		// and appendChannels have an adapter to fill. Otherwise those callbacks would hit a null
		// adapter.
		this.typeAdapter = new DeviceTypeScrollAdapter(getActivity(), R.layout.adddevicetypescrollitem, screenWidth);
		this.detectorAdapter = new DeviceTypeScrollAdapter(getActivity(), R.layout.adddevicetypescrollitem, screenWidth);

		((DeviceSettingPresenter) this.mPresenter).start();

		// Size the L26 and C26 rows from the screen width
		if ((AppContext.getInstance().isTablet()) && (screenWidth != 0)) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.l26Layout.getLayoutParams();
			params.height = height;
			params.setMargins(0, 0, 0, 0);
			this.l26Layout.setLayoutParams(params);

			LinearLayout.LayoutParams c26Params = (LinearLayout.LayoutParams)this.c26Layout.getLayoutParams();
			c26Params.height = height;
			c26Params.setMargins(0, 0, 0, 0);
			this.c26Layout.setLayoutParams(c26Params);
		}
	}

	@Override
	protected void initPresenter() {
		this.mPresenter = (T) new AddDeviceTypePresenter<>(this);
	}

	@Override
	protected void initView(View view) {
		ImageView leftImage = (ImageView) view.findViewById(R.id.title_left_image);
		leftImage.setBackgroundResource(R.drawable.title_btn_back);
		leftImage.setOnClickListener(this);
		((TextView) view.findViewById(R.id.title_center)).setText(R.string.device_add_title);

		this.typeGrid = ((ScrollGridView) view.findViewById(R.id.add_select_type_grid));
		this.typeGrid.setOnItemClickListener(this);

		this.detectorGrid = ((ScrollGridView) view.findViewById(R.id.add_select_detector_type_grid));
		this.detectorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Detector taps only pass the name on, with no matching against type constants.
				String deviceName = AddDeviceTypeSelectFragment.this.detectorAdapter.getItem(position);
				((DeviceSettingPresenter) AddDeviceTypeSelectFragment.this.mPresenter).setDeviceName(deviceName);
			}
		});

		this.l26Layout = ((LinearLayout) view.findViewById(R.id.device_type_l26));
		this.l26Layout.setOnClickListener(this);
		this.c26Layout = ((LinearLayout) view.findViewById(R.id.device_type_c26));
		this.c26Layout.setOnClickListener(this);
		this.line20 = view.findViewById(R.id.device_type_line20);
		this.otherIpcText = ((TextView) view.findViewById(R.id.device_other_ipc_text));
		this.gateSensorText = ((TextView) view.findViewById(R.id.device_gate_sensor_text));
	}

	@Override
	public void setChannel(int visibility) {
		// Shows or hides the divider and the other-IPC label together.
		this.line20.setVisibility(visibility);
		this.otherIpcText.setVisibility(visibility);
	}

	@Override
	public void onItemClick2(int visibility) {
		// Shows or hides the detector heading and its grid as one unit.
		this.gateSensorText.setVisibility(visibility);
		this.detectorGrid.setVisibility(visibility);
	}

	@Override
	public void showEmpty() {
		DeviceAddNavigator.showEmpty(getFragmentManager());
	}

	@Override
	public void finish2() {
		// The fragment manager is null once the fragment is detached, so the pop is skipped then.
		if (getFragmentManager() != null)
			getFragmentManager().popBackStack();
	}

	@Override
	public void hideLoading() {
		DeviceAddNavigator.hideLoading(this);
	}

	@Override
	public void showChannels(List<String> channels) {
		this.typeAdapter.setData(channels);
		// The adapter is re-attached after new data is set, so the grid rebuilds from the new
		// list.
		this.typeGrid.setAdapter(this.typeAdapter);
	}

	@Override
	public void appendChannels(List<String> channels) {
		this.detectorAdapter.setData(channels);
		this.detectorGrid.setAdapter(this.detectorAdapter);
	}

	@Override
	public void clearList() {
		DeviceAddNavigator.clearList(this);
	}

	@Override
	public void scrollTop() {
		// Tells the user the chosen type is not supported; the single button only dismisses the
		// dialog.
		new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.device_add_type_not_support).setNegativeButton(R.string.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
			@Override
			public void onClick(CommonAlertDialog dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	@Override
	public void refresh() {
		DeviceAddNavigator.refresh(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.title_left_image)
			if (((DeviceSettingPresenter) this.mPresenter).getIndex() == 101) {
				getActivity().finish();
			} else {
				DeviceSettings.getInstance().setDeviceType("");
				getFragmentManager().popBackStack();
			}
		else if (id == R.id.device_type_l26)
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_L26);
		else if (id == R.id.device_type_c26)
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_C26);
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.adddevicetypescrolllayout, container, false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each name that equals one of the listed DeviceSettings constants is passed to setAddress
		// as that constant. A name that matches none of them is ignored.
		String deviceName = this.typeAdapter.getItem(position);
		if (deviceName.equals(DeviceSettings.TYPE_K))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_K);
		else if (deviceName.equals(DeviceSettings.TYPE_L))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_L);
		else if (deviceName.equals(DeviceSettings.TYPE_M))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_M);
		else if (deviceName.equals(DeviceSettings.TYPE_N))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_N);
		else if (deviceName.equals(DeviceSettings.TYPE_V))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_V);
		else if (deviceName.equals(DeviceSettings.TYPE_O))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_O);
		else if (deviceName.equals(DeviceSettings.TYPE_P))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_P);
		else if (deviceName.equals(DeviceSettings.TYPE_W))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_W);
		else if (deviceName.equals(DeviceSettings.TYPE_S))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_S);
		else if (deviceName.equals(DeviceSettings.TYPE_R))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_R);
		else if (deviceName.equals(DeviceSettings.TYPE_L26))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_L26);
		else if (deviceName.equals(DeviceSettings.TYPE_C26))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_C26);
		else if (deviceName.equals(DeviceSettings.TYPE_Q))
			((DeviceSettingPresenter) this.mPresenter).setAddress(DeviceSettings.TYPE_Q);
	}
}
