/*
 * Adapter over String items for a scrolling dialog list. Its view holder looks up and keeps the
 * row's tv_content TextView, and binding writes each item string into that view. The row layout id
 * is passed straight to the base class.
 */
package com.mm.android.mobilecommon.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;

public class ScrollDialogAdapter extends BaseSingleTypeAdapter<String, ScrollDialogAdapter.ScrollDialogViewHolder> {

    public ScrollDialogAdapter(int resId) {
        super(resId);
    }

    @Override
    public void bindDataToViewHolder(ScrollDialogViewHolder viewHolder, String itemData, int position) {
        // The text is set straight from itemData; position is not used.
        ScrollDialogViewHolder.getTvContent(viewHolder).setText(itemData);
    }

    @Override
    public ScrollDialogViewHolder buildViewHolder(View itemView) {
        return new ScrollDialogViewHolder(itemView);
    }

    public static class ScrollDialogViewHolder extends BaseViewHolder {
        private TextView mTvContent;

        public ScrollDialogViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so rebinding reuses the view. The layout must
            // contain tv_content, or the later setText call throws on null.
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }

        /**
         * Package-private accessor that returns the view found in the constructor.
         */
        static TextView getTvContent(ScrollDialogViewHolder viewHolder) {
            return viewHolder.mTvContent;
        }
    }
}
