/*
 * Declares a version 3.0 file resource holding type, name and MIME type strings plus the file
 * content as Binary, with the id inherited from ISResource3. WRAPPER maps only "3.0" to
 * SResourceFile3.
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SResourceFile3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISResourceFile3 extends ISResource3
{
	//$INTERFACE_WRAPPER
	public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
	{
		// Returns null for "2.0" and for every other version except "3.0".
		public Class wrap(Class orig, String wsdlVersion)
		{
			if (wsdlVersion.equals("2.0"))
			{
				return null;
			}
			else if (wsdlVersion.equals("3.0"))
			{
				return SResourceFile3.class;
			}
			else
			{
				return null;
			}
		}
	};
	
    String getType();

    void setType(String type);

    String getName();

    void setName(String name);

    String getMimetype();

    void setMimetype(String mimetype);

    /**
     * The content travels as a Binary payload, while the other properties are plain strings.
     */
    Binary getData();

    void setData(Binary data);
}
