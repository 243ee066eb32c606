package com.mm.android.mobilecommon.nosaas.base;

public class BaseResponse {
}
