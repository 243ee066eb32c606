package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import com.mm.android.DMSSVDP.R;

/**
 * The alarm hubs a detector can be added to, one row each with its name and a check on the one
 * picked. A hub shared with this account (getIsShared() == 1) cannot be picked; tapping another
 * row picks it and tells the listener.
 */
public class GateAdapter extends DHBaseAdapter<DeviceEntity> {

    /** Told of the row picked. */
    public interface OnGateSelectListener {
        void enableNextButton(int selectPosition);
    }

    private int selectPosition = AdapterView.INVALID_POSITION;
    private OnGateSelectListener listener;

    public GateAdapter(Context context, int itemResLayout) {
        super(context, itemResLayout);
    }

    public void setListener(OnGateSelectListener listener) {
        this.listener = listener;
    }

    public void selectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /** The hub picked, or null when none is. */
    public DeviceEntity getSelected() {
        if (selectPosition == AdapterView.INVALID_POSITION || selectPosition >= getCount()) {
            return null;
        }
        return getItem(selectPosition);
    }

    @Override
    public void convert(DHBaseViewHolder holder, final DeviceEntity data, final int pos, ViewGroup parent) {
        TextView name = (TextView) holder.findViewById(R.id.gate_item_name);
        name.setText(data.getDeviceName());
        ImageView check = (ImageView) holder.findViewById(R.id.gate_item_check);
        check.setImageResource(pos == selectPosition ? R.drawable.common_body_check_h : R.drawable.common_body_check_n);
        boolean shared = data.getIsShared() == 1;
        View row = holder.getConvertView();
        row.setEnabled(!shared);
        row.setOnClickListener(shared ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPosition(pos);
                if (listener != null) {
                    listener.enableNextButton(pos);
                }
            }
        });
    }
}
