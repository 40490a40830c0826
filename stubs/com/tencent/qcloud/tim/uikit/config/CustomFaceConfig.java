// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit.config): custom emoji settings (none are used).
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
