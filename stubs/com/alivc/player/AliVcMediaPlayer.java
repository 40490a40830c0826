// Stand-in for Aliyun video player (com.alivc.player): no player here, so initialising does nothing.
package com.alivc.player;

import android.content.Context;

public class AliVcMediaPlayer {

    private AliVcMediaPlayer() {
    }

    public static void init(Context context) {
    }
}
