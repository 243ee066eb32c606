/*
 * Company contact card: address, mail, logo, name, id and telephone, all text. Each can be set,
 * but id and telephone have no getter here, so only the other four are read back.
 */
package com.mm.android.mobilecommon.entity.share;

import java.io.Serializable;

public class CompanyInfo implements Serializable {
    private String companyAddress;
    private String companyEmail;
    private String companyLogo;
    private String companyName;
    /**
     * Set through setCompanyId and null until then, like every other field here.
     */
    private String companyId;
    private String companyTelephone;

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

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyEmail(String companyEmail) {
        this.companyEmail = companyEmail;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyTelephone(String companyTelephone) {
        this.companyTelephone = companyTelephone;
    }
}
