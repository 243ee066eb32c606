/*
 * Shows a plain list of bell names by writing each String item unchanged into the row's name view,
 * with no click handling or state, so any formatting must happen before the strings reach the
 * adapter.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;

public class BellNameAdapter extends DHBaseAdapter<String> {

    public BellNameAdapter(Context context, int itemResLayout) {
        super(context, itemResLayout);
    }

    @Override
    public void convert(DHBaseViewHolder holder, String data, int pos, ViewGroup parent) {
        TextView tv_bellName = (TextView) holder.findViewById(R.id.bell_item_name);
        tv_bellName.setText(data);
    }
}
