package recordlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.AdapterRecordDataInfo.AdapterRecordDataType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of a record list page (one channel, one day): public cloud records first, then private
 * cloud records, then the device's own, each kind in the order its pages arrived. Each row shows
 * the record's start and end time. In edit mode rows show a check mark; only public cloud rows are
 * checked (the page decides). The page hears the changes through its {@link RecordListCallback}.
 */
public class RecordListAdapter extends BaseAdapter {
    private final Context context;
    private final List<RecordInfo> publicRecords = new ArrayList<>();
    private final List<RecordInfo> privateRecords = new ArrayList<>();
    private final List<RecordInfo> localRecords = new ArrayList<>();
    private final List<RecordInfo> checkedRecords = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private boolean editMode;
    private boolean querying;
    private RecordListCallback callback;

    public RecordListAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(RecordListCallback callback) {
        this.callback = callback;
    }

    /** Appends a page of records of one kind. */
    public void addRecords(List<RecordInfo> records, AdapterRecordDataType type) {
        listOf(type).addAll(records);
        notifyDataSetChanged();
        if (callback != null) {
            callback.onEmptyStateChanged(false);
        }
    }

    public void clearPublicRecords() {
        clear(publicRecords);
    }

    public void clearPrivateRecords() {
        clear(privateRecords);
    }

    public void clearLocalRecords() {
        clear(localRecords);
    }

    public void clearRecords() {
        publicRecords.clear();
        privateRecords.clear();
        localRecords.clear();
        checkedRecords.clear();
        notifyDataSetChanged();
        if (callback != null) {
            callback.updateBottomButtons(0);
        }
    }

    public boolean isPublicRecordEmpty() {
        return publicRecords.isEmpty();
    }

    public boolean isPrivateRecordEmpty() {
        return privateRecords.isEmpty();
    }

    public boolean isLocalRecordEmpty() {
        return localRecords.isEmpty();
    }

    public int getPublicRecordCount() {
        return publicRecords.size();
    }

    public int getPrivateRecordCount() {
        return privateRecords.size();
    }

    public int getLocalRecordCount() {
        return localRecords.size();
    }

    public boolean hasNoRecords() {
        return getCount() == 0;
    }

    /** Has the page show its no-record state. */
    public void showNoRecords() {
        if (callback != null) {
            callback.onEmptyStateChanged(true);
        }
    }

    /** Marks a query round running (the page pages on through the kinds while it runs). */
    public void setQuerying(boolean querying) {
        this.querying = querying;
        if (callback != null) {
            callback.onLoadingChanged(querying);
        }
    }

    public boolean isQuerying() {
        return querying;
    }

    /**
     * More can be fetched while a round runs, or while private or device records are paged
     * (public cloud records end their round when their last page arrives).
     */
    public boolean canLoadMore() {
        return querying || !privateRecords.isEmpty() || !localRecords.isEmpty();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Entering or leaving edit mode unchecks every row. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checkedRecords.clear();
        notifyDataSetChanged();
        if (callback != null) {
            callback.onEditModeChanged(editMode);
            callback.updateBottomButtons(0);
        }
    }

    public void toggleChecked(int position) {
        RecordInfo record = getItem(position);
        if (!checkedRecords.remove(record)) {
            checkedRecords.add(record);
        }
        notifyDataSetChanged();
        if (callback != null) {
            callback.updateBottomButtons(checkedRecords.size());
        }
    }

    public boolean hasCheckedRecords() {
        return !checkedRecords.isEmpty();
    }

    public List<RecordInfo> getCheckedRecords() {
        return checkedRecords;
    }

    /** Every public cloud row (the only ones that can be checked) is checked. */
    public boolean isAllChecked() {
        return !publicRecords.isEmpty() && checkedRecords.size() == publicRecords.size();
    }

    @Override
    public int getCount() {
        return publicRecords.size() + privateRecords.size() + localRecords.size();
    }

    @Override
    public RecordInfo getItem(int position) {
        if (position < publicRecords.size()) {
            return publicRecords.get(position);
        }
        position -= publicRecords.size();
        if (position < privateRecords.size()) {
            return privateRecords.get(position);
        }
        return localRecords.get(position - privateRecords.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return AdapterRecordDataType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < publicRecords.size()) {
            return AdapterRecordDataType.PublicCloudRecord.ordinal();
        }
        if (position < publicRecords.size() + privateRecords.size()) {
            return AdapterRecordDataType.PrivateCloudRecord.ordinal();
        }
        return AdapterRecordDataType.LocalRecord.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView : new CheckedTextView(context);
        RecordInfo record = getItem(position);
        row.setText(timeFormat.format(record.getStartTime()) + " - " + timeFormat.format(record.getEndTime()));
        boolean checked = checkedRecords.contains(record);
        row.setChecked(checked);
        row.setCheckMarkDrawable(!editMode ? 0
                : checked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        return row;
    }

    private List<RecordInfo> listOf(AdapterRecordDataType type) {
        switch (type) {
            case PublicCloudRecord:
                return publicRecords;
            case PrivateCloudRecord:
                return privateRecords;
            default:
                return localRecords;
        }
    }

    private void clear(List<RecordInfo> records) {
        checkedRecords.removeAll(records);
        records.clear();
        notifyDataSetChanged();
        if (callback != null) {
            callback.updateBottomButtons(checkedRecords.size());
        }
    }
}
