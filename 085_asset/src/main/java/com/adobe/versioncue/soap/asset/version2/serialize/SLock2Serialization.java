/*
 * Converts SLock2 lock objects to and from SOAP XML through Apache Axis serializer and
 * deserializer factories. On writing, SLock2Serializer lets the SSerializableStatus2 serializer
 * emit the inherited elements and then appends seven lock elements. On reading, SLock2Deserializer
 * creates an empty SLock2 and resolves each incoming element to a setter target. It looks first in
 * the parent class and then in a static map keyed by the same element names the serializer writes.
 * Each factory hands out one cached instance.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;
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

public class SLock2Serialization {

	public static class SLock2SerializerFactory extends
			SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {
		/**
		 * Set by the first create call and returned by every later one, so the javaType and
		 * xmlType passed to later calls are ignored.
		 */
		private static SLock2SerializerFactory instance;

		public SLock2SerializerFactory(Class javaType, QName xmlType) {
			// Builds an SLock2Serializer for the same type pair, so this constructor gives
			// lock-specific field writing without the caller supplying a serializer.
			super(javaType, xmlType, new SLock2Serializer(javaType, xmlType));
		}

		public SLock2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SLock2SerializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SLock2DeserializerFactory extends
			SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {
		private static SLock2DeserializerFactory instance;

		public SLock2DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * The mechanism argument is not consulted; each call returns a new SLock2Deserializer from
		 * the no-argument constructor, while the setter map it uses stays static and shared.
		 */
		public Deserializer getDeserializerAs(String mechanism) {
			return new SLock2Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SLock2DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SLock2Serializer extends
			SSerializableStatus2Serialization.SSerializableStatus2Serializer {

		/**
		 * The local parts of these names are also the keys of SLock2Deserializer's target map, so
		 * renaming one changes both the element written and the element recognised on reading.
		 */
		public static final QName PARAM_TIMEOUT = new QName("timeout");
		public static final QName PARAM_OWNERCOMMENT = new QName("ownercomment");
		public static final QName PARAM_OWNER = new QName("owner");
		public static final QName PARAM_LOCKTYPE = new QName("locktype");
		public static final QName PARAM_LOCKSCOPE = new QName("lockscope");
		public static final QName PARAM_IDENTIFICATION = new QName("identification");
		public static final QName PARAM_DEPTH = new QName("depth");

		public SLock2Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {
			SLock2 slock2 = (SLock2) sObj;
			// Parent elements are written before the lock fields, so the wire order is the
			// inherited fields, then timeout through depth in the order below.
			super.serializeObjects(context, slock2);
			// Timeout is boxed as a Long and written through the generic object path; the matching
			// setter casts back to Long, e.g. a timeout of 3600 is written and read as Long 3600.
			serializeObject(context, PARAM_TIMEOUT, Long.valueOf(slock2.getTimeout()));
			serializeString(context, PARAM_OWNERCOMMENT, slock2.getOwnercomment());
			// Owner is the only field here written through serializeObjectDoMultiRef instead of a
			// string, integer or plain object writer.
			serializeObjectDoMultiRef(context, PARAM_OWNER, slock2.getOwner());
			serializeString(context, PARAM_LOCKTYPE, slock2.getLocktype());
			serializeString(context, PARAM_LOCKSCOPE, slock2.getLockscope());
			serializeString(context, PARAM_IDENTIFICATION, slock2.getIdentification());
			// Depth travels as an Integer; a depth value decoded as any other type would fail the
			// cast in the depth setter.
			serializeInteger(context, PARAM_DEPTH, Integer.valueOf(slock2.getDepth()));
		}
	}

  public static class SLock2Deserializer extends
    SSerializableStatus2Serialization.SSerializableStatus2Deserializer
  {
    /**
     * Shared by all SLock2Deserializer instances and filled once in the static block below; maps
     * an element local name to the target that sets that field on the lock.
     */
    private static Map targets = new HashMap();

    static
    {
      targets.put(SLock2Serialization.SLock2Serializer.PARAM_TIMEOUT.getLocalPart(), new SoapTarget()
      {
        // A null value is skipped and leaves whatever the new SLock2 already holds; a non-null
        // value that is not a Long throws ClassCastException.
        public void set(Object value) {
          if (value != null)
            ((SLock2)getSoapObject()).setTimeout(((Long) value).longValue());
        } } );

      targets.put(SLock2Serialization.SLock2Serializer.PARAM_OWNERCOMMENT.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          if (value != null)
            ((SLock2)getSoapObject()).setOwnercomment((String) value);
        } } );

      targets.put(SLock2Serialization.SLock2Serializer.PARAM_OWNER.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          if (value != null)
            ((SLock2)getSoapObject()).setOwner((ISUser2) value);
        } } );

      targets.put(SLock2Serialization.SLock2Serializer.PARAM_LOCKTYPE.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          if (value != null)
            ((SLock2)getSoapObject()).setLocktype((String) value);
        } } );

      targets.put(SLock2Serialization.SLock2Serializer.PARAM_LOCKSCOPE.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          if (value != null)
            ((SLock2)getSoapObject()).setLockscope((String) value);
        } } );

      targets.put(SLock2Serialization.SLock2Serializer.PARAM_IDENTIFICATION.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          if (value != null)
            ((SLock2)getSoapObject()).setIdentification((String) value);
        } } );

      targets.put(SLock2Serialization.SLock2Serializer.PARAM_DEPTH.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          if (value != null)
            ((SLock2)getSoapObject()).setDepth(((Integer) value).intValue());
        } } );
    }

    public SLock2Deserializer()
    {
    }

    public SLock2Deserializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    /**
     * Supplies the empty lock that the targets then fill one element at a time.
     */
    public Object getSObjectInstance() { return new SLock2(); }

    public Target getTarget(String localName, Object sObj) {
      // The superclass gets first claim, so inherited elements never reach the lock map; a name
      // known to neither leaves t null when it is passed to prepareSoapTarget.
      SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
      if (t == null) {
        t = (SoapTarget)targets.get(localName);
      }

      return prepareSoapTarget(t, sObj);
    }

    protected void validateValue(Object value)
    {
      super.validateValue(value);
    }
  }
}
