/*
 * Lists alarm type rows (AlarmItem2) for push subscription, each with section dividers and a count
 * summary. In multi-select mode, video alarms get a check icon whose taps flip the item and pass
 * it to the presenter, while every other row shows a next arrow with blank state text. Outside
 * multi-select mode, arrow rows show how many subscriptions fall under them. For a few alarm ids
 * this is counted from AlarmSubscribeManager's subscribe beans or face-library map, otherwise from
 * the item's own numbers. A count of zero shows as blank text.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import model.AlarmItem2;
import app.alarm.subscribe.AlarmSubscribeManager;
import app.device.presenter.AlarmPushPresenter;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.SubscribeBean;

import java.util.List;
import java.util.Map;

public class SubscribeAlarmTypeAdapter extends DHBaseAdapter<AlarmItem2> {
    private boolean multiSelectMode = false;
    private AlarmPushPresenter listener;

    public SubscribeAlarmTypeAdapter(Context context, int resId,AlarmPushPresenter listener) {
        super(context, resId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final AlarmItem2 item, int position, ViewGroup parent) {
        View bigLine = holder.findViewById(R.id.big_divider);
        TextView alarmType = (TextView) holder.findViewById(R.id.subscribe_alarm_type);
        TextView state = (TextView) holder.findViewById(R.id.subscribe_state);
        ImageView img = (ImageView) holder.findViewById(R.id.subscribe_arrow);
        View line = holder.findViewById(R.id.line);
        alarmType.setText(item.getName());
        // Ids 6 and 8 show the big divider. Ids 6, 7 and 8 and the last row drop the thin line.
        if (item.getAlarmId() == 6 || item.getAlarmId() == 8) {
            bigLine.setVisibility(View.VISIBLE);
        } else {
            bigLine.setVisibility(View.GONE);
        }
        if (position == getCount() - 1 || item.getAlarmId() == 6
                || item.getAlarmId() == 7 || item.getAlarmId() == 8) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        if (multiSelectMode && AlarmSubscribeManager.getInstance().isVideoAlarm(item.getAlarmId())) {
            state.setText("");
            img.setSelected(item.isSelected());
            img.setImageResource(R.drawable.common_body_check_selector);
            // Flips the item from the icon's bound state, sends the item and its new state to the
            // presenter, then redraws.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setSelected(!v.isSelected());
                    listener.setAlarmItemEnabled(item,item.isSelected());
                    notifyDataSetChanged();
                }
            });
        } else {
            img.setImageResource(R.drawable.common_body_next_half_n);
            // Clears a listener left from an earlier bind, since views are recycled.
            img.setOnClickListener(null);
            img.setClickable(false);
            if (multiSelectMode) {
                state.setText("");
            } else if (item.getAlarmId() == 7) {
                // Counts beans with ids 14, 15 or 16 whose numbers include -1. Each such bean adds
                // one, however many numbers it holds.
                int extCount = 0;
                for (SubscribeBean subscribeBean : AlarmSubscribeManager.getInstance().getSubscribeBeans()) {
                    if (subscribeBean.getAlarmId() == 14 || subscribeBean.getAlarmId() == 15 || subscribeBean.getAlarmId() == 16) {
                        if (subscribeBean.getNums().contains(-1)) {
                            extCount++;
                        }
                    }
                }
                state.setText(extCount > 0 ? String.valueOf(extCount) : "");
            }else if (item.getAlarmId() == 8) {
                // Sums the sizes of the number lists of beans 9, 11, 12, 13 and 19. Example: bean
                // 9 with 2 numbers and bean 12 with 3 give "5".
                int sourceNumsCount = 0;
                for (SubscribeBean subscribeBean : AlarmSubscribeManager.getInstance().getSubscribeBeans()) {
                    if (subscribeBean.getAlarmId() == 9 || subscribeBean.getAlarmId() == 11 || subscribeBean.getAlarmId() == 12 || subscribeBean.getAlarmId() == 13
                            || subscribeBean.getAlarmId() == 19) {
                        sourceNumsCount += subscribeBean.getNums().size();
                    }
                }
                state.setText(sourceNumsCount > 0 ? String.valueOf(sourceNumsCount) : "");
            }else if (item.getAlarmId() == 1) {
                // The same sum, taken over beans 17 and 18.
                int sourceNumsCount = 0;
                for (SubscribeBean subscribeBean : AlarmSubscribeManager.getInstance().getSubscribeBeans()) {
                    if (subscribeBean.getAlarmId() == 17 || subscribeBean.getAlarmId() == 18) {
                        sourceNumsCount += subscribeBean.getNums().size();
                    }
                }
                state.setText(sourceNumsCount > 0 ? String.valueOf(sourceNumsCount) : "");
            }else if (item.getAlarmId() == 6 &&AlarmSubscribeManager.getInstance().isSupportAlarmPush()) {
                // Counts map keys 0 to size - 1 that hold a non-empty list; keys outside that
                // range are not read. Id 6 without push support falls through to the default count
                // below.
                int groupCount = 0;
                Map<Integer, List<String>> faceBdMap = AlarmSubscribeManager.getInstance().getFaceDBs();
                for (int i = 0; i < faceBdMap.size(); i++) {
                    List<String> ids = faceBdMap.get(i);
                    if (ids != null && ids.size() > 0) {
                        groupCount++;
                    }
                }
                state.setText(groupCount > 0 ? String.valueOf(groupCount) : "");
            } else {
                // The default is the count of the item's own numbers.
                state.setText(item.getNums().size() > 0 ? String.valueOf(item.getNums().size()) : "");
            }
        }
    }

    /**
     * Only stores the mode; rows change once the list is redrawn.
     */
    public void setMultiSelect(boolean isMulti) {
        this.multiSelectMode = isMulti;
    }
}
