package app.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down list of the push list's alarm type filter: one row per item, showing its name. A
 * tap reports the item and closes the list; the listener also hears when the list closes.
 */
public class AlarmTypePopup extends PopupWindow {
    private AlarmTypeListener listener;

    public AlarmTypePopup(Context context, final ArrayList<AlarmTypeItem> items, int width, int rowHeight) {
        super(context);
        List<String> names = new ArrayList<>();
        for (AlarmTypeItem item : items) {
            names.add(item.getName());
        }
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onSelected(items.get(position));
                }
                dismiss();
            }
        });
        setContentView(list);
        setWidth(width);
        // rowHeight is the height of one row; the list is as tall as its rows.
        setHeight(rowHeight * items.size());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setAlarmTypeListener(AlarmTypeListener listener) {
        this.listener = listener;
    }

    public interface AlarmTypeListener {
        void onSelected(AlarmTypeItem item);

        void onDismiss();
    }
}
