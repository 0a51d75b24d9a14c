/*
 * Parameters for a lock request, pairing the target asset with an ISLock2 that describes the lock.
 * WRAPPER maps them to SLockReqParams3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SLockReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISLockReqParams2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SLockReqParams3.class;
            return null;
        }
    };

    public ISLock2 getLock( );

    public void setLock( final ISLock2 value );

    public ISAsset2 getAsset( );

    public void setAsset( final ISAsset2 value );    
}
