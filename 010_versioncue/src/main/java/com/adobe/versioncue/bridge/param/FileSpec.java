package com.adobe.versioncue.bridge.param;

import com.adobe.versioncue.bridge.IFileSpec;

import java.io.File;

/**
 * Specifies an immutable file specification to be used as input
 * to methods on IBridgeIO instances.
 */
public final class FileSpec implements IFileSpec {

  public final static String OCTECT_STREAM =    "application/octet-stream";

  private final File file;
  private final String mimetype;
  private final String extension;

  /**
   * Create instance based on the specified file.
   *
   * @param file used to create the spec.
   */
  public FileSpec( File file ) {
    this( file, null, extensionFromFile( file ) );
  }

  /**
   * Create instance based on the specified values.
   *
   * @param file used to create the spec.
   * @param mimetype specify null to default to application/octet-stream.
   */
  public FileSpec( File file, String mimetype ) {
    this( file, mimetype, extensionFromFile( file ) );
  }

  /**
   * Create instance based on the specified values.
   *
   * @param file used to create the spec.
   * @param mimetype specify null to default to application/octet-stream.
   * @param extension specify null to use the file extension.
   */
  public FileSpec( File file, String mimetype, String extension ) {
    // Only null is replaced: an explicit empty extension or mimetype is kept as given.
    if ( file == null )
      throw new IllegalArgumentException( "file MUST NOT be null." );
    if ( mimetype == null )
      mimetype = OCTECT_STREAM;
    if ( extension == null )
      extension = extensionFromFile( file );

    // All fields are final and set once, so the spec cannot change after construction.
    this.file =       file;
    this.mimetype =   mimetype;
    this.extension =  extension;
  }

  /**
   * The absolute path to the file.
   *
   * @return the File object representing the location of the desired file.
   */
  public File getFile() {
    return file;
  }

  /**
   * The mimetype of the file data.
   *
   * @return the mimetype.
   */
  public String getMimetype() {
    return mimetype;
  }

  /**
   * The file extension (sans period).
   *
   * @return the file extension.
   */
  public String getExtension() {
    return extension;
  }

  /**
   * @return useful debug output
   */
  public String toString() {
    return file.toString() + " - " + mimetype + " - " + extension;
  }

  // return empty string when there is no extension
  private static String extensionFromFile( File file ) {
    // Checked here as well because the delegating constructors call this before the main
    // constructor's own null check runs.
    if ( file == null )
      throw new IllegalArgumentException( "file MUST NOT be null." );

    String name = file.getName();
    // Only the last dot counts: "a.tar.gz" gives "gz", "name." gives "", and ".profile" gives
    // "profile".
    int dot = name.lastIndexOf( '.' );
    if ( dot >= 0 ) {
      String ext = name.substring( dot + 1, name.length() );
      return ext;
    }

    // no extension.
    return new String();
  }

}
