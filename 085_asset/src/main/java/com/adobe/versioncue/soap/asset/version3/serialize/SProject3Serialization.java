/*
 * Converts project objects to and from SOAP by extending the asset serialization chain with three
 * project fields: shared, infotext and defaultsiteid. The serializer writes everything
 * SAsset3Serializer writes and then those three elements. The deserializer builds an empty
 * SProject3 and resolves each element name through the parent first, then through its own static
 * table of setters. The factories keep one instance each, and the deserializer factory creates a
 * new deserializer on each request.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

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

public class SProject3Serialization {
	
	public static class SProject3SerializerFactory extends SAsset3Serialization.SAsset3SerializerFactory {
		private static SProject3SerializerFactory instance; 
		
		public SProject3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SProject3Serializer(javaType, xmlType));
		}

		public SProject3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}
		
		/**
		 * Returns the first factory built. Arguments given on later calls are ignored, so the type
		 * pair from the first call stays fixed.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
	        if (instance == null) {
	        	instance = new SProject3SerializerFactory(javaType, xmlType);
	        } 
	          
	        return instance;             
		}
	}

	public static class SProject3DeserializerFactory extends SAsset3Serialization.SAsset3DeserializerFactory {
		private static SProject3DeserializerFactory instance;
		
		public SProject3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Deserializer getDeserializerAs(String mechanismType) {
			return new SProject3Deserializer();
		}
		
		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SProject3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SProject3Serializer extends SAsset3Serialization.SAsset3Serializer {
		public static final QName PARAM_SHARED = new QName("shared");
		public static final QName PARAM_INFOTEXT = new QName("infotext");
		public static final QName PARAM_DEFAULTSITEID = new QName("defaultsiteid");

		public SProject3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		
		protected void serializeObjects(
				SerializationContext context,
				Object sObj)
				throws IOException {
	        SProject3 sproject3 = (SProject3) sObj;
	        // The asset fields are written before the project fields, so the output carries the
	        // parent's elements first and then shared, infotext and defaultsiteid.
	        super.serializeObjects(context, sproject3);
	        
	        // shared is written as a primitive boolean and comes back as a Boolean, which the
	        // target unboxes.
	        serializeBoolean(context, PARAM_SHARED, sproject3.getShared());
	        serializeString(context, PARAM_INFOTEXT, sproject3.getInfotext());
	        serializeString(context, PARAM_DEFAULTSITEID, sproject3.getDefaultsiteid());
		} 
	}

	public static class SProject3Deserializer extends SAsset3Serialization.SAsset3Deserializer {
		/**
		 * This table is static and shared by every SProject3Deserializer; it is filled once when
		 * the class loads.
		 */
		private static Map targets = new HashMap();
		static {
			targets.put(SProject3Serializer.PARAM_SHARED.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A null value is skipped, so the boolean keeps its earlier value. A
							// value that is not a Boolean fails at the cast.
							if (value != null) {
								((SProject3)getSoapObject()).setShared(((Boolean) value).booleanValue());
							}
						}
					}
			);
			targets.put(SProject3Serializer.PARAM_INFOTEXT.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SProject3)getSoapObject()).setInfotext((String)value);
							}
						}
					}
			);
			targets.put(SProject3Serializer.PARAM_DEFAULTSITEID.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SProject3)getSoapObject()).setDefaultsiteid((String)value);
							}
						}
					}
			);
		}
		
		public SProject3Deserializer() {
			super();
		}
		
		public SProject3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		} 

		public Object getSObjectInstance() {
			return new SProject3();
		}
		
		public Target getTarget(String localName, Object sObj) {
			// Names known to the asset deserializer resolve there first, and only an unmatched
			// name falls through to the three project entries.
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
