/*
 * Binds Device search hits to rows that show the device name. Devices with an id of 1000000 or
 * more get a second line, which reads either the shared-by-others text or the prefix format filled
 * with the masked account name. As in HomeSearchChannlResultAdapter, the last row hides its
 * divider.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.DHLine;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class HomeSearchDeviceResultAdapter extends BaseSingleTypeAdapter<Device, HomeSearchDeviceResultAdapter.HomeSearchResultViewHolder> {


    @Override
    public void bindDataToViewHolder(final HomeSearchResultViewHolder holder, final Device data, int index) {
        if (index == getDataSize() - 1) {
            holder.getDivider().setVisibility(View.GONE);
        } else {
            holder.getDivider().setVisibility(View.VISIBLE);
        }
        holder.getTitleView().setText(data.getDeviceName());
        // Ids below 1000000 hide the second line. Ids at or above it read getCloudDevice, so such
        // devices are expected to carry a cloud entity.
        if (data.getId() >= 1000000) {
            holder.getExtraView().setVisibility(View.VISIBLE);
            String extra = "";
            // An isShared value of 1 selects the fixed other-share string. Any other value builds
            // the prefix text from the current account's display name, passed through
            // getSecretEmail.
            if(data.getCloudDevice().getIsShared()==1){
                extra = mContext.getResources().getString(StringIds.device_moudle_clouddev_othershare);
                holder.getExtraView().setText(extra);
            }else {
                extra = mContext.getResources().getString(StringIds.device_moudle_clouddev_prefiex);
                extra = String.format(extra, StringHelper.getSecretEmail(AppContext.getAccountProvider().getShowUsername()));
                holder.getExtraView().setText(extra);
            }
        } else {
            holder.getExtraView().setVisibility(View.GONE);
        }

    }

    @Override
    public HomeSearchResultViewHolder buildViewHolder(View itemView) {
        return new HomeSearchResultViewHolder(itemView);
    }

    protected HomeSearchDeviceResultAdapter() {
        super(0);
    }

    public static class HomeSearchResultViewHolder extends BaseViewHolder {

        private TextView dividerView;
        private TextView titleView;
        private DHLine divider;

        /**
         * As in the channel result holder, getTitleView returns the tv_text view stored in
         * dividerView, and getExtraView returns the tv_text_extra view stored in titleView.
         */
        public HomeSearchResultViewHolder(View itemView) {
            super(itemView);
            dividerView = itemView.findViewById(R.id.tv_text);
            titleView = itemView.findViewById(R.id.tv_text_extra);
            divider = itemView.findViewById(R.id.line);
        }

        DHLine getDivider() {
            return divider;
        }

        TextView getTitleView() {
            return dividerView;
        }

        TextView getExtraView() {
            return titleView;
        }
    }
}
