/*
 * View contract, not based on IBaseView, for settings: title, level, value, url, message and
 * enabled setters, plus connection and selection queries, refresh and clearing.
 */
package app.cloud.auth;

public interface SettingsView {

    void setTitle(String title);

    void setLevel(int level);

    boolean isConnected();

    void refresh();

    void clearAll();

    void showEmpty();

    void setValue(String entry, int mode);

    boolean isSelected();

    void setUrl(String filename);

    void setMessage(String message);

    void setEnabled(boolean enabled);
}
