package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer to DeleteTerminalByAccountParam; code 10000 is success.
 */
@Keep
public class DeleteTerminalByAccountResp implements Serializable {

    public long code;
    public String desc;
}
