// Stand-in for the Tencent IM SDK (com.tencent.imsdk): profiles; only the local sign-in is known, no profile server.
package com.tencent.imsdk;

import java.util.List;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        String identifier = TIMManager.getInstance().getLoginUser();
        if (identifier == null) {
            callBack.onError(6014, "not logged in");
        } else {
            callBack.onSuccess(new TIMUserProfile(identifier));
        }
    }

    /** Other users' profiles live on the IM server, which this stand-in does not have. */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        callBack.onError(6012, "no IM server");
    }
}
