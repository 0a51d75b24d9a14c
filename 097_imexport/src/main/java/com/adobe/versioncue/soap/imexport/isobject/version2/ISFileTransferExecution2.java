/*
 * Declares the SOAP execution type, which carries a status and a soap ID. Its WRAPPER maps a WSDL
 * version string to the concrete class to use: "2.0" gives the version-2 class and "3.0" gives the
 * version-3 class.
 */
package com.adobe.versioncue.soap.imexport.isobject.version2;

import com.adobe.versioncue.soap.base.isobject.version2.ISSerializableStatus2;
import com.adobe.versioncue.soap.imexport.version2.serialize.SFileTransferExecution2;
import com.adobe.versioncue.soap.imexport.version3.serialize.SFileTransferExecution3;
import com.adobe.versioncue.soapdime.external.IWSDLWrapper;

public interface ISFileTransferExecution2 extends ISSerializableStatus2
{
    static IWSDLWrapper WRAPPER = new IWSDLWrapper() {
        public Class wrap(Class instanceClass, String wsdlVersion) {
            if (wsdlVersion.equals("2.0"))
            {
                return SFileTransferExecution2.class;
            }
            if (wsdlVersion.equals("3.0"))
            {
                return SFileTransferExecution3.class;
            }
            // Any other version, for example "1.0", yields null. A null wsdlVersion throws
            // NullPointerException from equals.
            return null;
        };
    };

    public abstract String getSoapId();

    public abstract void setSoapId(String fieldValue);

}
