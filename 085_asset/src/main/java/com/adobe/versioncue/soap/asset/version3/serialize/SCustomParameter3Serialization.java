/*
 * Converts SCustomParameter3 objects to and from SOAP XML with Apache Axis, carrying an entries
 * array and a creatorid string after the inherited fields. Serialization writes those two as
 * elements with no namespace. Deserialization builds an empty SCustomParameter3 and routes each
 * element by its local name. It asks the parent deserializer first, then a static table keyed by
 * the same local parts. Each factory's create keeps the instance from its first call.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameterEntry3;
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

public class SCustomParameter3Serialization
{

	public static class SCustomParameter3SerializerFactory extends
			SoapObject3Serialization.SoapObject3SerializerFactory
	{

		/**
		 * Holds the factory from the first create; later calls return it and ignore their javaType
		 * and xmlType.
		 */
		private static SCustomParameter3SerializerFactory instance;

		public SCustomParameter3SerializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType, new SCustomParameter3Serializer(javaType,
					xmlType));
		}

		public SCustomParameter3SerializerFactory(Class javaType, QName xmlType,
				Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SCustomParameter3SerializerFactory(javaType,
						xmlType);
			return instance;
		}
	}

	public static class SCustomParameter3DeserializerFactory extends
			SoapObject3Serialization.SoapObject3DeserializerFactory
	{

		private static SCustomParameter3DeserializerFactory instance;

		public SCustomParameter3DeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * The argument is unused; every call returns a new deserializer made with the no-argument
		 * constructor.
		 */
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SCustomParameter3Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SCustomParameter3DeserializerFactory(javaType,
						xmlType);
			return instance;
		}
	}

	public static class SCustomParameter3Deserializer extends
			SoapObject3Serialization.SoapObject3Deserializer
	{

		/**
		 * Keyed by the local parts of PARAM_ENTRIES and PARAM_CREATORID, so renaming one of those
		 * QNames changes both what is written and what is matched on read. Null values are
		 * dropped, leaving the field as the new object had it. Entries is cast to
		 * ISCustomParameterEntry3[], so a value of another array type fails with
		 * ClassCastException.
		 */
		private static Map targets = new HashMap();
		static {
			targets.put(SCustomParameter3Serializer.PARAM_ENTRIES
					.getLocalPart(), new SoapTarget() {

				public void set(Object value)
				{
					if (value != null)
						((SCustomParameter3) getSoapObject())
								.setEntries(((ISCustomParameterEntry3[]) value));
				}
			});
			targets.put(SCustomParameter3Serializer.PARAM_CREATORID
					.getLocalPart(), new SoapTarget() {

				public void set(Object value)
				{
					if (value != null)
						((SCustomParameter3) getSoapObject())
								.setCreatorid(((String) value));
				}
			});
		}

		public SCustomParameter3Deserializer()
		{
			super();
		}

		public SCustomParameter3Deserializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		public Object getSObjectInstance()
		{
			return new SCustomParameter3();
		}

		/**
		 * For a name the parent does not resolve and the table lacks, t stays null, and that null
		 * is what goes to prepareSoapTarget.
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

	public static class SCustomParameter3Serializer extends
			SoapObject3Serialization.SoapObject3Serializer
	{

		public static final QName PARAM_ENTRIES = new QName("entries");

		public static final QName PARAM_CREATORID = new QName("creatorid");

		public SCustomParameter3Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context,
				Object sObj) throws IOException
		{
			SCustomParameter3 scustomparameter3 = (SCustomParameter3) sObj;
			// Writes the inherited fields first, then entries through the general object path
			// because it is an array, and creatorid as a string.
			super.serializeObjects(context, scustomparameter3);
			serializeObject(context, PARAM_ENTRIES, scustomparameter3
					.getEntries());
			serializeString(context, PARAM_CREATORID, scustomparameter3
					.getCreatorid());
		}
	}
}
