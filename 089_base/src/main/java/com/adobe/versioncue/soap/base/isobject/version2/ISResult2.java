/*
 * Describes a result that holds a list of values beside its status, plus a wrapper that maps
 * versions 2.0 and 3.0 to the serializable result classes.
 */
package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

import java.util.List;

public interface ISResult2 extends ISSerializableStatus2 {
	
	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return SResult2.class;
			}
			if(version.equals("3.0")) {
				return SResult3.class;
			}
			return null;
		}

	};
	
	public abstract List getValue();
	public abstract void setValue(List value);

	/**
	 * The all-children value 3 equals the failed value 1 combined with the ok value 2.
	 */
	byte INCL_NONE_CHILD = 0;
	byte INCL_CHILD_OK = 2;
	byte INCL_CHILD_FAILED = 1;
	byte INCL_ALL_CHILD = 3;
}
