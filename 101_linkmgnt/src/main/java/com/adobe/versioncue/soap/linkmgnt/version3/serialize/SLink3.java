/*
 * Holds one link between a source and a destination asset as a plain bean, with a getter and
 * setter for each field. It extends a serializable status base type and implements the link
 * interface. Every setter stores its argument directly, and every getter returns the stored
 * reference.
 */
package com.adobe.versioncue.soap.linkmgnt.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.linkmgnt.isobject.version2.ISLink2;

import java.util.Date;

public class SLink3 extends SSerializableStatus3 implements ISLink2
{

    private int type;
    /**
     * The same Date object is stored and returned, so a caller who changes it also changes this
     * link's date.
     */
    private Date moddate;
    private ISAsset2 lnksrc;
    private ISAsset2 lnkdest;
    /**
     * Both flags default to false and stay false if the deserializer receives no value for them.
     */
    private boolean isrel;
    private boolean isbroken;
    /**
     * Stays null unless set, and the serializer writes it out as a string.
     */
    private String id;

    public int getType()
    {
        return type;
    }

    public void setType(int newType)
    {
        type = newType;
    }

    public Date getModdate()
    {
        return moddate;
    }

    public void setModdate(Date newModdate)
    {
        moddate = newModdate;
    }

    public ISAsset2 getLnksrc()
    {
        return lnksrc;
    }

    public void setLnksrc(ISAsset2 newLnksrc)
    {
        lnksrc = newLnksrc;
    }

    public ISAsset2 getLnkdest()
    {
        return lnkdest;
    }

    public void setLnkdest(ISAsset2 newLnkdest)
    {
        lnkdest = newLnkdest;
    }

    public boolean getIsrel()
    {
        return isrel;
    }

    public void setIsrel(boolean newIsrel)
    {
        isrel = newIsrel;
    }

    public boolean getIsbroken()
    {
        return isbroken;
    }

    public void setIsbroken(boolean newIsbroken)
    {
        isbroken = newIsbroken;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String newId)
    {
        id = newId;
    }
}
