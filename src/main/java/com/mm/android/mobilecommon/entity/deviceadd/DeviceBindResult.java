package com.mm.android.mobilecommon.entity.deviceadd;

import java.io.Serializable;

public class DeviceBindResult implements Serializable {
}
