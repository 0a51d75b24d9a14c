/*
 * Apache Axis serialization support for SSearchOptions2, following the same layout as the
 * property-expression serialization: cached factories, a serializer, and a deserializer driven by
 * a static name-to-setter map. The serializer writes the base fields and then three booleans:
 * includeversions, includedeleted and async. The deserializer unboxes each incoming Boolean into
 * the matching setter.
 */
package com.adobe.versioncue.soap.search.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2Serialization;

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

public class SSearchOptions2Serialization
{

	public static class SSearchOptions2SerializerFactory extends
			SoapObject2Serialization.SoapObject2SerializerFactory
	{
		public SSearchOptions2SerializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType, new SSearchOptions2Serializer(javaType,
					xmlType));
		}

		public SSearchOptions2SerializerFactory(Class javaType, QName xmlType,
				Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}

		private static SSearchOptions2SerializerFactory instance;

		/**
		 * Returns the instance built on the first call; javaType and xmlType from later calls are
		 * ignored.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
			{
				instance = new SSearchOptions2SerializerFactory(javaType,
						xmlType);
			}
			return instance;
		}
	}

	//
	// Deserialization support
	//

	public static class SSearchOptions2DeserializerFactory extends
			SoapObject2Serialization.SoapObject2DeserializerFactory
	{
		public SSearchOptions2DeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Ignores its argument and returns a fresh deserializer each time.
		 */
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SSearchOptions2Deserializer();
		}

		private static SSearchOptions2DeserializerFactory instance;

		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
			{
				instance = new SSearchOptions2DeserializerFactory(javaType,
						xmlType);
			}
			return instance;
		}
	}

	public static class SSearchOptions2Serializer extends
			SoapObject2Serialization.SoapObject2Serializer
	{
		/**
		 * These local names double as the keys of the deserializer's target map, so they must
		 * match the element names on the wire in both directions.
		 */
		public static final QName PARAM_INCLUDEVERSIONS = new QName(
				"includeversions");
		public static final QName PARAM_INCLUDEDELETED = new QName(
				"includedeleted");
		public static final QName PARAM_ASYNC = new QName("async");

		public SSearchOptions2Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException
		{
			SSearchOptions2 ssearchoptions2 = (SSearchOptions2) sObj;
			super.serializeObjects(context, ssearchoptions2);
			// Field order in the output is the base fields, then includeversions, includedeleted
			// and async.
			serializeBoolean(context, PARAM_INCLUDEVERSIONS,
					ssearchoptions2.getIncludeversions());
			serializeBoolean(context, PARAM_INCLUDEDELETED, ssearchoptions2
					.getIncludedeleted());
			serializeBoolean(context, PARAM_ASYNC, ssearchoptions2.getAsync());
		}
	}

	public static class SSearchOptions2Deserializer extends
			SoapObject2Serialization.SoapObject2Deserializer
	{
		public SSearchOptions2Deserializer()
		{
			super();
		}

		public SSearchOptions2Deserializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Static and shared by all deserializer instances; built once at class load.
		 */
		private static Map targets = new HashMap();
		static
		{
			targets
					.put(
							SSearchOptions2Serializer.PARAM_INCLUDEVERSIONS
									.getLocalPart(), new SoapTarget()
							{
								public void set(Object value)
								{
									// A missing value leaves the flag at false, its default in
									// SSearchOptions2. A non-null value must be a Boolean, or the
									// cast throws ClassCastException.
									if (value != null)
									{
										((SSearchOptions2) getSoapObject())
												.setIncludeversions(((Boolean) value)
														.booleanValue());
									}
								}
							});
			targets
					.put(
							SSearchOptions2Serializer.PARAM_INCLUDEDELETED
									.getLocalPart(), new SoapTarget()
							{
								public void set(Object value)
								{
									if (value != null)
									{
										((SSearchOptions2) getSoapObject())
												.setIncludedeleted(((Boolean) value)
														.booleanValue());
									}
								}
							});
			targets
					.put(SSearchOptions2Serializer.PARAM_ASYNC.getLocalPart(),
							new SoapTarget()
							{
								public void set(Object value)
								{
									if (value != null)
									{
										((SSearchOptions2) getSoapObject())
												.setAsync(((Boolean) value)
														.booleanValue());
									}
								}
							});
		}

		public Object getSObjectInstance()
		{
			return new SSearchOptions2();
		}

		public Target getTarget(String localName, Object sObj)
		{
			// Base-class targets win; this map is consulted only when the superclass returns null.
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null)
			{
				t = (SoapTarget) targets.get(localName);
			}
			return prepareSoapTarget(t, sObj);
		}

		/**
		 * Adds no checks of its own; validation is whatever the base deserializer does.
		 */
		protected void validateValue(Object value)
		{
			super.validateValue(value);
		}
	}
}
