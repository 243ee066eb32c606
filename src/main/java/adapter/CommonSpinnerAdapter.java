package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;

import java.io.Serializable;
import java.util.List;

/**
 * Option list for a spinner-like picker. In single-select mode a choice mark shows on checked
 * rows; in multi-select mode every row shows a checkbox.
 */
public class CommonSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<CommonSpinnerItem> items;
    private boolean multiSelect;
    private LayoutInflater inflater;


    public CommonSpinnerAdapter(List<CommonSpinnerItem> items, boolean multiSelect, Context context) {
        this.context = context;
        this.items = items;
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The keys "data" and "isMutSelect" must match the restoring constructor below. The cast
     * throws ClassCastException unless the list implementation is Serializable.
     */
    public void saveState(Bundle bundle) {
        bundle.putSerializable("data", (Serializable) items);
        bundle.putBoolean("isMutSelect", multiSelect);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each item's own id field, not its position.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder viewHolder;
        final CommonSpinnerItem item = items.get(position);
        // Rows whose item is not visible render as an empty plain View.
        if (!item.isVisible) {
            return new View(context);
        }
        if (convertView == null) {
            convertView = inflater.inflate(LayoutRes.device_module_device_sound_item, null);
            viewHolder = new SpinnerViewHolder();
            viewHolder.rootView = convertView.findViewById(IdRes.root);
            viewHolder.iconView = (ImageView) convertView.findViewById(IdRes.device_icon);
            viewHolder.descText = (TextView) convertView.findViewById(IdRes.device_item_desc);
            viewHolder.arrowView = (ImageView) convertView.findViewById(IdRes.device_arrow);
            viewHolder.lineView = convertView.findViewById(IdRes.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerViewHolder) convertView.getTag();
        }
        // Reset first because rows are recycled. In single-select mode an unchecked row keeps the
        // arrow INVISIBLE from here.
        viewHolder.arrowView.setVisibility(View.INVISIBLE);
        viewHolder.iconView.setVisibility(View.GONE);
        // The last row hides its divider.
        if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        if (multiSelect) {
            viewHolder.arrowView.setVisibility(View.VISIBLE);
            viewHolder.arrowView.setBackgroundResource(DrawableRes.common_checkbox);
            if (item.isChecked) {
                viewHolder.arrowView.setSelected(true);
            } else {
                viewHolder.arrowView.setSelected(false);
            }
        } else {
            if (item.isChecked) {
                viewHolder.arrowView.setVisibility(View.VISIBLE);
                viewHolder.arrowView.setBackgroundResource(DrawableRes.common_list_choice_n);
            }
        }
        viewHolder.descText.setText(item.title);


        return convertView;
    }

    /**
     * Rebuilds the adapter from a bundle written by saveState. multiSelect defaults to false when
     * the key is absent.
     */
    public CommonSpinnerAdapter(Bundle savedInstanceState, Context context) {
        this.context = context;
        items = (List<CommonSpinnerItem>) savedInstanceState.getSerializable("data");
        multiSelect = savedInstanceState.getBoolean("isMutSelect", false);
        inflater = LayoutInflater.from(context);

    }

    static class SpinnerViewHolder {
        View rootView;
        ImageView iconView;
        TextView descText;
        ImageView arrowView;
        View lineView;
    }
}
