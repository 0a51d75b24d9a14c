package com.adobe.versioncue.controller.asset;

import com.adobe.versioncue.model.asset.MimeType;

/**
 * Block size calculator.
 * 
 */
public interface IBlockSizeCalculator
{
    /**
     * Calculate the block size for a specific file.
     * 
     * @param contentLen The content (body) length
     * @param mimeType The mime-type
     * @return The block size to use
     */
    int calculateBlockSize(long contentLen, MimeType mimeType);
}
