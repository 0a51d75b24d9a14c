package com.adobe.versioncue.bridge;

/**
 * A request for creating one or more thumbnails. Full thumbnail options can be
 * specified through this interface.
 */
public interface IThumbnailRequest
{
  /**
   * Get the file for which thumbnails will be created
   *
   * @return source file
   */
  IFileSpec getSourceFile();

  /**
   * Get a table of thumbnail sizes.
   *
   * @return an array of the requested thumbnail sizes
   */
  int[] getSizes();

  /**
   * Get the Photoshop quality setting to use while creating the thumbnails.
   * Valid values are between 0 to 12. A null value means that no quality is
   * requested.
   *
   * @return the photoshop quality
   */
  Integer getPSQuality();
}
