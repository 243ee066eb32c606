package app.ui;

import android.os.Bundle;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SettingsView extends IBaseView {

    /**
     * itemId is an int and name is a String, and callers supply both together.
     */
    void showItem(int itemId, String name);

    String getAddress();

    void setLoading(boolean show);

    void setMode(int mode);

    /**
     * Seven methods take a Bundle, and only their names separate saving from restoring.
     */
    void goCloudPreview(Bundle data);

    void onSaveState(Bundle outState);

    void onSave(Bundle outState);

    void onRestore(Bundle savedInstanceState);

    void setSize(int width, int height);

    /**
     * setIndex, setSelected, setTab, setPage, setColumn, setMode and setCount all take one bare
     * int. Only the name separates them, so a wrong call still compiles.
     */
    void setIndex(int index);

    void setVisible(boolean visible);

    String getDeviceName();

    String getSerialNumber();

    void setTab(int tab);

    String getUsername();

    void setProgress(int progress);

    void setCount(int count);

    void showDeviceInfo(DeviceEntity device);

    void onUpdate(Bundle outState);

    void onPrepare(Bundle savedInstanceState);

    String getRoomNumber();

    String getPassword();

    void setChecked(boolean checked);

    void onUnbind(Bundle outState);

    String getPort();

    void setPage(int page);

    void setColumn(int column);

    void showPair(String name, String value);

    void setSelected(int index);

    void showEmptyList();
}
