/*
 * Holds dial-up settings for SIM slots. The inner ArcSIMBean holds one slot's enable flag, APN,
 * auth mode, user name, password and dial number. The outer class keeps four such beans, sim1Bean,
 * sim2Bean, sim3Bean and simBean, plus an allEnable flag. Each bean is set and read on its own,
 * and no code ties the flag to the beans.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcSIMNetWorkBean implements Serializable {
    /** The dial-up settings of one SIM card. */
    public static class ArcSIMBean implements Serializable {
        /**
         * False until set, so a fresh bean counts as disabled.
         */
        private boolean enable;
        private String apn;
        /**
         * Kept as an opaque string; no mode values are checked here.
         */
        private String authMode;
        private String userName;
        /**
         * Stored and returned as a plain string.
         */
        private String password;
        /**
         * Held as a string, so leading zeros or symbols in the number are kept.
         */
        private String dailNumber;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getApn() {
            return apn;
        }

        public void setApn(String apn) {
            this.apn = apn;
        }

        public String getAuthMode() {
            return authMode;
        }

        public void setAuthMode(String authMode) {
            this.authMode = authMode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getDailNumber() {
            return dailNumber;
        }

        public void setDailNumber(String dailNumber) {
            this.dailNumber = dailNumber;
        }
    }

    /**
     * Each slot is null until its setter is called, so readers must check for null before using a
     * bean.
     */
    private ArcSIMBean sim1Bean;
    private ArcSIMBean sim2Bean;
    private ArcSIMBean sim3Bean;
    /**
     * A fourth bean, separate from the three numbered slots; nothing here copies values between it
     * and them.
     */
    private ArcSIMBean simBean;
    /**
     * Set independently of the enable flags inside the beans, and it can only be written through
     * this class.
     */
    private boolean allEnable;

    public ArcSIMBean getSim1Bean() {
        return sim1Bean;
    }

    public ArcSIMBean getSim2Bean() {
        return sim2Bean;
    }

    public ArcSIMBean getSim3Bean() {
        return sim3Bean;
    }

    public ArcSIMBean getSimBean() {
        return simBean;
    }
    public void setSim1Bean(ArcSIMBean sim1Bean) {
        this.sim1Bean = sim1Bean;
    }

    public void setSim2Bean(ArcSIMBean sim2Bean) {
        this.sim2Bean = sim2Bean;
    }

    public void setSim3Bean(ArcSIMBean sim3Bean) {
        this.sim3Bean = sim3Bean;
    }

    public void setSimBean(ArcSIMBean simBean) {
        this.simBean = simBean;
    }

    public void setAllEnable(boolean allEnable) {
        this.allEnable = allEnable;
    }
}
