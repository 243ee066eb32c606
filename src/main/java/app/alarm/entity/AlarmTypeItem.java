package app.alarm.entity;

import java.util.ArrayList;
import java.util.List;

/** One alarm type of the subscribe type list: its id, name, subscribed channel numbers and switch. */
public class AlarmTypeItem {
    private final int alarmId;
    private final String name;
    private List<Integer> channelNums = new ArrayList<>();
    private boolean selected;

    public AlarmTypeItem(int alarmId, String name) {
        this.alarmId = alarmId;
        this.name = name;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getChannelNums() {
        return channelNums;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
