package com.adobe.versioncue.internal.bridge;

import com.adobe.versioncue.bridge.BridgeException;
import com.adobe.versioncue.bridge.IBridgeIO;
import com.adobe.versioncue.bridge.IFileSpec;
import com.adobe.versioncue.bridge.IThumbnail;
import com.adobe.versioncue.bridge.IXMPResult;
import com.adobe.versioncue.bridge.IXMPXPaths;
import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.nativecomm.IRequest;
import com.adobe.versioncue.nativecomm.IResult;
import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.msg.BadMessageException;
import com.adobe.versioncue.nativecomm.msg.NCList;
import com.adobe.versioncue.nativecomm.msg.NCMap;
import com.adobe.versioncue.nativecomm.msg.NCString;
import com.adobe.versioncue.nativecomm.msg.NCType;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * BridgeIO implementation wrapping the INativeService and making requests
 * through it.
 */
public class BridgeIO implements IBridgeIO, BridgeIOConstants {

  /**
   * Shared by getXMP and updateXMP: 5 * 60 * 1000 = 300000 ms.
   */
  private final static int XMP_TIMEOUT =          5 * 60 * 1000; // 5min

  private final INativeService service;

  public BridgeIO( INativeService srv ) {
    service = srv;
  }

  /**
   * Create an individual thumbnail.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param size the size to scale the thumbnail as the longer side.
   * @return the IThumbnail representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   * @see IBridgeIO#createThumbnail(com.adobe.versioncue.bridge.IFileSpec, int)
   */
  public IThumbnail createThumbnail( IFileSpec dataFile, int size ) throws BridgeException {
    // A null quality leaves KEY_QUALITY out of the request, which is why these overloads skip
    // validateQuality.
    return makeThumbnail( dataFile, new int[]{size}, null )[0]; // null means defaults
  }

  /**
   * Create multiple thumbnails at once for the specified IFileSpec.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param sizes array of sizes to scale the thumbnail as the longer side.  Results
   * are in an array, one for each size entry.
   * @return the IThumbnail array representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   * @see IBridgeIO#createThumbnail(com.adobe.versioncue.bridge.IFileSpec, int[])
   */
  public IThumbnail[] createThumbnail( IFileSpec dataFile, int[] sizes ) throws BridgeException {
    return makeThumbnail( dataFile, sizes, null );
  }

  /**
   * Create an individual thumbnail.  May be specified as a separate call
   * to allow greater control between CPU load and performance.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param size the size to scale the thumbnail as the longer side.
   * @param psQuality the photoshop quality indicator (0-12).
   * @return the IThumbnail representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   * @see IBridgeIO#createThumbnail(com.adobe.versioncue.bridge.IFileSpec, int, int)
   */
  public IThumbnail createThumbnail( IFileSpec dataFile, int size, int psQuality ) throws BridgeException {
    // The range 0..12 is checked before any request is sent, failing with IllegalArgumentException
    // rather than BridgeException.
    validateQuality( psQuality );
    return makeThumbnail( dataFile, new int[]{size}, psQuality )[0];
  }

  /**
   * Create multiple thumbnails at once for the specified IFileSpec.
   *
   * @param dataFile the IFileSpec the thumbnail to be created for.
   * @param sizes array of sizes to scale the thumbnail as the longer side.
   * @param psQuality the photoshop quality indicator to create PSD/TIFF
   * output.
   * @return the IThumbnail array representing the thumbnail result.
   * @throws BridgeException thrown if thumbnail cannot be created.
   * @see IBridgeIO#createThumbnail(com.adobe.versioncue.bridge.IFileSpec, int[], int)
   */
  public IThumbnail[] createThumbnail( IFileSpec dataFile, int[] sizes, int psQuality ) throws BridgeException {
    validateQuality( psQuality );
    return makeThumbnail( dataFile, sizes, psQuality );
  }

  /**
   * Get the full paths and embedded thumbnails for the specific document.
   *
   * @param file the IFileSpec to be scanned for XMP data.
   * @param smallThumbSize the size of the small thumbnail to create.
   * @param previewThumbSize the size of the large thumbnail to create.
   * @return the IXMPResult instance holding all the results from the scan.
   * @throws BridgeException thrown if there is a problem parsing the XMP.
   * @see IBridgeIO#getXMP(com.adobe.versioncue.bridge.IFileSpec, int, int)
   */
  public IXMPResult getXMP( IFileSpec file, int smallThumbSize, int previewThumbSize ) throws BridgeException {
    IRequest req = createRequest( CALL_GETMAINPACKET );
    add( req, file );
    // Order matters: the preview size goes first and the small size second, because ScanResult
    // reads the preview from index 0 and the thumbnail from index 1.
    req.put( KEY_SIZES, new NCList( 2 )
        .add( previewThumbSize )
        .add( smallThumbSize )
    );

    req.timeout( XMP_TIMEOUT );

    try {
      NCMap resp = req.execute().results();

      // Each key is optional: a missing one gives null, false or null thumbnails instead of an
      // error.
      byte[] xmp =        resp.containsKey( KEY_XMP ) ? resp.getByteArray( KEY_XMP ) : null;
      boolean isCameraRaw = resp.containsKey( KEY_ISCAMERARAW ) && resp.getBool( KEY_ISCAMERARAW );
      IThumbnail[] thumbs = resp.containsKey( KEY_THUMBNAILS ) ? makeThumbs( resp ) : null;
      // xpaths are only built when a packet came back, so getXPaths is null exactly when
      // getMainPacket is.
      IXMPXPaths xpaths = xmp != null ?
        makeXPaths( resp ) : null;

      // A ScanResult is returned even when no XMP was found; its packet and xpaths are then null.
      return new ScanResult( xmp, isCameraRaw, thumbs, xpaths );

    } catch ( NativeCommException e ) {
      throw new BridgeException( "XMP scanning failed - " + e, e );
    }

  }

  /**
   * Update the specified xmp.
   *
   * @param file the IFileSpec to be updated with different XMP.
   * @param packet the xmp packet used to update the file.
   * @throws BridgeException thrown if there is a problem.
   * @see IBridgeIO#updateXMP(com.adobe.versioncue.bridge.IFileSpec,byte[])
   */
  public void updateXMP( IFileSpec file, byte[] packet ) throws BridgeException {
    IRequest req = createRequest( CALL_UPDATEMAINPACKET );
    add( req, file );
    // ByteBuffer.wrap does not copy, so the packet array must stay unchanged until execute
    // returns.
    req.put( KEY_XMP, ByteBuffer.wrap( packet ) );

    req.timeout( XMP_TIMEOUT );

    try {
      req.execute();
    } catch ( NativeCommException e ) {
      throw new BridgeException( "XMP writing failed - " + e, e );
    }
  }

  /**
   * Access the underlying nativecomm service.
   *
   * @return the INativeService instance.
   */
  public INativeService service() {
    return service;
  }

  /**
   * Dispose of this Bridge instance.
   */
  public void dispose() {
    service.dispose();
  }

  public IThumbnail[] makeThumbnail( IFileSpec dataFile, int[] sizes, Integer psQuality ) throws BridgeException {

    // Sizes are sent in the caller's order, and results are read back in the order of the returned
    // list.
    NCList si = new NCList()
    ;
    for ( int i = 0; i < sizes.length; ++i )
      si.add( sizes[i] );

    IRequest req = createRequest( CALL_CREATETHUMB );
    add( req, dataFile );
    req.put( KEY_SIZES, si );
    if ( psQuality != null )
      req.put( KEY_QUALITY, psQuality.intValue() );

    // Thumbnails get 2 * 60 * 1000 = 120000 ms, less than the XMP calls.
    try {
      // 2 minute timeout max.
      req.timeout( 2 * 60 * 1000 );

      IResult response = req.execute();
      return makeThumbs( response.results() );
    } catch ( NativeCommException e ) {
      // On failure only, a hard link beside the source file is removed before the error is
      // rethrown.
      cleanupHardLink( dataFile );
      throw new BridgeException( "Thumbnail creation failed - " + e, e );
    }

  }

  private IRequest createRequest( String call ) {
    return service.request( call );
  }


  private void add( IRequest req, IFileSpec file ) {
    // The absolute path is sent, so relative files resolve against this JVM's working directory.
    req.put( KEY_FILE, file.getFile().getAbsolutePath() );
    req.put( KEY_EXTENSION, file.getExtension() );
    req.put( KEY_MIMETYPE, file.getMimetype() );
  }

  private IThumbnail makeThumb( NCMap thumbData ) throws BadMessageException {

    return new Thumbnail(
        thumbData.getByteArray( KEY_DATA ),
        thumbData.getInt( KEY_WIDTH ),
        thumbData.getInt( KEY_HEIGHT ),
        thumbData.getString( KEY_MIMETYPE ),
        thumbData.getString( KEY_FORMAT )
        );
  }

  private IThumbnail[] makeThumbs( NCMap resp ) throws BadMessageException {
    NCList thumbs = resp.getList( KEY_THUMBNAILS );
    // Entries that are not maps stay null, so the array keeps one slot per returned entry.
    IThumbnail[] result = new IThumbnail[thumbs.size()];

    for ( int i = 0; i < result.length; ++ i ) {
      NCType obj = thumbs.get( i );
      if ( obj instanceof NCMap )
        result[i] = makeThumb( thumbs.getMap( i ) );
    }

    return result;
  }

  private IXMPXPaths makeXPaths( NCMap response )
    throws BadMessageException
  {
    Map<String, String> namespaces =
      makeNamespaces( response.getMap( KEY_NAMESPACE ) );
    Map<String, String> xpaths =
      makeProps( response.getMap( KEY_PROPERTIES ) );
    return new XMPXPaths( namespaces, xpaths );
  }

  private Map<String, String> makeNamespaces( NCMap ns ) {
    // Keys and values must be NCString; anything else ends in a ClassCastException, not a
    // BridgeException.
    HashMap<String, String> result = new HashMap<String, String>( ns.size() );
    for ( Map.Entry<NCType, NCType> e: ns.entrySet() )
      result.put( ( (NCString)e.getKey() ).string(), ( (NCString)e.getValue() ).string() );
    return result;
  }

  private Map<String, String> makeProps( NCMap props )
    throws BadMessageException
  {
    Charset utf8 = Charset.forName( "UTF-8" );
    NCList xpaths = props.getList( KEY_XPATH );
    NCList values = props.getList( KEY_XPATHVALUE );

    // XPath and value lists are parallel by index; both are decoded as UTF-8, and a repeated XPath
    // keeps the last value.
    int count = xpaths.size();
    Map<String, String> result = new HashMap<String, String>( count );

    for ( int i = 0; i < count; ++i ) {
      result.put(
          utf8.decode( xpaths.getBytes( i ) ).toString(),
          utf8.decode( values.getBytes( i ) ).toString()
          );
    }

    return result;
  }

  private void validateQuality( int psQuality ) {
    if ( ! ( psQuality >= 0 && psQuality <= 12 ) )
      throw new IllegalArgumentException( "Bad photoshop quality: " + psQuality );
  }

  private void cleanupHardLink( IFileSpec dataFile ) {
    // Every error is swallowed so the original failure is what the caller sees.
    try {
      // Example: file /tmp/abc with extension psd deletes /tmp/abc.psd. An empty extension gives
      // "." and is skipped, as is a path already ending in the extension.
      String ext = '.' + dataFile.getExtension();
      String src = dataFile.getFile().getPath();
      if ( ext.length() > 1 && ! src.endsWith( ext ) ) {
        // delete hard link...
        File hardlink = new File( src + ext );
        hardlink.delete();
      }
    } catch ( Throwable t ) {}
  }

} // end class BridgeIO
