/*
 * SOAP version 2 interface for a metadata request parameter: a metadata string, its encoding and
 * the target asset.
 */
package com.adobe.versioncue.soap.metadata.isobject.version2;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataReqParam3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISMetadataReqParam2 extends ISoapObject2 {
    
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class obj, String version) {
            // The version must not be null, since equals is called on it. The obj argument is
            // ignored, and only "3.0" maps to a version 3 serializer class.
            if (version.equals("3.0")) return SMetadataReqParam3.class;
            return null;
        }
    };
    
	public String getMetadata();
	
	public void setMetadata(String metadata);
	
	public String getEncoding();
	
	public void setEncoding(String encoding);
	
	public ISAsset2 getAsset();

	public void setAsset(ISAsset2 asset);

}
