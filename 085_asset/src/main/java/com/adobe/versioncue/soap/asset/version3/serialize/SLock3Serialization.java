/*
 * Converts SLock3 objects to and from SOAP elements under Apache Axis, building on the
 * SSerializableStatus3 serialization. On output, the shared factory's SLock3Serializer writes the
 * inherited status content and then seven lock fields in a fixed order. On input, each factory
 * call yields a new SLock3Deserializer. It creates an empty SLock3 and assigns each element by
 * local name through a static table of SoapTarget setters. The serializer's QName constants supply
 * the names for both directions.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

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

public class SLock3Serialization {

	public static class SLock3SerializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

		/**
		 * Created lazily by the first create call; later calls receive it regardless of the
		 * javaType and xmlType they pass.
		 */
		private static SLock3SerializerFactory instance;

		public SLock3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SLock3Serializer(javaType, xmlType));
		}

		public SLock3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SLock3SerializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SLock3DeserializerFactory
			extends com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {

		private static SLock3DeserializerFactory instance;

		public SLock3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Does not look at mechanism; a separate deserializer is returned each time.
		 */
		public Deserializer getDeserializerAs(String mechanism) {
			return new SLock3Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SLock3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SLock3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {

		/**
		 * Local parts of these constants serve as element names on output and as table keys on
		 * input.
		 */
		public static final QName PARAM_TIMEOUT = new QName("timeout");

		public static final QName PARAM_OWNERCOMMENT = new QName("ownercomment");

		public static final QName PARAM_OWNER = new QName("owner");

		public static final QName PARAM_LOCKTYPE = new QName("locktype");

		public static final QName PARAM_LOCKSCOPE = new QName("lockscope");

		public static final QName PARAM_IDENTIFICATION = new QName("identification");

		public static final QName PARAM_DEPTH = new QName("depth");

		public SLock3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {

			// The inherited status fields are written before the lock fields; a non-SLock3
			// argument fails the cast.
			SLock3 slock3 = (SLock3) sObj;
			super.serializeObjects(context, slock3);

			// Timeout is a long, so it is boxed as a Long and written with serializeObject, since
			// serializeInteger takes an Integer. The deserializer casts the value back to Long.
			serializeObject(context, PARAM_TIMEOUT, new Long(slock3.getTimeout()));

			serializeString(context, PARAM_OWNERCOMMENT, slock3.getOwnercomment());

			// Owner is the only field written with serializeObjectDoMultiRef; the others use
			// serializeString, serializeObject or serializeInteger.
			serializeObjectDoMultiRef(context, PARAM_OWNER, slock3.getOwner());

			serializeString(context, PARAM_LOCKTYPE, slock3.getLocktype());

			serializeString(context, PARAM_LOCKSCOPE, slock3.getLockscope());

			serializeString(context, PARAM_IDENTIFICATION, slock3.getIdentification());

			// Depth is an int, boxed for serializeInteger.
			serializeInteger(context, PARAM_DEPTH, new Integer(slock3.getDepth()));

		}
	}

	public static class SLock3Deserializer
			extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {

		/**
		 * One static table shared by every SLock3Deserializer; each target locates the SLock3
		 * being filled through getSoapObject.
		 */
		private static Map targets;

		static {
			targets = new HashMap();

			targets.put(SLock3Serializer.PARAM_TIMEOUT.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A null value leaves timeout unchanged. Otherwise the value must be a
							// Long, which is unboxed into the long setter; an Integer here would
							// fail the cast.
							if (value != null) {
								((SLock3) this.getSoapObject()).setTimeout(((Long) value));
							}
						}
					});

			targets.put(SLock3Serializer.PARAM_OWNERCOMMENT.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLock3) this.getSoapObject()).setOwnercomment(((String) value));
							}
						}
					});

			targets.put(SLock3Serializer.PARAM_OWNER.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// The owner value must already be an ISUser2; another type throws
							// ClassCastException.
							if (value != null) {
								((SLock3) this.getSoapObject()).setOwner(((ISUser2) value));
							}
						}
					});

			targets.put(SLock3Serializer.PARAM_LOCKTYPE.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLock3) this.getSoapObject()).setLocktype(((String) value));
							}
						}
					});

			targets.put(SLock3Serializer.PARAM_LOCKSCOPE.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLock3) this.getSoapObject()).setLockscope(((String) value));
							}
						}
					});

			targets.put(SLock3Serializer.PARAM_IDENTIFICATION.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLock3) this.getSoapObject()).setIdentification(((String) value));
							}
						}
					});

			targets.put(SLock3Serializer.PARAM_DEPTH.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// Null keeps depth as it was; otherwise the Integer is unboxed into
							// the int field.
							if (value != null) {
								((SLock3) this.getSoapObject()).setDepth(((Integer) value));
							}
						}
					});

		}

		public SLock3Deserializer() {
		}

		public SLock3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Provides the empty SLock3 that the targets populate.
		 */
		public Object getSObjectInstance() {
			return new SLock3();
		}

		/**
		 * Base names are resolved first, and only a null from super.getTarget reaches the table.
		 * Example: for "depth" with no base target, targets.get("depth") returns the setter above,
		 * and prepareSoapTarget receives it with sObj.
		 */
		public Target getTarget(String localName, Object sObj) {
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null) {
				t = (SoapTarget) targets.get(localName);
			}
			return this.prepareSoapTarget(t, sObj);
		}

		/**
		 * No lock-specific validation; the base check is used as is.
		 */
		protected void validateValue(Object value) {
			super.validateValue(value);
		}
	}
}
