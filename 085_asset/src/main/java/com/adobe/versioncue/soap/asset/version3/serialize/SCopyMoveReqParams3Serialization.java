/*
 * Converts copy or move request parameters between SCopyMoveReqParams3 objects and SOAP XML
 * through Apache Axis. The serializer writes the inherited fields first, then overwrite, newname,
 * locks and asset as elements with no namespace. The deserializer starts from a new
 * SCopyMoveReqParams3 and maps each incoming element's local name to a setter. It asks the parent
 * deserializer first, then a static table keyed by the same QName local parts. Each factory's
 * create keeps one instance per factory class, while the deserializer factory builds a new
 * deserializer on every getDeserializerAs call.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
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

public class SCopyMoveReqParams3Serialization
{
	
	public static class SCopyMoveReqParams3SerializerFactory extends
			SoapObject3Serialization.SoapObject3SerializerFactory
	{
		
		/**
		 * Set by the first create call, which fixes its javaType and xmlType; later calls return
		 * this same factory whatever arguments they pass.
		 */
		private static SCopyMoveReqParams3SerializerFactory instance;
		
		public SCopyMoveReqParams3SerializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType, new SCopyMoveReqParams3Serializer(javaType, xmlType));
		}
		/**
		 * Lets a caller use its own serializer in place of the default one that the two-argument
		 * constructor builds.
		 */
		public SCopyMoveReqParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
		{
			super(javaType, xmlType, serializer);
		}
		public static SerializerFactory create(Class javaType, QName xmlType)
		{
			if(instance==null)
				instance = new SCopyMoveReqParams3SerializerFactory(javaType, xmlType);
			return instance;
		}
	}
	
	public static class SCopyMoveReqParams3DeserializerFactory extends
			SoapObject3Serialization.SoapObject3DeserializerFactory
	{
		
		private static SCopyMoveReqParams3DeserializerFactory instance;
		
		public SCopyMoveReqParams3DeserializerFactory(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}
		
		/**
		 * Ignores its argument and uses the no-argument constructor, so the factory's javaType and
		 * xmlType are not handed to the new deserializer; each call yields a separate instance.
		 */
		public Deserializer getDeserializerAs(String arg0)
		{
			return new SCopyMoveReqParams3Deserializer();
		}
		
		public static DeserializerFactory create(Class javaType, QName xmlType)
		{
			if(instance==null)
				instance = new SCopyMoveReqParams3DeserializerFactory(javaType, xmlType);
			return instance;
		}
	}
	
	public static class SCopyMoveReqParams3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
	{
		
		/**
		 * Shared by every deserializer instance: keys are element local names, and each target
		 * reaches the object through getSoapObject instead of holding it. A null value is skipped,
		 * so that field keeps what the freshly created object had; overwrite arrives as a Boolean
		 * and is unboxed before the setter.
		 */
		private static Map targets = new HashMap();
		static
		{
			targets.put(SCopyMoveReqParams3Serializer.PARAM_OVERWRITE.getLocalPart(),
					new SoapTarget()
					{
						public void set(Object value)
						{
							if(value != null)
								((SCopyMoveReqParams3)getSoapObject()).setOverwrite(
										((Boolean)value).booleanValue());
						}
					});
			targets.put(SCopyMoveReqParams3Serializer.PARAM_NEWNAME.getLocalPart(),
					new SoapTarget()
					{
						public void set(Object value)
						{
							if(value != null)
								((SCopyMoveReqParams3)getSoapObject()).setNewname(
										((String)value));
						}
					});
			targets.put(SCopyMoveReqParams3Serializer.PARAM_LOCKS.getLocalPart(),
					new SoapTarget()
					{
						public void set(Object value)
						{
							if(value != null)
								((SCopyMoveReqParams3)getSoapObject()).setLocks(
										((String[])value));
						}
					});
			targets.put(SCopyMoveReqParams3Serializer.PARAM_ASSET.getLocalPart(),
					new SoapTarget()
					{
						public void set(Object value)
						{
							if(value != null)
								((SCopyMoveReqParams3)getSoapObject()).setAsset(
										((ISAsset2)value));
						}
					});
		}
		
		public SCopyMoveReqParams3Deserializer()
		{
			super();
		}
		public SCopyMoveReqParams3Deserializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}
		
		public Object getSObjectInstance()
		{
			return new SCopyMoveReqParams3();
		}
		/**
		 * Inherited element names take precedence, because the local table is read only when the
		 * parent returns null. Whatever is found, including null for a name neither knows, is
		 * passed with sObj through prepareSoapTarget.
		 */
		public Target getTarget(String localName, Object sObj)
		{
			SoapTarget t;
			t = (SoapTarget)super.getTarget(localName, sObj);
			
			if(t == null)
			{
				t = (SoapTarget)targets.get(localName);
			}
			return prepareSoapTarget(t, sObj);
		}
		
		protected void validateValue(Object value)
		{
			super.validateValue(value);
		}
	}
	
	public static class SCopyMoveReqParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer
	{
		
		public static final QName PARAM_OVERWRITE = new QName("overwrite");
		public static final QName PARAM_NEWNAME = new QName("newname");
		public static final QName PARAM_LOCKS = new QName("locks");
		public static final QName PARAM_ASSET = new QName("asset");
		
		public SCopyMoveReqParams3Serializer(Class javaType, QName xmlType)
		{
			super(javaType, xmlType);
		}
		
		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException
		{
			SCopyMoveReqParams3 scopymovereqparams3 = (SCopyMoveReqParams3)sObj;
			// Parent fields are written before these four, and the calls below set their element
			// order. Each name must equal a key in the deserializer's table, or the element cannot
			// be read back into the object.
			super.serializeObjects(context, scopymovereqparams3);
			serializeBoolean(context, PARAM_OVERWRITE, scopymovereqparams3.getOverwrite());
			serializeString(context, PARAM_NEWNAME, scopymovereqparams3.getNewname());
			serializeObject(context, PARAM_LOCKS, scopymovereqparams3.getLocks());
			serializeObject(context, PARAM_ASSET, scopymovereqparams3.getAsset());
		}
	}
}
