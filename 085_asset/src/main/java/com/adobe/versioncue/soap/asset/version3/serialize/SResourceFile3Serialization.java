/*
 * Converts resource file objects to and from SOAP by adding type, name, mimetype and binary data
 * to the resource serialization chain. The serializer writes the SResource3 fields, including id,
 * and then the four file fields. The deserializer creates an empty SResourceFile3 and matches each
 * element name to a setter, trying the parent chain before its own static table. Each factory is a
 * singleton built on the first call to create, and the deserializer factory returns a new
 * deserializer on every request.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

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

public class SResourceFile3Serialization {

	public static class SResourceFile3SerializerFactory extends SResource3Serialization.SResource3SerializerFactory {
		private static SResourceFile3SerializerFactory instance;
		
		public SResourceFile3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SResourceFile3Serializer(javaType, xmlType));
		}

		/**
		 * Lets a further subclass reuse this factory with a serializer of its own.
		 */
		public SResourceFile3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) { 
			super(javaType, xmlType, serializer);
		}
		
		/**
		 * Returns the first instance built, so the type pair from the first call stays fixed.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
	        if (instance == null) {
	        	instance = new SResourceFile3SerializerFactory(javaType, xmlType);
	        } 
	          
	        return instance;             
		}
	}
	 
	public static class SResourceFile3DeserializerFactory extends SResource3Serialization.SResource3DeserializerFactory {
		private static SResourceFile3DeserializerFactory instance; 
		
		public SResourceFile3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Deserializer getDeserializerAs(String mechanismType) {
			return new SResourceFile3Deserializer();
		}
		
		/**
		 * The first factory built is kept, whatever arguments later calls pass.
		 */
		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SResourceFile3DeserializerFactory(javaType, xmlType);
			}
			
			return instance;
		}
	}
	 
	public static class SResourceFile3Serializer extends SResource3Serialization.SResource3Serializer {
		public static final QName PARAM_TYPE = new QName("type");
		public static final QName PARAM_NAME = new QName("name");
		public static final QName PARAM_MIMETYPE = new QName("mimetype");
		public static final QName PARAM_DATA = new QName("data");

		public SResourceFile3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType); 
		}

		
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
	        SResourceFile3 sresourcefile3 = (SResourceFile3) sObj;
	        // The resource fields are written first, so id comes before type, name, mimetype and
	        // data in the output.
	        super.serializeObjects(context, sresourcefile3);
	        
	        serializeString(context, PARAM_TYPE, sresourcefile3.getType());
	        serializeString(context, PARAM_NAME, sresourcefile3.getName());
	        serializeString(context, PARAM_MIMETYPE, sresourcefile3.getMimetype());
	        // The Binary content is written as an object element, while the other three fields are
	        // written as strings.
	        serializeObject(context, PARAM_DATA, sresourcefile3.getData());
		} 

	}

	 
	public static class SResourceFile3Deserializer extends SResource3Serialization.SResource3Deserializer {
		/**
		 * A static table shared by all instances with four entries, one for each file field; it is
		 * filled once when the class loads.
		 */
		private static Map targets = new HashMap();
		
		static {
			targets.put(SResourceFile3Serializer.PARAM_TYPE.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SResourceFile3)getSoapObject()).setType((String)value);
							}
						}
					}
			);
			targets.put(SResourceFile3Serializer.PARAM_NAME.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SResourceFile3)getSoapObject()).setName((String)value);
							}
						}
					}
			);
			targets.put(SResourceFile3Serializer.PARAM_MIMETYPE.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SResourceFile3)getSoapObject()).setMimetype((String)value);
							}
						}
					}
			);
			targets.put(SResourceFile3Serializer.PARAM_DATA.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A null data value leaves the field unset, and a value that is not a
							// Binary fails at the cast.
							if (value != null) {
								((SResourceFile3)getSoapObject()).setData((Binary)value);
							}
						}
					}
			);				
		}

		public SResourceFile3Deserializer() { 
			super();
		}

		public SResourceFile3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Object getSObjectInstance() {
			return new SResourceFile3();
		}
		
		public Target getTarget(String localName, Object sObj) {
			// The resource chain resolves names such as id first, and only unmatched names reach
			// the four file entries.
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
