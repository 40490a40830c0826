/*
 * Plays one raw sound resource through a MediaPlayer held by a process-wide instance. When
 * playback finishes, release frees the player and clears the instance, so the next getInstance
 * builds a new one.
 */
package com.dd2007.app.zhihuiejia.tools;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer implements MediaPlayer.OnCompletionListener {
    private static volatile SoundPlayer instance;
    private Context context;
    private MediaPlayer player;
    private int resId;

    public SoundPlayer(int resId, Context context) {
        this.resId = resId;
        this.context = context;
    }

    /**
     * resId only takes effect when no instance exists; while one is alive, a call with a different
     * resource still gets the old one.
     */
    public static SoundPlayer getInstance(Context context, int resId) {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer(resId, context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 播放音频资源
     */
    public void play() {
        // A player left from an earlier play is released first, so only one sound plays at a time.
        if (player != null) {
            player.setOnCompletionListener(null);
            player.release();
        }
        player = MediaPlayer.create(context, resId);
        player.setOnCompletionListener(this);
        player.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        release();
    }

    public void release() {
        if (player != null) {
            player.setOnCompletionListener(null);
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        instance = null;
    }
}
