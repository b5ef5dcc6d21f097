/*
 * Covers the saved-files page and the PhoneMusicActivity detail screen for a file in hnaudio.
 * saveRing copies a 2-second tone there as ring.mp3 and makes MediaPlayer report 2000 ms.
 * savedList adds granted storage, a launch, a home_center tap and a turn to pager page 1. openRing
 * taps the first row and opens the detail screen. The fields main and ring are set by these
 * helpers, so tests call them before asserting on either. Rename and ringtone tests then act on
 * that one file.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvebex.audioconverter.activity.PhoneMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {
    private Activity main;
    private File ring;

    private void saveRing() throws Exception {
        // MediaPlayer cannot measure files here, so the 2000 ms given here is what the detail
        // screen shows as 00:02 and how long playback lasts.
        durations(2000);
        ring = new File(storage(), "hnaudio/ring.mp3");
        ring.getParentFile().mkdirs();
        Files.copy(new File(make("tone.mp3", "sine=duration=2")).toPath(), ring.toPath());
    }

    /**
     * Switches the pager and idles so the page's views are in place before tool_rv is looked up.
     */
    private RecyclerView page(int i) {
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(i);
        idle();
        return main.findViewById(R.id.tool_rv);
    }

    private RecyclerView savedList() throws Exception {
        saveRing();
        grantStorage();
        main = launch();
        click(main.findViewById(R.id.home_center));
        return page(1);
    }

    private PhoneMusicActivity openRing() throws Exception {
        // The tap goes to the parent of the name view, so it hits the row rather than the text
        // alone.
        click((View) row(savedList(), 0, R.id.item_name).getParent());
        return open(main, PhoneMusicActivity.class);
    }

    /**
     * Switches the write-settings app-op for this app's uid between allowed and errored.
     */
    private static void canWrite(Activity activity, boolean allowed) {
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                activity.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void savedFilesAreListedAfterAHomeTapAndOpen() throws Exception {
        RecyclerView list = savedList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("ring.mp3", text(row(list, 0, R.id.item_name)));
        // The size is shown as bytes / 1024 with two decimals, e.g. 2048 bytes gives "2.00KB";
        // Locale.US keeps the decimal point a dot.
        assertEquals(String.format(Locale.US, "%.2fKB", ring.length() / 1024.0), text(row(list, 0, R.id.item_size)));
        // The file was just copied, so its row shows today's date in year/month/day form.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(row(list, 0, R.id.item_time)));
        click((View) row(list, 0, R.id.item_name).getParent());
        assertEquals(ring.getPath(), open(main, PhoneMusicActivity.class).getIntent().getStringExtra("path"));
    }

    @Test
    public void listStaysEmptyUntilAPermittedHomeTapAndIsNotDuplicated() throws Exception {
        saveRing();
        main = launch();
        // The file already exists, but the list stays empty until storage is granted and
        // home_center is tapped.
        assertEquals(0, page(1).getAdapter().getItemCount());
        page(0);
        click(main.findViewById(R.id.home_center));
        // A home tap without permission still loads nothing.
        assertEquals(0, page(1).getAdapter().getItemCount());
        grantStorage();
        page(0);
        click(main.findViewById(R.id.home_center));
        page(1);
        page(0);
        // After the permitted tap and a turn away and back, the one file is listed once, not
        // twice.
        assertEquals(1, page(1).getAdapter().getItemCount());
    }

    @Test
    public void savedFileShowsItsDetailsAndPlaysToTheEnd() throws Exception {
        PhoneMusicActivity phone = openRing();
        assertEquals("路径：" + ring.getPath(), text(phone.findViewById(R.id.phone_path)));
        assertEquals(String.format(Locale.US, "大小：%.2fKB", ring.length() / 1024.0), text(phone.findViewById(R.id.phone_size)));
        assertEquals("时长：00:02", text(phone.findViewById(R.id.phone_time)));
        SeekBar bar = phone.findViewById(R.id.seekBar);
        TextView left = phone.findViewById(R.id.music_left);
        click(phone.findViewById(R.id.music_play));
        // Playback has to reach 00:01 on the label and progress 1000 on the bar before the test
        // goes on.
        waitFor(() -> text(left).equals("00:01") && bar.getProgress() >= 1000);
        // At the end of the 2-second file, the bar and the label both reset to zero.
        waitFor(() -> bar.getProgress() == 0 && text(left).equals("00:00"));
        click(phone.findViewById(R.id.music_play));
        waitFor(() -> bar.getProgress() > 0);
        click(phone.findViewById(R.id.music_play));
        // A second tap during playback stops it and puts the bar straight back to 0, with no
        // waiting.
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void renameFiltersAndLimitsTheNameAndKeepsFolderAndExtension() throws Exception {
        PhoneMusicActivity phone = openRing();
        click(phone.findViewById(R.id.phone_change_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edt = dialog.findViewById(R.id.change_edt);
        String fifty = "a".repeat(50);
        edt.getText().append(fifty);
        // The name field allows 50 characters, so the 51st is rejected and a toast is shown.
        edt.getText().append("b");
        assertEquals(fifty, edt.getText().toString());
        assertEquals("你输入的字数已经超过了！", ShadowToast.getTextOfLatestToast());
        assertEquals("50/50", text(dialog.findViewById(R.id.change_name_size)));
        edt.setText("");
        // Each piece is appended separately; a piece with a disallowed character is dropped whole,
        // so ".x" loses its letter too.
        for (String piece : new String[]{"new", "@#", "tone", ".x"}) {
            edt.getText().append(piece);
        }
        assertEquals("newtone", edt.getText().toString());
        // What is left is "newtone", 7 characters, so the counter reads 7/50.
        assertEquals("7/50", text(dialog.findViewById(R.id.change_name_size)));
        click(dialog.findViewById(R.id.change_name_true));
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(ring.getParent(), "newtone.mp3").exists());
        // The rename keeps the folder and the .mp3 extension and moves the file, so the old name
        // no longer exists.
        assertFalse(ring.exists());
        File second = new File(ring.getParent(), "second.mp3");
        assertEquals("修改成功！", rename(phone, "second"));
        assertTrue(second.exists());
        // After a rename the path label shows the new path, so further renames start from it.
        assertEquals("路径：" + second.getPath(), text(phone.findViewById(R.id.phone_path)));
        assertTrue(second.delete());
        // Once the file has been deleted outside the app, a rename fails with the failure toast.
        assertEquals("修改失败！", rename(phone, "third"));
    }

    /**
     * Sets the whole name at once, bypassing the per-append checks, confirms, and returns the
     * latest toast text.
     */
    private static String rename(PhoneMusicActivity phone, String name) {
        click(phone.findViewById(R.id.phone_change_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.change_edt)).setText(name);
        click(dialog.findViewById(R.id.change_name_true));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void ringtoneNeedsWriteSettingsAndAnIndexedFile() throws Exception {
        PhoneMusicActivity phone = openRing();
        canWrite(phone, false);
        click(phone.findViewById(R.id.phone_music_set));
        // Without write-settings access, the tap opens the system write-settings screen for this
        // package for a result, instead of setting anything.
        IntentForResult request = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
        assertEquals("package:" + phone.getPackageName(), request.intent.getDataString());
        canWrite(phone, true);
        // index replaces the whole index, so only other.mp3 is listed and the ring file cannot be
        // found.
        index(make("other.mp3", "sine=duration=1"));
        click(phone.findViewById(R.id.phone_music_set));
        // With the ring file missing from the index, the ringtone stays unset.
        assertNull(Settings.System.getString(phone.getContentResolver(), Settings.System.RINGTONE));
        index(ring.getPath());
        click(phone.findViewById(R.id.phone_music_set));
        // MediaIndex gives the n-th path _id n, and ring is the only indexed path, so the ringtone
        // becomes the external audio URI ending in /1.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1", Settings.System.getString(phone.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
