/*
 * Parameters for a save request: the asset, its Binary content and MIME type, Binary metadata with
 * an int metadata type, and a lock token. WRAPPER maps them to SSaveReqParams3 for version "3.0",
 * and a local variant adds a local path.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SSaveReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSaveReqParams2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SSaveReqParams3.class;
            return null;
        }
    };

    public String getMimetype( );

    public void setMimetype( final String value );

    /**
     * The metadata type is an int whose codes this interface does not define.
     */
    public int getMetadatatype( );

    public void setMetadatatype( final int value );

    public Binary getMetadata( );

    public void setMetadata( final Binary value );

    public String getLocktoken( );

    public void setLocktoken( final String value );

    public Binary getContent( );

    public void setContent( final Binary value );

    public ISAsset2 getAsset( );

    public void setAsset( final ISAsset2 value );    
}
