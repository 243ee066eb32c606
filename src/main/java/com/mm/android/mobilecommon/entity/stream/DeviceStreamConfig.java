package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

public class DeviceStreamConfig implements Serializable {
}
