package com.adobe.versioncue.wire.connection.shared.multiplexer;

/**
 * Constants shared by both ends of the multiplexer.
 */
public interface IConstants
{
    /**
     * Content of a frame without data.
     */
    byte[] EMPTY = new byte[0];
}
