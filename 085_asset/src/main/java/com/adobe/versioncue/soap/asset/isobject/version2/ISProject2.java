/*
 * Extends the asset contract with project data: a shared switch, an info text and a default site
 * id. WRAPPER maps "2.0" to SProject2, "3.0" to SProject3 and anything else to null.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soap.asset.version2.serialize.SProject2;
import com.adobe.versioncue.soap.asset.version3.serialize.SProject3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISProject2 extends ISAsset2
{
    IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        public Class wrap(Class isinterface, String version)
        {
            if (version.equals("2.0"))
            {
                return SProject2.class;
            }
            else if (version.equals("3.0"))
            {
                return SProject3.class;
            }
            else
            {
                return null;
            }
        }
    };

    
    /**
     * A one-element array holding "basic", shared by every implementer as a public static final
     * field.
     */
    String[] BASIC_FILTER = new String[] { "basic" };


    boolean getShared();

    void setShared(boolean shared);

    String getInfotext();

    void setInfotext(String infotext);

    String getDefaultsiteid();

    void setDefaultsiteid(String defaultsiteid);
}
