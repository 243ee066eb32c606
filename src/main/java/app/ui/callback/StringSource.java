package app.ui.callback;

/**
 * Supplies the title and subtitle text for a list, and receives the chosen item together with its
 * position.
 */
public interface StringSource {
    String getTitle();

    String getSubtitle();

    void onItemSelected(String item, int position);
}
