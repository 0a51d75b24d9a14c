package com.adobe.versioncue.bridge;

import com.adobe.versioncue.nativecomm.INativeService;

/**
 * High level interface for all metadata and thumbnail creation operations.
 * <p>
 * Direct access to the native service is provided through the service ()
 * method. Methods implemented on this interface add a measure of type safety
 * around passing the data to and from the native code.
 * </p>
 */
public interface IBridgeIO
{
  /**
   * Creates a thumbnail of the given size.
   *
   * @param sourceFile
   *          the file to create a thumbnail for.
   * @param size
   *          size of the thumbnail to create
   * @return The thumbnail that was created.
   * @throws BridgeException
   *           if the thumbnail creation fails.
   */
  IThumbnail createThumbnail(IFileSpec sourceFile, int size)
    throws BridgeException;

  /**
   * Creates thumbnails of the given sizes.
   *
   * @param sourceFile
   *          the file to create a thumbnail for.
   * @param size
   *          sizes of the thumbnails to create
   * @return An array of the thumbnails that were created.
   * @throws BridgeException
   *           if the thumbnail creation fails.
   */
  IThumbnail[] createThumbnail(IFileSpec sourceFile, int[] size)
    throws BridgeException;

  /**
   * Creates a thumbnail of the given size. If thumbnailing is for a Photoshop
   * image, then a quality can be used.
   *
   * @param sourceFile
   *          the file to create a thumbnail for.
   * @param size
   *          size of the thumbnail to create
   * @param psQuality
   *          quality of the thumbnail if a Photoshop image is being thumbnailed
   * @return The thumbnail that was created.
   * @throws BridgeException
   *           if the thumbnail creation fails.
   */
  IThumbnail createThumbnail(IFileSpec sourceFile, int size, int psQuality)
    throws BridgeException;

  /**
   * Creates thumbnails of the given sizes. If thumbnailing is for a Photoshop
   * image, then a quality can be used.
   *
   * @param sourceFile
   *          the file to create a thumbnail for.
   * @param size
   *          sizes of the thumbnails to create
   * @param psQuality
   *          quality of the thumbnail if a Photoshop image is being thumbnailed
   * @return An array of the thumbnails that were created.
   * @throws BridgeException
   *           if the thumbnail creation fails.
   */
  IThumbnail[] createThumbnail(IFileSpec sourceFile, int[] size, int psQuality)
    throws BridgeException;

  /**
   * Creates thumbnails using the fully specified request. If thumbnailing is
   * for a Photoshop image, then a quality can be used.
   *
   * @param treq
   *          the thumbnail request describing the file to create a thumbnail
   *          for.
   * @return The result holding the created thumbnails and the page count.
   * @throws BridgeException
   *           if the thumbnail creation fails.
   * @see IThumbnailRequest
   */
  IThumbnailResult createThumbnail(IThumbnailRequest treq)
    throws BridgeException;

  /**
   * Creates page thumbnails for the given file.
   *
   * @param file
   *          the file to create a thumbnail for.
   * @param size
   *          size of the thumbnail to create
   * @param psQuality
   *          quality of the thumbnail if a Photoshop image is being thumbnailed
   * @return An array of the thumbnails that were created.
   * @throws BridgeException
   *           if the thumbnail creation fails.
   */
  IThumbnail[] createPageThumbnails(IFileSpec file, int size, int psQuality)
    throws BridgeException;

  /**
   * Retrieve the parsed xmp packet from the given file. The resulting parsed
   * XMP packet includes thumbnail data, camera RAW information, XMP packet raw
   * bytes, and indices of property values and namespaces.
   *
   * @param file
   *          the file to read the xmp packet from.
   * @param smallNailSize
   *          the small thumbnail size to embed in the packet
   * @param largeNailSize
   *          the large thumbnail size to embed in the packet
   * @return Parsed and extracted metadata from the file
   * @throws BridgeException
   *           if the packet retrieval and parsing fails.
   */
  IXMPResult getXMP(IFileSpec file, int smallNailSize, int largeNailSize)
    throws BridgeException;

  /**
   * Updates the XMP packet in a file. The packet must be valid and fully
   * UTF-8 encoded.
   *
   * @param file
   *          file to update xmp packet
   * @param utf8
   *          utf8 encoded xmp packet with valid format
   * @throws BridgeException
   *           if writing the packet fails.
   */
  void updateXMP(IFileSpec file, byte[] utf8)
    throws BridgeException;

  /**
   * Direct access to the INativeService object, for calling native methods
   * directly.
   *
   * @return the service object backing this IBridgeIO instance.
   */
  INativeService service();

  /**
   * Dispose of the service object.
   */
  void dispose();
}
