/*
 * Supplies the Axis serializer, the deserializer and a factory for each, which carry an
 * SSoapVariant3Boolean as SOAP XML. On output, the serializer lets the base variant serializer
 * write its part and then adds one "value" element holding the boolean. On input, the deserializer
 * factory hands out a fresh deserializer. That deserializer creates an empty SSoapVariant3Boolean
 * and routes each child element by its local name: "value" goes to a shared target that stores the
 * boolean, and any other name goes to the base deserializer.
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
 * This is SSoapVariant3BooleanSerialization 
 * @see SSoapVariant3Serialization 
 */
public class SSoapVariant3BooleanSerialization
{
	public static class SSoapVariant3BooleanSerializerFactory extends SSoapVariant3Serialization.SSoapVariant3SerializerFactory
	{
		/**
		 * Set by the first call to create and reused after that, so it holds the types passed on
		 * that first call.
		 */
		private static com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3BooleanSerialization.SSoapVariant3BooleanSerializerFactory instance = null;

		public SSoapVariant3BooleanSerializerFactory(Class javaType, QName xmlType)
		{
			// Builds its own boolean serializer with the same types, while the three-argument
			// constructor lets a caller pass in a different serializer.
			super(javaType, xmlType, new SSoapVariant3BooleanSerializer(javaType,xmlType));
		}
		public SSoapVariant3BooleanSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}
		/**
		 * The first call builds the factory from its javaType and xmlType, and every later call
		 * returns that same object, ignoring its arguments.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3BooleanSerialization.SSoapVariant3BooleanSerializerFactory(javaType,xmlType);
			return instance;
		}
	}	
	public static class SSoapVariant3BooleanDeserializerFactory extends SSoapVariant3Serialization.SSoapVariant3DeserializerFactory
	{
		private static com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3BooleanSerialization.SSoapVariant3BooleanDeserializerFactory instance = null;

		public SSoapVariant3BooleanDeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType,xmlType);
		}
		/**
		 * Ignores the mechanism argument and the factory's types: each call returns a new
		 * deserializer from the no-argument constructor, so parse state is never shared between
		 * calls.
		 */
		@Override
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SSoapVariant3BooleanDeserializer();
		}
		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3BooleanSerialization.SSoapVariant3BooleanDeserializerFactory(javaType,xmlType);
			return instance;
		}	
	}
	public static class SSoapVariant3BooleanSerializer extends SSoapVariant3Serialization.SSoapVariant3Serializer
	{
		/** the parameter name of the boolean value */
		public static final QName PARAM_VALUE			= new QName("value");
	
		public SSoapVariant3BooleanSerializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}
		/**
		 * The base fields are written first, so the value element follows them in the output.
		 */
		@Override
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
		{
			com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3Boolean bool = (com.adobe.versioncue.soap.base.version3.serialize.SSoapVariant3Boolean)sObj;
			super.serializeObjects(context, bool);
			serializeBoolean(context, PARAM_VALUE, bool.getValue());
		}		
	}
	public static class SSoapVariant3BooleanDeserializer extends SSoapVariant3Serialization.SSoapVariant3Deserializer
	{
		/**
		 * This map is static, so every deserializer instance uses it. It is filled once when the
		 * class loads and is only read after that.
		 */
		private static Map targets = new HashMap();

		static
		{
			targets.put(SSoapVariant3BooleanSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget()
			{
				@Override
				public void set(Object value)
				{
					// A null value leaves the stored boolean untouched, and a value that is not a
					// Boolean fails the cast with a ClassCastException.
					if (value != null)
						((SSoapVariant3Boolean)getSoapObject()).setValue(((Boolean)value).booleanValue());
				}
			});
		}

	    public SSoapVariant3BooleanDeserializer(Class javaType, QName xmlType)
		{
	        super(javaType, xmlType);
	    }		

	    public SSoapVariant3BooleanDeserializer()
		{
	    }
		
		@Override
		public Object getSObjectInstance()
		{
			return new SSoapVariant3Boolean();
		}
		@Override
		public Target getTarget(String localName, Object sObj)
		{
			// A local name that is found, such as "value", gives the shared target, which is
			// passed with sObj to prepareSoapTarget. Any other name falls back to the base class.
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
