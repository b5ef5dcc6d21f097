/*
 * Checks the launcher's tabs. Home shows home_change_ll and has no yszc view until main_set is
 * tapped. Tapping main_tool brings up the saved-files list tool_rv.
 */
package com.talvebex.audioconverter;

import static com.talvebex.audioconverter.TestDevice.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsHomeThenPagesToSavedFilesAndSettings() throws Exception {
        Activity main = launch();
        assertNotNull(main.findViewById(R.id.home_change_ll));
        // The settings rows cannot be found until the settings tab is chosen.
        assertNull(main.findViewById(R.id.yszc));
        click(main.findViewById(R.id.main_set));
        assertNotNull(main.findViewById(R.id.yszc));
        click(main.findViewById(R.id.main_tool));
        assertNotNull(main.findViewById(R.id.tool_rv));
    }
}
