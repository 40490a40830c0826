/*
 * Mutable query holder for a detail listing: a change type, a start and end date and a page
 * number, each set on its own through setters before use.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.request;

public class DetailQueryParams {
    private String changeType;
    private String startDate;
    private String endDate;
    /**
     * The page number is kept as text, so an int page counter must be converted first; no setter
     * here checks format, range or that the start date precedes the end date.
     */
    private String pageNum;

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
