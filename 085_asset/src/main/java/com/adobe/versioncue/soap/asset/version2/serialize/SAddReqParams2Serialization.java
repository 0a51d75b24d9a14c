/*
 * Converts SAddReqParams2 beans to and from SOAP elements through Axis. The serializer writes the
 * SoapObject2 base fields, then path, mimetype, locktoken and content. The deserializer maps each
 * incoming element's local name to a SoapTarget, which casts the object being filled and calls the
 * matching setter. Each factory keeps a lazily created static instance, and the Local variants
 * reuse these classes by subclassing them and overriding getSObjectInstance and the target lookup.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2Serialization;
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

public class SAddReqParams2Serialization {

	//////// Serializer Classes

	public static class SAddReqParams2Serializer extends SoapObject2Serialization.SoapObject2Serializer {

		/**
		 * These are unqualified names, and the deserializer keys its table by their local parts,
		 * so writing and reading use the same strings.
		 */
		public static final QName PARAM_PATH = new QName("path");
		public static final QName PARAM_MIMETYPE = new QName("mimetype");
		public static final QName PARAM_LOCKTOKEN = new QName("locktoken");
		public static final QName PARAM_CONTENT = new QName("content");

		public SAddReqParams2Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
			SAddReqParams2 saddreqparams2 = (SAddReqParams2) sObj;

			// The base-class fields are written first, and the four add-request elements follow in
			// the order below.
			super.serializeObjects(context, saddreqparams2);

			serializeString(context, PARAM_PATH, saddreqparams2.getPath());
			serializeString(context, PARAM_MIMETYPE, saddreqparams2.getMimetype());
			serializeString(context, PARAM_LOCKTOKEN, saddreqparams2.getLocktoken());
			serializeObject(context, PARAM_CONTENT, saddreqparams2.getContent());
		}

	}

	//////// Deserializer Classes

	public static class SAddReqParams2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer {

		/**
		 * Filled once in the static block and shared by every instance. Each target casts
		 * getSoapObject() to SAddReqParams2, which also fits SAddReqParams2Local objects.
		 */
		private static Map targets = new HashMap();

		static {
			targets.put(SAddReqParams2Serializer.PARAM_PATH.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// A null value is skipped, so the field keeps what it held before, which is
					// null on a freshly created object.
					if (value != null) {
						((SAddReqParams2)getSoapObject()).setPath((String) value);
					}
				}
			});
			targets.put(SAddReqParams2Serializer.PARAM_MIMETYPE.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SAddReqParams2)getSoapObject()).setMimetype((String) value);
					}
				}
			});
			targets.put(SAddReqParams2Serializer.PARAM_LOCKTOKEN.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SAddReqParams2)getSoapObject()).setLocktoken((String) value);
					}
				}
			});
			targets.put(SAddReqParams2Serializer.PARAM_CONTENT.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// The value is cast to Binary, so an incoming value of another type would
					// throw ClassCastException.
					if (value != null) {
						((SAddReqParams2)getSoapObject()).setContent((Binary) value);
					}
				}
			});
		}

		/**
		 * This no-argument form is the one the factory's getDeserializerAs uses.
		 */
		public SAddReqParams2Deserializer() {
		}

		public SAddReqParams2Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Supplies the object that the targets fill; the Local subclass overrides it to create
		 * SAddReqParams2Local.
		 */
		public Object getSObjectInstance() {
			return new SAddReqParams2();
		}

		public Target getTarget(String localName, Object sObj) {
			// The base lookup is tried first. For example, an element named locktoken reaches this
			// table only when the base gives null, and then its target stores the string through
			// setLocktoken.
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);

			if (t == null) {
				t = (SoapTarget) targets.get(localName);
			}

			return prepareSoapTarget(t, sObj);
		}

		protected void validateValue(Object value) {
			super.validateValue(value);
		}
	}

	//////// SerializerFactory Classes

	public static class SAddReqParams2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {

		private static SAddReqParams2SerializerFactory instance;

		public SAddReqParams2SerializerFactory(Class javaType, QName xmlType) {
			// Pairs the factory with a new SAddReqParams2Serializer; the three-argument
			// constructor below lets a subclass pass its own serializer instead.
			super(javaType, xmlType, new SAddReqParams2Serializer(javaType, xmlType));
		}

		public SAddReqParams2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		/**
		 * Returns the first instance built, whatever types later calls pass in.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SAddReqParams2SerializerFactory(javaType, xmlType);
			}

			return instance;
		}
	}

	//////// DeserializerFactory Classes

	public static class SAddReqParams2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {

		private static SAddReqParams2DeserializerFactory instance;

		public SAddReqParams2DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Deserializer getDeserializerAs(String arg0) {
			return new SAddReqParams2Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SAddReqParams2DeserializerFactory(javaType, xmlType);
			}

			return instance;
		}
	}

}
