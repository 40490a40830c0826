// Stand-in for the China UMS unified pay SDK (com.chinaums.pppay): one payment: the channel ("01" WeChat, "02" Alipay) and the order data (json).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public String payChannel;

    public String payData;
}
