/*
 * Declares the version 3.0 parameters for setting a thumbnail. It extends the version 2 thumbnail
 * type with the asset the thumbnail belongs to. WRAPPER resolves SSetThumbnailParams3 only for
 * "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISThumbnail2;
import com.adobe.versioncue.soap.asset.version3.serialize.SSetThumbnailParams3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSetThumbnailParams3 extends ISThumbnail2
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // The comparison is exact and null-hostile: a null version throws NullPointerException,
        // and "2.0" or anything else returns null.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SSetThumbnailParams3.class;
            }
            else
            {
                return null;
            }
        }
    };

    /**
     * The type is ISAsset2, not the versioned ISVersionedAsset2 used by the diff and download
     * types.
     */
    ISAsset2 getAsset();

    void setAsset(ISAsset2 asset);
}
