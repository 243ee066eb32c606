package com.mm.android.mobilecommon.entity.vto;

import java.io.Serializable;

public class RoomMemberBean implements Serializable {
}
