/*
 * File-level category data: adds a MIME type and a length to the versioned-asset category. WRAPPER
 * maps it to SCategoryBasicFile3 for version "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasicFile3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCategoryBasicFile2 extends ISCategoryBasicVersionedAsset2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SCategoryBasicFile3.class;
            return null;
        }
    };

    public String getMimetype( );

    public void setMimetype( final String value );

    /**
     * Length is a long, so sizes beyond the int range fit.
     */
    public long getLength( );

    public void setLength( final long value );    
}
