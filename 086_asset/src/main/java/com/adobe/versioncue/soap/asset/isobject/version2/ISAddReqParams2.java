/*
 * Getter/setter contract for add-request parameters: a path, a MIME type, a lock token and Binary
 * content. A WRAPPER maps the interface to a class for each version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISAddReqParams2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            // Both branches return null, so wrap yields no class for "3.0" or for any other
            // version.
            if ( version.equals( "3.0" ) )
               return null;
            return null;
        }
    };

    public String getPath( );

    public void setPath( final String value );

    public String getMimetype( );

    public void setMimetype( final String value );

    public String getLocktoken( );

    public void setLocktoken( final String value );

    public Binary getContent( );

    public void setContent( final Binary value );    

}
