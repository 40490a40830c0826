// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder): where the app puts a custom message's view.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {

    void addMessageContentView(View view);
}
