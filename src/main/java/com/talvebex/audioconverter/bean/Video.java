package com.talvebex.audioconverter.bean;

import android.graphics.Bitmap;

/**
 * A video of the device's media index, with its thumbnail (null when none could be made).
 */
public class Video {
    private final String path;
    private final Bitmap bitmap;

    public Video(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
