package com.ralrobex.spaceplus.util;

import java.util.Locale;

public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Fills result[0] with the number and result[1] with its unit, e.g. "12.5" and "MB".
     */
    public static void formatSize(long bytes, String[] result) {
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        result[0] = unit == 0 ? String.valueOf(bytes) : String.format(Locale.US, "%.1f", size);
        result[1] = UNITS[unit];
    }
}
