package com.talvebex.audioconverter.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class PictureSelectorUtils {

    /**
     * Opens the media picker for up to maxSelect items of mimeType (a PictureMimeType value); the
     * chosen items come back to the activity's onActivityResult under requestCode.
     */
    public static void initMultiConfig(Activity activity, int maxSelect, int mimeType, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .imageEngine(new ImageLoader())
                .maxSelectNum(maxSelect)
                .selectionMode(maxSelect > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .forResult(requestCode);
    }

    /**
     * The picker shows its thumbnails through this: each is loaded straight into its ImageView.
     */
    private static class ImageLoader implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            imageView.setImageURI(Uri.parse(url));
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            imageView.setImageURI(Uri.parse(url));
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            imageView.setImageURI(Uri.parse(url));
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            imageView.setImageURI(Uri.parse(url));
        }
    }
}
