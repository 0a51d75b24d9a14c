/*
 * Converts SCustomParameterEntry3 key/value pairs to and from SOAP XML through Apache Axis. The
 * serializer writes the inherited fields, then key as a string and data through the general object
 * path, so data's XML form depends on its runtime type. The deserializer creates an empty entry
 * and resolves each element by local name. It tries the parent first, then a static table keyed by
 * the same local parts. The factories' create methods each keep the instance made on their first
 * call.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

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

public class SCustomParameterEntry3Serialization
{

	public static class SCustomParameterEntry3SerializerFactory extends
			SoapObject3Serialization.SoapObject3SerializerFactory
	{

		/**
		 * Set once by create; its javaType and xmlType come from that first call and later
		 * arguments are ignored.
		 */
		private static SCustomParameterEntry3SerializerFactory instance;

		public SCustomParameterEntry3SerializerFactory(Class javaType,
				QName xmlType)
		{
			super(javaType, xmlType,
					new SCustomParameterEntry3Serializer(javaType, xmlType));
		}

		public SCustomParameterEntry3SerializerFactory(Class javaType,
				QName xmlType, Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SCustomParameterEntry3SerializerFactory(
						javaType, xmlType);
			return instance;
		}
	}

	public static class SCustomParameterEntry3DeserializerFactory extends
			SoapObject3Serialization.SoapObject3DeserializerFactory
	{

		private static SCustomParameterEntry3DeserializerFactory instance;

		public SCustomParameterEntry3DeserializerFactory(Class javaType,
				QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Returns a fresh deserializer for each call, built without the factory's javaType or
		 * xmlType.
		 */
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SCustomParameterEntry3Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SCustomParameterEntry3DeserializerFactory(
						javaType, xmlType);
			return instance;
		}
	}

	public static class SCustomParameterEntry3Deserializer extends
			SoapObject3Serialization.SoapObject3Deserializer
	{
		/**
		 * Static, so every deserializer shares these targets. Key is cast to String, but data is
		 * stored without a cast, so any deserialized value, an array included, is kept as is. A
		 * null value leaves the field unchanged.
		 */
		private static Map targets = new HashMap();
		static {
			targets.put(SCustomParameterEntry3Serializer.PARAM_KEY
					.getLocalPart(), new SoapTarget() {

				public void set(Object value)
				{
					if (value != null)
						((SCustomParameterEntry3) getSoapObject())
								.setKey(((String) value));
				}
			});
			targets.put(SCustomParameterEntry3Serializer.PARAM_DATA
					.getLocalPart(), new SoapTarget() {

				public void set(Object value)
				{
					if (value != null)
						((SCustomParameterEntry3) getSoapObject()).setData(value);
				}
			});
		}

		public SCustomParameterEntry3Deserializer()
		{
			super();
		}

		public SCustomParameterEntry3Deserializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		public Object getSObjectInstance()
		{
			return new SCustomParameterEntry3();
		}

		/**
		 * The parent's target wins when it has one for localName; only otherwise is the local
		 * table consulted, and the result, possibly null, is passed with sObj to
		 * prepareSoapTarget.
		 */
		public Target getTarget(String localName, Object sObj)
		{
			SoapTarget t;
			t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null)
				t = (SoapTarget) targets.get(localName);
			return prepareSoapTarget(t, sObj);
		}

		protected void validateValue(Object value)
		{
			super.validateValue(value);
		}
	}

	public static class SCustomParameterEntry3Serializer extends
			SoapObject3Serialization.SoapObject3Serializer
	{

		public static final QName PARAM_KEY = new QName("key");

		public static final QName PARAM_DATA = new QName("data");

		public SCustomParameterEntry3Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context,
				Object sObj) throws IOException
		{
			SCustomParameterEntry3 scustomparameterentry3 = (SCustomParameterEntry3) sObj;
			// Inherited fields go first, then key and data in that order; their names must match
			// the deserializer's table keys for a round trip to restore them.
			super.serializeObjects(context, scustomparameterentry3);
			serializeString(context, PARAM_KEY, scustomparameterentry3.getKey());
			serializeObject(context, PARAM_DATA, scustomparameterentry3.getData());
		}
	}
}
