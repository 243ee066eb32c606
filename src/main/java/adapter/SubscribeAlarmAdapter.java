/*
 * Lists one device's alarm types (AlarmItem) for subscription. A row gets a check icon when it is
 * a storage alarm, or a smart alarm while multi-select mode is on. Tapping that icon flips the
 * item's flag, passes the new state to the presenter, redraws the list and reports whether all
 * rows are selected. Every other row shows a next arrow and, as its state text, the names of its
 * subscribed channels. Those names are looked up in the local channel store by the device serial
 * number from AlarmSubscribeManager and the channel number.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.alarm.entity.AlarmItem;
import app.alarm.subscribe.AlarmSubscribeManager;
import app.device.presenter.AlarmSubscribePresenter;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;

public class SubscribeAlarmAdapter extends DHBaseAdapter<AlarmItem> {
    private boolean multiSelectMode = false;
    private AlarmSubscribePresenter listener;
    public SubscribeAlarmAdapter(Context context, int resId, AlarmSubscribePresenter listener) {
        super(context, resId);
        this.listener=listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final AlarmItem item, int position, ViewGroup parent) {
        TextView alarmType= (TextView) holder.findViewById(R.id.subscribe_alarm_type);
        TextView state= (TextView) holder.findViewById(R.id.subscribe_state);
        ImageView img= (ImageView) holder.findViewById(R.id.subscribe_arrow);
        View line=holder.findViewById(R.id.line);
        alarmType.setText(item.getName());
        if(position==getCount()-1){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
        // Example: with multi-select off, a storage alarm still gets a check icon while a smart
        // alarm gets the arrow; with multi-select on, both get check icons.
        if((multiSelectMode&&AlarmSubscribeManager.getInstance().isSmartAlarm(item.getAlarmId()))||AlarmSubscribeManager.getInstance().isStorageAlarm(item.getAlarmId())){
            state.setText("");
            img.setSelected(item.isSelected());
            img.setImageResource(R.drawable.common_body_check_selector);
            // The order is: flip the item, tell the presenter for this alarm id, redraw, then
            // update the switch from isAllChecked.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(!v.isSelected());
                    listener.setAlarmEnabled(item.getAlarmId(),item.isSelected());
                    notifyDataSetChanged();
                    listener.updateSwitch(isAllChecked());
                }
            });
        }else{
            img.setImageResource(R.drawable.common_body_next_half_n);
            // Clears any listener left by an earlier bind of this recycled view, so arrow rows
            // don't react to taps.
            img.setOnClickListener(null);
            img.setClickable(false);
            if(item.getChannelNums().size()>0){
                // Channel names come from the store for the current account, with AppContext
                // supplying the context and the user name.
                ChannelDao dao= ChannelDao.getInstance(AppContext.getAppProvider().getAppContext(),
                                                                        AppContext.getAccountProvider().getUsername(3));
                StringBuffer nums=new StringBuffer();
                // Channels with no stored entity are skipped. Found names are joined by two
                // spaces, and the break leaves out the separator after the last number.
                for (int i=0;i<item.getChannelNums().size();i++){
                    ChannelEntity entity=dao.getChannelBySNAndNum(AlarmSubscribeManager.getInstance().getDeviceEntity().getSN(),item
                            .getChannelNums().get(i));
                    if (null != entity){
                        nums.append(entity.getName());
                        if(i== item.getChannelNums().size()-1){
                            break;
                        }
                        nums.append("  ");
                    }
                }
                state.setText(nums.toString());
            }else{
                state.setText("");
            }

        }
    }

    /**
     * Returns true for an empty list, since no row fails the test.
     */
    public boolean isAllChecked(){
        for(AlarmItem item:getData()){
            if(!item.isSelected()){
                return false;
            }
        }
        return true;
    }
    /**
     * Sets every row and redraws once, without calling the presenter.
     */
    public void checkAll(boolean isSelected){
        for(AlarmItem item:getData()){
            item.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }

    public void setMultiSelect(boolean isMulti){
        this.multiSelectMode=isMulti;
    }
}
