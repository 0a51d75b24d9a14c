/*
 * SOAP version 2 interface for a persistent property request: an array of asset properties paired
 * with the asset they apply to.
 */
package com.adobe.versioncue.soap.metadata.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.metadata.version3.serialize.SPersistentPropertyReqParams3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISPersistentPropertyReqParams2 extends ISoapObject2 {

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class obj, String version) {
            // Only "3.0" yields a serializer class; other versions yield null, and a null version
            // throws because equals is called on it.
            if (version.equals("3.0")) return SPersistentPropertyReqParams3.class;
            return null;
        }
    };
    
    ISAssetProperty2[] getProperties();

    void setProperties(ISAssetProperty2[] properties);

    ISAsset2 getAsset();

    void setAsset(ISAsset2 asset);

}
