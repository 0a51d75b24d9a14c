/*
 * Marks a container of files as an asset that has no accessors beyond those of ISAsset2. Its
 * WRAPPER constant hides the one in ISAsset2 and returns SFileContainer2 for "2.0",
 * SFileContainer3 for "3.0" and null for other versions.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SFileContainer2;
import com.adobe.versioncue.soap.asset.version3.serialize.SFileContainer3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISFileContainer2 extends ISAsset2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SFileContainer2.class;
            }
            else if (version.equals("3.0"))
            {
                return SFileContainer3.class;
            }
            else
            {
                return null;
            }
        }
    };
}
