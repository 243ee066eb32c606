/*
 * Response model for setting terminal binding configuration. An int code and a description wrap a
 * DataBean whose terminalId field is a list of TerminalIdBean records. Each record describes one
 * bound terminal: user name, login time as a long, id, name, a verified flag and a token. Printing
 * the top object walks the whole structure, with listToString rendering the list and each record's
 * toString rendering its six fields.
 */
package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 设置设备绑定配置回复
 *
 */
@Keep
public class SetTerminalBindConfigureResp implements Serializable {

    public int code;
    public String desc;
    public DataBean data;

    public SetTerminalBindConfigureResp() {
    }

    @Override
    public String toString() {
        // A null data prints as data:null; otherwise DataBean.toString supplies the nested list.
        return "{code:" + code + ",desc:" + desc + ",data:" + data + "}";
    }


    public SetTerminalBindConfigureResp(int code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public int getCode() {
        return code;
    }


    public DataBean getData() {
        return data;
    }


    public String getDesc() {
        return desc;
    }


    public void setCode(int code) {
        this.code = code;
    }


    public void setData(DataBean data) {
        this.data = data;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public static class DataBean implements Serializable {

        /**
         * The constructor and setTerminalId accept a raw List, so element types are not checked on
         * assignment.
         */
        public List<TerminalIdBean> terminalId;

        public DataBean() {
        }

        public String listToString(List inList) {
            if (inList == null || inList.size() == 0) {
                return "[]";
            } else {
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (Object o : inList) {
                    // Each TerminalIdBean renders through its own toString, and a null element
                    // throws NullPointerException.
                    buffer.append(o.toString()).append(",");
                }
                // drop the trailing separator
                buffer.delete(buffer.length() - 1, buffer.length());
                buffer.append("]");
                return buffer.toString();
            }

        }

        @Override
        public String toString() {
            // Example: one record gives
            // {terminalId:[{extUsername:u,loginDate:0,terminalId:t1,terminalName:null,verified:false,token:null}]},
            // and an empty or null list gives {terminalId:[]}.
            return "{terminalId:" + listToString(terminalId) + "}";
        }


        /**
         * @param terminalId 绑定终端信息列表
         */
        public DataBean(List terminalId) {
            // Stores the caller's list reference without copying it.
            this.terminalId = terminalId;
        }

        public List<TerminalIdBean> getTerminalId() {
            return terminalId;
        }

        public void setTerminalId(List terminalId) {
            this.terminalId = terminalId;
        }

        public static class TerminalIdBean implements Serializable {

            public String extUsername;
            /**
             * Kept as a raw long and printed as that number; the shown code applies no date
             * conversion or unit.
             */
            public long loginDate;
            public String terminalId;
            public String terminalName;
            public boolean verified;
            public String token;

            public TerminalIdBean() {
            }

            @Override
            public String toString() {
                // With the no-argument constructor, loginDate prints as 0 and verified as false
                // until they are set.
                return "{extUsername:" + extUsername + ",loginDate:" + loginDate + ",terminalId:"
                        + terminalId + ",terminalName:" + terminalName + ",verified:" + verified
                        + ",token:" + token + "}";
            }


            /**
             * @param extUsername  Extension name
             * @param loginDate    登陆时间
             * @param terminalId   Device ID
             * @param terminalName 终端名称
             * @param verified     验证通过否
             * @param token        token
             */
            public TerminalIdBean(String extUsername, long loginDate, String terminalId, String terminalName, boolean verified, String token) {
                this.extUsername = extUsername;
                this.loginDate = loginDate;
                this.terminalId = terminalId;
                this.terminalName = terminalName;
                this.verified = verified;
                this.token = token;
            }

            public String getExtUsername() {
                return extUsername;
            }

            public long getLoginDate() {
                return loginDate;
            }

            public String getTerminalId() {
                return terminalId;
            }

            public String getTerminalName() {
                return terminalName;
            }

            public String getToken() {
                return token;
            }

            public boolean getVerified() {
                return verified;
            }

            public void setExtUsername(String extUsername) {
                this.extUsername = extUsername;
            }

            public void setLoginDate(long loginDate) {
                this.loginDate = loginDate;
            }

            public void setTerminalId(String terminalId) {
                this.terminalId = terminalId;
            }

            public void setTerminalName(String terminalName) {
                this.terminalName = terminalName;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public void setVerified(boolean verified) {
                this.verified = verified;
            }
        }
    }
}
