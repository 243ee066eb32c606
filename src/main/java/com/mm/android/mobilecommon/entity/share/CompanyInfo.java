package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    private String companyAddress;
    private String companyEmail;
    private String companyLogo;
    private String companyName;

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
}
