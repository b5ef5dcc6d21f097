/*
 * Robolectric tests for ChangeActivity opened from the home screen. A row's CheckBox is clicked,
 * convert is pressed and a format is picked from the dialog. The tests check a real wav output,
 * the refusals for no selection and for the same format, and that only one row is checked at a
 * time, as the button background shows.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.audioconverter.activity.ChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
    @Test
    public void checkedMusicIsWrittenAsWav() throws Exception {
        ChangeActivity change = openList(R.id.home_change_ll, ChangeActivity.class, R.id.change_rv, make("tone.mp3", "sine=frequency=440:duration=2"));
        // Clicks the CheckBox itself, the view ChangeAdapter registers for child clicks.
        click(row(change.findViewById(R.id.change_rv), 0, R.id.item_check));
        click(change.findViewById(R.id.change_btn));
        // Item 1 is the choice that must produce a wav file.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // Conversion finishes asynchronously, so the test waits for the success toast before
        // looking for the file.
        waitForToast("转换成功,请在：我的手机/hnaudio中查看");
        File out = saved("hnaudio")[0];
        assertEquals("wav", probe(out.getPath(), "format=format_name"));
        assertEquals(2.0, seconds(out.getPath()), 0.1);
    }

    @Test
    public void nothingCheckedOrSameFormatConvertsNothing() throws Exception {
        ChangeActivity change = openList(R.id.home_change_ll, ChangeActivity.class, R.id.change_rv, make("tone.mp3", "sine=duration=1"));
        click(change.findViewById(R.id.change_btn));
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
        click(row(change.findViewById(R.id.change_rv), 0, R.id.item_check));
        click(change.findViewById(R.id.change_btn));
        // Item 0 matches the source's .mp3, so a refusal toast is expected and no file is written.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        idle();
        assertEquals("该文件已是.mp3无需转换", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved("hnaudio").length);
    }

    @Test
    public void onlyOneFileIsCheckedAtATime() throws Exception {
        ChangeActivity change = openList(R.id.home_change_ll, ChangeActivity.class, R.id.change_rv, make("a.mp3", "sine=duration=1"), make("b.mp3", "sine=duration=1"));
        RecyclerView list = change.findViewById(R.id.change_rv);
        View button = change.findViewById(R.id.change_btn);
        click(row(list, 0, R.id.item_check));
        // While a row is checked the button uses change_btn_red; with none checked it is back to
        // change_btn_h.
        assertTrue(background(button, R.drawable.change_btn_red));
        click(row(list, 1, R.id.item_check));
        assertFalse(((CheckBox) row(list, 0, R.id.item_check)).isChecked());
        assertTrue(((CheckBox) row(list, 1, R.id.item_check)).isChecked());
        click(row(list, 1, R.id.item_check));
        assertFalse(((CheckBox) row(list, 1, R.id.item_check)).isChecked());
        assertTrue(background(button, R.drawable.change_btn_h));
    }

    private static boolean background(View view, int drawable) {
        // The drawables are separate objects, so their constant states are compared instead.
        return view.getBackground().getConstantState() == view.getContext().getDrawable(drawable).getConstantState();
    }
}
