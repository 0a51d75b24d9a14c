/*
 * Declares the version-2 SOAP request parameter that carries a metadata string, its encoding and
 * the target asset. It also supplies a wrapper that maps a protocol version to the class used for
 * serialization.
 */
package com.adobe.versioncue.soap.metadata.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.metadata.version2.serialize.SMetadataReqParam2;
import com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataReqParam3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISMetadataReqParam2 extends ISoapObject2 {

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        // Chooses by the version string alone and ignores classIn. "2.0" gives SMetadataReqParam2,
        // "3.0" gives SMetadataReqParam3, and any other version gives null.
        public Class wrap( Class classIn, String version ) {
            if ( version.equals("2.0") ) {
                return SMetadataReqParam2.class;
            } else if ( version.equals("3.0") ) {
                return SMetadataReqParam3.class;
            } else {
                return null;
            }
        }
    };

    public java.lang.String getMetadata();
    public void setMetadata( java.lang.String metadata );

    public java.lang.String getEncoding();
    public void setEncoding( java.lang.String encoding );

    public ISAsset2 getAsset();
    public void setAsset( ISAsset2 asset );
}
