/*
 * Converts SCategoryBasic2 objects to and from SOAP XML for the Apache Axis encoding layer. Axis
 * gets a serializer or deserializer through the two factories, and each factory's static create
 * method keeps one shared instance. The serializer writes eleven named elements after whatever its
 * parent class writes. The deserializer maps each incoming element name back to a setter through a
 * static table built from the same QName constants, so a name written on one side is the key read
 * on the other. The versioned-asset and file serialization classes extend all four types here and
 * chain to them through super calls.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2Serialization;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.JavaUtils;

public class SCategoryBasic2Serialization
{
	/**
	 * The three-argument constructor lets a subclass factory pass in its own serializer instead of
	 * the one the two-argument constructor builds.
	 */
	public static class SCategoryBasic2SerializerFactory
		extends SoapObject2Serialization.SoapObject2SerializerFactory
	{
		/**
		 * Holds the first factory built by create, and later calls return it unchanged.
		 */
		private static SCategoryBasic2SerializerFactory instance;
		
        public SCategoryBasic2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType, new SCategoryBasic2Serializer(javaType, xmlType));
        }
		
        public SCategoryBasic2SerializerFactory(Class javaType, QName xmlType,
        	Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

        /**
         * javaType and xmlType matter only on the first call. A later call returns the cached
         * factory even when given different arguments. Each subclass declares its own instance
         * field and create method, so each subclass gets a separate cache.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
			if(instance == null)
			{
				instance = new SCategoryBasic2SerializerFactory(javaType, xmlType);
			}
			return instance;
        }
	}

	public static class SCategoryBasic2DeserializerFactory
		extends SoapObject2Serialization.SoapObject2DeserializerFactory
	{
        private static SCategoryBasic2DeserializerFactory instance;

        public SCategoryBasic2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and returns a fresh deserializer on every call. It uses the
         * no-argument constructor, so this factory's javaType and xmlType are not passed on.
         */
        public Deserializer getDeserializerAs(String mechanismType)
        {
            return new SCategoryBasic2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
			if(instance == null)
			{
				instance = new SCategoryBasic2DeserializerFactory(javaType, xmlType);
			}
            return instance;
        }
    }

	public static class SCategoryBasic2Serializer
		extends SoapObject2Serialization.SoapObject2Serializer
	{
        /**
         * The local part of each name is both the element name the serializer writes and the key
         * of the deserializer's target table, so renaming one constant changes both sides.
         */
        public static final QName PARAM_TYPE = new QName("type");
        public static final QName PARAM_OWNER = new QName("owner");
        public static final QName PARAM_MODDATE = new QName("moddate");
        public static final QName PARAM_LOCK = new QName("lock");
        public static final QName PARAM_ISREF = new QName("isref");
        public static final QName PARAM_ISDEL = new QName("isdel");
        public static final QName PARAM_FLAGS = new QName("flags");
        public static final QName PARAM_CREDATE = new QName("credate");
        public static final QName PARAM_BROKENLINKS = new QName("brokenlinks");
        public static final QName PARAM_ALTERNATEPREFERRED = new QName("alternatepreferred");
        public static final QName PARAM_ALTERNATECOUNT = new QName("alternatecount");

		public SCategoryBasic2Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Serializes all child objects using the given context.
		 */
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException
        {
			SCategoryBasic2 scategorybasic2 = (SCategoryBasic2) sObj;
			// Parent elements are written first, then these in a fixed order. For a category the
			// output is the parent's elements followed by type, owner, moddate and so on down to
			// alternatecount.
			super.serializeObjects(context, scategorybasic2);
			// The getters return primitives, so type, flags and alternatecount are boxed into
			// Integer objects before being handed to the helper.
			serializeInteger(context, PARAM_TYPE, new Integer(scategorybasic2.getType()));
			// Only owner is written through serializeObjectDoMultiRef; lock and the other fields
			// use their plain helpers.
			serializeObjectDoMultiRef(context, PARAM_OWNER, scategorybasic2.getOwner());
			serializeDate(context, PARAM_MODDATE, scategorybasic2.getModdate());
			serializeObject(context, PARAM_LOCK, scategorybasic2.getLock());
			serializeBoolean(context, PARAM_ISREF, scategorybasic2.getIsref());
			serializeBoolean(context, PARAM_ISDEL, scategorybasic2.getIsdel());
			serializeInteger(context, PARAM_FLAGS, new Integer(scategorybasic2.getFlags()));
			serializeDate(context, PARAM_CREDATE, scategorybasic2.getCredate());
			serializeBoolean(context, PARAM_BROKENLINKS, scategorybasic2.getBrokenlinks());
			serializeBoolean(context, PARAM_ALTERNATEPREFERRED, scategorybasic2.getAlternatepreferred());
            serializeInteger(context, PARAM_ALTERNATECOUNT, new Integer(scategorybasic2.getAlternatecount()));

		}
	}

    public static class SCategoryBasic2Deserializer
		extends SoapObject2Serialization.SoapObject2Deserializer
    {
        /**
         * One table per class, shared by every instance and filled once by the static initializer.
         * It holds only the eleven names declared in the serializer, keyed by local part, for
         * example "moddate".
         */
        private static Map targets = new HashMap();
        
		public SCategoryBasic2Deserializer()
		{
			super();
		}

        public SCategoryBasic2Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        
        /**
         * Supplies the empty object that the targets fill. A field whose element is absent, or
         * arrives as null, keeps the value this new instance starts with.
         */
        public Object getSObjectInstance()
        {
            return new SCategoryBasic2();
        }

        public Target getTarget(String localName, Object sObj)
        {
        	// The parent's lookup is tried first, so a name it knows is never resolved from this
        	// class's table. The table is consulted only when that lookup returns null; a "flags"
        	// element, for example, falls through to the "flags" entry here. A name found in
        	// neither place goes on to prepareSoapTarget as null.
        	SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
        	if (t == null)
        	{
        		t = (SoapTarget)targets.get(localName);
        	}
        	return prepareSoapTarget(t, sObj);
        }

        /**
         * Adds no checks beyond the parent's.
         */
        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }

        /**
         * Each entry is an anonymous SoapTarget whose set casts the parsed value and calls the
         * matching setter on the object returned by getSoapObject. A null value is skipped and
         * leaves the field untouched. A value of the wrong class fails the cast with
         * ClassCastException.
         */
        static
        {
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_TYPE.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setType(((Integer) value).intValue());
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_OWNER.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setOwner((ISUser2) value);
					}
				}
			});
        	// Dates go through JavaUtils.convert rather than a direct cast, so the parsed value is
        	// converted to java.util.Date before it is set; credate below does the same.
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_MODDATE.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setModdate((Date) JavaUtils.convert(value, Date.class));
					}
				}
			});
        	// The lock value is cast to ISLock2, matching the object the serializer wrote with
        	// serializeObject.
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_LOCK.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setLock((ISLock2) value);
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_ISREF.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setIsref(((Boolean) value).booleanValue());
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_ISDEL.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setIsdel(((Boolean) value).booleanValue());
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_FLAGS.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setFlags(((Integer) value).intValue());
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_CREDATE.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setCredate((Date) JavaUtils.convert(value, Date.class));
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_BROKENLINKS.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setBrokenlinks(((Boolean) value).booleanValue());
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_ALTERNATEPREFERRED.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setAlternatepreferred(((Boolean) value).booleanValue());
					}
				}
			});
        	// alternatecount is written as an Integer by the serializer and unboxed here with
        	// intValue, the same as type and flags.
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2Serialization.SCategoryBasic2Serializer.PARAM_ALTERNATECOUNT.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasic2)getSoapObject()).setAlternatecount(((Integer) value).intValue());
					}
				}
			});

        }
    }

}
