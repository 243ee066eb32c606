/*
 * Shows record types as a selectable list: the entry whose type code equals selectedType is drawn
 * selected with a highlight text colour, and all others are drawn unselected. A click, when the
 * presenter allows searching, stores that type as selected, passes the item to the presenter and
 * redraws every row. setListener must be called before any row is clicked, since the click handler
 * calls the listener directly.
 */
package com.mm.android.playphone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.playmodule.base.PBRecordType;

import com.mm.android.DMSSVDP.R;

import app.playback.RecordSearchPresenter;

import java.util.List;

public class PBRecordTypeAdapter extends com.mm.android.playphone.adapter.BaseRecyclerAdapter<BaseViewHolder, PBRecordType> {

    RecordSearchPresenter listener;

    /**
     * -1 means nothing selected; it matches no entry unless an entry's type code is itself -1.
     */
    int selectedType = -1;


    public PBRecordTypeAdapter(Context context, List<PBRecordType> items) {
        super(context, items);
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.play_playback_record_type_item, parent, false);
    }

    @Override
    protected void bindItem(BaseViewHolder mViewHolder, final PBRecordType item, int position) {
        TextView textView = mViewHolder.findViewById(R.id.record_type_txt);
        View rootView = mViewHolder.findViewById(R.id.root);
        textView.setText(item.getRecordTypeStr());


        // Both branches set selection and colour because holders are recycled; a row reused from
        // the selected entry would otherwise keep its highlight.
        if (selectedType == item.getRecordType()) {
            rootView.setSelected(true);
            textView.setTextColor(context.getResources().getColor(R.color.color_common_default_main_bg));
        } else {
            rootView.setSelected(false);
            textView.setTextColor(context.getResources().getColor(R.color.color_common_all_tabbar_text_n));
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (listener.isSearchEnabled()) {
                    selectedType = item.getRecordType();
                    listener.setRecordType(item);
                    // Redraws all rows so the previously selected row loses its highlight.
                    notifyDataSetChanged();
                }

            }
        });
    }

    public void setListener(RecordSearchPresenter listener) {
        this.listener = listener;
    }

    /**
     * Lets the caller preset the selection by type code; the list redraws to show it.
     */
    public void setSelectedType(int type) {
        this.selectedType = type;
        notifyDataSetChanged();
    }

    public void setData(List<PBRecordType> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
