/*
 * BaseAdapter for a spinner-style list of CommonSpinnerItem entries, shown in either single-select
 * or multi-select mode. getView reuses a row view only when its tag is a ViewHolder2; otherwise it
 * inflates a new one. Items with isVisible false render as an empty View. saveState and the Bundle
 * constructor work as a pair, carrying the item list and mode across a recreation under the "data"
 * and "isMutSelect" keys.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.devicemodule.devicemanager_base.entity.CommonSpinnerItem;

import java.io.Serializable;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CommonSpinnerItem> items;
    private boolean multiSelect;

    public SpinnerAdapter(List<CommonSpinnerItem> items, boolean multiSelect, Context context) {
        this.context = context;
        this.items = items;
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The cast throws ClassCastException if the list implementation is not Serializable, and its
     * elements must be serializable for the bundle to be written.
     */
    public void saveState(Bundle bundle) {
        bundle.putSerializable("data", (Serializable) items);
        bundle.putBoolean("isMutSelect", multiSelect);
    }

    /**
     * A missing "isMutSelect" key defaults to single-select; a missing "data" key leaves items
     * null.
     */
    public SpinnerAdapter(Bundle bundle, Context context) {
        this.context = context;
        items = (List<CommonSpinnerItem>) bundle.getSerializable("data");
        multiSelect = bundle.getBoolean("isMutSelect", false);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from each item's id field, so they repeat whenever item ids repeat.
        return items.get(i).id;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CommonSpinnerItem item = items.get(i);
        // A hidden item gets a fresh, untagged View. If that view later comes back as the convert
        // view, the tag check below inflates a real row instead of casting it.
        if (!item.isVisible) {
            return new View(context);
        }
        ViewHolder2 holder;
        if (view == null || !(view.getTag() instanceof ViewHolder2)) {
            view = inflater.inflate(R.layout.device_module_device_item, null);
            holder = new ViewHolder2();
            holder.root = view.findViewById(R.id.root);
            holder.icon = (ImageView) view.findViewById(R.id.device_icon);
            holder.description = (TextView) view.findViewById(R.id.device_item_desc);
            holder.arrow = (ImageView) view.findViewById(R.id.device_arrow);
            holder.divider = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }

        // Reset before the mode branches because the single-select branch only ever makes the
        // arrow visible; without this, a reused row would show a stale choice mark.
        holder.arrow.setVisibility(View.INVISIBLE);
        holder.icon.setVisibility(View.GONE);

        if (i == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Multi-select always shows a checkbox whose selected state follows isChecked.
        // Single-select shows the choice mark only on checked items.
        if (multiSelect) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.arrow.setBackgroundResource(R.drawable.common_checkbox);
            if (item.isChecked) {
                holder.arrow.setSelected(true);
            } else {
                holder.arrow.setSelected(false);
            }
        } else {
            if (item.isChecked) {
                holder.arrow.setVisibility(View.VISIBLE);
                holder.arrow.setBackgroundResource(R.drawable.common_list_choice_n);
            }
        }

        holder.description.setText(item.title);
        return view;
    }

    /**
     * Caches the child views looked up at inflation and is stored as the row's tag, so reused rows
     * skip findViewById.
     */
    static class ViewHolder2 {
        View root;
        ImageView icon;
        TextView description;
        ImageView arrow;
        View divider;
    }
}
