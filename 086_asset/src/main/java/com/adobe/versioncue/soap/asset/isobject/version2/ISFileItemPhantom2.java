/*
 * Asset type that adds a single ISLock2 field to ISAsset2. Its WRAPPER maps to SFileItemPhantom3
 * for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SFileItemPhantom3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISFileItemPhantom2 extends ISAsset2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SFileItemPhantom3.class;
            return null;
        }
    };

    /**
     * The lock is a full ISLock2 object, carrying its owner, scope, type and timeout.
     */
    public ISLock2 getLock( );

    public void setLock( final ISLock2 value );    
}
