/*
 * Binds video messages into swipeable rows showing the channel name, the time and a picture. The
 * last requested URL and device serial are stored in the image view's tags, so rebinding a row
 * with the same pair does not restart the load. A single adapter-wide serial, set by
 * updateDeviceSn from the first item, is used for every row, so updateDeviceSn has to run after
 * the list changes and before rows are bound.
 */
package app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class VideoMessageAdapter extends CommonSwipeAdapter<VideoMessageInfo> {

	private DisplayImageOptions	displayOptions;
	/**
	 * Resource ids are used as tag keys so that both values stay on the image view across
	 * recycling.
	 */
	private final int			picUrlTagKey				= R.id.message_module_image_url;
	private final int			deviceSnTagKey				= R.id.message_module_password;
	/**
	 * Shared by every row; it stays null until updateDeviceSn has run.
	 */
	private String				deviceSn;

	public VideoMessageAdapter(int resource, List<VideoMessageInfo> mList, Context context, OnMenuItemClickListener listener) {
		super(resource, mList, context, listener);
		// Also assigns the base class's mList field, which updateDeviceSn reads.
		this.mList = mList;
		displayOptions = createDisplayOptions();
	}

	private DisplayImageOptions createDisplayOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		int stub_id = R.drawable.message_module_common_cover_locked_small;
		return builder.showImageOnLoading(stub_id)
				.showImageForEmptyUri(stub_id)
				.showImageOnFail(stub_id)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.build();
	}

	/**
	 * Returns the device key when it is non-empty, otherwise the serial itself; e.g. serial "ABC"
	 * with no key yields "ABC".
	 */
	private String resolveDeviceSn(String sDeviceSnCode) {
		String deviceUuid = AppContext.getDeviceKeyService().getDeviceKey(sDeviceSnCode);
		if (!TextUtils.isEmpty(deviceUuid)) {
			return deviceUuid;
		}
		return sDeviceSnCode;
	}

	/**
	 * True when no URL is tagged yet or when the tagged URL differs from the new one.
	 */
	private boolean isPicUrlChanged(ImageView imageView, String newUrl) {
		return null == imageView.getTag(picUrlTagKey) || !newUrl.equals(imageView.getTag(picUrlTagKey));
	}

	private boolean isDeviceSnChanged(ImageView imageView, String newDeviceSnCode) {
		return null == imageView.getTag(deviceSnTagKey) || !newDeviceSnCode.equals(imageView.getTag(deviceSnTagKey));
	}

	@Override
	public void convert(ViewHolder holder, VideoMessageInfo _item, int position, ViewGroup group) {
		VideoMessageInfo item = getItem(position);
		ImageView imageView = (ImageView) holder.findViewById(R.id.icon_badge_view);
		TextView title = (TextView) holder.findViewById(R.id.video_msg_title_tv);
		TextView time = (TextView) holder.findViewById(R.id.video_msg_time_tv);
		title.setText(item.mChannelName);
		time.setText(TimeUtils.long2String(_item.getTime(), "yy/MM/dd HH:mm:ss"));
		imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		String url = item.getPicUrl();
		// A load starts only for a non-empty URL when either tag differs; the same URL with the
		// same serial leaves the current bitmap alone. The tags are written before the load so
		// that the next bind compares against this request.
		if (!TextUtils.isEmpty(url) && (isPicUrlChanged(imageView, url) || isDeviceSnChanged(imageView, deviceSn))) {
			imageView.setTag(picUrlTagKey, url);
			imageView.setTag(deviceSnTagKey, deviceSn);
			ImageLoader.getInstance().displayImage(url, imageView, displayOptions,
					AppContext.getImageService().createImageLoadingListener(deviceSn, item.getDeviceSnCode()));
		} else if (TextUtils.isEmpty(url)) {
			imageView.setTag(picUrlTagKey, null);
			imageView.setTag(deviceSnTagKey, null);
			ImageLoader.getInstance().cancelDisplayTask(imageView);
			imageView.setImageResource(R.drawable.message_module_common_cover_locked_small);
		}

	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public boolean getSwipeLayoutEnable(int position) {
		// Every row can be swiped.
		return true;
	}

	/**
	 * Only the first item's serial is resolved, so rows from other devices also use that key; a
	 * null or empty list resets the serial to null.
	 */
	public void updateDeviceSn() {
		if (null == mList || 0 == mList.size()) {
			deviceSn = null;
		} else {
			deviceSn = resolveDeviceSn(mList.get(0).getDeviceSnCode());
		}
	}

}
