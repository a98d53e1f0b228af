/*
 * Plays one sound file at a time through a single shared static MediaPlayer. playSound creates the
 * player on first use or resets it, then loads the file synchronously and starts playback. pause
 * and resume toggle it using the paused flag, and release frees the player so the next playSound
 * builds a new one.
 */
package com.uh.hospital.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 存放一些和MediaPlayer有关的操作
 */

public class MediaManager {

    private static MediaPlayer mediaPlayer;
    /**
     * Set by pause and cleared by resume, so resume does nothing unless pause stopped a playing
     * sound.
     */
    private static boolean paused;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener completionListener) {

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            //播放过程中出现错误触发的监听器
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //使mediaPlayer回到reset状态
                    mediaPlayer.reset();
                    // Returning false lets MediaPlayer also call the completion listener after an
                    // error, as its listener contract specifies.
                    return false;
                }
            });

        } else {
            //使mediaPlayer回到reset状态
            mediaPlayer.reset();
        }

        try {
            //指定声音流的流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            // setDataSource is only allowed in the idle state, which is why the player is reset
            // above before each new file.
            mediaPlayer.setDataSource(filePath);

            //准备、缓冲
            mediaPlayer.prepare();

            //播放
            mediaPlayer.start();

        } catch (IOException e) {
            // An unreadable file is only printed, and playback does not start.
            e.printStackTrace();
        }
    }

    //暂停
    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    //恢复
    public static void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    //释放
    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
