package com.dd2007.app.zhihuiejia.MVP.activity.user_info.userHobby;

/**
 * Called by CustomHobbyDialog with the trimmed, non-empty text the user confirmed.
 */
public interface UserHobbyListener {
    void onInputConfirmed(String text);
}
