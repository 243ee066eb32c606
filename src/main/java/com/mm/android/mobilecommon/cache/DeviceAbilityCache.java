package com.mm.android.mobilecommon.cache;

public class DeviceAbilityCache {
}
