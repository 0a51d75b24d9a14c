/*
 * Contract for an asset that extends ISoapObject2: its identity (URI, name, project id), category
 * data, icons, a link list and a set of String cache fields, all as getter/setter pairs. WRAPPER
 * maps the interface to SAsset3 for version "3.0" and returns null for any other version. The
 * file-container, phantom, generic, project and versioned-asset interfaces extend this one, and
 * each declares its own WRAPPER.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.List;

public interface ISAsset2 extends ISoapObject2
{
    public static final IWSDLWrapper WRAPPER = new IWSDLWrapper( )
    {

        public Class wrap( final Class cls, final String version )
        {
            // equals is called on the version argument, so a null version throws
            // NullPointerException instead of returning null.
            if ( version.equals( "3.0" ) )
               return SAsset3.class;
            return null;
        }
    };
    
    /**
     * Property name "thumbnail", declared next to the standard JPEG MIME type below.
     */
    public static final String PROP_THUMBNAIL = "thumbnail";

    public static final String MIMETYPE_JPG = "image/jpeg";

    public String getXmpCache( );

    public void setXmpCache( final String value );

    public String getVersionmetadataCache( );

    public void setVersionmetadataCache( final String value );

    public String getVersionCache( );

    public void setVersionCache( final String value );

    public String getUri( );

    public void setUri( final String value );

    public String getThumbnailCache( );

    public void setThumbnailCache( final String value );

    public String getStructureCache( );

    public void setStructureCache( final String value );

    public String getProjectid( );

    public void setProjectid( final String value );

    public String getName( );

    public void setName( final String value );

    public String getMetadataCache( );

    public void setMetadataCache( final String value );

    public ISIcon2 getIcons( );

    public void setIcons( final ISIcon2 value );

    public String getIconCache( );

    public void setIconCache( final String value );

    public String getContentCache( );

    public void setContentCache( final String value );

    /**
     * Cmetadata is an array of ISAssetProperty2 entries, each carrying an id, a name and an Object
     * value.
     */
    public ISAssetProperty2[ ] getCmetadata( );

    public void setCmetadata( final ISAssetProperty2[ ] value );

    /**
     * Clinks is a raw List, so the compiler does not check the element type.
     */
    public List getClinks( );

    public void setClinks( final List value );

    public ISCategoryBasic2 getCbasic( );

    public void setCbasic( final ISCategoryBasic2 value );

    public String getBasicCache( );

    public void setBasicCache( final String value );

    public String getAlternateCache( );

    public void setAlternateCache( final String value );
    
}
