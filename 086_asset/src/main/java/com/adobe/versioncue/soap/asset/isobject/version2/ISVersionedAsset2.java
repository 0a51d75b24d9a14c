/*
 * Versioned asset that extends ISAsset2 with Binary XMP and content, version-metadata properties,
 * and a current and a previous thumbnail; ISFile2 extends it. WRAPPER maps it to SVersionedAsset3
 * for version "3.0" and to null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SVersionedAsset3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISVersionedAsset2 extends ISAsset2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            if ( version.equals( "3.0" ) )
               return SVersionedAsset3.class;
            return null;
        }
    };

    public Binary getXmp( );

    public void setXmp( final Binary value );

    public ISThumbnail2 getPrevthumbnail( );

    public void setPrevthumbnail( final ISThumbnail2 value );

    /**
     * Cversionmetadata uses the same ISAssetProperty2 element type as the asset-level Cmetadata
     * array.
     */
    public ISAssetProperty2[ ] getCversionmetadata( );

    public void setCversionmetadata( final ISAssetProperty2[ ] value );

    public ISThumbnail2 getCthumbnail( );

    public void setCthumbnail( final ISThumbnail2 value );

    public Binary getCcontent( );

    public void setCcontent( final Binary value );    
    
}
