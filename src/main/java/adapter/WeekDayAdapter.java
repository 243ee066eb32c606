/*
 * Binds weekday rows, each showing a day's name and its checked flag, which lives in the
 * SearchResult items themselves. A row tap flips that item's flag, rebinds the list and then calls
 * the presenter. isAllSelected and setAllSelected read and write the same flags across the whole
 * data list.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;

import app.device.presenter.WeekDayPresenter;
import com.mm.android.DMSSVDP.R;
import search.SearchResult;

/**
 * The weekdays of a timed-arming plan: a tap on a row checks or unchecks the day, and the
 * presenter then refreshes the select-all toggle.
 */
public class WeekDayAdapter extends DHBaseAdapter<SearchResult> {
    private final WeekDayPresenter presenter;

    public WeekDayAdapter(Context context, int layoutId, WeekDayPresenter presenter) {
        super(context, layoutId);
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final SearchResult day, int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.tv_name)).setText(day.getName());
        ((ImageView) holder.findViewById(R.id.iv_selected)).setSelected(day.isChecked());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is the one captured when this row was bound. After the flip,
                // notifyDataSetChanged lets the row's mark follow the new flag before the
                // presenter is told.
                day.setChecked(!day.isChecked());
                notifyDataSetChanged();
                presenter.refreshWeekView();
            }
        });
    }

    /** Whether every day is checked; false for an empty list. */
    public boolean isAllSelected() {
        for (SearchResult day : getData()) {
            if (!day.isChecked()) {
                return false;
            }
        }
        // Reached only when no day is unchecked. Three checked days give true, and zero days give
        // false through the isEmpty test.
        return !getData().isEmpty();
    }

    public void setAllSelected(boolean selected) {
        for (SearchResult day : getData()) {
            day.setChecked(selected);
        }
        // A single notify after the loop, rather than one for each day.
        notifyDataSetChanged();
    }
}
