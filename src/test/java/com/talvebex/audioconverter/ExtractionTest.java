/*
 * Drives the video-to-mp3 extraction flow end to end. openList indexes clips made with ffmpeg,
 * grants storage, launches the app and opens PickActivity from the home row. Each test then checks
 * rows and taps the save button, follows the started VideoPickActivity, waits for its toast and
 * inspects hnaudio with ffprobe. The fields pick and list are set only by openList, so each test
 * calls it before any tap.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.audioconverter.activity.PickActivity;
import com.talvebex.audioconverter.activity.VideoPickActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ExtractionTest {
    /**
     * A lavfi test pattern lasting 3 seconds at 160x120 and 10 fps; each make call pairs it with a
     * sine source, so the clip has a video stream and an audio stream.
     */
    private static final String AV = "testsrc=duration=3:size=160x120:rate=10";
    private PickActivity pick;
    private RecyclerView list;

    /**
     * Returns only once pick_rv holds one row per given path, so row lookups made right after it
     * find their holders.
     */
    private void openList(String... videos) throws Exception {
        pick = TestDevice.openList(R.id.home_pick_ll, PickActivity.class, R.id.pick_rv, videos);
        list = pick.findViewById(R.id.pick_rv);
    }

    @Test
    public void checkedVideosSoundIsSavedAsMp3() throws Exception {
        String video = make("clip.mp4", AV, "sine=duration=3");
        openList(video);
        click(pick.findViewById(R.id.pick_rl));
        // With no row checked, the tap only shows the choose-first toast and starts no screen.
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());
        click(row(list, 0, R.id.item_check));
        click(pick.findViewById(R.id.pick_rl));
        // open pops the intent that PickActivity started, asserts its target class, and builds the
        // screen with that intent.
        VideoPickActivity save = open(pick, VideoPickActivity.class);
        assertEquals(video, save.getIntent().getStringExtra("path"));
        click(save.findViewById(R.id.video_pick_save));
        // The toast can arrive after the click returns, so this polls the main looper for up to a
        // minute instead of reading the toast once.
        waitForToast("提取成功,请在：我的手机/hnaudio中查看");
        // saved returns an empty array when hnaudio is missing, so indexing [0] also asserts that
        // something was written.
        File out = saved("hnaudio")[0];
        assertEquals("mp3", probe(out.getPath(), "format=format_name"));
        // Both sources last 3 seconds, so the extracted audio should measure 3.0 s, give or take
        // 0.2.
        assertEquals(3.0, seconds(out.getPath()), 0.2);
    }

    @Test
    public void checkingAVideoUnchecksTheOthers() throws Exception {
        openList(make("a.mp4", AV, "sine=duration=3"), make("b.mp4", AV, "sine=duration=3"));
        // Row 1 is checked first so that checking row 0 afterwards shows whether the earlier check
        // is cleared.
        click(row(list, 1, R.id.item_check));
        click(row(list, 0, R.id.item_check));
        click(pick.findViewById(R.id.pick_rl));
        // make writes into Music under storage, so the expected path is built the same way; only
        // a.mp4 being forwarded shows the list is single-select.
        assertEquals(new File(storage(), "Music/a.mp4").getPath(), shadowOf(pick).getNextStartedActivity().getStringExtra("path"));
        // Tapping the checked row again unchecks it, leaving nothing selected.
        click(row(list, 0, R.id.item_check));
        click(pick.findViewById(R.id.pick_rl));
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoWithSpaceInNameFailsWithHint() throws Exception {
        String spaced = new File(storage(), "Music/my clip.mp4").getPath();
        // The copy keeps the same content and changes only the name, so the failure can come only
        // from the space in the path.
        Files.copy(Paths.get(make("clip.mp4", AV, "sine=duration=3")), Paths.get(spaced));
        openList(spaced);
        click(row(list, 0, R.id.item_check));
        click(pick.findViewById(R.id.pick_rl));
        click(open(pick, VideoPickActivity.class).findViewById(R.id.video_pick_save));
        waitForToast("失败，请检查文件名字是否有空格等特殊符号");
        // The failed extraction must leave hnaudio empty or absent.
        assertEquals(0, saved("hnaudio").length);
    }
}
