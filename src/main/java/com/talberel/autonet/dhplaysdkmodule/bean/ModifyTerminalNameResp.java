/*
 * Response model for a terminal rename: an int result code, a description, and a DataBean with no
 * fields, so only code and desc carry information.
 */
package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 修改终端名称回复
 *
 */
@Keep
public class ModifyTerminalNameResp implements Serializable {

    public int code;
    public String desc;
    public DataBean data;

    public ModifyTerminalNameResp() {
    }

    @Override
    public String toString() {
        // An unset code prints as 0 and a missing data as null, giving
        // {code:0,desc:null,data:null}; a present DataBean always prints {}.
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }


    public ModifyTerminalNameResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public int getCode() {
        return code;
    }


    public DataBean getData() {
        return data;
    }


    public String getDesc() {
        return desc;
    }


    public void setCode(int code) {
        this.code = code;
    }


    public void setData(DataBean data) {
        this.data = data;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static class DataBean implements Serializable {

        @Override
        public String toString() {
            return "{}";
        }
    }
}
