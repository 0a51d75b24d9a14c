/*
 * Collects the metadata controller's string keys and numeric codes as interface constants. Plain
 * localization keys are built by appending a name to PREFIX, and each numbered error pairs a
 * LOC_ID with its CODE in a nested interface. Further nested interfaces hold localized function
 * names, right names and progress identifiers.
 */
package com.adobe.versioncue.controller.metadata.messages;

/**
 * Message codes and localization keys of the metadata controller.
 */

public interface IMessageCodes {
	/**
	 * Ends in a dot so that appending a name gives a dotted key, for example PREFIX +
	 * "error_bad_packet" yields "com.adobe.versioncue.controller.metadata.error_bad_packet".
	 */
	public final static String PREFIX = "com.adobe.versioncue.controller.metadata.";

	public static final String INFO_FILE_CONTAINS_NO_METADATA = PREFIX + "info_file_contains_no_metadata";
	
	public static final String ERROR_XMP_PARSING = PREFIX
    		+ "error_xmp_parsing";
	
	public static final String ERROR_PACKETSCANNER_NOT_SET = PREFIX
			+ "error_packetscanner_not_set";

	public static final String ERROR_PACKETSCANNING_FAILED = PREFIX
			+ "error_packetscanning_failed";
	
	public static final String SETXMP_CHECKIN_COMMENT = PREFIX
	   		+ "set_metadata_comment";
	
	public static final String REMOVEXMP_CHECKIN_COMMENT = PREFIX
			+ "remove_metadata_comment";

	/**
	 * The codes in these nested interfaces cover 1902 to 1905 but are not declared in numeric
	 * order, so a new code has to be checked against all four.
	 */
	public interface ErrorUpdateMainPacketFailed
	{
		public final static String LOC_ID = PREFIX + "error_update_main_packet_failed";
		public final static int CODE = 1903;
	}
	
	public interface ErrorPacketEncodingNotSupported
	{
		public final static String LOC_ID = PREFIX + "error_packet_encoding_not_supported";
		public final static int CODE = 1902;
	}
	
	public interface ErrorBadPacket
	{
		public final static String LOC_ID = PREFIX + "error_bad_packet";
		public final static int CODE = 1904;
	}
	
	public interface ErrorFileNotFound
	{
		public final static String LOC_ID = PREFIX + "error_file_not_found";
		public final static int CODE = 1905;
	}

	/**
	 * Holds eleven localized function-name keys. GET_METADATA_VIEW is the only one with no
	 * same-named entry in FunctionRight.
	 */
	public interface LocFunctionName
	{
		public final static String GET_XMP = PREFIX + "fktname_getXMP";
		public final static String SET_XMP = PREFIX + "fktname_setXMP";
		public final static String REMOVE_XMP = PREFIX + "fktname_removeXMP";
		public final static String GET_THUMBNAIL = PREFIX + "fktname_getThumbnail";
		public final static String SET_THUMBNAILS = PREFIX + "fktname_setThumbnails";
		public final static String REMOVE_THUMBNAILS = PREFIX + "fktname_removeThumbnails";
		public final static String GET_ASSET_PROPERTIES = PREFIX + "fktname_getAssetProperties";
		public final static String SET_ASSET_PROPERTIES = PREFIX + "fktname_setAssetProperties";
		public final static String ADD_ASSET_PROPERTIES = PREFIX + "fktname_addAssetProperties";
		public final static String REMOVE_ASSET_PROPERTIES = PREFIX + "fktname_removeAssetProperties";
		public final static String GET_METADATA_VIEW = PREFIX + "fktname_getMetadataView";
	}

	public interface FunctionRight
	{
		/**
		 * Right names are plain literals without PREFIX, so they are not in the localization key
		 * namespace.
		 */
		public final static String GET_XMP = "metadataGetXMP";
		public final static String SET_XMP = "metadataSetXMP";
		public final static String REMOVE_XMP = "metadataRemoveXMP";
		public final static String GET_THUMBNAIL = "metadataGetThumbnail";
		public final static String SET_THUMBNAILS = "metadataSetThumbnails";
		public final static String REMOVE_THUMBNAILS = "metadataRemoveThumbnails";
		public final static String GET_ASSET_PROPERTIES = "metadataGetAssetProperties";
		public final static String SET_ASSET_PROPERTIES = "metadataSetAssetProperties";
		public final static String ADD_ASSET_PROPERTIES = "metadataAddAssetProperties";
		public final static String REMOVE_ASSET_PROPERTIES = "metadataRemoveAssetProperties";
	}
	
	public interface Progress
	{
		/**
		 * These literals write out the prefix text by hand, so changing PREFIX does not change
		 * them. Each equals PREFIX followed by the camel-case operation name.
		 */
		public final static String GET_ASSET_PROPERTIES = "com.adobe.versioncue.controller.metadata.getAssetProperties";
		public final static String SET_ASSET_PROPERTIES = "com.adobe.versioncue.controller.metadata.setAssetProperties";
		public final static String ADD_ASSET_PROPERTIES = "com.adobe.versioncue.controller.metadata.addAssetProperties";
		public final static String REMOVE_ASSET_PROPERTIES = "com.adobe.versioncue.controller.metadata.removeAssetProperties";
	}
}
