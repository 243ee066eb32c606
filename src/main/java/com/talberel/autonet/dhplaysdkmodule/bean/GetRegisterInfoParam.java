/*
 * Request parameter for fetching registration info by account. Its only field is a nested DataBean
 * holding an area code and an account, and both text forms delegate to DataBean.toString.
 */
package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 根据账号获取注册信息 参数
 *
 */
@Keep
public class GetRegisterInfoParam implements Serializable {

    public DataBean data;

    public GetRegisterInfoParam() {
    }

    
    /** 
    * @param data 请求数据
     */
    public GetRegisterInfoParam(DataBean data) {
        this.data = data;
    }
    
    public DataBean getData() {
        return data;
    }

    
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * @return "data=" + data + "\n"
     */
    public String getUrlEncodedParam(){
        StringBuilder stringBuilder = new StringBuilder();
        // The single data line embeds DataBean.toString, so areaCode 86 and account a give
        // "data={areaCode:86,account:a}\n", and a null data gives "data=null\n".
        stringBuilder.append("data=").append(data).append("\n");
        return stringBuilder.toString();
    }
    
    @Override
    public String toString() {
        // Same content as getUrlEncodedParam, but wrapped as {data:...} with no trailing newline.
        return "{data:"+data+"}";
    }

    public static class DataBean implements Serializable {

        public String areaCode;
        public String account;

        public DataBean() {
        }

        @Override
        public String toString() {
            // Both fields are concatenated as-is, so an unset one prints as null.
            return "{areaCode:"+areaCode+",account:"+account+"}";
        }

        
        /** 
        * @param areaCode   Area Code
        * @param account    Account value
         */
        public DataBean(String areaCode, String account) {
            this.areaCode = areaCode;
            this.account = account;
        }

        
        public String getAccount() {
            return account;
        }

        
        public String getAreaCode() {
            return areaCode;
        }

        
        public void setAccount(String account) {
            this.account = account;
        }

        
        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }
    }
}
