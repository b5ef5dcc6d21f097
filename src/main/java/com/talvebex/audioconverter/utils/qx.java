package com.talvebex.audioconverter.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class qx {
    public static class PermissionUtils {
        private static final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        /**
         * True when storage may be written; otherwise asks for both storage permissions, the
         * answer coming back with requestCode, and returns false.
         */
        public static boolean isGrantExternalRW(Activity activity, int requestCode) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(PERMISSIONS_STORAGE, requestCode);
                return false;
            }
            return true;
        }
    }
}
