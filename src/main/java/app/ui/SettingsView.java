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
     * Seven methods take a Bundle: the data handed to the page each one opens.
     */
    void goCloudPreview(Bundle data);

    void goDoorAccessPreview(Bundle data);

    void goDoorLocalPreview(Bundle data);

    void goDoorCloudPreview(Bundle data);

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

    void goTimeZoneConfig(DeviceEntity device);

    void goLocalPreview(Bundle data);

    void goTelrilor(Bundle data);

    String getRoomNumber();

    String getPassword();

    void setChecked(boolean checked);

    void goArc3000GatePreview(Bundle data);

    String getPort();

    void exitPage(int mode);

    void setColumn(int column);

    void showPair(String name, String value);

    void setSelected(int index);

    void goDeviceList();
}
