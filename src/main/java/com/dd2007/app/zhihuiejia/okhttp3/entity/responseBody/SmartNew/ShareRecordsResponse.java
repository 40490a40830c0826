/*
 * Holds a list of MyKayShareInfoBean entries and a top-level page count, using the same bean type
 * that MyKayShareInfoResponse holds singly.
 */
package com.dd2007.app.zhihuiejia.okhttp3.entity.responseBody.SmartNew;

import com.dd2007.app.zhihuiejia.base.BaseResult;
import com.dd2007.app.zhihuiejia.okhttp3.entity.bean.MyKayShareInfoBean;

import java.util.List;

/**
 * A page of the user's visitor invitations (GuardEndpoints.queryVisitor).
 */
public class ShareRecordsResponse extends BaseResult {
    private List<MyKayShareInfoBean> data;
    /**
     * The page count from the reply's top level; it is 0 when absent.
     */
    private int pageCount;

    public List<MyKayShareInfoBean> getData() {
        return data;
    }

    public int getPageCount() {
        return pageCount;
    }
}
