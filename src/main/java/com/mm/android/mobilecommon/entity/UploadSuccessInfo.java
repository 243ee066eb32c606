package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class UploadSuccessInfo implements Serializable {
}
