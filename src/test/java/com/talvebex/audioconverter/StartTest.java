package com.talvebex.audioconverter;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvebex.audioconverter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsThreePages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_pager);
        assertTrue(activity.findViewById(R.id.home_change_ll) != null);
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.tool_rv) != null);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.yszc) != null);
    }
}
