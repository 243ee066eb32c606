package com.mm.android.mobilecommon.entity.ring;

import java.io.Serializable;

public class RingstoneConfig implements Serializable {
}
