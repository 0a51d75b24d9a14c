package com.adobe.versioncue.bridge;

import com.adobe.versioncue.nativecomm.INativeService;

/**
 * Primary interface supplying access to the Bridge thumbnail creation services
 * as well as methods for getting and updating XMP for supported file
 * formats.
 *
 * Any instance of this interface should be disposed when done to elliminate
 * background threads, deallocate resources and immediately terminate
 * the spawn Bridge executable.
 */
public interface IBridgeIO {

  /**
   * Create an individual thumbnail.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param scaleSize the size to scale the thumbnail as the longer side.
   * @return the IThumbnail representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   */
  IThumbnail createThumbnail( IFileSpec dataFile, int scaleSize ) throws BridgeException;

  /**
   * Create multiple thumbnails at once for the specified IFileSpec.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param scaleSizes array of sizes to scale the thumbnail as the longer side.  Results
   * are in an array, one for each scaleSize entry.
   * @return the IThumbnail array representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   */
  IThumbnail[] createThumbnail( IFileSpec dataFile, int[] scaleSizes ) throws BridgeException;

  /**
   * Create an individual thumbnail.  May be specified as a separate call
   * to allow greater control between CPU load and performance.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param scaleSize the size to scale the thumbnail as the longer side.
   * @param psQuality the photoshop quality indicator to create PSD/TIFF
   * output.  Quality is 0-12.
   * @return the IThumbnail representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   */
  IThumbnail createThumbnail( IFileSpec dataFile, int scaleSize, int psQuality ) throws BridgeException;

  /**
   * Create multiple thumbnails at once for the specified IFileSpec.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param scaleSizes array of sizes to scale the thumbnail as the longer side.  Results
   * are in an array, one for each scaleSize entry.
   * @param psQuality the photoshop quality indicator to create PSD/TIFF
   * output.  Quality is 0-12.
   * @return the IThumbnail array representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   */
  IThumbnail[] createThumbnail( IFileSpec dataFile, int[] scaleSizes, int psQuality ) throws BridgeException;

  /**
   * Get the full paths and embedded thumbnails for the specific document.
   *
   * When XMP is not found, null will be returned.
   *
   * @param file the IFileSpec to be scanned for XMP data.
   * @param smallThumbSize the size of the small thumbnail to create.
   * @param previewThumbSize the size of the large thumbnail to create.
   * @return the IXMPResult instance holding all the results from the scan.
   * @throws BridgeException thrown if there is a problem parsing the XMP.
   */
  IXMPResult getXMP( IFileSpec file, int smallThumbSize, int previewThumbSize ) throws BridgeException;

  /**
   * Update the specified xmp.
   *
   * @param file the IFileSpec to be updated with different XMP.
   * @param xmp the xmp packet used to update the file.
   * @throws BridgeException thrown if there is a problem.
   */
  void updateXMP( IFileSpec file, byte[] xmp ) throws BridgeException;

  /**
   * Access the underlying nativecomm service.
   *
   * @return the INativeService instance.
   */
  INativeService service();

  /**
   * Dispose this Bridge instance.
   *
   * MUST call dispose on the IBridgeIO instance prior to shutting down the
   * VM used to create an instance of this implementation.
   */
  void dispose();

} // end interface IBridgeIO
