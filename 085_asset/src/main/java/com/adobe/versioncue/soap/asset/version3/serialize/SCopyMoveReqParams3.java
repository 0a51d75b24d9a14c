package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCopyMoveReqParams2;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3;

/**
 * Copy or move request parameters. The class sits in the version3 package but implements the
 * version2 interface ISCopyMoveReqParams2. Setters store the given references, so the locks array
 * is shared, not copied.
 */
public class SCopyMoveReqParams3 extends SoapObject3 implements  ISCopyMoveReqParams2 {

    /**
     * Primitive field: reads as false until set.
     */
    private boolean overwrite;
    private String newname;
    /**
     * Held by reference; null until set, and changes the caller makes to the array after setLocks
     * are visible here.
     */
    private String[] locks;
    private ISAsset2 asset;

    /**
     * Get overwrite.
     * @return overwrite as boolean.
     */
    public boolean getOverwrite(){
        return this.overwrite;
    }
    
    /**
     * Set overwrite.
     * @param newOverwrite The overwrite to set.
     */
    public void setOverwrite(boolean newOverwrite){
        this.overwrite = newOverwrite;
    }
    
    /**
     * Get newname.
     * @return newname as String.
     */
    public String getNewname(){
        return this.newname;
    }
    
    /**
     * Set newname.
     * @param newNewname The newname to set.
     */
    public void setNewname(String newNewname){
        this.newname = newNewname;
    }
    
    /**
     * Get locks.
     * @return locks as java.lang.String[].
     */
    public String[] getLocks(){
        return this.locks;
    }
    
    /**
     * Set locks.
     * @param newLocks The locks to set.
     */
    public void setLocks(String[] newLocks){
        this.locks = newLocks;
    }
    
    /**
     * Get asset.
     * @return asset as com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2.
     */
    public ISAsset2 getAsset(){
        return this.asset;
    }
    
    /**
     * Set asset.
     * @param newAsset The asset to set.
     */
    public void setAsset(ISAsset2 newAsset){
        this.asset = newAsset;
    }
    
}
