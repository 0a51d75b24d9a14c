/*
 * Converts project capability objects to and from SOAP on top of the resource serialization chain,
 * adding a version string and a methodgrants array. The serializer writes the SResource3 fields,
 * including id, and then version and methodgrants. The deserializer creates an empty
 * SProjectCapabilities3 and matches each incoming element name to a setter, first through the
 * parent chain and then through a static table. Both factories keep a single instance created on
 * the first call to create.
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

public class SProjectCapabilities3Serialization {

	public static class SProjectCapabilities3SerializerFactory extends SResource3Serialization.SResource3SerializerFactory {
		private static SProjectCapabilities3SerializerFactory instance;

		public SProjectCapabilities3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SProjectCapabilities3Serializer(javaType, xmlType));
		}

		public SProjectCapabilities3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}
		
		/**
		 * The instance created on the first call is reused, so later javaType and xmlType
		 * arguments have no effect.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
	        if (instance == null) {
	        	instance = new SProjectCapabilities3SerializerFactory(javaType, xmlType);
	        } 
	          
	        return instance;             
		}
	}
	 
	public static class SProjectCapabilities3DeserializerFactory extends SResource3Serialization.SResource3DeserializerFactory {
		private static SProjectCapabilities3DeserializerFactory instance;
		
		public SProjectCapabilities3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Deserializer getDeserializerAs(String mechanismType) {
			return new SProjectCapabilities3Deserializer();
		}
		
		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SProjectCapabilities3DeserializerFactory(javaType, xmlType);
			}
			
			return instance;
		}
	}
	 
	public static class SProjectCapabilities3Serializer extends SResource3Serialization.SResource3Serializer {
		public static final QName PARAM_VERSION = new QName("version");
		public static final QName PARAM_METHODGRANTS = new QName("methodgrants");

		public SProjectCapabilities3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType); 
		}

		
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
	        SProjectCapabilities3 sprojectcapabilities3 = (SProjectCapabilities3) sObj;
	        // The parent writes its fields first, the id among them, so capability elements follow
	        // the resource elements.
	        super.serializeObjects(context, sprojectcapabilities3);
	        
	        serializeString(context, PARAM_VERSION, sprojectcapabilities3.getVersion());
	        // The String array is handed to serializeObject as a single value; the deserializer
	        // expects the same element back as a String array.
	        serializeObject(context, PARAM_METHODGRANTS, sprojectcapabilities3.getMethodgrants());
		}
		 
	}

	 
	public static class SProjectCapabilities3Deserializer extends SResource3Serialization.SResource3Deserializer {
		/**
		 * A static table shared by all instances maps the local names version and methodgrants to
		 * their setters.
		 */
		private static Map targets = new HashMap();
		
		static {
			targets.put(SProjectCapabilities3Serializer.PARAM_VERSION.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SProjectCapabilities3)getSoapObject()).setVersion((String)value);
							}
						}
					}
			);
			targets.put(SProjectCapabilities3Serializer.PARAM_METHODGRANTS.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A null value leaves methodgrants unset, and any value that is not a
							// String array fails at the cast.
							if (value != null) {
								((SProjectCapabilities3)getSoapObject()).setMethodgrants((String [])value);
							}
						}
					}
					);
		}

		public SProjectCapabilities3Deserializer() {
			super();
		}

		public SProjectCapabilities3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Object getSObjectInstance() {
			return new SProjectCapabilities3();
		}
		
		public Target getTarget(String localName, Object sObj) {
			// The parent chain wins on any name it recognizes, and this table is checked only when
			// the parent returns null.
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
