package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.resources.StringIds;

/**
 * The door-open records of an access control device, one row each: who opened (person, else card
 * number) and when. A record of open type -1 stands for the records not shown and reads "more";
 * a tap on any row is reported to the record click listener.
 */
public class AccessRecordAdapter extends BaseAdapter {
    private final Context context;
    private List<AccessControlOpenRecord> records;
    private OnRecordClickListener onRecordClickListener;

    public interface OnRecordClickListener {
        void onRecordClick();
    }

    public AccessRecordAdapter(List<AccessControlOpenRecord> records, Context context) {
        this.records = records;
        this.context = context;
    }

    public void setRecords(List<AccessControlOpenRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.onRecordClickListener = listener;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public AccessControlOpenRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        AccessControlOpenRecord record = getItem(position);
        TextView who = view.findViewById(android.R.id.text1);
        TextView when = view.findViewById(android.R.id.text2);
        if (record.openType == -1) {
            who.setText(context.getString(StringIds.device_function_open_door_record));
            when.setText("");
        } else {
            who.setText(TextUtils.isEmpty(record.personName) ? record.cardNumber : record.personName);
            when.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(record.openTime)));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecordClickListener != null) {
                    onRecordClickListener.onRecordClick();
                }
            }
        });
        return view;
    }
}
