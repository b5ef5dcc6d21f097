package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.talvebex.audioconverter.activity.ChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConversionTest {
    @Test
    public void checkedMusicIsWrittenAsWav() throws Exception {
        index(make("tone.mp3", "sine=frequency=440:duration=2"));
        grantStorage();
        Activity main = launch();
        click(main.findViewById(R.id.home_change_ll));
        ChangeActivity change = open(main, ChangeActivity.class);
        RecyclerView list = change.findViewById(R.id.change_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0, R.id.item_check));
        click(change.findViewById(R.id.change_btn));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitForToast("转换成功,请在：我的手机/hnaudio中查看");
        File out = saved("hnaudio")[0];
        assertEquals("wav", probe(out.getPath(), "format=format_name"));
        assertEquals(2.0, seconds(out.getPath()), 0.1);
    }
}
