/*
 * Converts SCategoryBasicFile2 objects to and from SOAP XML by extending the versioned-asset
 * serialization types, which in turn extend the basic category ones. Serializing writes every
 * inherited element first and then mimetype and length. Deserializing resolves an element name
 * through the parent chain before trying this class's two-entry table. Each factory caches a
 * single instance in its own static field.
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

public class SCategoryBasicFile2Serialization
{
	public static class SCategoryBasicFile2SerializerFactory
		extends SCategoryBasicVersionedAsset2Serialization.SCategoryBasicVersionedAsset2SerializerFactory
	{
		private static SCategoryBasicFile2SerializerFactory instance;
		
        public SCategoryBasicFile2SerializerFactory(Class javaType, QName xmlType)
        {
            // Builds this class's own serializer and hands it up through the parent's
            // three-argument constructor, so the serializer actually used is the file one, not the
            // versioned-asset one.
            super(javaType, xmlType, new SCategoryBasicFile2Serializer(javaType, xmlType));
        }
		
        public SCategoryBasicFile2SerializerFactory(Class javaType, QName xmlType,
        	Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType)
        {
			// Only the arguments of the first call are used; every later call gets the same cached
			// factory.
			if(instance == null)
			{
				instance = new SCategoryBasicFile2SerializerFactory(javaType, xmlType);
			}
			return instance;
        }
	}

	public static class SCategoryBasicFile2DeserializerFactory
		extends SCategoryBasicVersionedAsset2Serialization.SCategoryBasicVersionedAsset2DeserializerFactory
	{
        private static SCategoryBasicFile2DeserializerFactory instance;

        public SCategoryBasicFile2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Deserializer getDeserializerAs(String mechanismType)
        {
            // mechanismType is ignored, and each call yields a new deserializer. Its
            // getSObjectInstance creates the concrete SCategoryBasicFile2 that both the inherited
            // targets and this class's targets fill.
            return new SCategoryBasicFile2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
			if(instance == null)
			{
				instance = new SCategoryBasicFile2DeserializerFactory(javaType, xmlType);
			}
            return instance;
        }
    }

	public static class SCategoryBasicFile2Serializer
		extends SCategoryBasicVersionedAsset2Serialization.SCategoryBasicVersionedAsset2Serializer
	{
        public static final QName PARAM_MIMETYPE = new QName("mimetype");
        public static final QName PARAM_LENGTH = new QName("length");

		public SCategoryBasicFile2Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Serializes all child objects using the given context.
		 */
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException
        {
			SCategoryBasicFile2 scategorybasicfile2 = (SCategoryBasicFile2) sObj;
			// For a file, the output is whatever SoapObject2Serialization writes, then the eleven
			// basic category elements, then revnum, isheadrev and checkincomment, and finally
			// mimetype and length.
			super.serializeObjects(context, scategorybasicfile2);
			serializeString(context, PARAM_MIMETYPE, scategorybasicfile2.getMimetype());
			// length is a primitive long, boxed into a Long and written with the generic
			// serializeObject. The length target below casts back to Long, so the two sides must
			// stay matched.
			serializeObject(context, PARAM_LENGTH, new Long(scategorybasicfile2.getLength()));
		}
	}

    public static class SCategoryBasicFile2Deserializer
		extends SCategoryBasicVersionedAsset2Serialization.SCategoryBasicVersionedAsset2Deserializer
    {
        private static Map targets = new HashMap();
        
		public SCategoryBasicFile2Deserializer()
		{
			super();
		}

        public SCategoryBasicFile2Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

		/**
		 * Overrides the versioned-asset parent, whose getSObjectInstance throws, so this object is
		 * what every inherited target and every target of this class writes into.
		 */
		public Object getSObjectInstance()
        {
            return new SCategoryBasicFile2();
        }

        public Target getTarget(String localName, Object sObj)
        {
        	// A "revnum" element is resolved by the versioned-asset lookup. Only names unknown to
        	// the whole parent chain, such as "mimetype" or "length", reach this table.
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

        static
        {
        	// A null mimetype is skipped and leaves the field at its starting value.
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicFile2Serialization.SCategoryBasicFile2Serializer.PARAM_MIMETYPE.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					if (value != null)
					{
						((SCategoryBasicFile2)getSoapObject()).setMimetype((String) value);
					}
				}
			});
        	targets.put(com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasicFile2Serialization.SCategoryBasicFile2Serializer.PARAM_LENGTH.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{
					// A value of any class other than Long fails the cast with ClassCastException.
					if (value != null)
					{
						((SCategoryBasicFile2)getSoapObject()).setLength(((Long) value).longValue());
					}
				}
			});

        }
    }

}
