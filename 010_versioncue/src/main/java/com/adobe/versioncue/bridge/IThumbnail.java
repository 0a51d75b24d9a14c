package com.adobe.versioncue.bridge;

/**
 * Holds a thumbnail data, mimetype and format.
 */
public interface IThumbnail {

  /**
   * Obtain the width of the thumbnail data.
   *
   * @return the width of the thumbnail data.
   */
  int getWidth();

  /**
   * Obtain the height of the thumbnail data.
   *
   * @return the height of the thumbnail data.
   */
  int getHeight();

  /**
   * Obtain the bytes of the generated thumbnail data.
   *
   * @return the bytes of the generated thumbnail data.
   */
  byte[] getData();

  /**
   * Obtain the mimetype of the thumbnail.
   *
   * @return the mimetype of the thumbnail.
   */
  String getMimetype();

  /**
   * Obtain the type format of the thumbnail.
   *
   * @return the type format of the thumbnail.
   */
  String getFormat();

}
