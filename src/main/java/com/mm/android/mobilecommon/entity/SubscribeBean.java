package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class SubscribeBean implements Serializable {
}
