/*
 * Converts versioned-asset category objects to and from SOAP XML. It sits between the basic
 * category serialization it extends and the file serialization that extends it. The serializer
 * appends revnum, isheadrev and checkincomment after all basic category elements, and the
 * deserializer adds those three names to the lookup chain. Its own deserializer cannot create
 * objects, so it works only through a subclass that supplies the object, such as the file
 * deserializer.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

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

public class SCategoryBasicVersionedAsset2Serialization
{
	public static class SCategoryBasicVersionedAsset2SerializerFactory
		extends SCategoryBasic2Serialization.SCategoryBasic2SerializerFactory
	{
		private static SCategoryBasicVersionedAsset2SerializerFactory instance;
		
        public SCategoryBasicVersionedAsset2SerializerFactory(Class javaType, QName xmlType)
        {
            // Passes its own serializer up so the basic category factory does not build a basic
            // category serializer in its place.
            super(javaType, xmlType, new SCategoryBasicVersionedAsset2Serializer(javaType, xmlType));
        }
		
        public SCategoryBasicVersionedAsset2SerializerFactory(Class javaType, QName xmlType,
        	Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType)
        {
			// The cached factory is returned on every call after the first, whatever arguments are
			// given.
			if(instance == null)
			{
				instance = new SCategoryBasicVersionedAsset2SerializerFactory(javaType, xmlType);
			}
			return instance;
        }
	}

	public static class SCategoryBasicVersionedAsset2DeserializerFactory
		extends SCategoryBasic2Serialization.SCategoryBasic2DeserializerFactory
	{
        private static SCategoryBasicVersionedAsset2DeserializerFactory instance;

        public SCategoryBasicVersionedAsset2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * The deserializer returned here has a getSObjectInstance that throws, so a
         * deserialization that needs it to create an object fails.
         */
        public Deserializer getDeserializerAs(String mechanismType)
        {
            return new SCategoryBasicVersionedAsset2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
			if(instance == null)
			{
				instance = new SCategoryBasicVersionedAsset2DeserializerFactory(javaType, xmlType);
			}
            return instance;
        }
    }

	public static class SCategoryBasicVersionedAsset2Serializer
		extends SCategoryBasic2Serialization.SCategoryBasic2Serializer
	{
        /**
         * These local parts double as the keys of the deserializer table below.
         */
        public static final QName PARAM_REVNUM = new QName("revnum");
        public static final QName PARAM_ISHEADREV = new QName("isheadrev");
        public static final QName PARAM_CHECKINCOMMENT = new QName("checkincomment");

		public SCategoryBasicVersionedAsset2Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Serializes all child objects using the given context.
		 */
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException
        {
			SCategoryBasicVersionedAsset2 scategorybasicversionedasset2 = (SCategoryBasicVersionedAsset2) sObj;
			// The eleven basic category elements come first, so these three always follow
			// alternatecount.
			super.serializeObjects(context, scategorybasicversionedasset2);
			// revnum is boxed to Integer and read back by the revnum target with intValue.
			serializeInteger(context, PARAM_REVNUM, new Integer(scategorybasicversionedasset2.getRevnum()));
			serializeBoolean(context, PARAM_ISHEADREV, scategorybasicversionedasset2.getIsheadrev());
			serializeString(context, PARAM_CHECKINCOMMENT, scategorybasicversionedasset2.getCheckincomment());
		}
	}

    public static class SCategoryBasicVersionedAsset2Deserializer
		extends SCategoryBasic2Serialization.SCategoryBasic2Deserializer
    {
        /**
         * This private static field is separate from the parent's table of the same name. Each
         * class's getTarget reads only its own table, so each table lists only the names its class
         * adds.
         */
        private static Map targets = new HashMap();
        
		public SCategoryBasicVersionedAsset2Deserializer()
		{
			super();
		}

        public SCategoryBasicVersionedAsset2Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

		public Object getSObjectInstance()
        {
            // Every call throws UnsupportedOperationException. A concrete subclass must override
            // this method, as the file deserializer does, before objects of this kind can be
            // built.
            throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
        }

        public Target getTarget(String localName, Object sObj)
        {
        	// Basic category names are resolved by the parent first. Only revnum, isheadrev and
        	// checkincomment are found in this table.
        	SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
        	if (t == null)
        	{
        		t = (SoapTarget)targets.get(localName);
        	}
        	return prepareSoapTarget(t, sObj);
        }

         protected void validateValue(Object value)
        {
            super.validateValue(value);
        }

        /**
         * Registers the three names this class adds; each set skips null and casts to the type the
         * serializer wrote.
         */
        static
        {
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicVersionedAsset2Serialization.SCategoryBasicVersionedAsset2Serializer.PARAM_REVNUM.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasicVersionedAsset2)getSoapObject()).setRevnum(((Integer) value).intValue());
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicVersionedAsset2Serialization.SCategoryBasicVersionedAsset2Serializer.PARAM_ISHEADREV.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasicVersionedAsset2)getSoapObject()).setIsheadrev(((Boolean) value).booleanValue());
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicVersionedAsset2Serialization.SCategoryBasicVersionedAsset2Serializer.PARAM_CHECKINCOMMENT.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					// A null checkincomment is skipped and leaves the field unchanged; any other
					// value must be a String.
					if (value != null)
					{
						((SCategoryBasicVersionedAsset2)getSoapObject()).setCheckincomment((String) value);
					}
				}
			});

        }
    }

}
