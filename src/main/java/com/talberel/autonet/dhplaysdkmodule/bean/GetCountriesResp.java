/*
 * Response model for a country/region list, nested three levels deep. The top level carries a
 * String result code, a description and a DataBean. DataBean holds a list of ResultsBean sections,
 * and each section holds a title plus a list of CountryListBean entries. Each level's toString
 * calls the next level's, so printing the top object renders the whole tree, and each list-holding
 * level has its own copy of listToString that turns null or empty lists into []. Every country
 * attribute, including isDCloud and isShow, is stored as a String.
 */
package com.talberel.autonet.dhplaysdkmodule.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetCountriesResp implements Serializable {
    /**
     * Unlike the int code in the other response models here, this result code is a String, so it
     * is read and compared as text.
     */
    public String code;
    public String desc;
    public DataBean data;

    public GetCountriesResp() {
    }

    @Override
    public String toString() {
        // data is concatenated directly, so a null DataBean prints as data:null and a present one
        // expands through DataBean.toString. For example, code 0, desc ok and no results give
        // {code:0,desc:ok,data:{results:[]}}.
        return "{code:"+code+",desc:"+desc+",data:"+data+"}";
    }

    
    /** 
     * @param code  result code
    * @param desc  desc error desc
     * @param data  data ret data
     */
    public GetCountriesResp(String code, String desc, DataBean data) {
        this.code = code;
        this.desc = desc;
        this.data = data;
    }
    
    public String getCode() {
        return code;
    }

    
    public DataBean getData() {
        return data;
    }

    
    public String getDesc() {
        return desc;
    }

    
    public void setCode(String code) {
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
         * Declared as List<ResultsBean>, but the constructor and setResults accept a raw List, so
         * element types are checked only when elements are read as ResultsBean.
         */
        public List<ResultsBean> results;

        public DataBean() {
        }

        public String listToString(List inList){
            if(inList == null || inList.size() == 0){
                return "[]";
            }else{
                StringBuffer buffer = new StringBuffer();
                buffer.append("[");
                for (Object o : inList) {
                    // Each element's own toString is used, so for ResultsBean items this recurses
                    // into the section and its country list. A null element throws
                    // NullPointerException here.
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
            // Example: two empty sections render as
            // {results:[{sectionTitle:A,countryList:[]},{sectionTitle:B,countryList:[]}]} once the
            // trailing comma is dropped.
            return "{results:"+listToString(results)+"}";
        }

        
        /** 
        * @param results  List of countries/regions
        */
        public DataBean(List results) {
            // Stores the caller's list itself; no copy is made.
            this.results = results;
        }
        
        public List<ResultsBean> getResults() {
            return results;
        }

        
        public void setResults(List results) {
            this.results = results;
        }

        public static class ResultsBean implements Serializable {
            public String sectionTitle;
            /**
             * Uses the same raw-List assignment as results: the constructor and setCountryList
             * accept any List.
             */
            public List<CountryListBean> countryList;

            public ResultsBean() {
            }

            public String listToString(List inList){
                if(inList == null || inList.size() == 0){
                    return "[]";
                }else{
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("[");
                    for (Object o : inList) {
                        // Elements here are CountryListBean objects, whose toString prints all six
                        // attributes in braces.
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
                // A null or empty countryList prints as [], so an empty section reads
                // {sectionTitle:A,countryList:[]}.
                return "{sectionTitle:"+sectionTitle+",countryList:"+listToString(countryList)+"}";
            }

            
            /** 
            * @param sectionTitle Page display name
            * @param countryList  Specific data collection
             */
            public ResultsBean(String sectionTitle, List countryList) {
                this.sectionTitle = sectionTitle;
                this.countryList = countryList;
            }
            
            public List<CountryListBean> getCountryList() {
                return countryList;
            }

            public String getSectionTitle() {
                return sectionTitle;
            }

            
            public void setCountryList(List countryList) {
                this.countryList = countryList;
            }

            
            public void setSectionTitle(String sectionTitle) {
                this.sectionTitle = sectionTitle;
            }

            public static class CountryListBean implements Serializable {
                public String shortName;
                public String fullName;
                public String format;
                public String isDCloud;
                public String internationalDialingCode;
                public String isShow;

                public CountryListBean() {
                }

                @Override
                public String toString() {
                    // All six fields are Strings concatenated directly, so unset ones print as
                    // null.
                    return "{shortName:"+shortName+",fullName:"+fullName+",format:"+format+",isDCloud:"+isDCloud+",internationalDialingCode:"+internationalDialingCode+",isShow:"+isShow+"}";
                }

                
                /** 
                * @param shortName Abbreviated name of country/region
                * @param fullName  Show full name
                * @param format    format
                * @param isDCloud  isDCloud
                * @param internationalDialingCode  international code
                * @param isShow    isShow
                 */
                public CountryListBean(String shortName, String fullName, String format, String isDCloud, String internationalDialingCode, String isShow) {
                    this.shortName = shortName;
                    this.fullName = fullName;
                    this.format = format;
                    this.isDCloud = isDCloud;
                    this.internationalDialingCode = internationalDialingCode;
                    this.isShow = isShow;
                }
                
                public String getFormat() {
                    return format;
                }

                public String getFullName() {
                    return fullName;
                }

                public String getInternationalDialingCode() {
                    return internationalDialingCode;
                }

                public String getIsDCloud() {
                    return isDCloud;
                }

                public String getIsShow() {
                    return isShow;
                }

                public String getShortName() {
                    return shortName;
                }

                public void setFormat(String format) {
                    this.format = format;
                }

                public void setFullName(String fullName) {
                    this.fullName = fullName;
                }

                public void setInternationalDialingCode(String internationalDialingCode) {
                    this.internationalDialingCode = internationalDialingCode;
                }

                public void setIsDCloud(String isDCloud) {
                    this.isDCloud = isDCloud;
                }

                public void setIsShow(String isShow) {
                    this.isShow = isShow;
                }

                public void setShortName(String shortName) {
                    this.shortName = shortName;
                }
            }
        }
    }
}
