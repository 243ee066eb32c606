/*
 * Shows phone numbers one per row, with a divider between rows but none after the last.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;

import com.mm.android.DMSSVDP.R;

public class DetailPhoneManageAdapter extends BaseSingleTypeAdapter<ArcPhoneBean, DetailPhoneManageAdapter.PhoneManageViewHolder> {
    public DetailPhoneManageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void bindDataToViewHolder(PhoneManageViewHolder phoneManageViewHolder, ArcPhoneBean arcPhoneBean, int position) {
        // Only the number is bound from the bean.
        phoneManageViewHolder.phoneText.setText(arcPhoneBean.getPhoneNum());
        // Compares against the current data size: with two numbers, row 0 shows its divider and
        // row 1 hides it. Both branches set the visibility because holders are recycled.
        if (position == getDataSize() - 1) {
            phoneManageViewHolder.lineView.setVisibility(View.GONE);
        } else {
            phoneManageViewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PhoneManageViewHolder buildViewHolder(View itemView) {
        return new PhoneManageViewHolder(itemView);
    }

    /**
     * Caches the text and divider views once per inflated row, so binding does no lookups.
     */
    public static class PhoneManageViewHolder extends BaseViewHolder {
        private TextView phoneText;
        private View lineView;
        public PhoneManageViewHolder(View itemView) {
            super(itemView);
            phoneText = (TextView) itemView.findViewById(R.id.device_module_phone_manage_text);
            lineView = itemView.findViewById(R.id.device_module_phone_manage_line);
        }
    }
}
