package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

import com.mm.android.DMSSVDP.R;

/**
 * The areas a timed-arming plan can cover: each row shows an area's name and whether it is
 * chosen, and a tap on the row chooses or drops it (AreaRoomBean's selected flag).
 */
public class AreaRoomAdapter extends DHBaseAdapter<AreaRoomBean> {

    public AreaRoomAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, final AreaRoomBean area, int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.tv_area_name)).setText(area.getName());
        ((ImageView) holder.findViewById(R.id.iv_selected)).setSelected(area.isSelected());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                area.setSelected(!area.isSelected());
                notifyDataSetChanged();
            }
        });
    }
}
