/*
 * Lets Axis write and read SFileTransferExecution3 objects by extending each of the four
 * SSerializableStatus3 serialization classes. The factories hand out a serializer and a
 * deserializer. The serializer writes the inherited fields and then a soapId string element. The
 * deserializer starts from an empty object and routes each incoming element by its local name to a
 * setter target, passing names it doesn't know to the parent. Both factories keep a shared static
 * instance, and the name-to-target map is also static and shared by all deserializers.
 */
package com.adobe.versioncue.soap.imexport.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;

public class SFileTransferExecution3Serialization {
	public static class SFileTransferExecution3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

		private static SFileTransferExecution3SerializerFactory instance;

		public SFileTransferExecution3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SFileTransferExecution3Serializer(javaType, xmlType));
		}

		public SFileTransferExecution3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			// Only the first call's javaType and xmlType are used to build the shared instance;
			// later calls get that same factory back even if their arguments differ.
			if (SFileTransferExecution3SerializerFactory.instance == null) {
				SFileTransferExecution3SerializerFactory.instance = new SFileTransferExecution3SerializerFactory(javaType, xmlType);
			}
			return SFileTransferExecution3SerializerFactory.instance;
		}
	}

	public static class SFileTransferExecution3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {

		private static SFileTransferExecution3DeserializerFactory instance;

		public SFileTransferExecution3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Deserializer getDeserializerAs(String arg0) {
			// The requested mechanism string is ignored; each call returns a new deserializer
			// built with the no-argument constructor.
			return new SFileTransferExecution3Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (SFileTransferExecution3DeserializerFactory.instance == null) {
				SFileTransferExecution3DeserializerFactory.instance = new SFileTransferExecution3DeserializerFactory(javaType, xmlType);
			}
			return SFileTransferExecution3DeserializerFactory.instance;
		}

	}

	public static class SFileTransferExecution3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {

		public static final QName PARAM_SOAPID = new QName("soapId");

		public SFileTransferExecution3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		@Override
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
			SFileTransferExecution3 sfiletransferexecution3 = (SFileTransferExecution3) sObj;
			// The parent fields are written first, so the soapId element comes after them in the
			// output.
			super.serializeObjects(context, sfiletransferexecution3);
			serializeString(context, SFileTransferExecution3Serializer.PARAM_SOAPID, sfiletransferexecution3.getSoapId()); // soapId
		}
	}

	public static class SFileTransferExecution3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {

		/**
		 * Maps an element's local name to the SoapTarget that stores its value; the static block
		 * fills it once, when the class loads.
		 */
		private static Map targets = new HashMap();
		static {
			targets.put(SFileTransferExecution3Serializer.PARAM_SOAPID.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// A null value leaves soapId untouched, so it stays null on the new instance
					// that getSObjectInstance creates.
					if (value != null) {
						((SFileTransferExecution3) this.getSoapObject()).setSoapId((String) value); // soapId
					}
				}
			});
		}

		public SFileTransferExecution3Deserializer() {
			super();
		}

		public SFileTransferExecution3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Object getSObjectInstance() {
			return new SFileTransferExecution3();
		}

		public Target getTarget(String localName, Object sObj) {
			// For example, an element named soapId finds the target registered above; any other
			// name gets null here and falls through to the parent's lookup.
			SoapTarget st = (SoapTarget) SFileTransferExecution3Deserializer.targets.get(localName);
			if (st != null) {
				return this.prepareSoapTarget(st, sObj);
			}
			return super.getTarget(localName, sObj);
		}

		/**
		 * Adds no checks of its own, so validation is whatever the parent class does.
		 */
		protected void validateValue(Object value) {
			super.validateValue(value);
		}
	}

}
