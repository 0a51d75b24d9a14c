package com.adobe.versioncue.utils.checksums;

import com.adobe.versioncue.utils.RollingChecksum;

/**
 * Both "md5" and "md5native" give the native class. Null or unknown names return null rather than
 * throwing, so callers must check the result.
 */
public class ChecksumFactory {
    /**
     * Creates a checksum of certain type based on type's name provided.
     *
     * @param checksumName Name of the checksum type to create.
     */
    public static Checksum createChecksum(String checksumName) {
        if (checksumName == null) {
            return null;
        } else if (checksumName.equals("md5")) {
            return new ChecksumMD5Native();
        } else if (checksumName.equals("md5native")) {
            return new ChecksumMD5Native();
        } else if (checksumName.equals("md5sun")) {
            return new ChecksumMD5Wrapped();
        } else if (checksumName.equals("rolling")) {
            return new RollingChecksum();
        } else {
            return null;
        }
    }
}
