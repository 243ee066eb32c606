/*
 * Holds an upload address, a TLS port and a token, readable only through getters with no setters
 * or constructor arguments; UploadType names the single kind customRingtone.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class UploadInfo implements Serializable {
    public enum UploadType {
        customRingtone
    }

    private String addr;
    /**
     * The port is kept as a string, so callers must parse it before use as a number.
     */
    private String tlsPort;
    private String token;

    public String getAddr() {
        return addr;
    }

    public String getTlsPort() {
        return tlsPort;
    }

    public String getToken() {
        return token;
    }
}
