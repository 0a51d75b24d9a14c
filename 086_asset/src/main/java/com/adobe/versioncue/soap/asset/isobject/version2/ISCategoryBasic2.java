/*
 * Basic category data of an asset: type and flag ints, owner, lock, creation and modification
 * dates, and several boolean and count fields, each as a getter/setter pair. WRAPPER maps it to
 * SCategoryBasic3 for version "3.0" and to null otherwise. The versioned-asset category extends
 * this interface, and the file category extends that one in turn.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasic3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.Date;

public interface ISCategoryBasic2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SCategoryBasic3.class;
            return null;
        }
    };

    /**
     * Type and flags are plain ints whose codes this interface does not define.
     */
    public int getType( );

    public void setType( final int value );

    public ISUser2 getOwner( );

    public void setOwner( final ISUser2 value );

    public Date getModdate( );

    public void setModdate( final Date value );

    public ISLock2 getLock( );

    public void setLock( final ISLock2 value );

    public boolean getIsref( );

    public void setIsref( final boolean value );

    public boolean getIsdel( );

    public void setIsdel( final boolean value );

    public int getFlags( );

    public void setFlags( final int value );

    public Date getCredate( );

    public void setCredate( final Date value );

    public boolean getBrokenlinks( );

    public void setBrokenlinks( final boolean value );

    public boolean getAlternatepreferred( );

    public void setAlternatepreferred( final boolean value );

    /**
     * The alternate count is an int, and the interface enforces no range on it.
     */
    public int getAlternatecount( );

    public void setAlternatecount( final int value );    
}
