/*
 * Shows search results as sections, one per ChannelGroup, each holding a nested list built by
 * HomeSearchResultAdapter. The group's selected index picks the section: -1 lists recent channels,
 * 1 lists the group's channels, and 2 lists cached history with a delete-all control and per-item
 * delete. A click in any nested list goes out through ResultClickListener as the ChannelSlot at
 * that position, and history deletions go through HistoryActionListener. Both listeners are held
 * in fields and read when the event fires, so they may be set after binding.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.base.adapter.BaseSingleTypeAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.widget.DHLine;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.channel.model.ChannelGroup;
import app.channel.model.ChannelSlot;

public class HomeDeviceSearchTypeAdapter extends BaseSingleTypeAdapter<ChannelGroup, HomeDeviceSearchTypeAdapter.SearchTypeViewHolder> {
    /**
     * Each field holds the nested adapter from the latest bind of its section kind and is replaced
     * on every such bind; the click handlers read their data through these fields.
     */
    private HomeSearchResultAdapter channelResultAdapter;
    private HomeSearchResultAdapter deviceResultAdapter;
    private HomeSearchResultAdapter historyResultAdapter;

    private ResultClickListener resultClickListener;
    private HistoryActionListener historyActionListener;

    public HomeDeviceSearchTypeAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    public void bindDataToViewHolder(SearchTypeViewHolder searchTypeViewHolder, ChannelGroup channelGroup, int position) {
        // A new LinearLayoutManager is set on each bind, because the holder and its nested
        // RecyclerView may be reused from another section.
        SearchTypeViewHolder.getResultRecyclerView(searchTypeViewHolder).setLayoutManager(new LinearLayoutManager(mContext));

        switch (channelGroup.getSelectedIndex()) {
            case -1:
                SearchTypeViewHolder.getTitleView(searchTypeViewHolder).setText(mContext.getResources().getString(StringIds.remote_chn_num));
                // The recent and device sections hide the delete-all control and the divider; only
                // the history section shows them.
                SearchTypeViewHolder.getDeleteAllView(searchTypeViewHolder).setVisibility(View.GONE);
                SearchTypeViewHolder.getDividerLine(searchTypeViewHolder).setVisibility(View.GONE);

                channelResultAdapter = new HomeSearchResultAdapter(channelGroup.getSelectedIndex(), R.layout.adapter_home_search_channel_result);
                SearchTypeViewHolder.getResultRecyclerView(searchTypeViewHolder).setAdapter(channelResultAdapter);
                channelResultAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (resultClickListener != null) {
                            // The position indexes the nested adapter's data, not this adapter's
                            // list of sections.
                            resultClickListener.onResultClick(channelResultAdapter.getData(position));
                        }
                    }
                });
                channelResultAdapter.refreshDatas(channelGroup.getRecentChannels());
                break;
            case 1:
                SearchTypeViewHolder.getTitleView(searchTypeViewHolder).setText(mContext.getResources().getString(StringIds.fun_device));
                SearchTypeViewHolder.getDeleteAllView(searchTypeViewHolder).setVisibility(View.GONE);
                SearchTypeViewHolder.getDividerLine(searchTypeViewHolder).setVisibility(View.GONE);

                deviceResultAdapter = new HomeSearchResultAdapter(channelGroup.getSelectedIndex(), R.layout.adapter_home_search_channel_result);
                SearchTypeViewHolder.getResultRecyclerView(searchTypeViewHolder).setAdapter(deviceResultAdapter);
                deviceResultAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (resultClickListener != null) {
                            resultClickListener.onResultClick(deviceResultAdapter.getData(position));
                        }
                    }
                });
                deviceResultAdapter.refreshDatas(channelGroup.getChannels());
                break;
            case 2:
                SearchTypeViewHolder.getTitleView(searchTypeViewHolder).setText(mContext.getResources().getString(StringIds.search_module_history_record));
                SearchTypeViewHolder.getDeleteAllView(searchTypeViewHolder).setVisibility(View.VISIBLE);
                SearchTypeViewHolder.getDividerLine(searchTypeViewHolder).setVisibility(View.VISIBLE);

                historyResultAdapter = new HomeSearchResultAdapter(channelGroup.getSelectedIndex(), R.layout.adapter_home_search_channel_result);
                SearchTypeViewHolder.getResultRecyclerView(searchTypeViewHolder).setAdapter(historyResultAdapter);
                historyResultAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (resultClickListener != null) {
                            resultClickListener.onResultClick(historyResultAdapter.getData(position));
                        }
                    }
                });
                // Per-item delete is wired only for history and forwards the position within the
                // history list, so setHistoryActionListener must have been called before a history
                // item can be deleted.
                historyResultAdapter.setListener(new HomeSearchResultAdapter.OnItemDeleteListener() {
                    @Override
                    public void onItemDelete(int position) {
                        historyActionListener.onItemDelete(position);
                    }
                });
                historyResultAdapter.refreshDatas(channelGroup.getCachedChannels());
        }

        // The delete-all handler is attached for every section, but the control is visible only in
        // the history section.
        SearchTypeViewHolder.getDeleteAllView(searchTypeViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyActionListener != null) {
                    historyActionListener.onDeleteAll();
                }
            }
        });
    }

    @Override
    public SearchTypeViewHolder buildViewHolder(View view) {
        return new SearchTypeViewHolder(view);
    }

    public void setHistoryActionListener(HistoryActionListener listener) {
        historyActionListener = listener;
    }

    public void setResultClickListener(ResultClickListener listener) {
        resultClickListener = listener;
    }

    /**
     * Each view is exposed through a static accessor that takes the holder, and the bind code uses
     * these rather than instance getters.
     */
    static class SearchTypeViewHolder extends BaseViewHolder {
        private TextView titleView;
        private RecyclerView resultRecyclerView;
        private View deleteAllView;
        private DHLine dividerLine;

        SearchTypeViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_type);
            resultRecyclerView = (RecyclerView) itemView.findViewById(R.id.rv_search_result);
            deleteAllView = itemView.findViewById(R.id.rtv_delete_all);
            dividerLine = (DHLine) itemView.findViewById(R.id.line);
        }

        static DHLine getDividerLine(SearchTypeViewHolder holder) {
            return holder.dividerLine;
        }

        static View getDeleteAllView(SearchTypeViewHolder holder) {
            return holder.deleteAllView;
        }

        static RecyclerView getResultRecyclerView(SearchTypeViewHolder holder) {
            return holder.resultRecyclerView;
        }

        static TextView getTitleView(SearchTypeViewHolder holder) {
            return holder.titleView;
        }
    }

    /**
     * onItemDelete receives a position inside the history section; onDeleteAll fires from the
     * delete-all control.
     */
    public interface HistoryActionListener {
        void onItemDelete(int position);

        void onDeleteAll();
    }

    /**
     * Receives the ChannelSlot taken from the nested adapter at the clicked position.
     */
    public interface ResultClickListener {
        void onResultClick(ChannelSlot slot);
    }
}
