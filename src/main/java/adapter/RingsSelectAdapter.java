/*
 * Ringtone picker that labels rows by index and marks the checked entry. Indexes 0, 1 and 2 are
 * shown as Ringtone 1, 2 and 3. A tap first notifies the optional RingListener, then makes the
 * tapped index the only checked entry and redraws the list.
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
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

public class RingsSelectAdapter extends DHBaseAdapter<RingsInfo> {

    /**
     * May be null; the click handler checks for that before calling it.
     */
    private RingListener listener;

    public interface RingListener {
        void onRingSelected(RingsInfo ringsInfo);
    }

    public RingsSelectAdapter(Context mContext, int itemID, RingListener listener) {
        super(mContext, itemID);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, RingsInfo data, int position, ViewGroup parent) {
        final View rl_ringtone = holder.findViewById(R.id.ringtone_root);
        final RingsInfo ringsInfo = data;
        TextView tv_ringtone_name = (TextView) holder.findViewById(R.id.ringtone_item_name);
        final ImageView iv_ringtone_select = (ImageView) holder.findViewById(R.id.ringtone_select_iv);

        // Only indexes 0 to 2 get a label. For any other index the name view is left as it was.
        if (ringsInfo.getIndex() == 0) {
            tv_ringtone_name.setText("Ringtone 1");
        } else if (ringsInfo.getIndex() == 1) {
            tv_ringtone_name.setText("Ringtone 2");
        } else if (ringsInfo.getIndex() == 2) {
            tv_ringtone_name.setText("Ringtone 3");
        }

        if (ringsInfo.isChecked()) {
            iv_ringtone_select.setVisibility(View.VISIBLE);
        } else {
            iv_ringtone_select.setVisibility(View.INVISIBLE);
        }

        rl_ringtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires before the flags change, so at that moment the list still
                // shows the previous choice as checked.
                if (listener != null) {
                    listener.onRingSelected(ringsInfo);
                }
                // Example: tapping the entry with index 2 sets index 2 checked and clears indexes
                // 0 and 1.
                for (RingsInfo ri : getData()) {
                    if (ri.getIndex() == ringsInfo.getIndex()) {
                        ri.setChecked(true);
                    } else {
                        ri.setChecked(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }
}
