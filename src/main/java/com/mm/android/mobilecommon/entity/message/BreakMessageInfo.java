package com.mm.android.mobilecommon.entity.message;

import java.util.List;

public class BreakMessageInfo extends UniMessageInfo {
    private List<BreakMsgBean> breakMsgBeans;
    private String currentPage;
    private String totalPage;

    public List<BreakMsgBean> getBreakMsgBeans() {
        return breakMsgBeans;
    }

    public void setBreakMsgBeans(List<BreakMsgBean> breakMsgBeans) {
        this.breakMsgBeans = breakMsgBeans;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getTotalPage() {
        return totalPage;
    }
}
