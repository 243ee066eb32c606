package com.mm.android.mobilecommon.verifylogin.event;

// 获取子账户主机信息成功的事件
public class GetChildHostSuccess {
}
