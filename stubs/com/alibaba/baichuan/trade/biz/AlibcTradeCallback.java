// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): result of opening a page.
package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
