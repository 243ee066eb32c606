package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * A device's relation info as its QR code carries it: the serial number and the encrypted
 * relation ("pswRst": the AES text, its IV and the random value the key is derived with).
 */
public class DeviceRelateEncryptInfo implements Serializable {
    private PswRst pswRst;
    private String sn;

    public PswRst getPswRst() {
        return pswRst;
    }

    public String getSn() {
        return sn;
    }

    /** The encrypted relation. */
    public static class PswRst implements Serializable {
        private String relInfo;
        private CryptInfo cryptInfo;
        private KdInfo kdInfo;

        public String getRelInfo() {
            return relInfo;
        }

        public CryptInfo getCryptInfo() {
            return cryptInfo;
        }

        public KdInfo getKdInfo() {
            return kdInfo;
        }
    }

    /** How the relation is encrypted: its IV. */
    public static class CryptInfo implements Serializable {
        private String IV;

        public String getIV() {
            return IV;
        }
    }

    /** How the key is derived: the random value. */
    public static class KdInfo implements Serializable {
        private String random;

        public String getRandom() {
            return random;
        }
    }
}
