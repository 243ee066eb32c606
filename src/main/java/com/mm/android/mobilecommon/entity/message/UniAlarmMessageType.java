package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

public class UniAlarmMessageType implements Serializable {
}
