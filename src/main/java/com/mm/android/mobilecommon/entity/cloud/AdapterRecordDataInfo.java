package com.mm.android.mobilecommon.entity.cloud;

import java.io.Serializable;

public class AdapterRecordDataInfo implements Serializable {
}
