package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Answer to GetRegisterInfoParam: data names the product the account was registered with.
 */
@Keep
public class GetRegisterInfoResp implements Serializable {

    public String code;
    public String desc;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        public String product;

        public String getProduct() {
            return product;
        }
    }
}
