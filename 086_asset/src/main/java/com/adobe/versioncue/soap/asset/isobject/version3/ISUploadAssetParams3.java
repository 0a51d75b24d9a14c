/*
 * Declares the version 3.0 asset upload parameters. It adds no members to ISUploadParams3 and
 * differs from it only in its WRAPPER, which selects SUploadAssetParams3 for "3.0".
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SUploadAssetParams3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISUploadAssetParams3 extends ISUploadParams3
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // This field hides ISUploadParams3.WRAPPER, so referencing it through this interface
        // yields the asset-specific serializer.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SUploadAssetParams3.class;
            }
            else
            {
                return null;
            }
        }
    };
}
