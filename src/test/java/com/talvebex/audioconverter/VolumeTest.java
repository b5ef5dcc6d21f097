/*
 * Tests ModulationActivity's gain control on generated sine MP3 files. One test sets -9 dB,
 * previews and saves, then measures the change with ffmpeg's volumedetect. The other checks the
 * -50 and 50 dB limits, and checks that saving a file whose path holds a space ends in the failure
 * toast with nothing written.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvebex.audioconverter.activity.ModulationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VolumeTest {
    @Test
    public void quieterCopyIsPreviewedAndSaved() throws Exception {
        String mp3 = make("song.mp3", "sine=frequency=440:duration=2");
        ModulationActivity mod = open(mp3);
        ((SeekBar) mod.findViewById(R.id.mpdulation_seekBar)).setProgress(40);
        // The other test shows that progress 50 means 0 dB and one step is 1 dB, so 40 gives -10
        // and one tap right gives -9.
        click(mod.findViewById(R.id.modulation_right));
        assertEquals("-9分贝", text(mod));
        click(mod.findViewById(R.id.modulation_play_img));
        SeekBar bar = mod.findViewById(R.id.music_seekBar);
        waitFor(() -> bar.getProgress() > 0);
        click(mod.findViewById(R.id.modulation_save));
        waitForToast("调节成功,请在：我的手机/hnaudio中查看");
        File out = saved("hnaudio")[0];
        assertEquals("wav", probe(out.getPath(), "format=format_name"));
        // Changing the gain keeps the 2 s length, within 0.1 s.
        assertEquals(2.0, seconds(out.getPath()), 0.1);
        // Compares the peak levels of output and source: the difference must be -9 dB, within 1.5
        // dB.
        assertEquals(-9, maxVolume(out.getPath()) - maxVolume(mp3), 1.5);
    }

    @Test
    public void gainStaysWithinFiftyDbAndSpacedPathFails() throws Exception {
        // Copies a 1 s sine to a path containing a space, under the Music folder of storage.
        String spaced = new File(storage(), "Music/my song.mp3").getPath();
        Files.copy(Paths.get(make("song.mp3", "sine=duration=1")), Paths.get(spaced));
        ModulationActivity mod = open(spaced);
        SeekBar bar = mod.findViewById(R.id.mpdulation_seekBar);
        click(mod.findViewById(R.id.modulation_left));
        assertEquals("-1分贝", text(mod));
        // One tap left from the middle (progress 50) gives progress 49, read as -1 dB.
        assertEquals(49, bar.getProgress());
        bar.setProgress(0);
        assertEquals("已经是最小值了！", toastOf(mod.findViewById(R.id.modulation_left)));
        assertEquals("-50分贝", text(mod));
        bar.setProgress(100);
        assertEquals("已经是最大值了！", toastOf(mod.findViewById(R.id.modulation_right)));
        assertEquals("50分贝", text(mod));
        click(mod.findViewById(R.id.modulation_save));
        waitForToast("失败，请检查文件名字是否有空格等特殊符号");
        // The failed save leaves the hnaudio folder without output.
        assertEquals(0, saved("hnaudio").length);
    }

    private static ModulationActivity open(String path) throws Exception {
        return openPicked(R.id.yltj, 103, ModulationActivity.class, path);
    }

    private static String text(Activity a) {
        return ((TextView) a.findViewById(R.id.modulation_size_tv)).getText().toString();
    }

    private static double maxVolume(String path) throws Exception {
        // ffmpeg writes the volumedetect report to stderr, so stderr is merged into the stream
        // read below.
        Process p = new ProcessBuilder("ffmpeg", "-i", path, "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
        // The output is read fully before waitFor, so a full pipe cannot block the process.
        Matcher m = Pattern.compile("max_volume: (\\S+) dB").matcher(new String(p.getInputStream().readAllBytes()));
        assertEquals(0, p.waitFor());
        // If no max_volume line was printed, m.group throws IllegalStateException and the test
        // fails.
        m.find();
        return Double.parseDouble(m.group(1));
    }
}
