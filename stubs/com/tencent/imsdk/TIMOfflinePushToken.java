// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a vendor push token with its business id.
package com.tencent.imsdk;

public class TIMOfflinePushToken {

    private final long businessId;
    private final String token;

    public TIMOfflinePushToken(long businessId, String token) {
        this.businessId = businessId;
        this.token = token;
    }
}
