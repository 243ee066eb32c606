/*
 * Binds each ConnectBellInfo to a list row that shows its bell name and a cancel control. Tapping
 * cancel passes that row's item to the BellListener given at construction, so removing the bell is
 * the listener's job and the adapter keeps no state of its own.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.cloud.bean.ConnectBellInfo;

public class BellListAdapter extends DHBaseAdapter<ConnectBellInfo> {

    /**
     * Called on every cancel tap without a null check, so it must be non-null whenever a row's
     * cancel view can be clicked.
     */
    private BellListener listener;

    public BellListAdapter(Context context, int itemResLayout, BellListener listener) {
        super(context, itemResLayout);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final ConnectBellInfo data, int pos, ViewGroup parent) {
        TextView tv_name = (TextView) holder.findViewById(R.id.bell_list_item_name);
        TextView tv_cancel = (TextView) holder.findViewById(R.id.bell_list_item_cancel);
        String bells = data.getBellName();
        try {
            // Example: a 20-character name becomes its first 15 characters plus "...", 18
            // characters in all. Names of 15 characters or fewer, and empty or null names, pass
            // through unchanged. If the catch below runs, bells keeps its untruncated value.
            if (!TextUtils.isEmpty(bells) && bells.length() > 15) {
                bells = bells.substring(0, 15) + "...";
            }
        } catch (IndexOutOfBoundsException e) {

        }
        tv_name.setText(bells);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBellCancel(data);
            }
        });
    }

    /**
     * Implemented by the screen that owns the list; it receives the exact item bound to the tapped
     * row.
     */
    public interface BellListener {
        void onBellCancel(ConnectBellInfo data);
    }

}
