/*
 * Feeds a list view with cloud-storage channel rows, where each row shows the owning device's
 * name, the channel name and a cached snapshot thumbnail, and carries click handlers. getView
 * looks up the device name from the account's DeviceDao and stores it in deviceNameString. It then
 * inflates a fresh row and hands it to bindView, which reads that field, so the lookup must come
 * first. Tapping the purchase icon opens purchase info. Tapping the row opens the channel's
 * recordings, either by posting an ActionEvent in two-page mode or by starting ContainActivity.
 */
package app.cloudstorage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.phone.main.ContainActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import app.common.util.CloudChannelHelper;

import provider.AppContext;

import event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Replaced wholesale by the constructor and by setChannels, and may become null, which
	 * getCount, getItem and getView treat as an empty list.
	 */
	private List<ChannelEntity> channels = new ArrayList<ChannelEntity>();
	private Activity activity;
	private ChannelClickListener onclickListener;
	/**
	 * The row fields below are shared scratch state: each bindView call overwrites them, so after
	 * a pass they refer only to the last bound row.
	 */
	private ChannelEntity item;
	private FrameLayout channelfl;
	private TextView channelNameTV;
	private TextView deviceName;
	private String deviceNameString;
	private ImageView channelImageView;
	private ImageView purchaseInfo;
	
	public ChannelListAdapter(Activity activity, List<ChannelEntity> list) {
		this.activity = activity;
		this.channels = list;
		this.inflater = LayoutInflater.from(activity);
		// Initialises the process-wide ImageLoader with default settings from this activity before
		// any row asks it to display a thumbnail.
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(activity);
		ImageLoader.getInstance().init(config);

	}
	
	/**
	 * Expects deviceNameString to have been set for this item just before, as getView does. A null
	 * item leaves the channel name and thumbnail untouched but still wires the click handlers.
	 */
	public void bindView(View view, final ChannelEntity item, int position) {
		deviceName = (TextView) view.findViewById(R.id.device_name);
		deviceName.setText(deviceNameString);
		channelNameTV = (TextView) view.findViewById(R.id.channel_name);
		channelImageView = (ImageView) view.findViewById(R.id.channel_img);
		if (item != null) {
			channelNameTV.setText(item.getName());
			String imageName = item.getDeviceSN() + "_" + item.getNum();
			String pathString = "file:///" + SDCardUtil.getSDCardPath()
					+ "/snapshot/thumb/" + imageName + ".jpg";
			ImageLoader.getInstance().displayImage(pathString, channelImageView,
					new DisplayImageOptions.Builder()
							.showImageForEmptyUri(R.drawable.cloudstorage_body_fail_bg)
							.showImageOnFail(R.drawable.cloudstorage_body_fail_bg)
							.showStubImage(R.drawable.cloudstorage_body_fail_bg)
							.considerExifParams(true).cacheOnDisk(true).cacheInMemory(true)
							.build());

		}
		// 设置channel点击,购买云存储
		channelfl = (FrameLayout) view.findViewById(R.id.channel_fl);
		// One listener serves both the frame and the purchase icon and tells them apart by view
		// id.
		onclickListener = new ChannelClickListener(position);
		channelfl.setOnClickListener(onclickListener);
		purchaseInfo = (ImageView) view.findViewById(R.id.purchase_info);
		purchaseInfo.setOnClickListener(onclickListener);
	}

	/**
	 * Does not refresh the view, so notifyDataSetChanged must follow for the list to redraw.
	 */
	public void setChannels(List<ChannelEntity> channels) {
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels != null ? channels.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return channels != null ? channels.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (channels != null) {
			// A null entry is allowed: the device name stays null and bindView skips the channel
			// fields.
			item = channels.get(position);
			deviceNameString = null;
			DeviceDao deviceDao = DeviceDao.getInstance(activity, AppContext.getAccountProvider()
					.getUsername(3));
			if (item != null) {
				if (deviceDao != null) {
					DeviceEntity deviceEntity = deviceDao.getDeviceBySN(item
							.getDeviceSN());
					if (deviceEntity != null) {
						deviceNameString = deviceEntity.getDeviceName();
					}
				}

			}
			ViewHolder vh = new ViewHolder();
			// convertView is never reused; every call inflates a new row.
			convertView = inflater.inflate(
					R.layout.cloud_storage_channelinfo_item, viewGroup, false);
			bindView(convertView, item, position);
			convertView.setTag(vh);
		}
		// When channels is null this returns the recycled view as passed in, which may be null.
		return convertView;
	}

	public class ChannelClickListener implements View.OnClickListener {
		/**
		 * The position is captured at bind time, but the channel is read from the current list at
		 * click time. Replacing the list via setChannels therefore changes which channel an
		 * existing row acts on.
		 */
		int position = 0;

		public ChannelClickListener(int index) {
			this.position = index;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.purchase_info: {
			    CloudChannelHelper.showPurchaseInfo(activity,channels.get(position).getNum(), channels.get(position).getDeviceSN());
				break;
			}
			// 选取此通道进行录像查询
			case R.id.channel_fl: {
				if(AppContext.getAppConfigProvider().isTwoPageMode()){
					Bundle bundle = new Bundle();
					// The channel number travels as text, so channel 3 becomes "3".
					bundle.putString("CHANNEL_INDEX", ""+ channels.get(position).getNum());//通道号
					bundle.putString("DEVICE_SNCODE", channels.get(position).getDeviceSN());//设备SN号
					bundle.putInt("CLOUD_STORAGE_PARENT_INDEX", 0);
					// Only the two-page bundle carries this flag entry; otherwise both branches
					// build the same three entries.
					bundle.putString("cloud_storage_2page_flag_key","cloud_storage_record_list_fragment_flag");
					ActionEvent actionEvent = new ActionEvent(
							"cloud_storage_2page_action", bundle);
					actionEvent.notifyEvent();
					
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("CHANNEL_INDEX", ""+ channels.get(position).getNum());//通道号
					bundle.putString("DEVICE_SNCODE", channels.get(position).getDeviceSN());//设备SN号
					bundle.putInt("CLOUD_STORAGE_PARENT_INDEX", 0);
					Intent intent = new Intent();
					intent.setClass(activity, ContainActivity.class);
					intent.putExtra("index_type", 12);
					intent.putExtra("index_params", bundle);
					activity.startActivity(intent);
				}
				break;
			}
			}
		}
	}

}
