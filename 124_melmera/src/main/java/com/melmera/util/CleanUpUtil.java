package com.melmera.util;

import java.io.File;

/**
 * This utility class removes the temporary files, such as extracted jar files, once they have
 * been used.
 */
public class CleanUpUtil {

    /**
     * Deletes the file. A file that does not exist is left alone.
     *
     * @param fileName The name of the file.
     * @return true if the file no longer exists.
     */
    public static boolean clean(String fileName) {
        File file = new File(fileName);
        return !file.exists() || file.delete();
    }
}
