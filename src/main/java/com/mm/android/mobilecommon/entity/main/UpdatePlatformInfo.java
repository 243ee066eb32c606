package com.mm.android.mobilecommon.entity.main;

import java.io.Serializable;

public class UpdatePlatformInfo implements Serializable {
}
