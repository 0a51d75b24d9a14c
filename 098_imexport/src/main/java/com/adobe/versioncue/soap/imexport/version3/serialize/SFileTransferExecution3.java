/*
 * Adds a soapId string to the inherited SSerializableStatus3 state and exposes it through
 * ISFileTransferExecution2; the serializer below writes this field and the deserializer fills it.
 */
package com.adobe.versioncue.soap.imexport.version3.serialize;

import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.imexport.isobject.version2.ISFileTransferExecution2;

public class SFileTransferExecution3 extends SSerializableStatus3 implements ISFileTransferExecution2 {

	private String soapId;

	public String getSoapId() {
		return this.soapId;
	}

	public void setSoapId(String newSoapId) {
		this.soapId = newSoapId;
	}
}
