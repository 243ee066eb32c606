/*
 * Lists face libraries (FaceDBInfo) by group name, each with a check icon that mirrors the item's
 * selected flag. A tap flips the flag on the item itself and then rebinds the whole list, so the
 * icon is redrawn from the data rather than set by the click.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

public class FaceGroupAdapter extends DHBaseAdapter<FaceDBInfo> {


    public FaceGroupAdapter(Context context, int resId) {
        super(context, resId);
    }

    @Override
    public void convert(DHBaseViewHolder holder, final FaceDBInfo item, int position, ViewGroup parent) {
        TextView alarmType= (TextView) holder.findViewById(R.id.subscribe_alarm_type);
        ImageView img= (ImageView) holder.findViewById(R.id.subscribe_arrow);
        View line=holder.findViewById(R.id.line);
        alarmType.setText(item.getGroupName());
        // The last row has no divider.
        if(position==getCount()-1){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }
        img.setSelected(item.isSelected());
        img.setImageResource(R.drawable.common_body_check_selector);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state was copied from the item at bind time, so negating it
                // flips the item; notifyDataSetChanged then redraws the icon.
                item.setSelected(!v.isSelected());
                notifyDataSetChanged();
            }
        });
    }
}
