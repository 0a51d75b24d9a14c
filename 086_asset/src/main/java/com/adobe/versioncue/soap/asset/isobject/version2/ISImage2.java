/*
 * Image with a width, a height, a format string and Binary data, extended by the thumbnail type.
 * WRAPPER maps it to SImage3 for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SImage3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISImage2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SImage3.class;
            return null;
        }
    };
    
    /**
     * Width and height are ints, and nothing in this interface ties them to the size of the data.
     */
    public int getWidth( );

    public void setWidth( final int value );

    public int getHeight( );

    public void setHeight( final int value );

    public String getFormat( );

    public void setFormat( final String value );

    public Binary getData( );

    public void setData( final Binary value );
}
