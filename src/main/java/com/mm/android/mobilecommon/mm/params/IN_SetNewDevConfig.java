package com.mm.android.mobilecommon.mm.params;

import java.io.Serializable;

public class IN_SetNewDevConfig implements Serializable {
}
