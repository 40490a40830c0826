// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): an item's detail page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }
}
