package com.mm.android.mobilecommon.entity.telrilor;

import java.io.Serializable;

public class GatewayInfo implements Serializable {
}
