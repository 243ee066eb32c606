package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class UniDeviceInfo implements Serializable {
}
