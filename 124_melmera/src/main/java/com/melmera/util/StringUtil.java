package com.melmera.util;

import java.io.File;

/**
 * This utility class converts between the separators of file paths, jar entry names and class
 * names. Both '/' and '\' are read as separators.
 */
public class StringUtil {

    /**
     * Converts a path into a dotted name, for example "com/acme/Foo" into "com.acme.Foo". A
     * separator at the start of the path is dropped, so a path relative to a directory may start
     * with one.
     *
     * @param path The path to convert.
     * @return the dotted name.
     */
    public static String convertSeparatorToDotSeparator(String path) {
        String name = convertSeparator(path, '.');
        while (name.startsWith(".")) {
            name = name.substring(1);
        }
        return name;
    }

    /**
     * Converts a path into a jar entry name, whose separator is '/'.
     *
     * @param path The path to convert.
     * @return the jar entry name.
     */
    public static String convertSeparatorToJarSeparator(String path) {
        return convertSeparator(path, '/');
    }

    /**
     * Converts a path into a path of this system, whose separator is File.separatorChar.
     *
     * @param path The path to convert.
     * @return the system path.
     */
    public static String convertSeparatorToSysSeparator(String path) {
        return convertSeparator(path, File.separatorChar);
    }

    private static String convertSeparator(String path, char separator) {
        return path.replace('/', separator).replace('\\', separator);
    }
}
