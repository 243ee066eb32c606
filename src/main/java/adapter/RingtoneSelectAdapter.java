/*
 * Single-select list of RingBean names where the choice is kept as a row position in the adapter,
 * not in the data. The row at selectedPosition shows the select mark. Tapping another row moves
 * the position and redraws; tapping the selected row does nothing. Callers read or preset the
 * choice through getSelectedPosition and setSelectedPosition.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;

public class RingtoneSelectAdapter extends DHBaseAdapter<RingstoneConfig.RingBean> {

    public RingtoneSelectAdapter(Context context, int itemResLayoutID) {
        super(context, itemResLayoutID);
    }

    /**
     * Starts at 0, so the first row is marked until changed. Because it is a position, it is not
     * adjusted if the list's contents are reordered or replaced.
     */
    private int selectedPosition;

    @Override
    public void convert(DHBaseViewHolder holder, RingstoneConfig.RingBean data, final int position, ViewGroup parent) {
        TextView tv_name = (TextView) holder.findViewById(R.id.ring_name);
        final ImageView iv_select = (ImageView) holder.findViewById(R.id.sound_select);
        final RingstoneConfig.RingBean bean = data;
        tv_name.setText(bean.getName());
        // Hidden first so a reused row view drops a mark from its previous position.
        iv_select.setVisibility(View.INVISIBLE);
        if (position == selectedPosition) {
            iv_select.setVisibility(View.VISIBLE);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int oldPosition = selectedPosition;
                // Skipping the redraw when the same row is tapped again avoids a needless full
                // refresh.
                if (oldPosition != position) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw; call it before the list is shown, or follow it with notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
}
