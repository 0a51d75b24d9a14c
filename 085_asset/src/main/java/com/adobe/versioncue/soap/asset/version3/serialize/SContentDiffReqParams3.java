package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISContentDiffReqParams3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

/**
 * Request parameters for a content diff. Setters store and getters return the given references, so
 * the blockindices array is shared with the caller, not copied.
 */
public class SContentDiffReqParams3 extends SoapObject3 implements  ISContentDiffReqParams3 {

    private ISVersionedAsset2 version;
    /**
     * Primitive field: reads as 0 until set, and deserialization leaves it 0 when the element is
     * missing or null.
     */
    private int flags;
    private int[] blockindices;

    /**
     * Get version.
     * @return version as com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2.
     */
    public ISVersionedAsset2 getVersion(){
        return this.version;
    }
    
    /**
     * Set version.
     * @param newVersion The version to set.
     */
    public void setVersion(ISVersionedAsset2 newVersion){
        this.version = newVersion;
    }
    
    /**
     * Get flags.
     * @return flags as int.
     */
    public int getFlags(){
        return this.flags;
    }
    
    /**
     * Set flags.
     * @param newFlags The flags to set.
     */
    public void setFlags(int newFlags){
        this.flags = newFlags;
    }
    
    /**
     * Get blockindices.
     * @return blockindices as int[].
     */
    public int[] getBlockindices(){
        return this.blockindices;
    }
    
    /**
     * Set blockindices.
     * @param newBlockindices The blockindices to set.
     */
    public void setBlockindices(int[] newBlockindices){
        this.blockindices = newBlockindices;
    }
    
}
