package com.mm.android.mobilecommon.entity.arc;

import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import java.util.List;
import java.io.Serializable;

public class ArcDeviceInfo implements Serializable {
    private int batteryPercent;
    private int cellulIntensity;
    private String cellularState;
    private String deviceId;
    private String ethState;
    private Integer powerType;
    private List<AlarmPartEntity> systemInfoList;
    private int wifiIntensity;
    private String wifiState;

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public int getCellulIntensity() {
        return cellulIntensity;
    }

    public String getCellularState() {
        return cellularState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEthState() {
        return ethState;
    }

    public Integer getPowerType() {
        return powerType;
    }

    public List<AlarmPartEntity> getSystemInfoList() {
        return systemInfoList;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public String getWifiState() {
        return wifiState;
    }
}
