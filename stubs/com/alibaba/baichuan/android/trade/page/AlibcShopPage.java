// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): a shop's page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage extends AlibcBasePage {

    private final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }
}
