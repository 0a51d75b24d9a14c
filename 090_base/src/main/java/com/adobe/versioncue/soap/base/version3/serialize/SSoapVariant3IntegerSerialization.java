/*
 * Lets Axis write and read an SSoapVariant3Integer as SOAP XML through a serializer, a
 * deserializer and a factory for each. The serializer delegates the base variant's fields to its
 * superclass and then writes the int, boxed as an Integer, under "value". The deserializer factory
 * creates a new deserializer for each request. That deserializer instantiates an empty
 * SSoapVariant3Integer and uses a static name-to-target table so that "value" sets the int, while
 * all other element names fall to the base deserializer.
 */
package com.adobe.versioncue.soap.base.version3.serialize;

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

/**
 * This is SSoapVariant3IntegerSerialization
 * @see SSoapVariant3Serialization 
 */
public class SSoapVariant3IntegerSerialization
{
	public static class SSoapVariant3IntegerSerializerFactory extends SSoapVariant3Serialization.SSoapVariant3SerializerFactory
	{
		/**
		 * Created on the first create call from that call's types, then shared.
		 */
		private static SSoapVariant3IntegerSerializerFactory instance = null;

		public SSoapVariant3IntegerSerializerFactory(Class javaType, QName xmlType)
		{
			// Pairs the factory with a new integer serializer of the same types, while the other
			// constructor takes an existing serializer.
			super(javaType, xmlType, new SSoapVariant3IntegerSerializer(javaType,xmlType));
		}
		public SSoapVariant3IntegerSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}
		/**
		 * Every call after the first returns the existing factory and ignores its javaType and
		 * xmlType.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SSoapVariant3IntegerSerializerFactory(javaType,xmlType);
			return instance;
		}
	}	
	public static class SSoapVariant3IntegerDeserializerFactory extends SSoapVariant3Serialization.SSoapVariant3DeserializerFactory
	{
		private static SSoapVariant3IntegerDeserializerFactory instance = null;

		public SSoapVariant3IntegerDeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType,xmlType);
		}
		/**
		 * The string argument is unused, and each call builds a new deserializer with the
		 * no-argument constructor.
		 */
		@Override
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SSoapVariant3IntegerDeserializer();
		}
		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SSoapVariant3IntegerDeserializerFactory(javaType,xmlType);
			return instance;
		}	
	}
	public static class SSoapVariant3IntegerSerializer extends SSoapVariant3Serialization.SSoapVariant3Serializer
	{
		/** the parameter name of the integer value */
		public static final QName PARAM_VALUE			= new QName("value");
	
		public SSoapVariant3IntegerSerializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}
		@Override
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
		{
			SSoapVariant3Integer integer = (SSoapVariant3Integer)sObj;
			super.serializeObjects(context, integer);
			// Written after super.serializeObjects, so the integer element follows the base
			// variant's output.
			serializeInteger(context, PARAM_VALUE, new Integer(integer.getValue()));
		}		
	}
	public static class SSoapVariant3IntegerDeserializer extends SSoapVariant3Serialization.SSoapVariant3Deserializer
	{
		/**
		 * A single static table used by every integer deserializer and populated only in the
		 * static block.
		 */
		private static Map targets = new HashMap();

		static
		{
			targets.put(SSoapVariant3IntegerSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget()
			{
				@Override
				public void set(Object value)
				{
					// Skips null input, leaving the stored int unchanged. A non-null value of a
					// type other than Integer causes a ClassCastException.
					if (value != null)
						((SSoapVariant3Integer)getSoapObject()).setValue(((Integer)value).intValue());
				}
			});
		}

	    public SSoapVariant3IntegerDeserializer(Class javaType, QName xmlType)
		{
	        super(javaType, xmlType);
	    }		

	    public SSoapVariant3IntegerDeserializer()
		{
	    }
		
		@Override
		public Object getSObjectInstance()
		{
			return new SSoapVariant3Integer();
		}
		@Override
		public Target getTarget(String localName, Object sObj)
		{
			// If localName is "value", the shared target is prepared for sObj and returned. For
			// any other name the base getTarget decides.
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
