package com.adobe.versioncue.bridge;

import java.io.File;

/**
 * Specifies the absolute path to the physical file as well as its content
 * type and possible file extension (sans period).
 */
public interface IFileSpec {

  /**
   * The absolute path to the file.
   *
   * @return the File object representing the location of the desired file.
   */
  File getFile();

  /**
   * The file extension (sans period).
   *
   * @return the file extension.
   */
  String getExtension();

  /**
   * The mimetype of the file data.
   *
   * @return the mimetype.
   */
  String getMimetype();

}
