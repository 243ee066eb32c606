package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;

public class DeviceShareInfo implements Serializable {
}
