package com.adobe.versioncue.core;

/**
 * A <code>LowDiskSpaceException</code> is thrown when the disk space for the device (disk drive, partition) on which 
 * files associated with a Version Cue artifact cache or Connector throttle directory are being stored has gone below a low
 * threshold.
 *
 * This exception indicates that:
 * 
 * Disk space has gone below the threshold such that no new files can be created in the Version Cue artifact cache or in Connector throttle directories.
 * 
 */
public class LowDiskSpaceException extends RuntimeException {

    private static final long serialVersionUID = -188347776666910028L;

    /**
     * Constructs a <code>LowDiskSpaceException</code> with the specified
     * detail message.
     * 
     * @param message
     *            the detail message.
     */
    public LowDiskSpaceException(String message) {
        // Unchecked, and it carries only a plain message rather than an IStatus like the
        // VersionCue exceptions.
        super(message);
    }
}
