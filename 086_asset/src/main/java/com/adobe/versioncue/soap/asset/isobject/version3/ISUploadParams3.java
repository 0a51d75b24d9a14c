/*
 * Declares the version 3.0 base for upload parameters. It holds a MIME type, an int metadata type
 * with its Binary metadata, a lock token, the Binary content and the target asset.
 * ISUploadAssetParams3 and ISUploadDiffParams3 extend it. WRAPPER resolves SUploadParams3 only for
 * "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SUploadParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISUploadParams3 extends ISoapObject2
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // Each subinterface declares its own WRAPPER, hiding this one. This mapping applies only
        // when the field is referenced through ISUploadParams3.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SUploadParams3.class;
            }
            else
            {
                return null;
            }
        }
    };

    String getMimetype();

    void setMimetype(String mimetype);

    /**
     * An int code paired with the Binary metadata below. This interface defines no named values
     * for it.
     */
    int getMetadatatype();

    void setMetadatatype(int metadatatype);

    Binary getMetadata();

    void setMetadata(Binary metadata);

    String getLocktoken();

    void setLocktoken(String locktoken);

    /**
     * The content and the metadata are independent Binary payloads. Setting one does not affect
     * the other.
     */
    Binary getContent();

    void setContent(Binary content);

    ISAsset2 getAsset();

    void setAsset(ISAsset2 asset);
}
