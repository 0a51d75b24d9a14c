/*
 * Holds a link found while parsing, in the form of an IURILink. Type, source, destination, link
 * text and relativity are fixed at construction. uriInFile, realUriInFile and dirty can be changed
 * through setters. LinkCreator.smartRegisterLink matches a LinkState against existing links by
 * destination id plus raw URI bytes. It then either copies dirty, link text and uriInFile onto the
 * matching link, or builds a new link from the LinkState's fields. Every other setter, and several
 * getters such as getId and isBroken, throw UnsupportedOperationException. A LinkState must
 * therefore never stand in for a persisted link.
 */
package com.adobe.versioncue.controller.internal.link;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.link.IURILink;

import java.util.Date;

/**
 * A lightweight IURILink describing a link found while parsing. Most
 * mutators are unsupported.
 */
class LinkState implements IURILink
{
    private final int type;
    private final IAsset sourceAsset;
    /**
     * May be null when no destination could be resolved. smartRegisterLink then keys the lookup on
     * a null id.
     */
    private final IAsset destinationAsset;
    private final boolean relative;
    /**
     * The readable URI. Creators replace it with a recalculated URI when the link is dirty.
     */
    private String uriInFile;
    /**
     * The raw URI bytes from the parser. Together with the destination id, they form the
     * LinkMapKey used to find an existing link.
     */
    private byte[] realUriInFile;
    private final String linkText;
    /**
     * Set when the destination came from a recorded id or a transformer rather than from the path
     * written in the file.
     */
    private boolean dirty;
    
    public LinkState(int theType, IAsset theSource, IAsset theDestination, String theLinkText, String theUriInFile, byte[] theRealUriInFile, boolean isRelative, boolean isDirty)
    {
        this.type = theType;
        this.sourceAsset = theSource;
        this.destinationAsset = theDestination;
        this.linkText = theLinkText;
        this.uriInFile = theUriInFile;
        this.realUriInFile = theRealUriInFile;
        this.relative = isRelative;
        this.dirty = isDirty;
    }

    public IAsset getDestination()
    {
        return destinationAsset;
    }

    public IAsset getSource()
    {
        return sourceAsset;
    }

    public int getType()
    {
        return type;
    }

    /**
     * LinkState carries no subtype.
     */
    public Integer getSubType()
    {
        return null;
    }

    public void setSubType(Integer theSubType)
    {
        throw new UnsupportedOperationException();
    }

    public String getLinkText()
    {
        return linkText;
    }

    public void setLinkText(String theLinkText)
    {
        throw new UnsupportedOperationException();
    }

    public String getUriInFile()
    {
        return uriInFile;
    }

	public byte[] getRealUriInFile()
	{
		return realUriInFile;
	}
	
    public boolean isRelative()
    {
        return relative;
    }

    public void setUriInFile(String newUriInFile)
    {
        this.uriInFile = newUriInFile;
    }

	public void setRealUriInFile(byte[] newUriInFile)
	{
		this.realUriInFile = newUriInFile;
	}
	
    /**
     * Reads the id from the destination asset, so this needs a non-null destination.
     */
    public Integer getDestinationId() throws ModelException
    {
        return getDestination().getId();
    }

    public Date getModificationDate()
    {
        throw new UnsupportedOperationException();
    }

    public Integer getSourceId() throws ModelException
    {
        return getSource().getId();
    }

    public boolean isDirty()
    {
    	return dirty;
    }

    public boolean isAdopted()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isBroken()
    {
        throw new UnsupportedOperationException();
    }

    public void setDestination(IAsset newDestination)
    {
        throw new UnsupportedOperationException();
    }

    public void setId(Integer id)
    {
        throw new UnsupportedOperationException();
    }

    public void setModificationDate(Date modificationDate)
    {
        throw new UnsupportedOperationException();
    }

    public void setRelative(boolean isRelative)
    {
        throw new UnsupportedOperationException();
    }

    public String getGlobalID()
    {
        throw new UnsupportedOperationException();
    }

    public Integer getId()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isInternal()
    {
        throw new UnsupportedOperationException();
    }

    public boolean isModifiable()
    {
        throw new UnsupportedOperationException();
    }

    public void setModifiable(boolean modifiable)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * One of the few working mutators, alongside setUriInFile and setRealUriInFile.
     */
    public void setDirty(boolean isDirty)
    {
    	this.dirty = isDirty;
    }
    
    public void setAdopted(boolean isAdopted)
    {
        throw new UnsupportedOperationException();
    }
}
