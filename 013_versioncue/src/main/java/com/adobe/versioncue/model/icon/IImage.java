package com.adobe.versioncue.model.icon;

/**
 * The IImage interface represents an image that can be associated with an icon.
 * <p>
 * An image has a size, format and data. The size is specified as a width/height pair. The image format declares in which
 * format the data is available.
 */
public interface IImage {

  /**
   * Retrieves the width of this image.
   * 
   * @return the width
   */
  int getWidth();

  /**
   * Retrieves the height of this image
   * 
   * @return the height
   */
  int getHeight();

  /**
   * Retrieves the format of the data.
   * 
   * @return the format for which the data returned from getData() is provided in
   */
  String getFormat();

  /**
   * Retrieves the raw image data.
   * 
   * @return the image data
   */
  byte[] getData();
}
