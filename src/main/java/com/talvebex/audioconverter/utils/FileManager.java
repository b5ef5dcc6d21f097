package com.talvebex.audioconverter.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.talvebex.audioconverter.bean.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's media index (MediaStore) for the audio and video files on it.
 */
public class FileManager {
    private static FileManager instance;
    private Context context;

    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * The paths of the audio files in the index.
     */
    public List<String> getMusics() {
        return getPaths(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * The videos in the index, each with a thumbnail.
     */
    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<>();
        for (String path : getPaths(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
            videos.add(new Video(path, ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)));
        }
        return videos;
    }

    private List<String> getPaths(Uri uri) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }
}
