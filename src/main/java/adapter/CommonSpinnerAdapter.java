/*
 * Shows CommonSpinnerItem rows in one of two modes. In multi-select mode each row has a checkbox
 * that flips the item's isChecked in place and reports the change to the CheckListener. In
 * single-select mode only checked rows show a choice mark, and hidden items get an empty view.
 * When face-library mode is on, a row's text also lists the face-library names that faceDBMap
 * holds under the item's id. saveState and the Bundle constructor carry the items and the mode
 * under the same two keys; face-library settings and the listener are not kept and must be set
 * again.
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
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonSpinnerAdapter extends BaseAdapter {

    private Context context;
    private List<CommonSpinnerItem> items;
    private boolean multiSelect;
    private LayoutInflater inflater;
    /** Face-library mode: each row (a channel) also shows the face libraries chosen for it. */
    private boolean faceDB;
    /**
     * Keyed by item id, as getView looks it up. It starts empty, so every lookup gives null until
     * a map is set.
     */
    private HashMap<Integer, ArrayList<FaceDBInfo>> faceDBMap = new HashMap<>();
    private CheckListener checkListener;

    /** Told when a row's check changes in multi-select mode, with the row's position. */
    public interface CheckListener {
        void onCheckChanged(int index, boolean isChecked);
    }

    public void setFaceDB(boolean faceDB) {
        this.faceDB = faceDB;
    }

    /** The face libraries chosen per channel number. */
    public void setFaceDBMap(HashMap<Integer, ArrayList<FaceDBInfo>> faceDBMap) {
        this.faceDBMap = faceDBMap;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }


    public CommonSpinnerAdapter(List<CommonSpinnerItem> items, boolean multiSelect, Context context) {
        this.context = context;
        this.items = items;
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list itself is cast to Serializable, so it must be one. The keys "data" and
     * "isMutSelect" must match those read in the Bundle constructor.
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
        // The item's own id, which is also the key getView uses for faceDBMap.
        return items.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder viewHolder;
        final CommonSpinnerItem item = items.get(position);
        // The blank view carries no SpinnerViewHolder tag. When it comes back as convertView, the
        // instanceof check below makes the adapter inflate a new row instead of reusing it.
        if (!item.isVisible) {
            return new View(context);
        }
        if (convertView == null || !(convertView.getTag() instanceof SpinnerViewHolder)) {
            convertView = inflater.inflate(R.layout.device_module_device_sound_item, null);
            viewHolder = new SpinnerViewHolder();
            viewHolder.rootView = convertView.findViewById(R.id.root);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.device_icon);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.device_item_desc);
            viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.device_arrow);
            viewHolder.lineView = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerViewHolder) convertView.getTag();
        }
        // Both icons are reset first because a recycled view may still show another row's state.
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
            viewHolder.arrowView.setBackgroundResource(R.drawable.common_checkbox);
            if (item.isChecked) {
                viewHolder.arrowView.setSelected(true);
            } else {
                viewHolder.arrowView.setSelected(false);
            }
            // A row that can't be chosen keeps its check as it is.
            viewHolder.arrowView.setEnabled(item.isEnable);
            // Writes straight into the shared item, so the new check survives rebinding and is
            // what saveState stores. The icon is updated here without notifying the adapter.
            viewHolder.arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.isChecked = !item.isChecked;
                    v.setSelected(item.isChecked);
                    if (checkListener != null) {
                        checkListener.onCheckChanged(position, item.isChecked);
                    }
                }
            });
        } else {
            // Unchecked rows keep the INVISIBLE arrow set above, so the space stays reserved.
            if (item.isChecked) {
                viewHolder.arrowView.setVisibility(View.VISIBLE);
                viewHolder.arrowView.setBackgroundResource(R.drawable.common_list_choice_n);
            }
        }
        viewHolder.descText.setText(item.title);
        ArrayList<FaceDBInfo> faceDBs = faceDB ? faceDBMap.get(item.id) : null;
        if (faceDBs != null && !faceDBs.isEmpty()) {
            // Joins the names after the title, with ": " before the first and ", " between the
            // rest. The length test is true only while nothing has been appended. Example: title
            // "Ch1" with groups A and B gives "Ch1: A, B".
            StringBuilder names = new StringBuilder(item.title);
            for (FaceDBInfo info : faceDBs) {
                names.append(names.length() == item.title.length() ? ": " : ", ").append(info.getGroupName());
            }
            viewHolder.descText.setText(names.toString());
        }


        return convertView;
    }

    /**
     * Restores what saveState wrote, and multi-select is false if its key is absent. Face-library
     * mode stays off and no CheckListener is set.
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
