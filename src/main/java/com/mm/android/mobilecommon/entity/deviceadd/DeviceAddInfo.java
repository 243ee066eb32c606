package com.mm.android.mobilecommon.entity.deviceadd;

import java.io.Serializable;

public class DeviceAddInfo implements Serializable {
}
