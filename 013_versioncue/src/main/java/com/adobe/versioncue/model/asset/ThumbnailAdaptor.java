/*
 * Gives IThumbnail implementations a base where subclasses supply size, bytes, format and type,
 * while the rest report a non-internal thumbnail with null IDs.
 */
package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;

public abstract class ThumbnailAdaptor implements IThumbnail {
    
    public abstract int getWidth() throws ModelException;

    public abstract int getHeight() throws ModelException;

    public abstract byte[] getData() throws ModelException;

    public abstract String getFormat() throws ModelException;

	public boolean isInternal() throws ModelException {
		return false;
	}
	
	public abstract ThumbnailTypeEnum getType() throws ModelException;

	public String getGlobalID() throws ModelException {
		return null;
	}

	public Integer getId() throws ModelException {
		return null;
	}

    /**
     * Ignores the flag, so isModifiable keeps returning false whatever callers pass in.
     */
    public void setModifiable(boolean modifiable) {
        // do nothing
    }
    
    public boolean isModifiable() {
        return false;
    }
}
