/*
 * Lists channels (ChannelItem) for face-library alarm subscription in two modes chosen by
 * setMultiSelect. In multi-select mode each row shows a next arrow and, as its state text, the
 * names of the face libraries that AlarmSubscribeManager records for that row's position.
 * Otherwise each row has a check icon that flips the item's selected flag, redraws the list and
 * tells the presenter whether every row is now selected. isAllChecked and checkAll read and set
 * that flag across all rows.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import model.ChannelItem;
import app.alarm.subscribe.AlarmSubscribeManager;
import app.device.presenter.AlarmChannelPresenter;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceGroupSubscribeAdapter extends DHBaseAdapter<ChannelItem> {
    /**
     * Read at bind time, so a change shows only after the list is redrawn.
     */
    private boolean multiSelectMode = false;
    private AlarmChannelPresenter listener;
    public FaceGroupSubscribeAdapter(Context context, int resId,AlarmChannelPresenter listener) {
        super(context, resId);
        this.listener=listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ChannelItem item, int position, ViewGroup parent) {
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
        if (multiSelectMode){
            img.setImageResource(R.drawable.common_body_next_half_n);
            Map<Integer,List<String>> faceBdMap=AlarmSubscribeManager.getInstance().getFaceDBs();
            ArrayList<FaceDBInfo> infos=AlarmSubscribeManager.getInstance().getFaceDBCloudInfo().getFaceDBInfos();
            // The face-library map is looked up by row position, not by any channel field, so row
            // order must match the map's keys.
            List<String> ids=faceBdMap.get(position);
            if(null!=ids&&ids.size()>0){
                StringBuffer nums=new StringBuffer();
                // For each stored id, the names of libraries with a matching group id are
                // appended, with two spaces between one id's names and the next. The break skips
                // the separator after the last id. Example: ids a and b naming "X" and "Y" give "X
                // Y".
                for (int i=0;i<ids.size();i++){
                    for (FaceDBInfo info:infos){
                        if (ids.get(i).equals(info.getGroupId())){
                            nums.append(info.getGroupName());
                        }
                    }
                    if (i ==ids.size()-1){
                        break;
                    }
                    nums.append("  ");
                }
                state.setText(nums.toString());
            }else{
                state.setText("");
            }
        }else{
            img.setSelected(item.isSelected());
            img.setImageResource(R.drawable.common_body_check_selector);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the item from the icon's bound state, redraws, then reports
                    // isAllChecked, which is true only when every row is selected.
                    item.setSelected(!v.isSelected());
                    notifyDataSetChanged();
                    listener.setProgressVisible(isAllChecked());
                }
            });
        }
    }

    /**
     * Returns true for an empty list, since no row fails the test.
     */
    public boolean isAllChecked(){
        for(ChannelItem item:getData()){
            if(!item.isSelected()){
                return false;
            }
        }
        return true;
    }
    /**
     * Sets every row and then redraws once; it does not call the presenter.
     */
    public void checkAll(boolean isSelected){
        for(ChannelItem item:getData()){
            item.setSelected(isSelected);
        }
        notifyDataSetChanged();
    }
    public void setMultiSelect(boolean isMulti){
        this.multiSelectMode =isMulti;
    }
}
