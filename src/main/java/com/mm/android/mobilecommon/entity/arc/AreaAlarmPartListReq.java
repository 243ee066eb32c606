package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class AreaAlarmPartListReq implements Serializable {
}
