/*
 * Holds one push-setting row's state. The id is fixed at construction, while the name, channel
 * list and switch change in place through the setters.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/** One alarm type of the push settings list: its id, name, subscribed channel numbers and switch. */
public class AlarmItem2 {
    private final int alarmId;
    private String name;
    private List<Integer> nums = new ArrayList<>();
    private boolean selected;

    public AlarmItem2(int alarmId, String name) {
        this.alarmId = alarmId;
        this.name = name;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change this item. It starts empty,
     * and setNums replaces it with the caller's own list as given.
     */
    public List<Integer> getNums() {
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
}
