/*
 * Adds a resource id to the SOAP status serialization chain and is the base that the project
 * capability and resource file serializers extend. The serializer writes the fields inherited from
 * SSerializableStatus3Serializer and then id. The deserializer creates an SResource3 and resolves
 * element names through the parent and then through its own table. The factories are singletons
 * built on the first call to create.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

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

public class SResource3Serialization {
	 
	public static class SResource3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {		
		private static SResource3SerializerFactory instance;
		
		public SResource3SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SResource3Serializer(javaType, xmlType));
		}

		/**
		 * Subclass factories pass their own serializer through this constructor, so one factory
		 * layer serves the whole chain.
		 */
		public SResource3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}
		
		/**
		 * Keeps the first instance built; the type arguments of later calls are ignored.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
	        if (instance == null) {
	        	instance = new SResource3SerializerFactory(javaType, xmlType);
	        } 
	          
	        return instance;             
		}
	}
	 
	public static class SResource3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
		private static SResource3DeserializerFactory instance;
		
		public SResource3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Deserializer getDeserializerAs(String mechanismType) {
			return new SResource3Deserializer();
		}
		
		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SResource3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}

	 
	}
	 
	public static class SResource3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
		public static final QName PARAM_ID = new QName("id");

		public SResource3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType); 
		}

		
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
	        SResource3 sresource3 = (SResource3) sObj;
	        // Inherited status fields are written before id, and subclasses call this method
	        // before adding their own elements.
	        super.serializeObjects(context, sresource3);
	        
	        serializeString(context, PARAM_ID, sresource3.getId());
		} 
	}

	 
	public static class SResource3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
		/**
		 * Holds only the id entry and is filled once when the class loads. Subclasses keep
		 * separate tables and reach this one through super.getTarget.
		 */
		private static Map targets = new HashMap();		
		static {
			targets.put(SResource3Serializer.PARAM_ID.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SResource3)getSoapObject()).setId((String)value);
							}
						}
					}
			);
		}
		
		public SResource3Deserializer() {
			super();
		}
		
		public SResource3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		} 

		public Object getSObjectInstance() {
			return new SResource3();
		}
		
		public Target getTarget(String localName, Object sObj) {
			// Each subclass calls this method first, so a name resolved here, such as id, is
			// handled before any subclass table.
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
