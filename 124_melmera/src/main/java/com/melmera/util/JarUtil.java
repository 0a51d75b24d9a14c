package com.melmera.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This utility class reads jar files: the packages of their classes, and single entries.
 */
public class JarUtil {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Lists the packages of the classes held in a jar file, each once, in the order they are first
     * met. Classes outside any package are not listed.
     *
     * @param jarFileName The jar file.
     * @return an Enumeration of the dotted package names.
     * @throws IOException if the jar file cannot be read.
     */
    public static Enumeration getPackageNames(String jarFileName) throws IOException {
        Vector packageNames = new Vector();
        ZipFile jar = new ZipFile(jarFileName);
        try {
            for (Enumeration e = jar.entries(); e.hasMoreElements(); ) {
                String name = ((ZipEntry) e.nextElement()).getName();
                int index = name.lastIndexOf('/');
                if (name.endsWith(".class") && index > 0) {
                    String packageName = StringUtil.convertSeparatorToDotSeparator(name.substring(0, index));
                    if (!packageNames.contains(packageName)) {
                        packageNames.add(packageName);
                    }
                }
            }
        } finally {
            jar.close();
        }
        return packageNames.elements();
    }

    /**
     * Copies one entry of a jar file into a directory, under the last part of the entry's name.
     *
     * @param jarFileName The jar file.
     * @param entryName The name of the entry, with '/' separators.
     * @param dirName The directory to copy the entry into.
     * @param createDir If true, the directory and its parents are created when missing.
     * @return the path of the copied file.
     * @throws IOException if the jar file cannot be read, has no such entry, or the file cannot be
     * written.
     */
    public static String extractFileFromJar(String jarFileName, String entryName, String dirName,
            boolean createDir) throws IOException {
        ZipFile jar = new ZipFile(jarFileName);
        try {
            ZipEntry entry = jar.getEntry(entryName);
            if (entry == null) {
                throw new FileNotFoundException("No entry " + entryName + " in " + jarFileName);
            }
            File dir = new File(dirName);
            if (createDir) {
                dir.mkdirs();
            }
            File file = new File(dir, entryName.substring(entryName.lastIndexOf('/') + 1));
            InputStream in = jar.getInputStream(entry);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                for (int count = in.read(buffer); count >= 0; count = in.read(buffer)) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
            return file.getPath();
        } finally {
            jar.close();
        }
    }
}
