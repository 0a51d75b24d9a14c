/*
 * Contract for reading and replacing a file's main XMP packet, and for flattening raw packet bytes
 * into path entries; every operation reports failure by throwing VersionCueException.
 */
package com.adobe.versioncue.metadata.scanner;

import com.adobe.versioncue.core.VersionCueException;

/**
 * interface to scan XMP packets
 */
public interface IXMPPacketScanner 
{
    /**
     * Error codes for scanner failures: one for a packet that cannot be used, one for a failed
     * write of the main packet.
     */
    int ERROR_BAD_PACKET = 1;
    int ERROR_UPDATE_MAIN_PACKET_FAILED = 2;
    
    void updateMainPacket(IXMPFileSpec file, byte[] packet)
    throws VersionCueException;
    
    IXMPScanResult getMainPacket(IXMPFileSpec file, int maxSmallThumbnailSize, int maxPreviewThumbnailSize)
    throws VersionCueException;
    
    IXMPXPath[] parseRawXMPPacket(byte[] packet)
    throws VersionCueException;
}
