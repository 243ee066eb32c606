/*
 * Serializable set of seventeen service address strings, one per field, all null until set. Each
 * getter and setter pair uses the field name with its first letter upper-cased, so field cFS_Addr
 * maps to getCFS_Addr and setCFS_Addr. Fifteen fields have both accessors; hTTPS_DUS_Addr and
 * all_Addr have only one each. No accessor applies a default or a check, so a missing address
 * reaches the caller as null.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class ServiceAddressInfo implements Serializable {
    private String aS_Addr;
    private String cFS_Addr;
    private String cS_Addr;
    private String dUS_Addr;
    private String ePNS_Addr;
    private String fAQ_Addr;
    /**
     * Has a getter but no setter, so within this class it keeps whatever value the object was
     * deserialized or otherwise built with.
     */
    private String hTTPS_DUS_Addr;
    private String iFTTT_Addr;
    private String mSSLB_Addr;
    private String mTSLB_Addr;
    private String sAAS_Addr;
    private String shareWeb_Addr;
    private String uAD_Addr;
    private String uSV_Addr;
    private String vQS_Addr;
    private String viewWeb_Addr;
    /**
     * The reverse case: it has a setter but no getter, so its value can be stored and serialized
     * but not read back through this class.
     */
    private String all_Addr;

    /**
     * Returns the stored string as it is, with no fallback, so an address that was never set comes
     * back as null.
     */
    public String getAS_Addr() {
        return aS_Addr;
    }

    public void setAS_Addr(String aS_Addr) {
        this.aS_Addr = aS_Addr;
    }

    public String getCFS_Addr() {
        return cFS_Addr;
    }

    public void setCFS_Addr(String cFS_Addr) {
        this.cFS_Addr = cFS_Addr;
    }

    public String getCS_Addr() {
        return cS_Addr;
    }

    public void setCS_Addr(String cS_Addr) {
        this.cS_Addr = cS_Addr;
    }

    public String getDUS_Addr() {
        return dUS_Addr;
    }

    public void setDUS_Addr(String dUS_Addr) {
        this.dUS_Addr = dUS_Addr;
    }

    public String getEPNS_Addr() {
        return ePNS_Addr;
    }

    public void setEPNS_Addr(String ePNS_Addr) {
        this.ePNS_Addr = ePNS_Addr;
    }

    public String getFAQ_Addr() {
        return fAQ_Addr;
    }

    public void setFAQ_Addr(String fAQ_Addr) {
        this.fAQ_Addr = fAQ_Addr;
    }

    public String getHTTPS_DUS_Addr() {
        return hTTPS_DUS_Addr;
    }

    public String getIFTTT_Addr() {
        return iFTTT_Addr;
    }

    public void setIFTTT_Addr(String iFTTT_Addr) {
        this.iFTTT_Addr = iFTTT_Addr;
    }

    public String getMSSLB_Addr() {
        return mSSLB_Addr;
    }

    public void setMSSLB_Addr(String mSSLB_Addr) {
        this.mSSLB_Addr = mSSLB_Addr;
    }

    public String getMTSLB_Addr() {
        return mTSLB_Addr;
    }

    public void setMTSLB_Addr(String mTSLB_Addr) {
        this.mTSLB_Addr = mTSLB_Addr;
    }

    public String getSAAS_Addr() {
        return sAAS_Addr;
    }

    public void setSAAS_Addr(String sAAS_Addr) {
        this.sAAS_Addr = sAAS_Addr;
    }

    public String getShareWeb_Addr() {
        return shareWeb_Addr;
    }

    public void setShareWeb_Addr(String shareWeb_Addr) {
        this.shareWeb_Addr = shareWeb_Addr;
    }

    public String getUAD_Addr() {
        return uAD_Addr;
    }

    public void setUAD_Addr(String uAD_Addr) {
        this.uAD_Addr = uAD_Addr;
    }

    public String getUSV_Addr() {
        return uSV_Addr;
    }

    public void setUSV_Addr(String uSV_Addr) {
        this.uSV_Addr = uSV_Addr;
    }

    public String getVQS_Addr() {
        return vQS_Addr;
    }

    public void setVQS_Addr(String vQS_Addr) {
        this.vQS_Addr = vQS_Addr;
    }

    public String getViewWeb_Addr() {
        return viewWeb_Addr;
    }

    public void setViewWeb_Addr(String viewWeb_Addr) {
        this.viewWeb_Addr = viewWeb_Addr;
    }

    public void setAll_Addr(String all_Addr) {
        this.all_Addr = all_Addr;
    }
}
