/*
 * Groups a set of images under an id. Unlike the other types here it extends no base interface,
 * and its WRAPPER returns null for "2.0", SIcon3 for "3.0" and null for any other version.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version3.serialize.SIcon3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISIcon2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return null;
            }
            else if (version.equals("3.0"))
            {
                return SIcon3.class;
            }
            else
            {
                return null;
            }
        }
    };

    ISImage2[] getImages();
    void setImages(ISImage2[] images);

    String getId();
    void setId(String id);
}
