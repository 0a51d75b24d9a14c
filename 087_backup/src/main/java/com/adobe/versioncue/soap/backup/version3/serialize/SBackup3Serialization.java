/*
 * Converts SBackup3 objects to and from SOAP with Axis. A serializer writes the inherited status
 * fields and then nine backup fields as named elements. A deserializer maps each incoming element
 * name to a setter on the object being filled. The element QNames are defined once on the
 * serializer and reused by local part as keys of the deserializer's lookup table, so renaming one
 * changes both directions together. Each of the two factories keeps one lazily built instance in a
 * static field, and later create calls return that instance.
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

public class SBackup3Serialization {

	/**
	 * SBackup3 Serializer factory
	 */
	public static class SBackup3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {
		
		/**
		 * Shared by every caller of create. It is set on the first call and never reset, so the
		 * class and QName passed to later calls have no effect.
		 */
		private static SBackup3SerializerFactory instance = null;
		
		public SBackup3SerializerFactory(Class scls, QName qname) {
			// Builds its own SBackup3Serializer from the same class and QName, so the factory and
			// its serializer describe the same type.
			super(scls, qname, new SBackup3Serializer(scls, qname));
		}
		
		/**
		 * Lets a caller supply a different serializer, such as a subclass that writes extra
		 * fields.
		 */
		public SBackup3SerializerFactory(Class scls, QName qname, Serializer serializer) {
		    super(scls, qname, serializer);
	    }
		
		/**
		 * The first call fixes the factory's arguments: create(A, q1) followed by create(B, q2)
		 * returns the factory built for A and q1 both times.
		 */
		public static SerializerFactory create(Class scls, QName qname) {
			if (instance == null) {
				instance = new SBackup3SerializerFactory(scls, qname);
			}
			return instance;
		}
	}
	
	/**
	 * SBackup3 Deserializer factory
	 */
	public static class  SBackup3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
		
		private static SBackup3DeserializerFactory instance = null;
		
		public SBackup3DeserializerFactory(Class scls, QName qname) {
			super(scls, qname);
		}
		
		/**
		 * The mechanism type is not looked at, and each call returns a new deserializer rather
		 * than a shared one.
		 */
		public Deserializer getDeserializerAs(String mechanismType) {
			return new SBackup3Deserializer();
		}
		
		/**
		 * Uses the same lazy single instance as the serializer factory, so arguments passed to
		 * later calls are ignored.
		 */
		public static DeserializerFactory create(Class scls, QName qname) {
			if (instance == null) {
				instance = new SBackup3DeserializerFactory(scls, qname);
			}
			return instance;
		}
	}
	
	/**
	 * SBackup3 Serializer
	 */
	public static class SBackup3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
		
		/**
		 * Element names used on the wire. The deserializer table below is keyed by their local
		 * parts, so a name changed here is read back under the new name as well.
		 */
		public static final QName PARAM_NAME                    = new QName("name");
		public static final QName PARAM_INCLUDEUSER             = new QName("includeUser");
		public static final QName PARAM_INCLUDEREVISIONS        = new QName("includeRevisions");
		public static final QName PARAM_INCLUDEMETADATA         = new QName("includeMetadata");
		public static final QName PARAM_INCLUDECONTENT          = new QName("includeContent");
		public static final QName PARAM_ID                      = new QName("id");
		public static final QName PARAM_COMPRESSED              = new QName("compressed");
		public static final QName PARAM_COMMENT                 = new QName("comment");
		public static final QName PARAM_BACKUPTYPE              = new QName("backupType");
		
        public SBackup3Serializer(Class scls, QName qname) {
            super(scls, qname);
        }
        
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
            
            SBackup3 scObj = (SBackup3)sObj;
            // Inherited status fields are written first, then the backup fields in this fixed
            // order.
            super.serializeObjects(context, scObj);
            
            serializeString(context, PARAM_NAME, scObj.getName());
            serializeBoolean(context, PARAM_INCLUDEUSER, scObj.getIncludeUser());
            serializeBoolean(context, PARAM_INCLUDEREVISIONS, scObj.getIncludeRevisions());
            serializeBoolean(context, PARAM_INCLUDEMETADATA, scObj.getIncludeMetadata());
            serializeBoolean(context, PARAM_INCLUDECONTENT, scObj.getIncludeContent());
            serializeString(context, PARAM_ID, scObj.getId());
            serializeBoolean(context, PARAM_COMPRESSED, scObj.getCompressed());
            serializeString(context, PARAM_COMMENT, scObj.getComment());
            // The int backup type is boxed so it goes through the Integer path; the matching
            // target casts the decoded value back to Integer.
            serializeInteger(context, PARAM_BACKUPTYPE, new Integer(scObj.getBackupType()));

        }
	}
	
	/**
	 * SBackup3 Deserializer
	 */
	public static class SBackup3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
		
		/**
		 * Maps an element local name to the SoapTarget that stores it. The table is filled once
		 * when the class loads and is shared by every deserializer instance; each target writes
		 * into whatever getSoapObject returns.
		 */
		private static Map targets = new HashMap();
		static {
			targets.put(SBackup3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// A null value skips the setter, so the field keeps the value the new SBackup3
					// started with.
					if (value != null) {
						((SBackup3)getSoapObject()).setName((String)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_INCLUDEUSER.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// The value must already be a Boolean; any other type fails the cast with a
					// ClassCastException.
					if (value != null) {
						((SBackup3)getSoapObject()).setIncludeUser((Boolean)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_INCLUDEREVISIONS.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackup3)getSoapObject()).setIncludeRevisions((Boolean)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_INCLUDEMETADATA.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackup3)getSoapObject()).setIncludeMetadata((Boolean)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_INCLUDECONTENT.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackup3)getSoapObject()).setIncludeContent((Boolean)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackup3)getSoapObject()).setId((String)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_COMPRESSED.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackup3)getSoapObject()).setCompressed((Boolean)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_COMMENT.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackup3)getSoapObject()).setComment((String)value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_BACKUPTYPE.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// The value must arrive as an Integer, which is unboxed for the int setter.
					if (value != null) {
						((SBackup3)getSoapObject()).setBackupType(((Integer)value).intValue());
					}
				}
			});
		}

        public SBackup3Deserializer() {
            super();
        }
        
        public SBackup3Deserializer(Class scls, QName qname) {
            super(scls, qname);
        }

        public Object getSObjectInstance() {
            return new SBackup3();
        }

        /**
         * Targets from the superclass take priority, and only names it returns null for fall back
         * to this table. A name found in neither place passes a null target on to
         * prepareSoapTarget.
         */
        public Target getTarget(String name, Object hint) {
        	SoapTarget target = (SoapTarget) super.getTarget(name, hint);
            if (target == null) {
            	target = (SoapTarget) targets.get(name);
            }            
            return prepareSoapTarget(target, hint);
        }
        
        /**
         * Adds no checks beyond the inherited ones.
         */
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
	}
	
}
