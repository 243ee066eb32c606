/*
 * Binds helper search results to rows built from a layout the constructor is given, each showing
 * the result text and a count line. The count line comes from a formatted string resource that
 * takes the result's count as its argument, which is why the adapter keeps a Context.
 */
package com.mm.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.entity.HelperSearchResultInfo;

public class HelperSearchAdapter extends BaseSingleTypeAdapter<HelperSearchResultInfo, HelperSearchAdapter.HelperSearchViewHolder> {
    private Context context;

    public HelperSearchAdapter(Context context, int resourceId) {
        super(resourceId);
        this.context = context;
    }


    @Override
    public void bindDataToViewHolder(HelperSearchViewHolder holder, HelperSearchResultInfo data, int id) {
        // A null item leaves the row untouched, so the row keeps whatever text it showed from its
        // previous bind.
        if (null != data) {
            holder.textView.setText(data.getResultText());
            // The count is passed as the format argument of text_helper_search_result_item, so the
            // wording around the number comes from the resource.
            holder.countView.setText(context.getString(R.string.text_helper_search_result_item, data.getResultCount()));
        }
    }

    @Override
    public HelperSearchViewHolder buildViewHolder(View view) {
        return new HelperSearchViewHolder(view);
    }

    public static class HelperSearchViewHolder extends BaseViewHolder {
        private TextView textView;
        private TextView countView;

        public HelperSearchViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_text);
            countView = (TextView) itemView.findViewById(R.id.tv_text_count);
        }
    }
}
