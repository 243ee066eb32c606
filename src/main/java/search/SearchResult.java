package search;

/**
 * One row of a pick list (for example a weekday): its name, its position in the list, and
 * whether it is checked.
 */
public class SearchResult {
    private String name;
    private int index;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
