/*
 * Serializable record of one help search result, holding its text, its match count and a help
 * type, all set once by the constructor and never changed afterwards.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class HelperSearchResultInfo implements Serializable {
    private String resultType;
    private int resultCount;
    private String helpType;
    private String resultText;

    /**
     * Sets three of the four fields; resultType is never assigned here, so getResultType returns
     * null for objects built this way.
     */
    public HelperSearchResultInfo(String resultText, int resultCount, String helpType) {
        this.resultText = resultText;
        this.resultCount = resultCount;
        this.helpType = helpType;
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getResultText() {
        return resultText;
    }

    public String getResultType() {
        return resultType;
    }
}
