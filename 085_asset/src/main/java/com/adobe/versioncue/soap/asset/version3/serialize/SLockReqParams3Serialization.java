/*
 * Converts lock request parameters, a lock plus an asset, to and from SOAP through the Axis
 * encoding framework. The serializer factory wraps one SLockReqParams3Serializer, which writes the
 * inherited SoapObject3 fields and then a lock element and an asset element. The deserializer
 * factory hands out an SLockReqParams3Deserializer, which creates an empty SLockReqParams3 and
 * routes each child element by local name to a target that calls the matching setter. Both
 * directions use the same QName constants, so the element names match.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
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

public class SLockReqParams3Serialization {

	public static class SLockReqParams3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {
		private static SLockReqParams3SerializerFactory instance;
		
		public SLockReqParams3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SLockReqParams3Serializer(javaType, xmlType));
		}

		public SLockReqParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}
		
		/**
		 * The first factory built is kept, and later calls return it even when they pass a
		 * different javaType or xmlType, so the first caller's arguments stay for the life of the
		 * class.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
	        if (instance == null) {
	        	instance = new SLockReqParams3SerializerFactory(javaType, xmlType);
	        } 
	          
	        return instance;             
		}
	}
	 
	public static class SLockReqParams3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {
		private static SLockReqParams3DeserializerFactory instance;
		
		public SLockReqParams3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Ignores mechanismType and builds a new deserializer on every call instead of sharing
		 * one.
		 */
		public Deserializer getDeserializerAs(String mechanismType) {
			return new SLockReqParams3Deserializer();
		}
		
		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SLockReqParams3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}
	 
	public static class SLockReqParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer {
		public static final QName PARAM_LOCK = new QName("lock");
		public static final QName PARAM_ASSET = new QName("asset");

		public SLockReqParams3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType); 
		}

		
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
	        SLockReqParams3 slockreqparams3 = (SLockReqParams3) sObj;
	        // Parent fields are written first, so their elements come before lock and asset in the
	        // output.
	        super.serializeObjects(context, slockreqparams3);
	        
	        serializeObject(context, PARAM_LOCK, slockreqparams3.getLock());
            serializeObject(context, PARAM_ASSET, slockreqparams3.getAsset());
		}
		 
	}

	public static class SLockReqParams3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {
		/**
		 * One table shared by all instances, keyed by the local parts of PARAM_LOCK and
		 * PARAM_ASSET; each value casts the decoded object and stores it on the object being
		 * built.
		 */
		private static Map targets = new HashMap();		
		static {
			targets.put(SLockReqParams3Serializer.PARAM_LOCK.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A null value leaves the lock unset, and a non-null value of another
							// type fails with ClassCastException at the cast.
							if (value != null) {
								((SLockReqParams3)getSoapObject()).setLock((ISLock2)value);
							}
						}
					}
			);
			targets.put(SLockReqParams3Serializer.PARAM_ASSET.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLockReqParams3)getSoapObject()).setAsset((ISAsset2)value);
							}
						}
					}
			);
		}
		
		public SLockReqParams3Deserializer() {
			super();
		}
		
		public SLockReqParams3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Object getSObjectInstance() {
			return new SLockReqParams3();
		}
		
		public Target getTarget(String localName, Object sObj) {
			// The parent's lookup runs first, so a name it already handles never reaches this
			// table; lock or asset is used only when the parent returns null.
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null) {
				t = (SoapTarget) targets.get(localName);
			}
			return prepareSoapTarget(t, sObj);
		}
		
		protected void validateValue(Object value) {
			super.validateValue(value);
		}
		 
	}
	 
}
