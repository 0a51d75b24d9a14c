/*
 * Converts SBackupSetting3 key/value pairs to and from SOAP with Axis. The serializer writes the
 * inherited status fields, then the value and the key. The deserializer maps the element names
 * back to setters through a static table, after first asking its superclass. Each factory keeps a
 * single lazily created instance that later create calls return regardless of their arguments.
 */
package com.adobe.versioncue.soap.backup.version3.serialize;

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

public class SBackupSetting3Serialization {

	/**
	 * SBackupSetting3 Serializer factory
	 */
	public static class SBackupSetting3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {
		
		/**
		 * Filled by the first create call only, so the class and QName of later calls are ignored.
		 */
		private static SBackupSetting3SerializerFactory instance = null;
		
		public SBackupSetting3SerializerFactory(Class scls, QName qname) {
			// Uses a serializer built from the same class and QName as the factory.
			super(scls, qname, new SBackupSetting3Serializer(scls, qname));
		}
		
		public SBackupSetting3SerializerFactory(Class scls, QName qname, Serializer serializer) {
		    super(scls, qname, serializer);
	    }
		
		/**
		 * create(A, q1) then create(B, q2) returns the factory built for A and q1 both times.
		 */
		public static SerializerFactory create(Class scls, QName qname) {
			if (instance == null) {
				instance = new SBackupSetting3SerializerFactory(scls, qname);
			}
			return instance;
		}
	}
	
	/**
	 * SBackupSetting3 Deserializer factory
	 */
	public static class  SBackupSetting3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
		
		private static SBackupSetting3DeserializerFactory instance = null;
		
		public SBackupSetting3DeserializerFactory(Class scls, QName qname) {
			super(scls, qname);
		}
		
		/**
		 * The mechanism type is ignored, and each call gets a new deserializer.
		 */
		public Deserializer getDeserializerAs(String mechanismType) {
			return new SBackupSetting3Deserializer();
		}
		
		public static DeserializerFactory create(Class scls, QName qname) {
			if (instance == null) {
				instance = new SBackupSetting3DeserializerFactory(scls, qname);
			}
			return instance;
		}
	}
	
	/**
	 * SBackupSetting3 Serializer
	 */
	public static class SBackupSetting3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
		
		/**
		 * The deserializer table is keyed by these local parts.
		 */
		public static final QName PARAM_VALUE                   = new QName("value");
		public static final QName PARAM_KEY                     = new QName("key");
		
        public SBackupSetting3Serializer(Class scls, QName qname) {
            super(scls, qname);
        }
        
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
            
            SBackupSetting3 scObj = (SBackupSetting3)sObj;
            super.serializeObjects(context, scObj);
            
            // The value is typed Object, so it goes through the generic serializeObject, while the
            // key is written with serializeString.
            serializeObject(context, PARAM_VALUE, scObj.getValue());
            serializeString(context, PARAM_KEY, scObj.getKey());
            
        }
	}
	
	/**
	 * SBackupSetting3 Deserializer
	 */
	public static class SBackupSetting3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
		
		private static Map targets = new HashMap();
		static {
			// Shared static table from element name to setter, filled once at class load.
			targets.put(SBackupSetting3Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// The decoded value is stored without any cast, whatever type the decoder
					// produced. A null is skipped and leaves the value unset.
					if (value != null) {
						((SBackupSetting3)getSoapObject()).setValue(value);
					}
				}
			});
			targets.put(SBackupSetting3Serializer.PARAM_KEY.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// The key must decode to a String; any other type fails the cast.
					if (value != null) {
						((SBackupSetting3)getSoapObject()).setKey((String)value);
					}
				}
			});
		}

        public SBackupSetting3Deserializer() {
            super();
        }
        
        public SBackupSetting3Deserializer(Class scls, QName qname) {
            super(scls, qname);
        }

        public Object getSObjectInstance() {
            return new SBackupSetting3();
        }

        /**
         * Inherited targets win, and this table is consulted only when the superclass returns
         * null.
         */
        public Target getTarget(String name, Object hint) {
        	SoapTarget target = (SoapTarget) super.getTarget(name, hint);
            if (target == null) {
            	target = (SoapTarget) targets.get(name);
            }            
            return prepareSoapTarget(target, hint);
        }
        
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
	}
	
}
