package com.adobe.versioncue.soapdime.defaultserializer;

import java.util.Iterator;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.encoding.SerializerFactory;

/**
 * Hands out a single BinarySerializer for every mechanism type.
 */
public class BinarySerializerFactory implements SerializerFactory {
	
	/**
	 * Constructor using an Serializer instance.
	 *
	 * @param javaType
	 *            the java type to serialize
	 * @param xmlType
	 *            the xml type to serialize
	 * @param serializer
	 *            an instance of a Serializer
	 */
	public BinarySerializerFactory(final Class javaType,
			final QName xmlType, final Serializer serializer) {
		this.javaType = javaType;
		this.xmlType = xmlType;
		this.serializer = serializer;
	}

	public BinarySerializerFactory(final Class javaType, final QName xmlType) {
		this(javaType, xmlType, new BinarySerializer(javaType, xmlType));
	}

	/**
	 * The first call fixes the types. Later calls return that same instance and ignore their
	 * arguments.
	 */
	public static SerializerFactory create(Class javaType, QName xmlType) {
		if (instance == null) {
			instance = new BinarySerializerFactory(javaType, xmlType);
		}

		return instance;
	}

	public Serializer getSerializerAs(final String mechanismType) {
		// Always return the one and only serializer.
		return serializer;
	}

	public Iterator getSupportedMechanismTypes() {
		// Built lazily and shared across instances. It lists only the mechanism that
		// BinarySerializer.getMechanismType reports.
		if (mechanisms == null) {
			mechanisms = new Vector();
			mechanisms.add("Axis SAX Mechanism");
		}
		return mechanisms.iterator();
	}

	private static Vector mechanisms;
	private static SerializerFactory instance;
	private Serializer serializer;
	private final Class javaType;
	private final QName xmlType;

}
