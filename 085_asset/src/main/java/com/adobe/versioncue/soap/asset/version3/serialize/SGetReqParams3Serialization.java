/*
 * Converts SGetReqParams3 objects to and from SOAP elements for Apache Axis. The serializer
 * factory wraps one SGetReqParams3Serializer, which writes the base content and then revision,
 * lock and asset. The deserializer factory hands out a fresh SGetReqParams3Deserializer, which
 * starts from an empty SGetReqParams3 and sends each incoming element to a setter, choosing it by
 * local name from a static table of SoapTarget objects. Both directions take their element names
 * from the serializer's QName constants, so they stay in step.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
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

public class SGetReqParams3Serialization {

	public static class SGetReqParams3SerializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization.SoapObject3SerializerFactory {

		/**
		 * Created on the first create call and shared from then on; later calls get this same
		 * object back whatever javaType and xmlType they pass.
		 */
		private static SGetReqParams3SerializerFactory instance;

		public SGetReqParams3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SGetReqParams3Serializer(javaType, xmlType));
		}

		public SGetReqParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SGetReqParams3SerializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SGetReqParams3DeserializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization.SoapObject3DeserializerFactory {

		private static SGetReqParams3DeserializerFactory instance;

		public SGetReqParams3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Ignores mechanism and builds a new deserializer with the no-argument constructor on
		 * every call, so deserializer instances are never reused.
		 */
		public Deserializer getDeserializerAs(String mechanism) {
			return new SGetReqParams3Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SGetReqParams3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SGetReqParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer {

		/**
		 * The local part "revision" is also the key in the deserializer's targets table, so
		 * changing it changes both the written and the read name.
		 */
		public static final QName PARAM_REVISION = new QName("revision");

		public static final QName PARAM_LOCK = new QName("lock");

		public static final QName PARAM_ASSET = new QName("asset");

		public SGetReqParams3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {

			// A non-SGetReqParams3 argument fails this cast with ClassCastException. The base
			// content is written first, and the order of the calls below is the order the elements
			// come out in.
			SGetReqParams3 sgetreqparams3 = (SGetReqParams3) sObj;
			super.serializeObjects(context, sgetreqparams3);

			// The int is boxed because serializeInteger takes an Integer.
			serializeInteger(context, PARAM_REVISION, new Integer(sgetreqparams3.getRevision()));

			serializeObject(context, PARAM_LOCK, sgetreqparams3.getLock());

			serializeObject(context, PARAM_ASSET, sgetreqparams3.getAsset());

		}
	}

	public static class SGetReqParams3Deserializer
			extends SoapObject3Serialization.SoapObject3Deserializer {

		/**
		 * Maps element local name to the target that stores its value. Built once in the static
		 * block and shared by every deserializer; each target reaches the object being filled
		 * through getSoapObject rather than holding it.
		 */
		private static Map targets;

		static {
			targets = new HashMap();

			targets.put(SGetReqParams3Serializer.PARAM_REVISION.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A null value leaves the field as it was, so a nil element never
							// clears it; a value of another type fails the cast with
							// ClassCastException.
							if (value != null) {
								((SGetReqParams3) this.getSoapObject()).setRevision(((Integer) value));
							}
						}
					});

			targets.put(SGetReqParams3Serializer.PARAM_LOCK.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SGetReqParams3) this.getSoapObject()).setLock(((ISLock2) value));
							}
						}
					});

			targets.put(SGetReqParams3Serializer.PARAM_ASSET.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SGetReqParams3) this.getSoapObject()).setAsset(((ISAsset2) value));
							}
						}
					});

		}

		public SGetReqParams3Deserializer() {
		}

		public SGetReqParams3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Supplies the empty object that the targets fill as elements arrive.
		 */
		public Object getSObjectInstance() {
			return new SGetReqParams3();
		}

		public Target getTarget(String localName, Object sObj) {
			// The base deserializer is asked first, and the local table is consulted only when it
			// returns null. That lookup uses the local part alone, so namespace plays no part.
			// Example: if the base returns null for "lock", targets.get("lock") yields the target
			// calling setLock, and that target and sObj go to prepareSoapTarget.
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null) {
				t = (SoapTarget) targets.get(localName);
			}
			return this.prepareSoapTarget(t, sObj);
		}

		/**
		 * Adds no check of its own; any validation is the base class's.
		 */
		protected void validateValue(Object value) {
			super.validateValue(value);
		}
	}
}
