/*
 * Abstract IThumbnail base that leaves size, data, format and type to subclasses and fixes the
 * rest: never modifiable, setModifiable ignores its flag, not internal, and null global ID and ID.
 */
package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;

public abstract class ThumbnailAdapter implements IThumbnail
{
	public abstract int getWidth() throws ModelException;
	
	public abstract int getHeight() throws ModelException;
	
	public abstract byte[] getData() throws ModelException;
	
	public abstract String getFormat() throws ModelException;
	
	public abstract ThumbnailTypeEnum getType() throws ModelException;
	
	public boolean isModifiable()
    {
        return false;
    }

    public void setModifiable(boolean flag)
    {
		return;
    }
	
	public boolean isInternal() throws ModelException
	{
		return false;
	}
	
	public String getGlobalID() throws ModelException
	{
		return null;
	}
    
    public Integer getId() throws ModelException
    {
        return null;
    }

}
