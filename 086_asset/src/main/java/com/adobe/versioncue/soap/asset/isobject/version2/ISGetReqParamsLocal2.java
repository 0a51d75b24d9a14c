/*
 * Extends the get-request parameters with a local path and hides the inherited WRAPPER with one
 * that returns null for every version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISGetReqParamsLocal2 extends ISGetReqParams2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return null;
            return null;
        }
    };

    public String getLocalpath( );

    public void setLocalpath( final String value );    
}
