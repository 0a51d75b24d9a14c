/*
 * Connects SModifiableCollection2 to Axis serialization by reusing the SCollection2 machinery. The
 * serializer writes exactly what the collection serializer writes. The deserializer differs only
 * in creating an SModifiableCollection2, so the modifiable type has the same wire format as a
 * plain collection. Each factory class keeps its own static instance, separate from the one held
 * by the collection factory.
 */
package com.adobe.versioncue.soap.collection.version2.serialize;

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
 * Serializer and Deserializer for SModifiableCollection2
 */
public class SModifiableCollection2Serialization
{
	public static class SModifiableCollection2SerializerFactory extends SCollection2Serialization.SCollection2SerializerFactory
	{
		private static SModifiableCollection2SerializerFactory instance;

		public SModifiableCollection2SerializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType, new SModifiableCollection2Serializer(javaType, xmlType));
		}

		public SModifiableCollection2SerializerFactory(Class javaType, QName xmlType, Serializer ser)
		{
			super(javaType, xmlType, ser);
		}

		/**
		 * The Java and XML types of the first call fix the shared instance; later calls return it
		 * unchanged.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SModifiableCollection2SerializerFactory(javaType, xmlType);
			return instance;
		}
	}

	public static class SModifiableCollection2DeserializerFactory extends SCollection2Serialization.SCollection2DeserializerFactory
	{
		private static SModifiableCollection2DeserializerFactory instance;

		public SModifiableCollection2DeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		
		public Deserializer getDeserializerAs(String mechanismType)
		{
			// Returns the modifiable deserializer, so incoming elements become
			// SModifiableCollection2 objects rather than plain collections.
			return new SModifiableCollection2Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SModifiableCollection2DeserializerFactory(javaType, xmlType);
			return instance;
		}
	}

	public static class SModifiableCollection2Serializer extends SCollection2Serialization.SCollection2Serializer
	{
		
		public SModifiableCollection2Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
		{
			SModifiableCollection2 smodifiablecollection2 = (SModifiableCollection2)sObj;
			super.serializeObjects(context, smodifiablecollection2);
		}
	}

	public static class SModifiableCollection2Deserializer extends SCollection2Serialization.SCollection2Deserializer
	{
		private static Map targets;
		static
		{
			// Left empty, so every element name resolves through the collection and asset
			// deserializers.
			targets = new HashMap();

		}


		public SModifiableCollection2Deserializer(){}

		public SModifiableCollection2Deserializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * Supplies the object the inherited targets write into; the assets target casts it to
		 * SCollection2, which this subclass satisfies.
		 */
		public Object getSObjectInstance()
		{
			return new SModifiableCollection2();
		}
		
		public Target getTarget(String localName, Object sObj)
		{
			SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
			// The local table is empty, so this lookup only ever yields null.
			if (t == null) t = (SoapTarget)targets.get(localName);
			return prepareSoapTarget(t, sObj);
		}

		protected void validateValue(Object sObj)
		{
			super.validateValue(sObj);
		}
	}
}
