/*
 * Thumbnail type that adds no members to ISImage2. It only supplies a WRAPPER that maps to
 * SThumbnail3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SThumbnail3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISThumbnail2 extends ISImage2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SThumbnail3.class;
            return null;
        }
    };    
}
