package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;

import java.util.Locale;

import com.mm.android.DMSSVDP.R;

/**
 * The device types of the add-device type grid, one cell each showing the type's label: the string
 * named as the type in lower case, else the type itself (a family name such as L26). Cells are as
 * high as the screen's type rows: 60% of a quarter of the screen width.
 */
public class DeviceTypeScrollAdapter extends DHBaseAdapter<String> {

    private final int cellHeight;

    public DeviceTypeScrollAdapter(Context context, int itemResLayout, int screenWidth) {
        super(context, itemResLayout);
        this.cellHeight = (int) (screenWidth * 0.6D / 4.0D);
    }

    @Override
    public void convert(DHBaseViewHolder holder, String data, int pos, ViewGroup parent) {
        View cell = holder.getConvertView();
        if (cellHeight > 0) {
            cell.setMinimumHeight(cellHeight);
        }
        int label = cell.getResources().getIdentifier(data.toLowerCase(Locale.US), "string", cell.getContext().getPackageName());
        ((TextView) holder.findViewById(R.id.device_type_item_name)).setText(label != 0 ? cell.getResources().getString(label) : data);
    }
}
