/*
 * Converts SImage3 objects to and from SOAP elements under Apache Axis. The serializer writes the
 * base content and then width, height, format and the binary data in that order. The deserializer
 * starts from an empty SImage3 and fills it element by element, matching each element's local name
 * against a static table of SoapTarget setters built from the same QName constants. Both factories
 * are process-wide singletons created on first use, and the deserializer factory returns a new
 * deserializer on every request.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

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

public class SImage3Serialization {

	public static class SImage3SerializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization.SoapObject3SerializerFactory {

		/**
		 * Set by the first create call; every later call returns it, ignoring its own arguments.
		 */
		private static SImage3SerializerFactory instance;

		public SImage3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SImage3Serializer(javaType, xmlType));
		}

		public SImage3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SImage3SerializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SImage3DeserializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization.SoapObject3DeserializerFactory {

		private static SImage3DeserializerFactory instance;

		public SImage3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * The mechanism string is ignored; each call gets a fresh deserializer.
		 */
		public Deserializer getDeserializerAs(String mechanism) {
			return new SImage3Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SImage3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SImage3Serializer extends SoapObject3Serialization.SoapObject3Serializer {

		/**
		 * Each PARAM_ constant's local part is used both as the written element name and as the
		 * key the deserializer looks up.
		 */
		public static final QName PARAM_WIDTH = new QName("width");

		public static final QName PARAM_HEIGHT = new QName("height");

		public static final QName PARAM_FORMAT = new QName("format");

		public static final QName PARAM_DATA = new QName("data");

		public SImage3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {

			// The base content comes out first; the order of the four calls below is the element
			// order in the output.
			SImage3 simage3 = (SImage3) sObj;
			super.serializeObjects(context, simage3);

			// Width and height are ints and are boxed for serializeInteger.
			serializeInteger(context, PARAM_WIDTH, new Integer(simage3.getWidth()));

			serializeInteger(context, PARAM_HEIGHT, new Integer(simage3.getHeight()));

			serializeString(context, PARAM_FORMAT, simage3.getFormat());

			// The Binary value is handed to serializeObject as is.
			serializeObject(context, PARAM_DATA, simage3.getData());

		}
	}

	public static class SImage3Deserializer
			extends SoapObject3Serialization.SoapObject3Deserializer {

		/**
		 * Shared by all SImage3Deserializer instances. An element whose name matches no key and no
		 * base target gets a null target from the lookup.
		 */
		private static Map targets;

		static {
			targets = new HashMap();

			targets.put(SImage3Serializer.PARAM_WIDTH.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// Null values are ignored, so width keeps its previous value.
							// Otherwise the Integer is unboxed into the int setter, and a
							// non-Integer value throws ClassCastException.
							if (value != null) {
								((SImage3) this.getSoapObject()).setWidth(((Integer) value));
							}
						}
					});

			targets.put(SImage3Serializer.PARAM_HEIGHT.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SImage3) this.getSoapObject()).setHeight(((Integer) value));
							}
						}
					});

			targets.put(SImage3Serializer.PARAM_FORMAT.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SImage3) this.getSoapObject()).setFormat(((String) value));
							}
						}
					});

			targets.put(SImage3Serializer.PARAM_DATA.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// Accepts only a Binary; any other non-null type fails the cast.
							if (value != null) {
								((SImage3) this.getSoapObject()).setData(((Binary) value));
							}
						}
					});

		}

		public SImage3Deserializer() {
		}

		public SImage3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Creates the blank SImage3 the targets write into.
		 */
		public Object getSObjectInstance() {
			return new SImage3();
		}

		/**
		 * Example: for an element named "height", a null from super.getTarget leads to
		 * targets.get("height"), whose target calls setHeight. Either way the result goes through
		 * prepareSoapTarget with sObj.
		 */
		public Target getTarget(String localName, Object sObj) {
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null) {
				t = (SoapTarget) targets.get(localName);
			}
			return this.prepareSoapTarget(t, sObj);
		}

		/**
		 * Delegates unchanged to the base check.
		 */
		protected void validateValue(Object value) {
			super.validateValue(value);
		}
	}
}
