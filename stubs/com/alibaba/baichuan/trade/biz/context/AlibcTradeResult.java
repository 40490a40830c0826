// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): a successful trade's result; callers only receive it.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
