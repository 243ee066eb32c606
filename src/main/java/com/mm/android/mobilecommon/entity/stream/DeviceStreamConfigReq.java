package com.mm.android.mobilecommon.entity.stream;

import java.io.Serializable;

public class DeviceStreamConfigReq implements Serializable {
}
