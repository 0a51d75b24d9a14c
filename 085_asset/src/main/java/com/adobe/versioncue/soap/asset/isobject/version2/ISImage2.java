/*
 * Describes one image as a width, a height, a format string and binary data. WRAPPER maps "2.0" to
 * SImage2, "3.0" to SImage3 and every other version to null.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SImage2;
import com.adobe.versioncue.soap.asset.version3.serialize.SImage3;
import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISImage2 extends ISoapObject2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SImage2.class;
            }
            else if (version.equals("3.0"))
            {
                return SImage3.class;
            }
            else
            {
                return null;
            }
        }
    };


    int getWidth();

    void setWidth(int width);

    int getHeight();

    void setHeight(int height);

    String getFormat();

    void setFormat(String format);

    /**
     * The data is a Binary, the same type the add and save request parameters use for content.
     */
    Binary getData();

    void setData(Binary data);
}
