/*
 * A plain VideoView subclass with only the XML-inflation constructor, so it cannot be built from a
 * context alone.
 */
package com.talvebex.audioconverter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video-with-music screen's VideoView.
 */
public class CustomVideoView extends VideoView {
    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
