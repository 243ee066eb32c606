/*
 * A part of a gateway: serial, name, type and online state, all fixed by the constructor except
 * online.
 */
package com.mm.android.mobilecommon.entity.telrilor;

import java.io.Serializable;

public class GatewayPartInfo implements Serializable {
    private String name;
    /**
     * Declared Integer, but the constructor boxes an int, so it is null only after
     * setOnline(null).
     */
    private Integer online;
    private String sn;
    private int type;

    public GatewayPartInfo(String sn, String name, int type, int online) {
        this.sn = sn;
        this.name = name;
        this.type = type;
        this.online = online;
    }

    public String getName() {
        return name;
    }

    public Integer getOnline() {
        return online;
    }

    public String getSn() {
        return sn;
    }

    public int getType() {
        return type;
    }
    public void setOnline(Integer online) {
        this.online = online;
    }
}
