package com.mm.android.phone.me.checkTool.bean;

/** A device's decrypted relation info: its security value (SV), which the cloud is told. */
public class DecodeResultInfo {
    private String SV;

    public String getSV() {
        return SV;
    }
}
