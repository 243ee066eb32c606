package app.alarm.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One alarm type of the subscribe list: its id, shown name, the channel numbers subscribed to it
 * and whether it is switched on (the presenters enable it, the adapters show and toggle it as
 * selected).
 */
public class AlarmItem {
    private final int alarmId;
    private String name;
    private List<Integer> nums = new ArrayList<>();
    private boolean selected;

    public AlarmItem(int alarmId, String name) {
        this.alarmId = alarmId;
        this.name = name;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public String getName() {
        return name;
    }

    public void setAlarmName(String name) {
        this.name = name;
    }

    public List<Integer> getChannelNums() {
        return nums;
    }

    public void setNums(List<Integer> nums) {
        this.nums = nums;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.selected = enabled;
    }
}
