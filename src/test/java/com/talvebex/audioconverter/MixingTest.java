/*
 * Tests the mix screen reached from the home row hy. Two tones, 440 Hz for 2 s and 660 Hz for 3 s,
 * are checked and mixed into one mp3 whose length follows the first file. A second test shows that
 * one checked file and a path with a space are both refused, and that nothing is written.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.audioconverter.activity.BlendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MixingTest {
    @Test
    public void checkedFilesAreMixedToTheFirstOnesLength() throws Exception {
        // openList waits until blend_rv has both rows, so row 0 and row 1 exist for the checks
        // that follow.
        BlendActivity blend = openList(R.id.hy, BlendActivity.class, R.id.blend_rv, make("a.mp3", "sine=frequency=440:duration=2"), make("b.mp3", "sine=frequency=660:duration=3"));
        RecyclerView list = blend.findViewById(R.id.blend_rv);
        click(row(list, 0, R.id.item_check));
        click(row(list, 1, R.id.item_check));
        click(blend.findViewById(R.id.blend_btn));
        waitForToast("转换成功,请在：我的手机/hnaudio中查看");
        File out = saved("hnaudio")[0];
        assertTrue(out.getName().endsWith(".mp3"));
        assertEquals("mp3", probe(out.getPath(), "format=format_name"));
        // The mix takes the first file's length, so 2 s and 3 s inputs give 2.0 s, within 0.1, not
        // 3.
        assertEquals(2.0, seconds(out.getPath()), 0.1);
    }

    @Test
    public void fewerThanTwoOrASpacedPathIsRefused() throws Exception {
        String a = make("a.mp3", "sine=duration=1");
        // The spaced copy sits in the same Music folder as a, so the two paths differ only by
        // name.
        String spaced = new File(new File(a).getParent(), "my tone.mp3").getPath();
        Files.copy(Paths.get(a), Paths.get(spaced));
        BlendActivity blend = openList(R.id.hy, BlendActivity.class, R.id.blend_rv, a, spaced);
        RecyclerView list = blend.findViewById(R.id.blend_rv);
        click(row(list, 0, R.id.item_check));
        click(blend.findViewById(R.id.blend_btn));
        assertEquals("最少选择2个文件！", ShadowToast.getTextOfLatestToast());
        click(row(list, 1, R.id.item_check));
        click(blend.findViewById(R.id.blend_btn));
        // With two rows checked the count check passes, and the space in the second path triggers
        // the special-character hint.
        assertEquals("失败，请检查文件名字是否有空格等特殊符号", ShadowToast.getTextOfLatestToast());
        // Unchecking row 1 brings the count back to one, and the minimum-count toast returns.
        click(row(list, 1, R.id.item_check));
        click(blend.findViewById(R.id.blend_btn));
        assertEquals("最少选择2个文件！", ShadowToast.getTextOfLatestToast());
        // Runs any pending main-thread messages so that a late save would have written its file
        // before the count below.
        idle();
        assertEquals(0, saved("hnaudio").length);
    }
}
