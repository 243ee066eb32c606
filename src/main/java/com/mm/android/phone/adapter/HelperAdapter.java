/*
 * Binds HelperBean items to rows built from the layout resource passed to the constructor, showing
 * each item's help text in one TextView. The base adapter creates holders through buildViewHolder
 * and fills them through bindDataToViewHolder.
 */
package com.mm.android.phone.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.helper.HelperBean;

public class HelperAdapter extends BaseSingleTypeAdapter<HelperBean, HelperAdapter.HelperViewHolder> {


    public HelperAdapter(int resourceId) {
        super(resourceId);
    }

    @Override
    public void bindDataToViewHolder(HelperViewHolder holder, HelperBean data, int id) {
        // Only the help text is set; the row index is not used.
        holder.descView.setText(data.getHelpText());
    }

    @Override
    public HelperViewHolder buildViewHolder(View view) {
        return new HelperViewHolder(view);
    }

    public static class HelperViewHolder extends BaseViewHolder {
        private TextView descView;

        public HelperViewHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.helper_item_desc);
        }
    }
}
