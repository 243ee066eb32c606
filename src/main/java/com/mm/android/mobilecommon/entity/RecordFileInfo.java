package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class RecordFileInfo implements Serializable {
}
