/*
 * Extends the add-request parameters with a local path and declares its own WRAPPER, which hides
 * the inherited one.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISAddReqParamsLocal2 extends ISAddReqParams2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            // Both branches return null, so wrap returns null for every version.
            if ( version.equals( "3.0" ) )
               return null;
            return null;
        }
    };

    public String getLocalpath( );

    public void setLocalpath( final String value );    
}
