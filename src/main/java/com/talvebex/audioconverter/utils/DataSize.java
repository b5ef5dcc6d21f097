/*
 * Formats byte counts in 1024 steps up to GB.
 */
package com.talvebex.audioconverter.utils;

import java.util.Locale;

public class DataSize {
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    /**
     * A byte count as readable text: 512 gives "512B", 1536 gives "1.50KB".
     */
    public static String getFormatSize(double size) {
        int unit = 0;
        // Stops at GB, so 5 TB comes out as "5120.00GB".
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            // Plain bytes drop any fraction: 512.7 gives "512B".
            return (long) size + UNITS[0];
        }
        return String.format(Locale.US, "%.2f%s", size, UNITS[unit]);
    }
}
