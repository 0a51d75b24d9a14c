package com.adobe.versioncue.utils.checksums;

import java.nio.ByteBuffer;

/**
 * Interface defining a checksum.
 *
 **/
public interface Checksum {
/**
     * Updates the checksum with the next slice of data.
     *
     * @param buffer Data to update the checksum with.
     */
    public void update(ByteBuffer buffer);

    /**
     * Returns the checksum as a byte array.
     *
     * @return Byte array representing the checksum.
     */
    public byte[] getChecksum();

    /**
     * Returns the checksum as an 'int'. Only the last 4 bytes (rightmost)
     * of the checksum will be represented in the result.
     *
     * @return The checksum as an 'int'.
     */
    public int getChecksumAsInt();

    /**
     * Resets the checksum to a 'virgin' state.
     */
    public void reset();
}
