// Stand-in for the FFmpeg wrapper's EpEditor (not served): runs Debian's ffmpeg.
package VideoHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {

    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        run(new ArrayList<String>(Arrays.asList(cmd.split(" "))), duration, listener);
    }

    public static void music(String videoin, String audioin, String output, float videoVolume,
                             float musicVolume, OnEditorListener listener) {
        List<String> words = new ArrayList<String>();
        words.add("-i");
        words.add(videoin);
        words.add("-i");
        words.add(audioin);
        words.add("-filter_complex");
        // A video without a sound of its own gets the music alone.
        words.add(hasAudio(videoin) ? "[0:a]volume=" + videoVolume + "[a0];[1:a]volume=" + musicVolume
                + "[a1];[a0][a1]amix=inputs=2:duration=first[a]" : "[1:a]volume=" + musicVolume + "[a]");
        words.add("-map");
        words.add("0:v");
        words.add("-map");
        words.add("[a]");
        words.add("-c:v");
        words.add("copy");
        words.add("-c:a");
        words.add("aac");
        words.add("-shortest");
        words.add(output);
        run(words, Jni.VideoUitls.getDuration(videoin), listener);
    }

    private static boolean hasAudio(String path) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a",
                    "-show_entries", "stream=index", "-of", "csv=p=0", path).start();
            process.getOutputStream().close();
            boolean audio = process.getInputStream().readAllBytes().length > 0;
            process.waitFor();
            return audio;
        } catch (Exception e) {
            return true;
        }
    }

    private static void run(final List<String> words, final long duration, final OnEditorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> command = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-nostdin",
                        "-hide_banner", "-loglevel", "error", "-progress", "pipe:1"));
                command.addAll(words);
                boolean ok = false;
                try {
                    ProcessBuilder pb = new ProcessBuilder(command);
                    pb.redirectError(ProcessBuilder.Redirect.INHERIT);
                    Process process = pb.start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    boolean sawUs = false;
                    while ((line = reader.readLine()) != null) {
                        String value = null;
                        if (line.startsWith("out_time_us=")) {
                            sawUs = true;
                            value = line.substring("out_time_us=".length());
                        } else if (line.startsWith("out_time_ms=") && !sawUs) {
                            value = line.substring("out_time_ms=".length());
                        }
                        if (value != null && duration > 0) {
                            try {
                                long us = Long.parseLong(value.trim());
                                listener.onProgress(Math.max(0f, Math.min(100f, us * 100f / duration)));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                    ok = process.waitFor() == 0;
                } catch (IOException e) {
                    ok = false;
                } catch (InterruptedException e) {
                    ok = false;
                }
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }).start();
    }
}
