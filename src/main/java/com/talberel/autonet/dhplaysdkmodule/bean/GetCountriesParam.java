package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Request for the country list; data carries no fields.
 */
@Keep
public class GetCountriesParam implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {
    }
}
