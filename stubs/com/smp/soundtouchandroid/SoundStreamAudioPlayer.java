// Stand-in for SoundTouch Android's SoundStreamAudioPlayer (not served): plays no sound, only ticks progress.
package com.smp.soundtouchandroid;

import android.os.Handler;
import android.os.Looper;

public class SoundStreamAudioPlayer implements Runnable {

    private final int id;
    private final float tempo;
    private final long lengthMs;
    private final Object lock = new Object();
    private boolean started;
    private volatile boolean stopped;
    private volatile OnProgressChangedListener listener;

    /**
     * Pitch is unused here, while the library's player shifts the pitch by it.
     */
    public SoundStreamAudioPlayer(int id, String fileName, float tempo, float pitch) {
        this.id = id;
        this.tempo = tempo;
        this.lengthMs = Jni.VideoUitls.getDuration(fileName) / 1000;
    }

    /**
     * Does nothing here; in the library this sets the playback rate.
     */
    public void setRate(float rate) {
    }

    public void start() {
        synchronized (lock) {
            started = true;
            lock.notifyAll();
        }
    }

    public void stop() {
        synchronized (lock) {
            stopped = true;
            lock.notifyAll();
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener l) {
        listener = l;
    }

    @Override
    public void run() {
        synchronized (lock) {
            while (!started && !stopped) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        long position = 0;
        while (!stopped && position < lengthMs) {
            synchronized (lock) {
                try {
                    lock.wait(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (stopped) {
                return;
            }
            position = Math.min(lengthMs, position + Math.max(1, (long) (100 * tempo)));
            if (position < lengthMs) {
                final long pos = position;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnProgressChangedListener l = listener;
                        if (l != null && !stopped) {
                            l.onProgressChanged(id, (double) pos / lengthMs, pos);
                        }
                    }
                });
            }
        }
        if (stopped) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnProgressChangedListener l = listener;
                if (l != null && !stopped) {
                    l.onProgressChanged(id, 1.0, lengthMs);
                    l.onTrackEnd(id);
                }
            }
        });
    }
}
