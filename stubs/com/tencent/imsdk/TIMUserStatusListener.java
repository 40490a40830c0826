// Stand-in for the Tencent IM SDK (com.tencent.imsdk): sign-in status events (never raised without a server).
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
