/*
 * Holds the version-2 SOAP execution: the inherited serializable status plus a soap ID string that
 * the converter fills from the model's global ID.
 */
package com.adobe.versioncue.soap.imexport.version2.serialize;

import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;
import com.adobe.versioncue.soap.imexport.isobject.version2.ISFileTransferExecution2;

public class SFileTransferExecution2
    extends SSerializableStatus2
    implements ISFileTransferExecution2 {

    /**
     * Stays null unless set; the deserializer leaves it null when the incoming soapId value is
     * null.
     */
    private String soapId;

    public SFileTransferExecution2() {
        super();
    }

    public String getSoapId() {
        return soapId;
    }

    public void setSoapId(String soapId) {
        this.soapId = soapId;
    }

}
