/*
 * Derives a checksum block size from the content size, using a minimum content size read once from
 * the plugin preferences when the class loads. Content below that minimum gets -1.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.IBlockSizeCalculator;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.asset.MimeType;

public class BlockSizeCalculator implements IBlockSizeCalculator
{

    // kb in byte
    private final static int MIN_BLOCKSIZE = 1024 * 4;
    private final static int MAX_BLOCKSIZE = 1024 * 1024;
    private final static long KB = 1024;

    /**
     * The minimalSize field below has no initializer, so the value assigned here is kept.
     */
    static
    {
        IPreferences pref = AssetControllerPlugin.getInstance().getPreferences();
        minimalSize = pref.getInt("minimalContentSize");
    }

    private static long minimalSize;

    /**
     * Only the size decides the result; mimeType has no effect.
     */
    private static boolean isCheckSummable(long size, MimeType mimeType)
    {
        return size >= minimalSize;
    }
    
    public int calculateBlockSize(long size, MimeType mimeType)
    {
        int blocksize = -1;
    
        if(isCheckSummable(size, mimeType))
        {
            // a thousandth of the size, kept within the block size limits
            long temp = (size / KB);
            // Example: 10 MiB gives 10240 and is kept as it is. 1 MiB gives 1024, which is raised
            // to 4096. 2 GiB gives 2097152, which is capped at 1048576.
            if (temp < MIN_BLOCKSIZE)
            {
                temp = MIN_BLOCKSIZE;
            }
            else if (temp > MAX_BLOCKSIZE)
            {
                temp = MAX_BLOCKSIZE;
            }
            
            blocksize = (int)temp;
        }
        
        assert blocksize == -1 || ((blocksize >= MIN_BLOCKSIZE) && (blocksize <= MAX_BLOCKSIZE));
        
        return blocksize;
    }
}
