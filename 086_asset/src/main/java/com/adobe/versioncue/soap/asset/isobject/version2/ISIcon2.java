/*
 * Icon made of an id and an array of ISImage2 images. Unlike the other interfaces here, it extends
 * no interface. WRAPPER maps it to SIcon3 for version "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SIcon3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISIcon2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SIcon3.class;
            return null;
        }
    };
    
    public ISImage2[] getImages( );

    public void setImages( final ISImage2[] value );

    public String getId( );

    public void setId( final String value );
}
