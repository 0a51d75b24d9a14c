/*
 * Describes an asset sent over SOAP: its uri, name and project id, a set of String cache fields,
 * icons, an array of metadata properties, a list of links and a basic category object. WRAPPER
 * maps protocol version "2.0" to SAsset2 and "3.0" to SAsset3, and returns null for anything else.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.List;

public interface ISAsset2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // The version is compared with equals on the argument, so a null version throws
        // NullPointerException before any branch runs. Any other unknown string yields null.
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SAsset2.class;
            }
            else if (version.equals("3.0"))
            {
                return SAsset3.class;
            }
            else
            {
                return null;
            }
        }
    };

    //metadata key for thumbnails
    static final String PROP_THUMBNAIL = "thumbnail";
    /**
     * Interface fields are implicitly public static final, so every implementer shares this JPEG
     * MIME type string.
     */
    static final String MIMETYPE_JPG = "image/jpeg";

    String getXmpCache();
    void setXmpCache(String xmpcache);

    String getVersionmetadataCache();
    void setVersionmetadataCache(String versionmetadatacache);
    
    String getVersionCache();
    void setVersionCache(String versioncache);
    
    String getUri();
    void setUri(String uri);

    String getThumbnailCache();
    void setThumbnailCache(String thumbnailcache);
    
    String getStructureCache();
    void setStructureCache(String structureCache);

    String getProjectid();
    void setProjectid(String projectid);

    String getName();
    void setName(String name);

    String getMetadataCache();
    void setMetadataCache(String metadatacache);

    ISIcon2 getIcons();
    void setIcons(ISIcon2 icons);

    String getIconCache();
    void setIconCache(String iconcache);

    String getContentCache();
    void setContentCache(String contentcache);

    /**
     * Each property is an ISAssetProperty2, whose value is an untyped Object.
     */
    ISAssetProperty2[] getCmetadata();
    void setCmetadata(ISAssetProperty2[] cmetadata);

    /**
     * This is a raw List, so the contract does not fix the element type of the links, and callers
     * must cast what they read from it.
     */
    List getClinks();
    void setClinks(List clinks);

    ISCategoryBasic2 getCbasic();
    void setCbasic(ISCategoryBasic2 cbasic);

    String getBasicCache();
    void setBasicCache(String basiccache);

    String getAlternateCache();
    void setAlternateCache(String alternateCache);
}
