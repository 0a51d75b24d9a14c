package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISContentDiffCheckSum3;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

/**
 * Plain data holder for a content-diff checksum. Setters store and getters return the given
 * references, so arrays and Binary values are shared with the caller, not copied.
 */
public class SContentDiffCheckSum3 extends SoapObject3 implements  ISContentDiffCheckSum3 {

    private Integer[] versionchecksum;
    private ISVersionedAsset2 version;
    /**
     * Primitive field: reads as 0 until set, and deserialization leaves it 0 when the element is
     * missing or null.
     */
    private int datasize;
    /**
     * Primitive field: reads as 0 until set, and deserialization leaves it 0 when the element is
     * missing or null.
     */
    private int blocksize;
    private Binary blockchecksum;

    /**
     * Get versionchecksum.
     * @return versionchecksum as Integer[].
     */
    public Integer[] getVersionchecksum(){
        return this.versionchecksum;
    }
    
    /**
     * Set versionchecksum.
     * @param newVersionchecksum The versionchecksum to set.
     */
    public void setVersionchecksum(Integer[] newVersionchecksum){
        this.versionchecksum = newVersionchecksum;
    }
    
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
     * Get datasize.
     * @return datasize as int.
     */
    public int getDatasize(){
        return this.datasize;
    }
    
    /**
     * Set datasize.
     * @param newDatasize The datasize to set.
     */
    public void setDatasize(int newDatasize){
        this.datasize = newDatasize;
    }
    
    /**
     * Get blocksize.
     * @return blocksize as int.
     */
    public int getBlocksize(){
        return this.blocksize;
    }
    
    /**
     * Set blocksize.
     * @param newBlocksize The blocksize to set.
     */
    public void setBlocksize(int newBlocksize){
        this.blocksize = newBlocksize;
    }
    
    /**
     * Get blockchecksum.
     * @return blockchecksum as com.adobe.versioncue.soapdime.defaultserializer.Binary.
     */
    public Binary getBlockchecksum(){
        return this.blockchecksum;
    }
    
    /**
     * Set blockchecksum.
     * @param newBlockchecksum The blockchecksum to set.
     */
    public void setBlockchecksum(Binary newBlockchecksum){
        this.blockchecksum = newBlockchecksum;
    }
    
}
