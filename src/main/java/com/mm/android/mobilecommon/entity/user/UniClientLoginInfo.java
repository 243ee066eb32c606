package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

public class UniClientLoginInfo implements Serializable {
    /** When the login was made, in milliseconds since the epoch. */
    public long time;
}
