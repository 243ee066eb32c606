/*
 * Binds linkage messages into a plain, non-swipe list showing a name, a picture and a live-preview
 * link that reports the row position to a listener. The picture URL is the first entry of the
 * picture array when that array exists, otherwise the thumbnail URL. An empty URL cancels any
 * pending load on the view and shows the locked cover instead.
 */
package app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;

public class LinkageMessageAdapter  extends CommonAdapter<UniLinkageMessageInfo> {

    /**
     * The list passed to the constructor; convert reads rows from it by position instead of using
     * the _item argument.
     */
    private List<UniLinkageMessageInfo> items;
    private DisplayImageOptions        displayOptions;
    /**
     * May be null, in which case live-preview clicks do nothing.
     */
    private OnLivePreviewClickListener listener;

    public LinkageMessageAdapter(int resource, List<UniLinkageMessageInfo> dates, Context context, OnLivePreviewClickListener listeners) {
        super(resource, dates, context);
        this.items = dates;
        displayOptions = createDisplayOptions();
        listener = listeners;
    }

    private DisplayImageOptions createDisplayOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // The locked cover serves as the loading, empty-URI and failure image, matching the one
        // set directly when there is no URL.
        int stub_id = R.drawable.message_module_common_cover_locked_small;
        return builder.showImageOnLoading(stub_id)
                .showImageForEmptyUri(stub_id)
                .showImageOnFail(stub_id)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public void convert(ViewHolder holder, UniLinkageMessageInfo _item, int position, ViewGroup group) {
        UniLinkageMessageInfo item = items.get(position);
        ImageView imageView = (ImageView) holder.findViewById(R.id.alarm_record_image);
        TextView title = (TextView) holder.findViewById(R.id.title_tv);
        TextView live_preview = (TextView) holder.findViewById(R.id.livepreview_tv);
        title.setText(item.getName());
        String url = null;
        // A non-null picture array must have at least one entry; its first element wins over the
        // thumbnail even if that element is empty, and an empty value then leads to the locked
        // cover.
        if (item.getPicurlArray() != null) {
            url = item.getPicurlArray().get(0);
        } else {
            url = item.getThumbUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            String deviceUuid = AppContext.getDeviceKeyService().getDeviceKey(item.getDeviceId());
            if (TextUtils.isEmpty(deviceUuid)) {
                deviceUuid = item.getDeviceId();
            }
            ImageLoader.getInstance().displayImage(url, imageView, displayOptions,
                    AppContext.getImageService().createImageLoadingListener(deviceUuid, item.getDeviceId()));
        } else {
            // Cancelling stops a load started for this recycled view's previous row from later
            // replacing the locked cover.
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageResource(R.drawable.message_module_common_cover_locked_small);
        }
        // A new listener is set on every bind, replacing the one from the view's previous row, and
        // it captures the position of this bind.
        live_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLivePreviewClick(position);
                }
            }
        });
    }

    public interface OnLivePreviewClickListener {
        void onLivePreviewClick(int pos);
    }
}
