/*
 * Read-only title and count; count defaults to 0 and title to null.
 */
package app.channel.model;

public class DeviceSummary {

    private String title;
    private int count;

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

}
