/*
 * One page of break messages layered on UniMessageInfo: the list of BreakMsgBean items plus the
 * current page, total pages, page size and total rows.
 */
package com.mm.android.mobilecommon.entity.message;

import java.util.List;

public class BreakMessageInfo extends UniMessageInfo {
    private List<BreakMsgBean> breakMsgBeans;
    /**
     * currentPage and totalPage read 0 until set.
     */
    private int currentPage;
    private int totalPage;
    /**
     * A String while the other paging values are ints, so it cannot enter page arithmetic without
     * parsing.
     */
    private String pageSize;
    private int totalRows;

    public List<BreakMsgBean> getBreakMsgBeans() {
        return breakMsgBeans;
    }

    public void setBreakMsgBeans(List<BreakMsgBean> breakMsgBeans) {
        this.breakMsgBeans = breakMsgBeans;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
}
