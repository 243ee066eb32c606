package com.mm.android.mobilecommon.entity.helper;

import java.io.Serializable;

public class HelperBean implements Serializable {
    private String helpType;
    private String helpText;

    public HelperBean() {
    }

    /** A help topic: the document type the cloud knows it by, and its shown text. */
    public HelperBean(String helpType, String helpText) {
        this.helpType = helpType;
        this.helpText = helpText;
    }

    public String getHelpType() {
        return helpType;
    }

    public String getHelpText() {
        return helpText;
    }
}
