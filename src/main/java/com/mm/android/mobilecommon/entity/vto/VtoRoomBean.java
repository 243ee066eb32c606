package com.mm.android.mobilecommon.entity.vto;

import java.io.Serializable;

public class VtoRoomBean implements Serializable {
}
