/*
 * SOAP version 3 result holding an asset, a status inherited from ISSerializableStatus2 and the
 * metadata view items for that asset.
 */
package com.adobe.versioncue.soap.metadata.isobject.version3;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataView3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISMetadataView3 extends ISSerializableStatus2 {

    static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class obj, String version) {
            // no version 2 counterpart
            if (version.equals("2.0")) return null;
            if (version.equals("3.0")) return SMetadataView3.class;
            return null;
        }
    };
	
	/**
	 * MetadataView3Converter calls setItems only when the source leaf has properties, so callers
	 * should expect the items to be unset otherwise.
	 */
	public ISMetadataViewItem3[] getItems();
	
	public void setItems(ISMetadataViewItem3[] items);
	
	public ISAsset2 getAsset();
	
	public void setAsset(ISAsset2 asset);

}
