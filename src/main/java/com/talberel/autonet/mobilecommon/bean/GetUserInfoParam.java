/*
 * Holds the client type and terminal mode sent when asking for the user's profile, formatted as
 * key=value lines or as a log string.
 */
package com.talberel.autonet.mobilecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetUserInfoParam implements Serializable
{
    /*客户端类型*/
    public String clientType;
    /*终端模式*/
    public String terminalMode;

    public GetUserInfoParam() {}

    /**
     * Produces two lines, clientType then terminalMode, each ending in a newline. With nothing
     * set, the lines read clientType=null and terminalMode=null.
     */
    public String getUrlEncodedParam()
    {
        return "clientType=" + clientType + "\n" +
                "terminalMode=" + terminalMode + "\n";
    }

    @Override
    public String toString()
    {
        return '{' +
                "clientType:" + clientType +
                ",terminalMode:" + terminalMode +
                '}';
    }

    /**
     * Takes clientType and then terminalMode; both are Strings, so swapping them still compiles.
     */
    public GetUserInfoParam(String clientType, String terminalMode) {
        this.clientType = clientType;
        this.terminalMode = terminalMode;
    }

    public String getClientType() {
        return clientType;
    }

    public String getTerminalMode() {
        return terminalMode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setTerminalMode(String terminalMode) {
        this.terminalMode = terminalMode;
    }
}
