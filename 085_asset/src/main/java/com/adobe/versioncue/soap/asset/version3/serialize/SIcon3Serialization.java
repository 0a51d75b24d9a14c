/*
 * Converts SIcon3 objects, an images array plus a string id, to and from SOAP elements under
 * Apache Axis. Writing goes from the shared factory to its SIcon3Serializer, which emits the base
 * content, then images, then id. Reading goes from a new SIcon3Deserializer per factory call to an
 * empty SIcon3, whose setters are reached through a static name-to-target table keyed by the
 * serializer's QName local parts.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISImage2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;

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

public class SIcon3Serialization {

	public static class SIcon3SerializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization.SoapObject3SerializerFactory {

		/**
		 * Lazily created by create and then returned to every caller, so only the first call's
		 * javaType and xmlType take effect.
		 */
		private static SIcon3SerializerFactory instance;

		public SIcon3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SIcon3Serializer(javaType, xmlType));
		}

		public SIcon3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SIcon3SerializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SIcon3DeserializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization.SoapObject3DeserializerFactory {

		private static SIcon3DeserializerFactory instance;

		public SIcon3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * The mechanism argument is not consulted; each call yields a separate deserializer.
		 */
		public Deserializer getDeserializerAs(String mechanism) {
			return new SIcon3Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SIcon3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SIcon3Serializer extends SoapObject3Serialization.SoapObject3Serializer {

		/**
		 * The local part "images" doubles as the lookup key when reading, tying the two directions
		 * together.
		 */
		public static final QName PARAM_IMAGES = new QName("images");

		public static final QName PARAM_ID = new QName("id");

		public SIcon3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {

			// Base content goes first, then images and id in that order; a wrong argument type
			// fails the cast.
			SIcon3 sicon3 = (SIcon3) sObj;
			super.serializeObjects(context, sicon3);

			// The whole ISImage2 array is passed as one object; how its entries are written is
			// left to serializeObject.
			serializeObject(context, PARAM_IMAGES, sicon3.getImages());

			serializeString(context, PARAM_ID, sicon3.getId());

		}
	}

	public static class SIcon3Deserializer
			extends SoapObject3Serialization.SoapObject3Deserializer {

		/**
		 * Static, so one table serves all SIcon3Deserializer instances; the targets find their
		 * SIcon3 through getSoapObject.
		 */
		private static Map targets;

		static {
			targets = new HashMap();

			targets.put(SIcon3Serializer.PARAM_IMAGES.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// Null is skipped, so a missing or nil images element leaves the field
							// unchanged; the value must already be an ISImage2 array or the cast
							// throws.
							if (value != null) {
								((SIcon3) this.getSoapObject()).setImages(((ISImage2[]) value));
							}
						}
					});

			targets.put(SIcon3Serializer.PARAM_ID.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SIcon3) this.getSoapObject()).setId(((String) value));
							}
						}
					});

		}

		public SIcon3Deserializer() {
		}

		public SIcon3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Object getSObjectInstance() {
			return new SIcon3();
		}

		/**
		 * Base targets take precedence; only a null from super.getTarget sends the local part,
		 * such as "id", to the table.
		 */
		public Target getTarget(String localName, Object sObj) {
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null) {
				t = (SoapTarget) targets.get(localName);
			}
			return this.prepareSoapTarget(t, sObj);
		}

		/**
		 * Pure delegation; nothing here is specific to SIcon3.
		 */
		protected void validateValue(Object value) {
			super.validateValue(value);
		}
	}
}
