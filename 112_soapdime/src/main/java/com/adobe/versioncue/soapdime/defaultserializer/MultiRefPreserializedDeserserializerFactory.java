/*
 * Deserializer factory that offers nothing: create always throws UnsupportedOperationException,
 * and both instance methods return null for the deserializer and the mechanism list.
 */
package com.adobe.versioncue.soapdime.defaultserializer;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;

public class MultiRefPreserializedDeserserializerFactory implements
		DeserializerFactory {

	public static DeserializerFactory create(Class javaType, QName xmlType) {
		throw new UnsupportedOperationException("should not be called");
	}

	public Deserializer getDeserializerAs(String mechanismType) {
		return null;
	}

	public Iterator getSupportedMechanismTypes() {
		return null;
	}

}
