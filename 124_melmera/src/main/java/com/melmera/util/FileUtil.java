package com.melmera.util;

import java.io.File;

/**
 * This utility class contains checks on file system paths.
 */
public class FileUtil {

    /**
     * Tells whether the path names an existing directory.
     *
     * @param path The path; null is not a directory.
     * @return true if the directory exists.
     */
    public static boolean isExistingDirPath(String path) {
        return (path != null) && new File(path).isDirectory();
    }

    /**
     * Tells whether the path names an existing file that is not a directory.
     *
     * @param path The path; null is not a file.
     * @return true if the file exists.
     */
    public static boolean isExistingFilePath(String path) {
        return (path != null) && new File(path).isFile();
    }
}
