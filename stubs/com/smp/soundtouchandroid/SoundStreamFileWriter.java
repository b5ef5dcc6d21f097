// Stand-in for SoundTouch Android's SoundStreamFileWriter (not served): runs Debian's ffmpeg rubberband filter.
package com.smp.soundtouchandroid;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

public class SoundStreamFileWriter implements Runnable {

    public interface FileWritingListener extends OnProgressChangedListener {
        void onFinishedWriting(boolean success);
    }

    private final int id;
    private final String fileNameIn;
    private final String fileNameOut;
    private final float tempo;
    private final float pitch;
    private final Object lock = new Object();
    private boolean started;
    private volatile FileWritingListener listener;

    public SoundStreamFileWriter(int id, String fileNameIn, String fileNameOut, float tempo, float pitch)
            throws IOException {
        if (fileNameIn == null || !new File(fileNameIn).isFile()) {
            throw new FileNotFoundException(fileNameIn);
        }
        this.id = id;
        this.fileNameIn = fileNameIn;
        this.fileNameOut = fileNameOut;
        this.tempo = tempo;
        this.pitch = pitch;
    }

    public void setFileWritingListener(FileWritingListener l) {
        listener = l;
    }

    public void start() {
        synchronized (lock) {
            started = true;
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        synchronized (lock) {
            while (!started) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
        final long durationUs = Jni.VideoUitls.getDuration(fileNameIn);
        String cmd = "-i " + fileNameIn + " -af rubberband=tempo=" + tempo + ":pitch=" + pitch + " " + fileNameOut;
        EpEditor.execCmd(cmd, (long) (durationUs / tempo), new OnEditorListener() {
            @Override
            public void onSuccess() {
                FileWritingListener l = listener;
                if (l != null) {
                    l.onFinishedWriting(true);
                }
            }

            @Override
            public void onFailure() {
                FileWritingListener l = listener;
                if (l != null) {
                    l.onFinishedWriting(false);
                }
            }

            @Override
            public void onProgress(float progress) {
                FileWritingListener l = listener;
                if (l != null) {
                    l.onProgressChanged(id, progress / 100.0, (long) (progress / 100.0 * durationUs / 1000));
                }
            }
        });
    }
}
