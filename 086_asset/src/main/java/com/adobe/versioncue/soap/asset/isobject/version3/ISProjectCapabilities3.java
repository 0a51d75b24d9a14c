/*
 * Declares the version 3.0 capabilities of a project: a version string and a list of granted
 * method names. The id comes from ISResource3. WRAPPER maps only "3.0" to SProjectCapabilities3.
 */
package com.adobe.versioncue.soap.asset.isobject.version3;

import com.adobe.versioncue.soap.asset.version3.serialize.SProjectCapabilities3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISProjectCapabilities3 extends ISResource3
{
    //$INTERFACE_WRAPPER
    public final IWSDLWrapper WRAPPER = new IWSDLWrapper()
    {
        // This WRAPPER hides ISResource3.WRAPPER. Reading the field through this interface gives
        // SProjectCapabilities3, while ISResource3.WRAPPER gives SResource3.
        public Class wrap(Class orig, String wsdlVersion)
        {
            if (wsdlVersion.equals("2.0"))
            {
                return null;
            }
            else if (wsdlVersion.equals("3.0"))
            {
                return SProjectCapabilities3.class;
            }
            else
            {
                return null;
            }
        }
    };

    /**
     * Here the version is a plain String, unlike the ISVersionedAsset2 versions in the other
     * parameter types.
     */
    String getVersion();

    void setVersion(String version);

    String[] getMethodgrants();

    void setMethodgrants(String[] methodgrants);
}
