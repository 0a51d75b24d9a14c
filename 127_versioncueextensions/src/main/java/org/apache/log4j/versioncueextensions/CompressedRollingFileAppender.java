package org.apache.log4j.versioncueextensions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.apache.log4j.RollingFileAppender;

/**
 * The {@code CompressedRollingFileAppender} extends the standard
 * {@link RollingFileAppender} with the ability to store old log files as gzipped
 * files.
 * 
 */
public class CompressedRollingFileAppender extends RollingFileAppender {

    private static final String POSTFIX_COMPRESSED = ".gz";

    private static final String POSTFIX_UNCOMPRESSED = "";

    private static final String SEPARATOR = ".";

    private String filePostfix = POSTFIX_COMPRESSED;

    private boolean compression = true;

    private int activationCount = 0;

    @Override public void activateOptions() {
        /*
         * The first activation is skipped; options are only applied from the
         * second activation on.
         */
        activationCount++;
        // A single activation leaves the parent's options unapplied.
        if (activationCount > 1) {
            super.activateOptions();
        }
    }

    // CHECKSTYLE:OFF
    public void setCompression(final boolean compressionFlag) {
        // CHECKSTYLE:ON

        if (compressionFlag) {
            // The backup postfix follows the flag, so after a switch, backups written under the
            // other postfix are no longer shifted or deleted.
            this.compression = true;
            this.filePostfix = POSTFIX_COMPRESSED;
        } else {
            this.compression = false;
            this.filePostfix = POSTFIX_UNCOMPRESSED;
        }
    }

    @Override
    public void rollOver() {

        // With maxBackupIndex 0 no backups are kept, and the current file is only reopened below,
        // not appended to.
        boolean keepCurrent = false;
        if (this.maxBackupIndex > 0) {

            File file;

            // if current backup_files exists, then delete

            file = new File(this.fileName + SEPARATOR + this.maxBackupIndex
                    + this.filePostfix);

            if (file.exists()) {
                file.delete();
            }

            // rename the backups

            for (int i = this.maxBackupIndex - 1; i >= 1; i--) {
                // Shift from the highest index down so no rename overwrites a backup not yet
                // moved, e.g. with 3 backups: .2.gz to .3.gz, then .1.gz to .2.gz.
                file = new File(this.fileName + SEPARATOR + i
                        + this.filePostfix);
                if (file.exists()) {
                    File target = new File(this.fileName + SEPARATOR + (i + 1)
                            + this.filePostfix);
                    file.renameTo(target);
                }
            }

            // backup the log file...

            File target = new File(this.fileName + SEPARATOR + "1"
                    + this.filePostfix);

            // The active file is closed before it is compressed or renamed so its writer has
            // released it.
            this.closeFile();
            file = new File(this.fileName);

            // ..rename or compress it
            try {
                if (compression) {
                    compressFile(file, target);
                    // The source is deleted only when compression returned without an exception.
                    file.delete();
                } else {
                    file.renameTo(target);
                }
            } catch (IOException e) {
                // no backup was made, so the current log is kept and appended to
                keepCurrent = true;
            }
        }

        try {
            // start a new log file
            this.setFile(this.fileName, keepCurrent, this.bufferedIO,
                    this.bufferSize);
        } catch (IOException e) {
            // can't do much more ...
        }
    }

    /**
     * Compresses the provided source file with gzip into the given destination
     * file.
     * 
     * @param sourceFile the source file to compress
     *          {@code sourceFile != null}
     * @param destFile the destination of the compressed data
     *          {@code destFile != null}
     * @throws IOException if file operations fail
     */
    private void compressFile(final File sourceFile, final File destFile)
            throws IOException {
        assert sourceFile != null : "sourceFile != null";
        assert destFile != null : "destFile != null";
        
        FileInputStream sourceStream = null;
        FileOutputStream destStream  = null;
        GZIPOutputStream gzipStream = null;

        try {
            sourceStream = new FileInputStream(sourceFile);
            destStream = new FileOutputStream(destFile);
            gzipStream = new GZIPOutputStream(destStream);

            // Copies in chunks of up to 10240 bytes; read returns -1 at end of file.
            byte[] buffer = new byte[10240];
            int result;
            do {
                result = sourceStream.read(buffer);
                if (result != -1) {
                    gzipStream.write(buffer, 0, result);
                }
            } while (result != -1);
            gzipStream.flush();
            sourceStream.close();
            gzipStream.close();
        } finally {
            if (sourceStream != null) {
                sourceStream.close();
            }
            // Closing the gzip stream also closes destStream; destStream is closed directly only
            // when the gzip stream was never created.
            if (gzipStream != null) {
                gzipStream.flush();
                gzipStream.close();
            } else {
                if (destStream != null) {
                    destStream.flush();
                    destStream.close();
                }
            }
        }
    }
}
