package com.mm.android.mobilecommon.entity.arc.mode;

import java.io.Serializable;

public class ZoneAbnormalElement implements Serializable {
}
