/*
 * Single-type adapter for SearchHistory rows whose bind step leaves each inflated row as it is.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.mm.db.SearchHistory;

import com.mm.android.DMSSVDP.R;

public class SearchHistoryAdapter extends BaseSingleTypeAdapter<SearchHistory, SearchHistoryAdapter.SearchHistoryViewHolder> {
    @Override
    public void bindDataToViewHolder(SearchHistoryViewHolder viewHolder, SearchHistory searchHistory, int position) {
    }

    @Override
    public SearchHistoryViewHolder buildViewHolder(View view) {
        return new SearchHistoryViewHolder(view);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it; it passes 0 to the
     * base adapter as the layout id.
     */
    protected SearchHistoryAdapter() {
        super(0);
    }

    /**
     * Looks up the tv_type text view when the holder is built.
     */
    static class SearchHistoryViewHolder extends BaseViewHolder{
        private TextView typeView;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_type);
        }
    }
}
