/*
 * Holds the basic category data of an asset: its type and flags as ints, owner, lock, creation and
 * modification dates, deletion and reference markers, and the alternate-related fields.
 * Subinterfaces add versioned and file fields. WRAPPER maps "2.0" to SCategoryBasic2, "3.0" to
 * SCategoryBasic3 and other versions to null.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasic3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISCategoryBasic2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SCategoryBasic2.class;
            }
            else if (version.equals("3.0"))
            {
                return SCategoryBasic3.class;
            }
            else
            {
                return null;
            }
        }
    };
    
    public int getType();

    public void setType(int type);

    public ISUser2 getOwner();

    public void setOwner(ISUser2 owner);

    public Date getModdate();

    public void setModdate(Date moddate);

    public ISLock2 getLock();

    public void setLock(ISLock2 lock);

    /**
     * Boolean getters here use the get prefix rather than is, so each boolean pair reads as getX
     * and setX.
     */
    public boolean getIsref();

    public void setIsref(boolean isref);

    public boolean getIsdel();

    public void setIsdel(boolean isdel);

    /**
     * Flags is a plain int, and this interface does not define what its bits mean.
     */
    public int getFlags();

    public void setFlags(int flags);

    public Date getCredate();

    public void setCredate(Date credate);

    public boolean getBrokenlinks();

    public void setBrokenlinks(boolean brokenlinks);

    public boolean getAlternatepreferred();

    public void setAlternatepreferred(boolean alternatepreferred);

    public int getAlternatecount();

    public void setAlternatecount(int alternatecount);
}
