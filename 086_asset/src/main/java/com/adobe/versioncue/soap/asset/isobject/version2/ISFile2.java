/*
 * File asset type that adds no members to ISVersionedAsset2. It only supplies a WRAPPER that maps
 * to SFile3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SFile3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISFile2 extends ISVersionedAsset2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SFile3.class;
            return null;
        }
    };    
}
