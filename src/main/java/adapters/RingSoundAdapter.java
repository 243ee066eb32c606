/*
 * Binds ring sound rows, each showing the ring's name and a check mark visible only for checked
 * items. A tap on the row's root leaves exactly the tapped item checked, rebinds the list, and
 * asks the presenter, if one was set, to play the ring at that position.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

import app.device.presenter.RingSoundPresenter;
import com.mm.android.DMSSVDP.R;

/**
 * The doorbell's ring sounds, one checked at a time. A tap checks the row and plays the ring
 * through the presenter.
 */
public class RingSoundAdapter extends DHBaseAdapter<RingsInfo> {
    private RingSoundPresenter presenter;

    public RingSoundAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setPresenter(RingSoundPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final RingsInfo data, final int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.ringtone_item_name)).setText(data.getRingsName());
        // INVISIBLE rather than GONE keeps the mark's space, so the row's layout does not shift
        // when the check moves to another row.
        holder.findViewById(R.id.ringtone_select_iv).setVisibility(data.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.findViewById(R.id.ringtone_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RingsInfo ring : getData()) {
                    // Compared by reference, so only the tapped item ends checked, even when two
                    // items hold equal values.
                    ring.setChecked(ring == data);
                }
                notifyDataSetChanged();
                // Without a presenter, a tap still moves the check mark but plays nothing.
                if (presenter != null) {
                    presenter.play(position);
                }
            }
        });
    }
}
