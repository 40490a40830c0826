// Stand-in for Baidu RTC SDK (com.baidu.rtc): a plain view that shows no video.
package com.baidu.rtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RTCVideoView extends View {

    public RTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
