/*
 * Parameters for a get request: the asset, a lock and a revision number. WRAPPER maps them to
 * SGetReqParams3 for version "3.0" and to null otherwise, and a local variant adds a local path.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SGetReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISGetReqParams2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SGetReqParams3.class;
            return null;
        }
    };

    /**
     * Revision is a primitive int, so it can never be null.
     */
    public int getRevision( );

    public void setRevision( final int value );

    public ISLock2 getLock( );

    public void setLock( final ISLock2 value );

    public ISAsset2 getAsset( );

    public void setAsset( final ISAsset2 value );    
}
