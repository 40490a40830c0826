// Stand-in for Alibaba Baichuan trade SDK (com.alibaba.baichuan): how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
