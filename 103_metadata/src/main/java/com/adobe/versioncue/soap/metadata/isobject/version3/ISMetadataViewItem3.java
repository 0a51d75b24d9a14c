/*
 * SOAP version 3 interface for one row of a metadata view: a localized key, a path, a position and
 * a string value.
 */
package com.adobe.versioncue.soap.metadata.isobject.version3;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataViewItem3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISMetadataViewItem3 extends ISoapObject2 {
	
    static final IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class obj, String version) {
            // no version 2 counterpart
            if (version.equals("2.0")) return null;
            // Any version other than "3.0" also returns null, and a null version throws on the
            // equals call.
            if (version.equals("3.0")) return SMetadataViewItem3.class;
            return null;
        }
    };
    
	public ISLocalizedObject3 getKey();

	public void setKey(ISLocalizedObject3 key);

	public String getPath();

	public void setPath(String path);

	/**
	 * MetadataViewItem3Converter copies this directly from the item's position, with no
	 * renumbering.
	 */
	public int getPosition();

	public void setPosition(int position);

	public String getValue();

	public void setValue(String value);
	
}
