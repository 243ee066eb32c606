/*
 * Binds ChannelRecord search hits to rows that show the channel name. When the record carries its
 * own name, the row adds a second line built from the home_search_channel_from format string. The
 * divider under the last row is hidden, so the list ends without a line.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.DHLine;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.channel.model.ChannelRecord;

public class HomeSearchChannlResultAdapter extends BaseSingleTypeAdapter<ChannelRecord, HomeSearchChannlResultAdapter.HomeSearchResultViewHolder> {


    @Override
    public void bindDataToViewHolder(final HomeSearchResultViewHolder holder, final ChannelRecord data, int index) {
        // Example: with 5 results only index 4 hides its divider, and a single result hides it at
        // index 0.
        if (index == getDataSize() - 1) {
            holder.getDivider().setVisibility(View.GONE);
        } else {
            holder.getDivider().setVisibility(View.VISIBLE);
        }

        holder.getTitleView().setText(data.getChannel().getName());
        // A null or empty record name hides the second line. Otherwise the name is wrapped in
        // double quotes before it fills the format string, so a record named Garage is inserted as
        // "Garage".
        if (StringUtils.notNullNorEmpty(data.getName())) {
            holder.getExtraView().setVisibility(View.VISIBLE);
            String extra = mContext.getResources().getString(StringIds.home_search_channel_from);
            extra = String.format(extra, "\"" + data.getName() + "\"");
            holder.getExtraView().setText(extra);
        } else {
            holder.getExtraView().setVisibility(View.GONE);
        }

    }

    @Override
    public HomeSearchResultViewHolder buildViewHolder(View itemView) {
        return new HomeSearchResultViewHolder(itemView);
    }

    protected HomeSearchChannlResultAdapter() {
        super(0);
    }

    public static class HomeSearchResultViewHolder extends BaseViewHolder {

        private TextView dividerView;
        private TextView titleView;
        private DHLine divider;

        /**
         * The field names do not match the getters. dividerView is bound to tv_text and returned
         * by getTitleView, and titleView is bound to tv_text_extra and returned by getExtraView.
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
