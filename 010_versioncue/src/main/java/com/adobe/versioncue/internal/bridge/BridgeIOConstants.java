/*
 * Names the request calls and the message-map keys that BridgeIO puts into requests and reads back
 * from responses. A lookup in BridgeIO succeeds only if the executable uses the same strings.
 */
package com.adobe.versioncue.internal.bridge;

/**
 * BridgeIO protocol constants.
 */
interface BridgeIOConstants
{
  // request calls
  String CALL_CREATETHUMB =         "createThumbnail";
  String CALL_PAGETHUMBS =          "createPageThumbnails";
  String CALL_GETMAINPACKET =       "getMainPacket";
  String CALL_UPDATEMAINPACKET =    "updateMainPacket";
  String CALL_PARSEXMPPACKET =      "parseRawXMP";

  // keys
  String KEY_FILE =                 "filePath";
  String KEY_EXTENSION =            "ext";
  /**
   * Used both for the file's type in a request and for each thumbnail map in a response.
   */
  String KEY_MIMETYPE =             "mimetype";
  String KEY_FORMAT =               "format";
  String KEY_ISCAMERARAW =          "isCameraRaw";
  String KEY_XMP =                  "xmp";
  String KEY_NAMESPACE =            "namespaces";
  /**
   * KEY_XPATH and KEY_XPATHVALUE name two parallel lists inside the map stored under this key, and
   * their entries are paired by index.
   */
  String KEY_PROPERTIES =           "propeties";
  String KEY_XPATH =                "XPath";
  String KEY_XPATHVALUE =           "value";
  String KEY_QUALITY =              "quality";
  String KEY_SIZES =                "sizes";
  String KEY_DATA =                 "data";
  String KEY_WIDTH =                "width";
  String KEY_HEIGHT =               "height";
  String KEY_THUMBNAILS =           "thumbnails";
}
