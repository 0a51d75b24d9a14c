/*
 * Adds two collection error codes to the inherited asset message codes, each pairing a
 * localization key with a numeric code.
 */
package com.adobe.versioncue.soap.collection.messages;

/**
 * Collection messages
 * 
 */
public interface IMessageCodes extends com.adobe.versioncue.soap.asset.messages.IMessageCodes
{
    /**
     * Collection not found
     */
    interface CollectionNotFound
    {
        static final String LOC_ID = "com.adobe.versioncue.soap.collection.collection_not_found";

        static final int CODE = 1730;
    }

    /**
     * Collection length is invalid
     */
    interface CollectionAssetLength
    {
        static final String LOC_ID = "com.adobe.versioncue.soap.collection.collection_asset_length";

        static final int CODE = 1731;
    }
}
