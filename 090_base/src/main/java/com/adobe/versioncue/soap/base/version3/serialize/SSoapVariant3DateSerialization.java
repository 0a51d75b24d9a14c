/*
 * Supplies the Axis serializer, the deserializer and a factory for each, which carry an
 * SSoapVariant3Date as SOAP XML. The serializer writes the base variant's part through the
 * superclass and then one "value" element holding the Date. On input, the factory gives a new
 * deserializer each time. That deserializer starts from an empty SSoapVariant3Date, sends a
 * "value" child to a static target that converts the parsed value to a Date and stores it, and
 * hands every other element name back to the base deserializer.
 */
package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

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

/**
 * This is SSoapVariant3DateSerialization
 */
public class SSoapVariant3DateSerialization
{
	/**
	 * SSoapVariant3DateSerializerFactory
	 */
	public static class SSoapVariant3DateSerializerFactory extends SSoapVariant3Serialization.SSoapVariant3SerializerFactory
	{
		/**
		 * Null until the first call to create, then the one factory returned from then on.
		 */
		private static SSoapVariant3DateSerializerFactory instance = null;

		/**
		 * constructor
		 * @param javaType java type
		 * @param xmlType xml type
		 */
		public SSoapVariant3DateSerializerFactory(Class javaType, QName xmlType)
		{
			// Creates a matching date serializer from the same types, while the three-argument
			// form accepts one supplied by the caller.
			super(javaType, xmlType, new SSoapVariant3DateSerializer(javaType,xmlType));
		}

		/**
		 * constructor
		 * @param javaType java type
		 * @param xmlType xml type
		 * @param serializer serializer
		 */
		public SSoapVariant3DateSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}

		/**
		 * creation singleton
		 * @param javaType java type
		 * @param xmlType xml type
		 * @return serialization factory
		 */
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			// Only the first call's javaType and xmlType are used: a later call with other types
			// still gets the factory built then.
			if (instance == null)
				instance = new SSoapVariant3DateSerializerFactory(javaType,xmlType);
			return instance;
		}
	}

	/**
	 * SSoapVariant3DateDeserializerFactory
	 */
	public static class SSoapVariant3DateDeserializerFactory extends SSoapVariant3Serialization.SSoapVariant3DeserializerFactory
	{
		private static SSoapVariant3DateDeserializerFactory instance = null;

		/**
		 * constructor
		 * @param javaType java type
		 * @param xmlType xml type
		 */
		public SSoapVariant3DateDeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType,xmlType);
		}

		/**
		 * The mechanism string is not read, and each call makes a fresh deserializer with the
		 * no-argument constructor.
		 */
		@Override
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SSoapVariant3DateDeserializer();
		}
		
		/**
		 * creation singleton
		 * @param javaType java type
		 * @param xmlType xml type
		 * @return deserialization factory
		 */
		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SSoapVariant3DateDeserializerFactory(javaType,xmlType);
			return instance;
		}	
	}

	public static class SSoapVariant3DateSerializer extends SSoapVariant3Serialization.SSoapVariant3Serializer
	{
		/** the parameter name of the date value */
		public static final QName PARAM_VALUE			= new QName("value");
	
		public SSoapVariant3DateSerializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		@Override
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
		{
			SSoapVariant3Date date = (SSoapVariant3Date)sObj;
			// Superclass output comes first, and the date element is appended after it.
			super.serializeObjects(context, date);
			serializeDate(context, PARAM_VALUE, date.getValue());
		}		
	}

	/**
	 * SSoapVariant3DateDeserializer
	 */
	public static class SSoapVariant3DateDeserializer extends SSoapVariant3Serialization.SSoapVariant3Deserializer
	{
		/**
		 * Shared by all date deserializers and filled once by the static block below. The only key
		 * is the local part of PARAM_VALUE.
		 */
		private static Map targets = new HashMap();

		static
		{
			targets.put(SSoapVariant3DateSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget()
			{
				@Override
				public void set(Object value)
				{
					// The parsed value goes through JavaUtils.convert instead of a direct cast, so
					// another date representation can be turned into a Date before setValue. A
					// null value is skipped, which keeps whatever Date the object already holds.
					if (value != null)
						((SSoapVariant3Date)getSoapObject()).setValue((Date)JavaUtils.convert(value, Date.class));
				}
			});
		}

	    public SSoapVariant3DateDeserializer(Class javaType, QName xmlType)
		{
	        super(javaType, xmlType);
	    }		

	    public SSoapVariant3DateDeserializer()
		{
	    }
		
		@Override
		public Object getSObjectInstance()
		{
			return new SSoapVariant3Date();
		}

		@Override
		public Target getTarget(String localName, Object sObj)
		{
			// The table is checked first, so a known name uses its prepared SoapTarget. An unknown
			// name, for example one the base variant owns, is resolved by super.getTarget.
			SoapTarget st = (SoapTarget)targets.get(localName);
			if (st != null)
				return prepareSoapTarget(st, sObj);
			return super.getTarget(localName, sObj);
		}

		@Override
		protected void validateValue(Object value)
		{
			super.validateValue(value);
		}
	}	
}
