/*
 * Carries the arguments of a save request: the asset, a lock token, a MIME type, binary content,
 * and binary metadata tagged with an int metadata type. WRAPPER chooses SSaveReqParams2 for "2.0",
 * SSaveReqParams3 for "3.0" and null otherwise.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SSaveReqParams2;
import com.adobe.versioncue.soap.asset.version3.serialize.SSaveReqParams3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISSaveReqParams2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SSaveReqParams2.class;
            }
            else if (version.equals("3.0"))
            {
                return SSaveReqParams3.class;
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
     * This int describes the Binary passed to setMetadata; this interface does not define its
     * codes.
     */
    int getMetadatatype();
    void setMetadatatype(int metadatatype);

    Binary getMetadata();
    void setMetadata(Binary metadata);

    String getLocktoken();
    void setLocktoken(String locktoken);

    /**
     * Content and metadata are separate Binary values with separate setters, so either can be set
     * without the other.
     */
    Binary getContent();
    void setContent(Binary content);

    ISAsset2 getAsset();
    void setAsset(ISAsset2 asset);
}
