package model;

/** One channel of a channel choice list: its number, name and whether it is checked. */
public class ChannelItem {
    private final int num;
    private final String name;
    private boolean checked;

    public ChannelItem(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }
}
