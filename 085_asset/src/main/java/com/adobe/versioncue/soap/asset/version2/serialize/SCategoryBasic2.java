/*
 * Holds the basic category data of an asset in eleven fields: dates, an owner, a lock, several
 * flags and counts, and a type. Every field has a getter and setter that read or assign it
 * directly, with no validation.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Date;

public class SCategoryBasic2 extends SoapObject2 implements ISCategoryBasic2
{
    /**
     * The setter keeps the caller's Date object itself, not a copy, so later changes to that Date
     * show through getCredate; moddate works the same way.
     */
    private Date credate;
    private boolean alternatepreferred;
    /**
     * Int fields are 0 and boolean fields false until their setters are called.
     */
    private int flags;
    private int alternatecount;
    private Date moddate;
    private boolean brokenlinks;
    /**
     * Owner and lock stay null until set, so callers of their getters must allow for null.
     */
    private ISUser2 owner;
    private int type;
    private ISLock2 lock;
    private boolean isref;
    private boolean isdel;


    public int getType()
    {
        return type;
    }

    public void setType( int newType )
    {
        type = newType;
    }

    public ISUser2 getOwner()
    {
        return owner;
    }

    public void setOwner( ISUser2 newOwner )
    {
        owner = newOwner;
    }

    public Date getModdate()
    {
        return moddate;
    }

    public void setModdate( Date newModdate )
    {
        moddate = newModdate;
    }

    public ISLock2 getLock()
    {
        return lock;
    }

    public void setLock( ISLock2 newLock )
    {
        lock = newLock;
    }

    public boolean getIsref()
    {
        return isref;
    }

    public void setIsref( boolean newIsref )
    {
        isref = newIsref;
    }

    public boolean getIsdel()
    {
        return isdel;
    }

    public void setIsdel( boolean newIsdel )
    {
        isdel = newIsdel;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags( int newFlags )
    {
        flags = newFlags;
    }

    public Date getCredate()
    {
        return credate;
    }

    public void setCredate( Date newCredate )
    {
        credate = newCredate;
    }

    public boolean getBrokenlinks()
    {
        return brokenlinks;
    }

    public void setBrokenlinks( boolean newBrokenlinks )
    {
        brokenlinks = newBrokenlinks;
    }

    public boolean getAlternatepreferred()
    {
        return alternatepreferred;
    }

    public void setAlternatepreferred( boolean newAlternatepreferred )
    {
        alternatepreferred = newAlternatepreferred;
    }

    public int getAlternatecount()
    {
        return alternatecount;
    }

    public void setAlternatecount( int newAlternatecount )
    {
        alternatecount = newAlternatecount;
    }

}
