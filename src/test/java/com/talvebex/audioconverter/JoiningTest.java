/*
 * Tests the join screen opened from home_splic_ll. Two generated mp3 tones of 2 s and 3 s are
 * checked and saved, and the result must be one mp3 of about 2 + 3 = 5 s. A second test shows the
 * save needs exactly two checked rows, refuses a third check, and writes nothing.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.audioconverter.activity.MergeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JoiningTest {
    @Test
    public void twoCheckedFilesAreJoinedIntoOne() throws Exception {
        // openList indexes the three paths as audio because none ends in .mp4, then waits until
        // merge_rv shows both rows.
        MergeActivity merge = openList(R.id.home_splic_ll, MergeActivity.class, R.id.merge_rv, make("a.mp3", "sine=frequency=440:duration=2"), make("b.mp3", "sine=frequency=660:duration=3"));
        RecyclerView list = merge.findViewById(R.id.merge_rv);
        click(row(list, 0, R.id.item_check));
        click(row(list, 1, R.id.item_check));
        click(merge.findViewById(R.id.merge_save));
        waitForToast("拼接成功,请在：我的手机/hnaudio中查看");
        File[] out = saved("hnaudio");
        assertEquals(1, out.length);
        assertEquals("mp3", probe(out[0].getPath(), "format=format_name"));
        // The joined output plays one tone after the other, so 2 s plus 3 s gives 5.0 s, within
        // 0.15.
        assertEquals(5.0, seconds(out[0].getPath()), 0.15);
    }

    @Test
    public void onlyExactlyTwoCanBeChecked() throws Exception {
        MergeActivity merge = openList(R.id.home_splic_ll, MergeActivity.class, R.id.merge_rv, make("a.mp3", "sine=duration=1"), make("b.mp3", "sine=duration=1"), make("c.mp3", "sine=duration=1"));
        RecyclerView list = merge.findViewById(R.id.merge_rv);
        click(row(list, 0, R.id.item_check));
        click(merge.findViewById(R.id.merge_save));
        // One checked file is refused at save time with the choose-two toast.
        assertEquals("请选择两个文件", ShadowToast.getTextOfLatestToast());
        click(row(list, 1, R.id.item_check));
        click(row(list, 2, R.id.item_check));
        assertEquals("最多只能两个一起合并", ShadowToast.getTextOfLatestToast());
        // The third check is undone, not just warned about: its box reads unchecked after the
        // toast.
        assertFalse(((CheckBox) row(list, 2, R.id.item_check)).isChecked());
        // Unchecking row 1 leaves only row 0, so the next save is refused again.
        click(row(list, 1, R.id.item_check));
        click(merge.findViewById(R.id.merge_save));
        assertEquals("请选择两个文件", ShadowToast.getTextOfLatestToast());
        // No save went through, so hnaudio stays empty or absent.
        assertEquals(0, saved("hnaudio").length);
    }
}
