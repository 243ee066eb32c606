/*
 * Renders Channel rows as display-only entries: each row gets the same fixed channel icon, the
 * channel's name and a hidden arrow, with no click handling. initPresenter stores the presenter in
 * the base class's mPresenter field.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.presenter.DeviceListPresenter;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.mvp.BaseMvpAdapter;

import java.util.List;

public class ChannelAdapter extends BaseMvpAdapter<DeviceListPresenter, Channel> {

    public ChannelAdapter(int itemResourceId, List list, Context context) {
        super(itemResourceId, list, context);
    }

    /**
     * Call this before any code that reads mPresenter; the adapter does not set it anywhere else.
     */
    @Override
    public void initPresenter(DeviceListPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void convert(ViewHolder holder, Channel data, int position, ViewGroup parent) {
        ImageView icon = (ImageView) holder.findViewById(R.id.device_icon);
        TextView desc = (TextView) holder.findViewById(R.id.device_item_desc);
        ImageView arrow = (ImageView) holder.findViewById(R.id.device_arrow);
        Channel item = data;
        icon.setImageResource(R.drawable.common_list_channel_n);
        desc.setText(item.getName());
        // Set on every bind, so a row view reused from another item never keeps a visible arrow.
        arrow.setVisibility(View.GONE);
    }

}
