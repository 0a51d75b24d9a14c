/*
 * Connects SCollection2 to Axis serialization. The factories hand out the serializer and
 * deserializer. The serializer writes the inherited asset fields followed by an "assets" element.
 * The deserializer builds an empty SCollection2 and fills it through targets looked up by element
 * name, asking the SAsset2 deserializer first and the local table second. Both directions share
 * the same "assets" QName, so renaming it changes the wire format on both sides.
 */
package com.adobe.versioncue.soap.collection.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2Serialization;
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
 * Serializer and Deserializer for SCollection2
 */
public class SCollection2Serialization
{
	public static class SCollection2SerializerFactory extends SAsset2Serialization.SAsset2SerializerFactory
	{
		private static SCollection2SerializerFactory instance;

		public SCollection2SerializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType, new SCollection2Serializer(javaType, xmlType));
		}

		public SCollection2SerializerFactory(Class javaType, QName xmlType, Serializer ser)
		{
			super(javaType, xmlType, ser);
		}

		/**
		 * Lazily creates one shared factory; the types passed on the first call fix it, and the
		 * arguments of later calls are ignored.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SCollection2SerializerFactory(javaType, xmlType);
			return instance;
		}
	}

	public static class SCollection2DeserializerFactory extends SAsset2Serialization.SAsset2DeserializerFactory
	{
		private static SCollection2DeserializerFactory instance;

		public SCollection2DeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		/**
		 * The mechanism type is ignored and a new deserializer is made for every request.
		 */
		public Deserializer getDeserializerAs(String mechanismType)
		{
			return new SCollection2Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if (instance == null)
				instance = new SCollection2DeserializerFactory(javaType, xmlType);
			return instance;
		}
	}

	public static class SCollection2Serializer extends SAsset2Serialization.SAsset2Serializer
	{
		public static final QName PARAM_ASSETS = new QName("assets");

		public SCollection2Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
		{
			SCollection2 scollection2 = (SCollection2)sObj;
			super.serializeObjects(context, scollection2);
			serializeObject(context, PARAM_ASSETS, scollection2.getAssets());
		}
	}

	public static class SCollection2Deserializer extends SAsset2Serialization.SAsset2Deserializer
	{
		private static Map targets;
		static
		{
			// Static table shared by all instances and keyed by element local name; it holds only
			// the "assets" entry.
			targets = new HashMap();

			targets.put(SCollection2Serializer.PARAM_ASSETS.getLocalPart(), new SoapTarget()
			{
				public void set(Object value)
				{ if (value != null) ((SCollection2)getSoapObject()).setAssets((ISAsset2[])value);}
			});

		}


		public SCollection2Deserializer(){}

		public SCollection2Deserializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}

		public Object getSObjectInstance()
		{
			return new SCollection2();
		}

		public Target getTarget(String localName, Object sObj)
		{
			SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
			// Asset fields resolve through the superclass first, so a name it knows is never taken
			// from this table.
			if (t == null) t = (SoapTarget)targets.get(localName);
			return prepareSoapTarget(t, sObj);
		}

		protected void validateValue(Object sObj)
		{
			super.validateValue(sObj);
		}
	}
}
