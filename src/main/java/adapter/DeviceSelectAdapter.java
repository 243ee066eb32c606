/*
 * Multi-select list of DeviceEntity rows in which a check mark appears on each row whose getSN
 * value matches an entry in selectedDevices. Tapping a row toggles it: an entry with the same SN
 * is removed, otherwise the row's entity is added, and the whole list is redrawn so the marks
 * follow the set. getSelectedDevices returns the live list, so callers see later toggles, and any
 * change they make to it affects the adapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectAdapter extends DHBaseAdapter<DeviceEntity> {

    /**
     * Membership is decided by getSN equality, not object identity, so a different instance with
     * the same SN counts as selected. Entries must have a non-null SN because equals is called on
     * it.
     */
    private List<DeviceEntity> selectedDevices = new ArrayList<DeviceEntity>();

    public DeviceSelectAdapter(Context mContext, int itemResourceId) {
        super(mContext, itemResourceId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, final DeviceEntity data, int position, ViewGroup parent) {
        final RelativeLayout rl_root = (RelativeLayout) holder.findViewById(R.id.rings_list_rl);
        TextView tv_name = (TextView) holder.findViewById(R.id.rings_name_tv);
        final ImageView checkView = (ImageView) holder.findViewById(R.id.rings_checked_iv);
        final DeviceEntity deviceEntity = data;
        tv_name.setText(deviceEntity.getDeviceName());

        // Cleared first so a reused row does not keep a mark; the loop sets it only when an SN
        // match is found.
        checkView.setSelected(false);
        int size = selectedDevices.size();
        if (size > 0) {
            for (DeviceEntity selectedDevice : selectedDevices) {
                if (selectedDevice.getSN().equals(deviceEntity.getSN())) {
                    checkView.setSelected(true);
                    break;
                } else {
                    checkView.setSelected(false);
                }
            }
        }
        // INVISIBLE rather than GONE keeps the mark's space, so row text does not shift when a
        // device is toggled.
        int visibility = checkView.isSelected() ? View.VISIBLE : View.INVISIBLE;
        checkView.setVisibility(visibility);

        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The removal inside the for-each is followed at once by return, so the iterator
                // is never advanced after it. Example: with A and B selected, tapping B removes B
                // and returns; tapping C finds no match and appends C.
                if (selectedDevices.size() > 0) {
                    for (DeviceEntity devEntity : selectedDevices) {
                        if (devEntity.getSN().equals(deviceEntity.getSN())) {
                            checkView.setSelected(false);
                            selectedDevices.remove(devEntity);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                }

                checkView.setSelected(true);
                selectedDevices.add(deviceEntity);
                notifyDataSetChanged();
            }

        });

    }

    public List<DeviceEntity> getSelectedDevices() {
        return selectedDevices;
    }

}
