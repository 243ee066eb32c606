package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import java.util.ArrayList;
import java.util.List;

import com.mm.android.DMSSVDP.R;

/** The face libraries of a channel, each with a check that a tap on the row turns on and off. */
public class FaceDBInfoAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int layoutRes;
    private List<FaceDBInfo> data = new ArrayList<>();

    public FaceDBInfoAdapter(Context context, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    public void setData(List<FaceDBInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<FaceDBInfo> getData() {
        return data;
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
        final FaceDBInfo info = data.get(position);
        ((TextView) convertView.findViewById(R.id.facedb_name)).setText(info.getGroupName());
        final ImageView check = (ImageView) convertView.findViewById(R.id.facedb_check);
        check.setSelected(info.isSelected());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setSelected(!info.isSelected());
                check.setSelected(info.isSelected());
            }
        });
        return convertView;
    }
}
