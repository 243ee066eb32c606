package com.mm.android.mobilecommon.mm.bean;

public class DeviceAddInfoCache {
}
