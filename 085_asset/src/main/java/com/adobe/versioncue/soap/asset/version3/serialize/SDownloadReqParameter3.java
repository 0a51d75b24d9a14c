package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISDownloadReqParameter3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

/**
 * Request for a version's content, optionally limited to selected blocks. The block fields are set
 * independently, and nothing here keeps blockindices and blockindicesstream consistent.
 */
public class SDownloadReqParameter3 extends SoapObject3 implements ISDownloadReqParameter3
{
    private ISVersionedAsset2 version;
    private ISLock2 lock;
    private int flags;
    private int blockversion;
    private Binary blockindicesstream;
    private int[] blockindices;

    /**
     * A flags value. A new request has flags 0, which is not FULLCONTENT until setFlags is called.
     */
    public static final int FULLCONTENT = 1;
    
    /**
     * Get the versioned asset corresponding to this request
     * @return Asset whose content is to be downloaded
     */
    public ISVersionedAsset2 getVersion()
    {
        return version;
    }
    /**
     * Set the versioned asset corresponding to this request
     * @param newVersion Asset whose content is to be downloaded
     */
    public void setVersion(ISVersionedAsset2 newVersion)
    {
        version = newVersion;
    }

    /*
    * Get the content lock corresponding to this asset
    * @return ISLock2 object
    */
    public ISLock2 getLock()
    {
      return lock;
    }
    /**
     * Set the content lock corresponding to this asset
     * @param newLock content lock
     */
    public void setLock(ISLock2 newLock)
    {
        lock = newLock;
    }
    
    /**
     * Get the flags
     * @return Flags corresponding to this request 
     */
    public int getFlags()
    {
        return flags;
    }
    /**
     * Set the flag corresponding to this download request
     * @param newFlags Flags corresponding to this download request
     */
    public void setFlags(int newFlags)
    {
        // Stored as given, with no range check.
        flags = newFlags;
    }
    
    /**
     * Get the DeltaTX version.
     * @return Version of the DeltaTX algorithm used
     */
    public int getBlockversion()
    {
        return blockversion;
    }
    /**
     * Set the DeltaTX version.
     * @param newBlockversion Version of the DeltaTX algorithm used
     */
    public void setBlockversion(int newBlockversion)
    {
        // Any int is accepted. It defaults to 0 until set.
        blockversion = newBlockversion;
    }

    /**
     * Get the Delta Table (BlockIndices) as a binary stream
     * @return Serial stream of the Delta Table
     */
    public Binary getBlockindicesstream()
    {
        return blockindicesstream;
    }
    /**
     * Set the Delta Table (BlockIndices)
     * @param newBlockindicesstream Serial stream of the Delta Table
     */
    public void setBlockindicesstream(Binary newBlockindicesstream)
    {
        blockindicesstream = newBlockindicesstream;
    }
    
    /**
     * Get the array of block indices
     * @return Array of block indices
     */
    public int[] getBlockindices()
    {
      return blockindices;
    }
    /**
     * Sets the block indices
     * @param newBlockindices Set of block indices whose content is needed
     */
    public void setBlockindices(int[] newBlockindices)
    {
      // The array is kept by reference, not copied. Null is allowed.
      blockindices = newBlockindices;
    }
}
