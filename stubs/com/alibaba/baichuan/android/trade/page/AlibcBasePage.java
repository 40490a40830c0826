// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): the common type of the pages AlibcTrade opens.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
