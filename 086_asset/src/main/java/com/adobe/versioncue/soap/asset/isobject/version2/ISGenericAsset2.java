/*
 * Asset type that adds no members to ISAsset2. Its only declaration is a WRAPPER that maps to
 * SGenericAsset3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SGenericAsset3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISGenericAsset2 extends ISAsset2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SGenericAsset3.class;
            return null;
        }
    };    
}
