/*
 * Project asset that adds a shared flag, info text and a default site id to ISAsset2. WRAPPER maps
 * it to SProject3 for version "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISProject2 extends ISAsset2
{
    /**
     * One-element filter array holding "basic". Java arrays are mutable, so a caller can overwrite
     * its element even though the field is final.
     */
    public static final String[ ] BASIC_FILTER = new String[ ] { "basic" };

    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SProject3.class;
            return null;
        }
    };


    public boolean getShared( );

    public void setShared( final boolean value );

    public String getInfotext( );

    public void setInfotext( final String value );

    public String getDefaultsiteid( );

    public void setDefaultsiteid( final String value );    
}
