/*
 * A mutable holder for one row of a file list, filled through setters and read by the list
 * adapters. size and time are kept as text ready to show. path locates the file and name is the
 * shown label. check is the field that changes while the list is shown.
 */
package com.talvebex.audioconverter.bean;

import android.graphics.Bitmap;

/**
 * One row of a file list: the file, its size and date as shown, and whether it is checked.
 */
public class ChangeBean {
    private boolean check;
    private String name;
    private String path;
    private String size;
    private String time;
    /**
     * May be null; ChangeAdapter then hides the image view.
     */
    private Bitmap bitmap;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
