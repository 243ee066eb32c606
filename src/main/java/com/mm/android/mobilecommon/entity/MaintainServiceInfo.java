package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class MaintainServiceInfo implements Serializable {
    private String companyAddress;
    private String companyEmail;
    private String companyLogo;
    private String companyName;
    private String companyTelephone;
    private boolean openDetail;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyEmail() {
        return companyEmail;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTelephone() {
        return companyTelephone;
    }

    public boolean isOpenDetail() {
        return openDetail;
    }

    public void setOpenDetail(boolean openDetail) {
        this.openDetail = openDetail;
    }
}
