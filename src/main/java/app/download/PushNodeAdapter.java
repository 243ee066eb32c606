/*
 * Adapts a list of push-setting nodes to list rows, each showing the node's title and either a
 * summary of its checked child items or a check toggle. selectedNum sets the mode. At -1 every row
 * shows the summary with a plain arrow. Otherwise most rows show a selectable check that starts
 * selected when a checked child's number equals selectedNum. Clicks on that check pass the row
 * position and new state to ItemCheckListener, which onClick calls without a null test.
 */
package app.download;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.messagemodule.common.PushNode;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;

import com.mm.android.DMSSVDP.R;

public class PushNodeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PushNode> nodes;
    private LayoutInflater inflater;
    private PushNodeAdapter.ItemCheckListener listener;
    /**
     * -1 means no selection mode; any other value is compared with child numbers.
     */
    private int selectedNum = -1;

    public PushNodeAdapter(Context context, ArrayList<PushNode> datas) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.nodes = datas;
    }

    /**
     * The list comes from the Bundle's "data" entry; if that entry is missing, nodes is null and
     * getCount reports 0 rows.
     */
    public PushNodeAdapter(Bundle bundle, Context context) {
        this.context = context;
        this.nodes = (ArrayList) bundle.getSerializable("data");
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Affects only rows drawn afterwards; the adapter does not refresh itself here.
     */
    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

    public void setListener(PushNodeAdapter.ItemCheckListener mListener) {
        this.listener = mListener;
    }

    /**
     * Returns true at the first child that is both checked and numbered selectedNum, and false for
     * a node with no children.
     */
    private boolean containsSelectedItem(PushNode userNode) {
        Iterator iterator = userNode.getPushItems().iterator();

        PushNode item;
        do {
            if(!iterator.hasNext()) {
                return false;
            }

            item = (PushNode) iterator.next();
        } while(!item.isChecked() || item.getNum() != this.selectedNum);

        return true;
    }

    public int getCount() {
        return this.nodes == null ? 0 : this.nodes.size();
    }

    public PushNode getItem(int position) {
        // Throws when nodes is null or the position is out of range.
        return this.nodes.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        PushNodeAdapter.ViewHolder2 viewHolder;
        // Inflates and caches views only for a fresh row; recycled rows reuse the holder stored in
        // the tag.
        if(null == view) {
            view = this.inflater.inflate(R.layout.message_module_device_item, (ViewGroup) null);

            viewHolder = new PushNodeAdapter.ViewHolder2();

            viewHolder.icon = (ImageView) view.findViewById(R.id.device_icon);
            viewHolder.desc = (TextView) view.findViewById(R.id.device_item_desc);
            viewHolder.state = (TextView) view.findViewById(R.id.device_state);
            viewHolder.arrow = (ImageView) view.findViewById(R.id.device_arrow);
            view.setTag(viewHolder);
        } else {
            viewHolder = (PushNodeAdapter.ViewHolder2) view.getTag();
        }

        PushNode userNode = this.nodes.get(position);
        // Every row state is reset here because a recycled view may carry another row's arrow,
        // text or width.
        viewHolder.icon.setVisibility(View.GONE);
        viewHolder.state.setVisibility(View.VISIBLE);
        viewHolder.state.setText("");
        viewHolder.arrow.setVisibility(View.VISIBLE);
        viewHolder.arrow.setImageResource(R.drawable.common_body_next_half_n);
        setWidthDp(viewHolder.arrow, 17f);
        viewHolder.desc.setText(userNode.getTitle());
        ArrayList<String> itemStrs = new ArrayList();
        // TelriLorAlarm children are labelled by the alarm box string plus their number plus one,
        // e.g. number 0 shows as that string followed by "1".
        if("TelriLorAlarm".equals(userNode.getType())) {
            Iterator intervals = userNode.getPushItems().iterator();

            while(intervals.hasNext()) {
                PushNode result = (PushNode) intervals.next();
                if(result.isChecked()) {
                    itemStrs.add(this.context.getResources().getString(R.string.fun_alarm_box) + (result.getNum() + 1));
                }
            }
        } else {
            Iterator intervals = userNode.getPushItems().iterator();

            while(intervals.hasNext()) {
                PushNode result= (PushNode) intervals.next();
                if(result.isChecked()) {
                    itemStrs.add(result.getTitle());
                }
            }
        }

        // These rows keep a plain, non-clickable arrow even in selection mode: id 15 and the types
        // AlarmNet, TelriLorAlarm and AlarmLocal.
        if(this.selectedNum == -1 || userNode.getId() == 15 || "AlarmNet".equals(userNode.getType()) || "TelriLorAlarm".equals(userNode.getType()) || "AlarmLocal".equals(userNode.getType())) {
            viewHolder.arrow.setImageResource(R.drawable.common_body_next_half_n);
            setWidthDp(viewHolder.arrow, 17f);
            viewHolder.arrow.setOnClickListener(null);
            viewHolder.arrow.setClickable(false);
        } else {
            // The check image is drawn twice as wide as the arrow (34 dp versus 17 dp).
            viewHolder.arrow.setImageResource(R.drawable.common_body_check_selector);
            setWidthDp(viewHolder.arrow, 34f);
            if(containsSelectedItem(userNode)) {
                viewHolder.arrow.setSelected(true);
            } else {
                viewHolder.arrow.setSelected(false);
            }

            // Flips the view's own selected state and reports the new state, so the check and the
            // listener stay in step without redrawing the row.
            viewHolder.arrow.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if(v.isSelected()) {
                        v.setSelected(false);
                        listener.onItemChecked(position, false);
                    } else {
                        v.setSelected(true);
                        listener.onItemChecked(position, true);
                    }

                }
            });
        }

        // Labels are joined with two spaces and no trailing separator, e.g. ["A","B","C"] gives "A
        // B  C".
        if(itemStrs.size() > 0) {
            StringBuffer sb = new StringBuffer();

            for(int i = 0; i < itemStrs.size(); ++i) {
                sb.append(itemStrs.get(i));
                if(i == itemStrs.size() - 1) {
                    break;
                }

                sb.append("  ");
            }

            // In selection mode the summary is hidden, except on the row with id 15.
            if(this.selectedNum != -1 && userNode.getId() != 15) {
                viewHolder.state.setText("");
            } else {
                viewHolder.state.setText(sb.toString());
            }
        }

        // Reset because a recycled view may have been left with another alpha.
        view.setAlpha(1.0F);
        return view;
    }

    /**
     * Converts dp to pixels for the width; the view must already have layout params.
     */
    private void setWidthDp(View v, float dp) {
        ViewGroup.LayoutParams mLayoutParams = v.getLayoutParams();
        mLayoutParams.width = UIUtils.dp2px(this.context, dp);
        v.setLayoutParams(mLayoutParams);
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder2 {
        TextView desc;
        TextView state;
        ImageView icon;
        ImageView arrow;

        ViewHolder2() {
        }
    }

    public interface ItemCheckListener {
        void onItemChecked(int position, boolean checked);
    }
}
