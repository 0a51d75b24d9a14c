/*
 * Parameters for a copy or move request: the source asset, a new name, an overwrite flag and an
 * array of lock strings. WRAPPER maps them to SCopyMoveReqParams3 for version "3.0" and to null
 * for any other version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SCopyMoveReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCopyMoveReqParams2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SCopyMoveReqParams3.class;
            return null;
        }
    };

    public boolean getOverwrite( );

    public void setOverwrite( final boolean value );

    public String getNewname( );

    public void setNewname( final String value );

    /**
     * Locks is a plain String array, not an array of ISLock2 objects.
     */
    public String[ ] getLocks( );

    public void setLocks( final String[ ] value );

    public ISAsset2 getAsset( );

    public void setAsset( final ISAsset2 value );    
}
