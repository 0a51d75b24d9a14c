/*
 * Adds file-specific category data, a MIME type and a length, on top of the versioned-asset
 * fields. WRAPPER returns SCategoryBasicFile2 for "2.0", SCategoryBasicFile3 for "3.0" and null
 * otherwise, and it hides the WRAPPER constants it inherits.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicFile2;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasicFile3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISCategoryBasicFile2 extends ISCategoryBasicVersionedAsset2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SCategoryBasicFile2.class;
            }
            else if (version.equals("3.0"))
            {
                return SCategoryBasicFile3.class;
            }
            else
            {
                return null;
            }
        }
    };

    
    public String getMimetype();

    public void setMimetype(String mimetype);

    /**
     * The length is a long, so sizes above Integer.MAX_VALUE fit.
     */
    public long getLength();

    public void setLength(long length);
}
