/*
 * Extends the get-request parameters with a local path string.
 */
package com.adobe.versioncue.soap.asset.isobject.version2;

import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISGetReqParamsLocal2 extends ISGetReqParams2
{
    /**
     * This constant hides the inherited WRAPPER, and its wrap returns null for "2.0", for "3.0"
     * and for every other version string.
     */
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
                return null;
            }
            else
            {
                return null;
            }
        }
    };

    
    String getLocalpath();
    void setLocalpath(String localpath);
}
