/*
 * Declares the version-2 SOAP request parameter that pairs an asset with an array of asset
 * properties. A version-keyed wrapper picks the concrete class used to serialize it.
 */
package com.adobe.versioncue.soap.metadata.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.metadata.version2.serialize.SPersistentPropertyReqParams2;
import com.adobe.versioncue.soap.metadata.version3.serialize.SPersistentPropertyReqParams3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISPersistentPropertyReqParams2 extends ISoapObject2 {

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        // The classIn argument is not consulted. "2.0" selects SPersistentPropertyReqParams2,
        // "3.0" selects SPersistentPropertyReqParams3, and any other string returns null, so an
        // unlisted version has no class.
        public Class wrap( Class classIn, String version ) {
            if ( version.equals("2.0") ) {
                return SPersistentPropertyReqParams2.class;
            } else if ( version.equals("3.0") ) {
                return SPersistentPropertyReqParams3.class;
            } else {
                return null;
            }
        }
    };

    public ISAssetProperty2[] getProperties();
    public void setProperties( ISAssetProperty2[] properties );

    public ISAsset2 getAsset();
    public void setAsset( ISAsset2 asset );
}
