/*
 * Feeds an ExpandableListView with devices as group rows and each device's channels as child rows,
 * taking the channels of group i from childrenList at the same index i. One child is marked as
 * chosen by the pair of selectedGroup and selectedChild, which the constructor sets and
 * setSelected replaces. Group rows show the device name and an expand or collapse arrow. Child
 * rows show the channel name, an indented channel icon and, only on the chosen pair, the
 * right-hand mark.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.List;

public class ChannelExpandableAdapter extends BaseExpandableListAdapter {
    private int groupLayoutRes;
    private int childLayoutRes;
    private List<Device> groups;
    private List<List<Channel>> childrenList;
    private Context context;
    /**
     * Together with selectedChild, names the chosen channel by positions; both must match for a
     * row to be marked.
     */
    private int selectedGroup;
    private int selectedChild;

    public ChannelExpandableAdapter(Context context, int groupLayoutRes, int childLayoutRes, List<Device> groups, List<List<Channel>> childrenList, int selectedGroup, int selectedChild) {
        this.context = context;
        this.groupLayoutRes = groupLayoutRes;
        this.childLayoutRes = childLayoutRes;
        this.groups = groups;
        this.childrenList = childrenList;
        this.selectedGroup = selectedGroup;
        this.selectedChild = selectedChild;
    }

    /**
     * Only stores the pair. Rows already on screen keep the old mark until they are bound again,
     * for example after notifyDataSetChanged.
     */
    public void setSelected(int group, int child) {
        this.selectedGroup = group;
        this.selectedChild = child;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no guard for a null or short list, so both positions
        // must lie within the counts the adapter reported.
        return childrenList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and change when the lists change, which is why hasStableIds
        // returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(childLayoutRes, convertView, context, parent);
        TextView name = (TextView) viewHolder.findViewById(R.id.item_title);
        name.setText(((Channel) getChild(groupPosition, childPosition)).getName());
        ImageView icon = (ImageView) viewHolder.findViewById(R.id.item_left_icon);
        icon.setImageResource(R.drawable.common_list_channel_n);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        // A 48 dp left margin, converted to pixels, sets the channel icon in further than the
        // group rows.
        layoutParams.leftMargin = UIUtils.dip2px(context, 48.0F);
        icon.setLayoutParams(layoutParams);
        ImageView choose = (ImageView) viewHolder.findViewById(R.id.item_right_icon);
        // Example: with the pair (1, 2), only the third channel of the second device shows the
        // mark; child 2 of any other device does not.
        if (selectedGroup == groupPosition && selectedChild == childPosition) {
            choose.setVisibility(View.VISIBLE);
        } else {
            choose.setVisibility(View.GONE);
        }
        return viewHolder.getView();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, a group index past its end or a null entry each count as zero channels, so
        // a device without channel data shows no children.
        if (childrenList == null) {
            return 0;
        }
        if (groupPosition >= childrenList.size()) {
            return 0;
        }
        return childrenList.get(groupPosition) == null ? 0 : childrenList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(groupLayoutRes, convertView, context, parent);
        TextView name = (TextView) viewHolder.findViewById(R.id.item_title);
        name.setText(((Device) getGroup(groupPosition)).getDeviceName());
        ImageView icon = (ImageView) viewHolder.findViewById(R.id.item_left_icon);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        // Forces the group icon to 12 by 12 dp, whatever size the layout gives it.
        layoutParams.width = UIUtils.dip2px(context, 12.0F);
        layoutParams.height = UIUtils.dip2px(context, 12.0F);
        icon.setLayoutParams(layoutParams);
        // A down arrow when the group is expanded, an up arrow when it is collapsed.
        if (isExpanded) {
            icon.setBackgroundResource(R.drawable.common_body_down_n);
        } else {
            icon.setBackgroundResource(R.drawable.common_body_up_n);
        }
        return viewHolder.getView();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
