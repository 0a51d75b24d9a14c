package com.adobe.versioncue.bridge;

/**
 * Retains the result of an XMP scan from a document.
 */
public interface IXMPResult {

  /**
   * Obtain the serialized main packet XMP.
   *
   * @return the serialized main packet XMP.
   */
  byte[] getMainPacket();

  /**
   * Whether this file is camera RAW.
   *
   * @return true if camera RAW format.
   */
  boolean isCameraRaw();

  /**
   * Obtain the embedded thumbnail from the XMP packet
   * or scanned document.
   *
   * @return the thumbnail (can be null).
   */
  IThumbnail getThumbnail();

  /**
   * Obtain the preview image.
   *
   * @return the thumbnail (can be null).
   */
  IThumbnail getPreview();

  /**
   * Obtain the namespaces and xpaths found in the scan.
   *
   * @return the xpaths (null when no XMP was found).
   */
  IXMPXPaths getXPaths();

}
