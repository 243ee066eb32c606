/*
 * Draws a two-level device tree with a checkbox image on each row. Elements without a parent show
 * an expand indicator, unless the presenter is in its enabled state, and may show a second
 * description line. Child elements show a channel icon. The checkbox mirrors each element's select
 * state as all, half or none, and tapping it asks DeviceListPresenter4 to toggle that element.
 * initPresenter must run before rows are bound or getDataSize is called, since both read
 * mPresenter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import provider.AppContext;
import app.device.presenter.DeviceListPresenter4;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.common.ViewHolder;
import com.mm.android.mobilecommon.entity.ListElement;
import com.mm.android.mobilecommon.mvp.BaseMvpAdapter;
import com.mm.android.mobilecommon.utils.ConstantHelper;
import com.mm.android.mobilecommon.utils.StringHelper;

import java.util.List;

public class DeviceListAdapter2 extends BaseMvpAdapter<DeviceListPresenter4, ListElement> {

    public DeviceListAdapter2(int itemResourceId, List list, Context context) {
        super(itemResourceId, list, context);
    }

    @Override
    public void initPresenter(DeviceListPresenter4 mPresenter) {
        this.mPresenter = mPresenter;
    }

    private int arrowRightIcon = R.drawable.selector_rightopen_icon;
    private int arrowDownIcon = R.drawable.selector_downopen_icon;
    private int channelIcon = R.drawable.common_list_channel_n;
    private int checkAllIcon = R.drawable.common_body_check_h;
    private int checkHalfIcon = R.drawable.common_body_checkhalf_n;
    private int checkNoneIcon = R.drawable.common_body_check_n;

    /**
     * Holds a ConstantHelper.DeviceListChooseMode ordinal and starts as multiple. Only the
     * multiple ordinal shows the checkbox; any other value hides it on every row.
     */
    int chooseMode = ConstantHelper.DeviceListChooseMode.multiple.ordinal();

    @Override
    public void convert(ViewHolder holder, ListElement data, int position, ViewGroup parent) {
        View root = holder.findViewById(R.id.root);
        ImageView leftIcon = (ImageView) holder.findViewById(R.id.device_left_arrow);
        ImageView icon = (ImageView) holder.findViewById(R.id.device_icon);
        TextView desc = (TextView) holder.findViewById(R.id.device_item_desc);
        final ImageView arrow = (ImageView) holder.findViewById(R.id.device_arrow);
        TextView descEX = (TextView) holder.findViewById(R.id.device_item_desc_ex);
        View divide = holder.findViewById(R.id.line);
        // Read from the adapter's list by position rather than from the data argument; the click
        // listener below captures this exact element.
        final ListElement item = list.get(position);

        leftIcon.setVisibility(View.GONE);
        // The separator line is hidden only under the last row.
        if (position == list.size() - 1) {
            divide.setVisibility(View.GONE);
        } else {
            divide.setVisibility(View.VISIBLE);
        }
        desc.setText(item.getName());
        // The tap only calls the presenter. Redrawing the checkbox with the new state depends on
        // the list being refreshed afterwards.
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.toggleSelection(item);
            }
        });

        // Resets every view property that the branches below change, so a reused row view does not
        // carry over state from an element of the other kind.
        icon.setVisibility(View.VISIBLE);
        icon.setPadding(0, icon.getPaddingTop(), 0, icon.getPaddingBottom());
        arrow.setVisibility(View.VISIBLE);
        desc.setTextColor(mContext.getResources().getColorStateList(R.color.color_common_all_tabbar_text_n));
        descEX.setVisibility(View.GONE);
        desc.setPadding(0, 0, 0, 0);
        desc.setTextSize(18);
        root.setBackgroundResource(R.drawable.cameralist_list_bg_selector);
        // Top-level element. The expand indicator shows only when the presenter is not in its
        // enabled state: a down arrow when expanded and a right arrow when collapsed.
        if (!item.isMhasParent()) {
            if (chooseMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            if (mPresenter.isEnabledState()) {
                leftIcon.setVisibility(View.GONE);
            } else {
                leftIcon.setVisibility(View.VISIBLE);
                if (item.isExpanded()) {
                    leftIcon.setImageResource(arrowDownIcon);
                } else {
                    leftIcon.setImageResource(arrowRightIcon);
                }
            }


            // Only elements whose getParent value is -5 show the second line. It shows the
            // shared-by-others text when isShared is true. Otherwise it shows a formatted prefix
            // text filled with the login name masked by StringHelper.getSecretEmail.
            if (item.getParent() == -5) {
                descEX.setVisibility(View.VISIBLE);
                String credit;
                if (item.isShared()) {
                    credit = mContext.getResources().getString(StringIds.device_moudle_clouddev_othershare);
                } else {
                    String email = StringHelper.getSecretEmail(AppContext.getInstance().getShowUsername());
                    credit = String.format(mContext.getResources().getString(StringIds.device_moudle_clouddev_prefiex), email);
                }
                descEX.setText(credit);
            } else {
                descEX.setVisibility(View.GONE);
            }

            // Top-level rows never show the device icon; child rows get the channel icon in the
            // else branch.
            icon.setVisibility(View.GONE);
        } else {
            if (chooseMode == ConstantHelper.DeviceListChooseMode.multiple.ordinal()) {
                arrow.setVisibility(View.VISIBLE);
            } else {
                arrow.setVisibility(View.GONE);
            }
            leftIcon.setVisibility(View.GONE);
            icon.setImageResource(channelIcon);
        }

        // Any state not matched here falls back to the empty checkbox, the same as NO_SELECTED.
        switch (item.getSelectState()) {
            case ALL_SELECTED:
                arrow.setImageResource(checkAllIcon);
                break;
            case HALF_SELECTED:
                arrow.setImageResource(checkHalfIcon);
                break;
            case NO_SELECTED:
                arrow.setImageResource(checkNoneIcon);
                break;
            default:
                arrow.setImageResource(checkNoneIcon);
                break;
        }
    }

    /**
     * Counts the presenter's index list, not the adapter's own list, so the two sizes can differ.
     */
    public int getDataSize() {
        return mPresenter.getIndexes().size();
    }

    /**
     * Expects a DeviceListChooseMode ordinal. notifyDataSetChanged redraws all rows, so the
     * checkbox visibility changes immediately.
     */
    public void setChooseMode(int mode) {
        chooseMode = mode;
        notifyDataSetChanged();
    }

}
