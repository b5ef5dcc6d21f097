package com.talvebex.audioconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test helper: the device around the app under Robolectric. Media is made with ffmpeg in
 * external storage and measured with ffprobe; the media index and MediaPlayer's durations are
 * given here, since Robolectric has neither.
 */
final class TestDevice {
    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** Makes Music/name with ffmpeg from lavfi sources, e.g. "sine=duration=2". */
    static String make(String name, String... sources) throws Exception {
        File out = new File(storage(), "Music/" + name);
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        for (String source : sources) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", source));
        }
        cmd.add(out.getPath());
        run(cmd);
        return out.getPath();
    }

    /** What ffprobe says of one entry, e.g. "format=format_name". */
    static String probe(String path, String entry) throws Exception {
        return run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", entry, "-of", "default=nw=1:nk=1", path)).trim();
    }

    /** The mean level in dB of the file's sound near hz; a tone at hz reads above -40. */
    static double level(String path, int hz) throws Exception {
        String out = run(Arrays.asList("ffmpeg", "-i", path, "-af", "bandpass=f=" + hz + ":width_type=q:w=10,volumedetect", "-f", "null", "-"));
        return Double.parseDouble(out.replaceAll("(?s).*mean_volume: (\\S+) dB.*", "$1"));
    }

    static double seconds(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    private static String run(List<String> cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    /** The media index lists these files: .mp4 as videos, the rest as audio. */
    static void index(String... paths) {
        MediaIndex.paths = Arrays.asList(paths);
        Robolectric.setupContentProvider(MediaIndex.class, "media");
    }

    /** MediaPlayer prepares any file as ms long. */
    static void durations(int ms) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The manifest's launcher activity, started the way Android starts it. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The last screen that open opened, to close it as Android would. */
    static ActivityController<? extends Activity> opened;

    /** The screen that from has just started, opened with the intent it was given. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened = screen;
        return screen.get();
    }

    /**
     * The list screen that a home row opens, once it lists the indexed files in list.
     */
    static <T extends Activity> T openList(int homeRow, Class<T> type, int list, String... paths) throws Exception {
        index(paths);
        grantStorage();
        Activity main = launch();
        click(main.findViewById(homeRow));
        T screen = open(main, type);
        RecyclerView rows = screen.findViewById(list);
        waitFor(() -> rows.getAdapter().getItemCount() == paths.length);
        return screen;
    }

    /** The screen that a home row leads to through the media picker, for path. */
    static <T extends Activity> T openPicked(int homeRow, int requestCode, Class<T> type, String path) throws Exception {
        grantStorage();
        Activity main = launch();
        pick(main, homeRow, requestCode, path);
        return open(main, type);
    }

    /** The toast that a tap shows, null when it shows none. */
    static String toastOf(View view) {
        ShadowToast.reset();
        click(view);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps a home row that opens the media picker (as request requestCode) and answers it with
     * path, as the picker would.
     */
    static void pick(Activity main, int row, int requestCode, String path) throws Exception {
        Thread.sleep(800); // the picker ignores an open within 800 ms of the last one
        click(main.findViewById(row));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        assertEquals(PictureSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/" + (path.endsWith(".mp4") ? "video" : "audio") + "/media/1");
        media.setRealPath(path);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's messages until done holds, for up to a minute. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            idle();
            Thread.sleep(20);
        }
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A view of the list's row at position, once the list has its rows laid out. */
    static View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static File[] saved(String folder) {
        File[] files = new File(storage(), folder).listFiles();
        return files == null ? new File[0] : files;
    }

    public static class MediaIndex extends ContentProvider {
        static List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_id", "title_key"});
            for (int i = 0; i < paths.size(); i++) {
                String path = paths.get(i);
                boolean video = path.endsWith(".mp4");
                if (video == uri.getPath().contains("/video/") && (args == null || args[0].equals(path))) {
                    cursor.addRow(new Object[]{path, i + 1, path});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }
    }
}
