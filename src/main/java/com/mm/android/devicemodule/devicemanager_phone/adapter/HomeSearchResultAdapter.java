/*
 * Binds mixed ChannelSlot search results, each holding either a device or a channel, to one row
 * layout, and adds a delete button in mode 2. Device rows get the device name, an opacity based on
 * online state, an optional account line for ids of 1000000 or more, and an icon chosen by device
 * type. Channel rows get the channel name, an optional source line and the channel icon. The
 * channel branch resets every view the device branch changes, so holders can be reused between the
 * two kinds of row. Deletion is reported outward through OnItemDeleteListener, which setListener
 * installs.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.DHLine;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.channel.model.ChannelSlot;

public class HomeSearchResultAdapter extends BaseSingleTypeAdapter<ChannelSlot, HomeSearchResultAdapter.SearchResultViewHolder> {


    /**
     * Callback for the delete button. It receives the slot's stream type value as its sid
     * argument.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int sid);
    }

    private OnItemDeleteListener listener;
    /**
     * Only the value 2 has an effect: it shows the delete button on every row, and any other value
     * hides it.
     */
    private int mode;

    public HomeSearchResultAdapter(int mode, int contentLayoutId) {
        super(contentLayoutId);
        this.mode = mode;
    }

    @Override
    public void bindDataToViewHolder(SearchResultViewHolder holder, final ChannelSlot data, int index) {
        if (index == getDataSize() - 1) {
            holder.getDivider().setVisibility(View.GONE);
        } else {
            holder.getDivider().setVisibility(View.VISIBLE);
        }
        // The icon starts hidden, and the device and channel branches each show it again. A slot
        // with neither a device nor a channel ends with no icon and keeps the other views from the
        // holder's last binding.
        holder.getIconView().setVisibility(View.GONE);
        if (data.getDevice() != null) {
            holder.getChannelView().setVisibility(View.GONE);
            // Only the exact string "false" dims the row to half opacity. Null or any other value,
            // or a local device (no cloud entity), leaves it fully opaque.
            if(data.getDevice().getCloudDevice() != null && "false".equals(data.getDevice().getCloudDevice().getIsOnline())){
                holder.getRootView().setAlpha(0.5f);
            }else{
                holder.getRootView().setAlpha(1f);
            }
            holder.getTitleView().setText(data.getDevice().getDeviceName());
            Device temp = data.getDevice();
            // Uses the same threshold and sharing rule as HomeSearchDeviceResultAdapter: an id of
            // 1000000 or more shows the account line, and its text depends on whether getIsShared
            // is 1.
            if(temp.getId() >= 1000000){
                holder.getDeviceView().setVisibility(View.VISIBLE);
                String extra = "";
                if(data.getDevice().getCloudDevice().getIsShared()==1){
                    extra = mContext.getResources().getString(StringIds.device_moudle_clouddev_othershare);
                    holder.getDeviceView().setText(extra);
                }else {
                    extra = mContext.getResources().getString(StringIds.device_moudle_clouddev_prefiex);
                    extra = String.format(extra,StringHelper.getSecretEmail(AppContext.getAccountProvider().getShowUsername()));
                    holder.getDeviceView().setText(extra);
                }
            } else {
                holder.getDeviceView().setVisibility(View.GONE);
            }
            // The type checks run in order, so types 4 and 1 are matched before the cloud
            // deviceType 11 test is reached.
            if (temp.getType() == 4) {
                holder.getIconView().setVisibility(View.VISIBLE);
                //门禁。
                holder.getIconView().setImageDrawable(mContext.getDrawable(R.drawable.common_list_access_n));
            } else if (temp.getType() == 1) {
                holder.getIconView().setVisibility(View.VISIBLE);
                //对讲。
                holder.getIconView().setImageDrawable(mContext.getDrawable(R.drawable.common_list_vto_n));
            } else if (temp.getType() == 2 || temp.getType() == 3 || (temp.getCloudDevice() != null && temp.getCloudDevice().getDeviceType() == 11)) {
                holder.getIconView().setVisibility(View.VISIBLE);
                //报警主机与报警箱。
                holder.getIconView().setImageDrawable(mContext.getDrawable(R.drawable.common_list_alrambox_n));
            } else {
                // Type 0 with exactly one channel gets the live-preview icon. Every other
                // remaining device, including type 0 with several channels, gets the NVR icon.
                if (temp.getType() == 0 && temp.getChannelCount() == 1) {
                    holder.getIconView().setVisibility(View.VISIBLE);
                    holder.getIconView().setImageDrawable(mContext.getDrawable(R.drawable.common_list_livepreview_n));
                } else {
                    holder.getIconView().setVisibility(View.VISIBLE);
                    //NVR
                    holder.getIconView().setImageDrawable(mContext.getDrawable(R.drawable.common_list_nvr_n));
                }
            }
        } else if(data.getChannel() != null) {
            // The channel branch resets alpha and hides deviceView, so a holder recycled from a
            // device row does not keep those values.
            holder.getRootView().setAlpha(1f);
            holder.getDeviceView().setVisibility(View.GONE);
            holder.getTitleView().setText(data.getChannel().getName());
            if (StringUtils.notNullNorEmpty(data.getName())) {
                holder.getChannelView().setVisibility(View.VISIBLE);
                String extra = mContext.getResources().getString(StringIds.home_search_channel_from);
                extra = String.format(extra, "\"" + data.getName() + "\"");
                holder.getChannelView().setText(extra);
            } else {
                holder.getChannelView().setVisibility(View.GONE);
            }
            holder.getIconView().setVisibility(View.VISIBLE);
            holder.getIconView().setImageDrawable(mContext.getDrawable(R.drawable.common_list_channel_n));
        }
        // A new click listener is set on each bind, so the callback captures the slot currently
        // shown, not the one the holder first displayed. listener is read when the click happens,
        // so setListener can be called after binding.
        if (this.mode == 2) {
            holder.getDeleteView().setVisibility(View.VISIBLE);
            holder.getDeleteView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemDelete(data.getStreamType());
                    }
                }
            });
        } else {
            holder.getDeleteView().setVisibility(View.GONE);
        }
    }

    @Override
    public SearchResultViewHolder buildViewHolder(View itemView) {
        return new SearchResultViewHolder(itemView);
    }

    /**
     * Caches the row's views. channelView and deviceView are the two optional second lines, and
     * the bind logic shows at most one of them for a given slot.
     */
    static class SearchResultViewHolder extends BaseViewHolder {

        private View rootView;
        private TextView titleView;
        private TextView channelView;
        private TextView deviceView;
        private DHLine divider;
        private ImageView iconView;
        private View deleteView;

        SearchResultViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            titleView = itemView.findViewById(R.id.tv_text);
            channelView = itemView.findViewById(R.id.tv_text_extra_channel);
            deviceView = itemView.findViewById(R.id.tv_text_extra_device);
            divider = itemView.findViewById(R.id.line);
            iconView = itemView.findViewById(R.id.iv_icon);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }

        View getDeleteView() {
            return deleteView;
        }

        ImageView getIconView() {
            return iconView;
        }

        DHLine getDivider() {
            return divider;
        }

        View getRootView() {
            return rootView;
        }

        TextView getTitleView() {
            return titleView;
        }

        TextView getChannelView() {
            return channelView;
        }

        TextView getDeviceView() {
            return deviceView;
        }
    }

    /**
     * Passing null makes delete clicks do nothing, because the click handler checks for null.
     */
    public void setListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

}
