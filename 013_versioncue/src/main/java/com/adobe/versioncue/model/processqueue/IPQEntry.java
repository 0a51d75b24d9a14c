/*
 * Contract for a process queue entry: its type code and a readable description of it, the asset
 * version it refers to (as an object or just its id), and when the entry was created.
 */
package com.adobe.versioncue.model.processqueue;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IVersion;

import java.util.Date;

public interface IPQEntry extends IModelObject
{
    
    Integer getType() throws ModelException;   
    String getTypeDescription() throws ModelException;
    
    IVersion getAssetVersion() throws ModelException;    
    Integer getAssetVersionId() throws ModelException;
    void setAssetVersion(IVersion assetVersion) throws ModelException;
    
    Date getCreationDate() throws ModelException;
}
