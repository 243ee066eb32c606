package push;

/**
 * Which picker the push configuration page opened last: its type (0 the push mode, 1 an alarm
 * group) and the group's list position, read back when the picker's result arrives.
 */
public class PickerState {
    private int type;
    private int position;

    public PickerState(int type, int position) {
        reset(type, position);
    }

    public void reset(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
