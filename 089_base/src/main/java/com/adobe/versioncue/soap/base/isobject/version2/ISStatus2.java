package com.adobe.versioncue.soap.base.isobject.version2;

import com.adobe.versioncue.soap.base.version2.serialize.SStatus2;
import com.adobe.versioncue.soap.base.version3.serialize.SStatus3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

/**
 * This interface is for a Status object of version 2.0
 * 
 */
public interface ISStatus2 {

	/**
	 * "2.0" maps to SStatus2, "3.0" to SStatus3, and other versions to null.
	 */
	IWSDLWrapper WRAPPER = new IWSDLWrapper() {

		public Class wrap(Class inClass, String version) {
			if(version.equals("2.0")) {
				return SStatus2.class;
			}
			if(version.equals("3.0")) {
				return SStatus3.class;
			}
			return null;
		}

	};

	/**
	 * Unlike the other version 2 interfaces, a status does not extend ISoapObject2. It holds such
	 * objects as sub objects instead.
	 */
	public abstract ISoapObject2[] getSubobjects();

	public abstract void setSubobjects(ISoapObject2[] subobjects);

	/**
	 * SoapStatus2Converter sends 0 here when the source has no sub error code.
	 */
	public abstract int getSuberrorcode();

	public abstract void setSuberrorcode(int suberrorcode);

	public abstract String getModulname();

	public abstract void setModulname(String modulname);

	public abstract String getException();

	public abstract void setException(String exception);
	
	public abstract String getErrormessage();

	public abstract void setErrormessage(String errormessage);

	public abstract int getErrorcode();

	public abstract void setErrorcode(int errorcode);

	public abstract String getCategory();

	/**
	 * Sets the category of the status object. valid values are: ok, warning, error, info, unknown. For the static
	 * definitions of the categories, have a look at the other CATEGORY_ constants of this interface.
	 * 
	 * @param category
	 *            value which specifies the category
	 */
	public abstract void setCategory(String category);

	/**
	 * The allowed category values. SoapStatus2Converter picks one per IStatus severity, and
	 * SoapBasePlugin writes "error" as a literal.
	 */
	public static final String CATEGORY_OK = "ok";
	public static final String CATEGORY_ERROR = "error";
	public static final String CATEGORY_WARNING = "warning";
	public static final String CATEGORY_INFO = "info";
	public static final String CATEGORY_UNKNOWN = "unknown";

}
