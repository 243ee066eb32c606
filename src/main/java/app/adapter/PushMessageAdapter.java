/*
 * Binds each PushMsgHolder to a row showing the time part of its timestamp, its alarm text and an
 * unread mark, and tracks a selection for bulk delete. The selection takes one of two forms: the
 * flag allSelected, meaning every row in getData(), or the explicit list selected. setSelectAll,
 * the row checkboxes and setEditMode keep the two forms in step, and getSelectedItems turns either
 * form into a fresh list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.db.PushMsgHolder;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

/**
 * The rows of a channel's local push messages (one day of one device channel): time, alarm type
 * and an unread mark, with checkboxes in edit mode. Swiping a row offers delete outside edit mode.
 */
public class PushMessageAdapter extends CommonSwipeAdapter<PushMsgHolder> {
    public boolean editMode = false;
    /**
     * Explicit picks; it stays empty while allSelected is true, since setSelectAll clears it and
     * the flag alone stands for every row.
     */
    private final List<PushMsgHolder> selected = new ArrayList<>();
    private boolean allSelected;
    private boolean localMessage;

    public PushMessageAdapter(int resource, List<PushMsgHolder> list, Context context, OnMenuItemClickListener listener) {
        super(resource, list, context, listener);
    }

    /** The rows are pushes of local devices (their type is the device's own name for it). */
    public void setLocalMessage(boolean localMessage) {
        this.localMessage = localMessage;
    }

    @Override
    public void convert(ViewHolder holder, final PushMsgHolder item, int position, ViewGroup parent) {
        TextView time = (TextView) holder.findViewById(R.id.time_tv);
        TextView message = (TextView) holder.findViewById(R.id.message_tv);
        View mark = holder.findViewById(R.id.mark_img);
        CheckBox check = (CheckBox) holder.findViewById(R.id.delete_checkbox);
        String dateTime = item.getmStrDateTime();
        // Drops the first 11 characters, the date and the space of a "yyyy-MM-dd HH:mm:ss" text,
        // leaving "HH:mm:ss". A null text or one of 11 characters or fewer is shown as it is.
        time.setText(dateTime != null && dateTime.length() > 11 ? dateTime.substring(11) : dateTime);
        message.setText(localMessage ? StringUtility.getAlarmStringByType(mContext, item.getmStrAlarmType()) : item.getmStrAlarmType());
        mark.setVisibility(item.ismMsgRead() ? View.GONE : View.VISIBLE);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Detaches the recycled view's old listener first; otherwise setChecked would fire it and
        // add or remove another row's item.
        check.setOnCheckedChangeListener(null);
        check.setChecked(allSelected || selected.contains(item));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (!selected.contains(item)) {
                        selected.add(item);
                    }
                } else {
                    // Unchecking one row during select all turns the flag into an explicit list.
                    // With 5 rows all selected, unchecking the third leaves selected holding the
                    // other 4 and allSelected false.
                    if (allSelected) {
                        selected.clear();
                        selected.addAll(getData());
                        allSelected = false;
                    }
                    selected.remove(item);
                }
            }
        });
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            clearSelected();
        }
        notifyDataSetChanged();
    }

    public List<PushMsgHolder> getSelectedItems() {
        return allSelected ? new ArrayList<>(getData()) : new ArrayList<>(selected);
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setSelectAll(boolean selectAll) {
        allSelected = selectAll;
        selected.clear();
        notifyDataSetChanged();
    }

    public void clearSelected() {
        selected.clear();
        allSelected = false;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public boolean getSwipeLayoutEnable(int position) {
        // Swipe-to-delete is off in edit mode, where the checkboxes do the picking.
        return !editMode;
    }
}
