package com.talvebex.audioconverter.utils;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

public class ClipUtil {

    /**
     * Writes the part of in from startMs to endMs to out, its format taken from out's extension.
     * Waits for the work and returns true when out holds that section.
     */
    public static boolean clip(String in, String out, int startMs, int endMs) {
        final CountDownLatch done = new CountDownLatch(1);
        final boolean[] success = {false};
        String cmd = String.format(Locale.US, "-ss %.3f -t %.3f -i %s %s", startMs / 1000f, (endMs - startMs) / 1000f, in, out);
        EpEditor.execCmd(cmd, (endMs - startMs) * 1000L, new OnEditorListener() {
            @Override
            public void onSuccess() {
                success[0] = true;
                done.countDown();
            }

            @Override
            public void onFailure() {
                done.countDown();
            }

            @Override
            public void onProgress(float progress) {
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            return false;
        }
        return success[0] && new File(out).length() > 0;
    }
}
