/*
 * Shows related devices as list rows on top of the shared single-type adapter base.
 * buildViewHolder wraps each inflated row in a holder that looks up its two text views once.
 * bindDataToViewHolder then fills that holder for each position with the device serial number and,
 * only when the state equals "1", a bound-platform status label.
 */
package com.mm.android.phone.more.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.RelateDeviceInfo;

public class CloudDeviceListAdapter  extends BaseSingleTypeAdapter<RelateDeviceInfo, CloudDeviceListAdapter.CloudDeviceListViewHolder> {

	public CloudDeviceListAdapter(int layoutId) {
		super(layoutId);
	}

	@Override
	public void bindDataToViewHolder(CloudDeviceListViewHolder holder, RelateDeviceInfo t, int position) {
		holder.getDeviceNameView().setText(t.getSn());
		// Comparing from the literal side means a null state never throws; it just clears the
		// status view.
		if ("1".equals(t.getState())) {
			holder.getStatusView().setText(mContext.getString(R.string.text_bind_platform_status));
		} else {
			holder.getStatusView().setText("");
		}
	}

	@Override
	public CloudDeviceListViewHolder buildViewHolder(View view) {
		return new CloudDeviceListViewHolder(view);
	}

	/**
	 * Caches the row's name and status views so that rebinding a recycled row skips repeated
	 * findViewById lookups.
	 */
	public static class CloudDeviceListViewHolder extends BaseViewHolder{
		private TextView deviceNameView;
		private TextView statusView;

		public CloudDeviceListViewHolder(View itemView) {
			super(itemView);
			this.deviceNameView = (TextView) itemView.findViewById(R.id.tv_cloud_device_name);
			this.statusView = (TextView) itemView.findViewById(R.id.tv_status);
		}

		public TextView getDeviceNameView() { return deviceNameView; }
		public TextView getStatusView() { return statusView; }
	}
}
