/*
 * Adds a local path to the save-request parameters and hides the inherited WRAPPER with one whose
 * wrap returns null for every version, "3.0" included.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSaveReqParamsLocal2 extends ISSaveReqParams2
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
