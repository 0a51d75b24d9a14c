/*
 * Marks a file asset as a versioned asset and adds no accessors of its own. Its only member is
 * WRAPPER, which maps "2.0" to SFile2, "3.0" to SFile3 and other versions to null.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SFile2;
import com.adobe.versioncue.soap.asset.version3.serialize.SFile3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISFile2 extends ISVersionedAsset2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SFile2.class;
            }
            else if (version.equals("3.0"))
            {
                return SFile3.class;
            }
            else
            {
                return null;
            }
        }
    };
}
