// Stand-in for the FFmpeg wrapper's VideoUitls (not served): asks Debian's ffprobe.
package Jni;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VideoUitls {

    public static long getDuration(String path) {
        if (path == null) {
            return 0;
        }
        try {
            ProcessBuilder pb = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "default=nw=1:nk=1", path);
            pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            Process process = pb.start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            while (reader.readLine() != null) {
            }
            if (process.waitFor() != 0 || line == null) {
                return 0;
            }
            double seconds = Double.parseDouble(line.trim());
            return (long) (seconds * 1000000d);
        } catch (Exception e) {
            return 0;
        }
    }
}
