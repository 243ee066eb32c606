package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;

import com.mm.android.DMSSVDP.R;

/** The areas of an alarm hub on the test-mode screen, one name a row. */
public class TestModeAreaAdapter extends DHBaseAdapter<AreaRoomBean> {

    public TestModeAreaAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, AreaRoomBean area, int position, ViewGroup parent) {
        ((TextView) holder.findViewById(R.id.tv_area_name)).setText(area.getName());
    }
}
