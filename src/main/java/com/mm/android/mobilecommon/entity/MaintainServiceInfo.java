/*
 * Serializable bean for a company's contact details (name, address, email, telephone, logo), with
 * an openDetail flag and a company id; every string stays null until its setter runs.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class MaintainServiceInfo implements Serializable {
    private String companyAddress;
    private String companyEmail;
    private String companyLogo;
    private String companyName;
    private String companyTelephone;
    /**
     * openDetail defaults to false until setOpenDetail changes it.
     */
    private boolean openDetail;
    /**
     * companyId has a setter but no getter, so it can be stored and serialized but cannot be read
     * back through this class.
     */
    private String companyId;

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
