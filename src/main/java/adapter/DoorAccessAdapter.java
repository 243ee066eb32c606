package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mm.db.PushDoorAccessInfo;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

/** The doors of an access controller, each with a push switch that a tap turns; remembers a change. */
public class DoorAccessAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int layoutRes;
    private List<PushDoorAccessInfo> data = new ArrayList<>();
    private boolean modified;

    public DoorAccessAdapter(Context context, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    public void setData(List<PushDoorAccessInfo> data) {
        this.data = data;
        modified = false;
        notifyDataSetChanged();
    }

    public List<PushDoorAccessInfo> getData() {
        return data;
    }

    /** Whether a switch was turned since the list was set. */
    public boolean isModified() {
        return modified;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
        }
        final PushDoorAccessInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.door_access_name)).setText(info.getDoorName());
        final ImageView toggle = (ImageView) convertView.findViewById(R.id.door_access_switch);
        toggle.setSelected(info.isPushEnabled());
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setPushEnabled(!info.isPushEnabled());
                toggle.setSelected(info.isPushEnabled());
                modified = true;
            }
        });
        return convertView;
    }
}
