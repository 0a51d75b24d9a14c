package com.adobe.versioncue.internal.bridge;

/**
 * Implementation constants for the BridgeIO class
 */
interface BridgeIOConstants
{
  /**
   * create the normal thumbnail for the resource
   */
  String CALL_CREATETHUMB = "createThumbnail";

  /**
   * create page related thumbnails
   */
  String CALL_PAGETHUMBS = "createPageThumbnails";

  /**
   * gets, reads, and parses the assets xmp packet (xmp properties and the thumbnails)
   */
  String CALL_GETMAINPACKET = "getMainPacket";

  /**
   * update the assets xmp packet with the utf8 encoded packet
   */
  String CALL_UPDATEMAINPACKET = "updateMainPacket";

  /**
   * test function for parsing xmp packet
   */
  String CALL_PARSEXMPPACKET = "parseRawXMP";

  /**
   * absolute path of the file, string
   */
  String KEY_FILE = "filePath";

  /**
   * file extension
   */
  String KEY_EXTENSION = "ext";

  /**
   * java file mimetype
   */
  String KEY_MIMETYPE = "mimetype";

  /**
   * java format string
   */
  String KEY_FORMAT = "format";

  /**
   * true if file was recognized a raw file (bool)
   */
  String KEY_ISCAMERARAW = "isCameraRaw";

  /**
   * utf8 encoded packet (bytes)
   */
  String KEY_XMP = "xmp";

  /**
   * all the used namespaces as map (map{string}{string})
   */
  String KEY_NAMESPACE = "namespaces";

  /**
   * all the xpaths and values (map of the xpath and value lists)
   */
  String KEY_PROPERTIES = "propeties";

  /**
   * the computed xpath
   */
  String KEY_XPATH = "XPath";

  /**
   * the original value
   */
  String KEY_XPATHVALUE = "value";

  /**
   * override the default quality
   */
  String KEY_QUALITY = "quality";

  /**
   * the list of requested thumbnail sizes
   */
  String KEY_SIZES = "sizes";

  /**
   * All strings here are call names and map keys written to or read from native service messages.
   * Changing one changes the message, so both sides must agree. These keys sit inside each
   * thumbnail map, alongside mimetype and format.
   */
  String KEY_DATA = "data";
  String KEY_WIDTH = "width";
  String KEY_HEIGHT = "height";
  /**
   * The response list of thumbnail maps. Non-map entries become null thumbnails.
   */
  String KEY_THUMBNAILS = "thumbnails";

  /**
   * Optional; when absent, the page count defaults to 1.
   */
  String KEY_PAGECOUNT = "pagecount";

}
