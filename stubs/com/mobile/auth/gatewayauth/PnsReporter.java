// Stand-in for Aliyun one-key login (com.mobile.auth.gatewayauth): the SDK's log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    PnsReporter() {
    }

    public void setLoggerEnable(boolean enable) {
    }
}
