/*
 * Result of scanning a file: whether metadata was found, the raw main packet, its path entries and
 * two thumbnails.
 */
package com.adobe.versioncue.metadata.scanner;

import com.adobe.versioncue.model.internal.Thumbnail;

public interface IXMPScanResult 
{
    boolean hasMetadata();
    
    boolean isCameraRaw();
    
    byte[] getMainPacket();
    
    IXMPXPath[] getXPaths();
    
    Thumbnail getSmallThumbnail();
    
    Thumbnail getPreviewThumbnail();
}
