/*
 * Holds what BridgeIO.getXMP reads from one getMainPacket response and returns it as an
 * IXMPResult, with no setters.
 */
package com.adobe.versioncue.internal.bridge;

import com.adobe.versioncue.bridge.IThumbnail;
import com.adobe.versioncue.bridge.IXMPResult;
import com.adobe.versioncue.bridge.IXMPXPaths;

/**
 * Result of the XMP scan holding the xmp and thumbnail.
 */
class ScanResult implements IXMPResult {

  private final byte[] xmp;
  private final boolean isCameraRaw;
  private final IThumbnail thumb;
  private final IThumbnail preview;
  private final IXMPXPaths xpaths;

  ScanResult( byte[] xmp, boolean isCameraRaw, IThumbnail[] thumbs, IXMPXPaths xpaths ) {
    this.xmp = xmp;
    this.isCameraRaw = isCameraRaw;
    // getXMP sends the preview size first and the small size second, so index 0 is the preview and
    // index 1 is the thumbnail. A non-null array needs at least two entries, or this line throws
    // ArrayIndexOutOfBoundsException.
    this.preview = thumbs != null ? thumbs[0] : null;
    this.thumb = thumbs != null ? thumbs[1] : null;
    this.xpaths = xpaths;
  }

  public byte[] getMainPacket() {
    return xmp;
  }

  public boolean isCameraRaw() {
    return isCameraRaw;
  }

  public IThumbnail getThumbnail() {
    return thumb;
  }

  public IThumbnail getPreview() {
    return preview;
  }

  public IXMPXPaths getXPaths() {
    return xpaths;
  }

}
