// Stand-in for the Tencent IM SDK (com.tencent.imsdk): no IM server; sign-in and conversations are kept locally.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** No server can force the user offline here, so the status listener is never called. */
    public void setUserConfig(TIMUserConfig config) {
    }

    /** There is no push service behind this stand-in. */
    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
    }

    /** There is no push service behind this stand-in; the token is accepted and dropped. */
    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        callBack.onSuccess();
    }

    /** Signs in locally (used by TUIKit.login); there is no server to check the signature. */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        loginUser = identifier;
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        loginUser = null;
        callBack.onSuccess();
    }

    /** The signed-in identifier, or null (read by TIMFriendshipManager). */
    public String getLoginUser() {
        return loginUser;
    }

    public List<TIMConversation> getConversationList() {
        return new ArrayList<>(conversations.values());
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }
}
