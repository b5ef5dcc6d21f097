package com.talvebex.audioconverter.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * One shared player for previewing a section of a file: play starts at a position, and run,
 * posted on handler, stops playback once the position reaches endProgress.
 */
public class MusicPlayer {
    /** Where the preview ends, in ms of the file. */
    public static long endProgress;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static MediaPlayer mediaPlayer;

    public static final Runnable run = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            if (mediaPlayer.getCurrentPosition() >= endProgress) {
                stop();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    public static void play(Context context, String path, int startMs) {
        stop();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.seekTo(startMs);
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        handler.removeCallbacks(run);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    public static MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
