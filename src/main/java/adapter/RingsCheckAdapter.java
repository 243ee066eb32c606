/*
 * Single-choice ringtone list where the checked state lives in the RingsInfo objects. Each row
 * shows its name, with a check mark when isChecked is true. Tapping a row marks the entry with the
 * same index as checked and clears the others, passes that index to
 * RingSettingPresenter.applyRingSettings, then redraws.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.presenter.RingSettingPresenter;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

public class RingsCheckAdapter extends DHBaseAdapter<RingsInfo> {

    /**
     * Called on every tap without a null check, so it must be set at construction.
     */
    RingSettingPresenter listener;

    public RingsCheckAdapter(Context mContext, int itemID, RingSettingPresenter listener) {
        super(mContext, itemID);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, RingsInfo data, int position, ViewGroup parent) {
        final RelativeLayout rl_ringtone = (RelativeLayout) holder.findViewById(R.id.rings_list_rl);
        final RingsInfo ringsInfo = data;
        TextView tv_ringtone_name = (TextView) holder.findViewById(R.id.rings_name_tv);
        final ImageView iv_ringtone_check = (ImageView) holder.findViewById(R.id.rings_checked_iv);

        tv_ringtone_name.setText(ringsInfo.getRingsName());
        // INVISIBLE keeps the mark's space, so row layout stays the same whether checked or not.
        iv_ringtone_check.setVisibility(ringsInfo.isChecked() ? View.VISIBLE : View.INVISIBLE);

        rl_ringtone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is by getIndex, so entries sharing an index would all end up checked.
                // Example: with indexes 0, 1 and 2, tapping 1 leaves only index 1 checked.
                for (RingsInfo ri : getData()) {
                    if (ri.getIndex() == ringsInfo.getIndex()) {
                        ri.setChecked(true);
                    } else {
                        ri.setChecked(false);
                    }
                }
                // Runs after the checked flags change and before notifyDataSetChanged redraws the
                // rows.
                listener.applyRingSettings(ringsInfo.getIndex());
                notifyDataSetChanged();
            }
        });
    }

}
