/*
 * Converts SBackupExecution3 objects to and from SOAP with Axis. After the inherited status fields
 * it carries start and end dates, an id, three long counts and a file name. The serializer writes
 * these as named elements. The deserializer looks up each incoming element name first in its
 * superclass and then in a static table of setters keyed by the same QName local parts. Each
 * factory keeps one lazily built static instance, and later create calls return it whatever
 * arguments they pass.
 */
package com.adobe.versioncue.soap.backup.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.JavaUtils;

public class SBackupExecution3Serialization {

	/**
	 * SBackupExecution3 Serializer factory
	 */
	public static class SBackupExecution3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {
		
		/**
		 * Set on the first create call and never replaced, so later callers get this instance even
		 * when they pass a different class or QName.
		 */
		private static SBackupExecution3SerializerFactory instance = null;
		
		public SBackupExecution3SerializerFactory(Class scls, QName qname) {
			// Pairs the factory with a serializer built from the same class and QName.
			super(scls, qname, new SBackupExecution3Serializer(scls, qname));
		}
		
		/**
		 * Accepts a caller-supplied serializer in place of the default one.
		 */
		public SBackupExecution3SerializerFactory(Class scls, QName qname, Serializer serializer) {
		    super(scls, qname, serializer);
	    }
		
		/**
		 * For example, create(A, q1) followed by create(B, q2) returns the factory for A and q1
		 * both times.
		 */
		public static SerializerFactory create(Class scls, QName qname) {
			if (instance == null) {
				instance = new SBackupExecution3SerializerFactory(scls, qname);
			}
			return instance;
		}
	}
	
	/**
	 * SBackupExecution3 Deserializer factory
	 */
	public static class  SBackupExecution3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
		
		private static SBackupExecution3DeserializerFactory instance = null;
		
		public SBackupExecution3DeserializerFactory(Class scls, QName qname) {
			super(scls, qname);
		}
		
		/**
		 * Ignores the mechanism type and returns a new deserializer on every call.
		 */
		public Deserializer getDeserializerAs(String mechanismType) {
			return new SBackupExecution3Deserializer();
		}
		
		public static DeserializerFactory create(Class scls, QName qname) {
			if (instance == null) {
				instance = new SBackupExecution3DeserializerFactory(scls, qname);
			}
			return instance;
		}
	}
	
	/**
	 * SBackupExecution3 Serializer
	 */
	public static class SBackupExecution3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
		
		/**
		 * These local parts also key the deserializer's table, so the two directions stay in step.
		 */
		public static final QName PARAM_STARTDATE               = new QName("startDate");
		public static final QName PARAM_ID                      = new QName("id");
		public static final QName PARAM_ENDDATE                 = new QName("endDate");
		public static final QName PARAM_CONTAINERINBACKUP       = new QName("containerInBackup");
		public static final QName PARAM_BACKUPSIZEINBYTES       = new QName("backupSizeInBytes");
		public static final QName PARAM_BACKUPFILENAME          = new QName("backupFileName");
		public static final QName PARAM_ASSETSINBACKUP          = new QName("assetsInBackup");
		
        public SBackupExecution3Serializer(Class scls, QName qname) {
            super(scls, qname);
        }
        
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
            
            SBackupExecution3 scObj = (SBackupExecution3)sObj;
            // Status fields from the superclass come first, then this type's fields in a fixed
            // order.
            super.serializeObjects(context, scObj);
            
            // Dates are written with serializeDate. On the way back they go through
            // JavaUtils.convert instead of a plain cast, so the setter receives a Date whenever
            // convert can map the decoded type.
            serializeDate(context, PARAM_STARTDATE, scObj.getStartDate());
            serializeString(context, PARAM_ID, scObj.getId());
            serializeDate(context, PARAM_ENDDATE, scObj.getEndDate());
            // The long counts are boxed and sent through the generic serializeObject. The matching
            // targets cast the decoded value back to Long, so any other numeric type arriving
            // there fails with a ClassCastException.
            serializeObject(context, PARAM_CONTAINERINBACKUP, new Long(scObj.getContainerInBackup()));
            serializeObject(context, PARAM_BACKUPSIZEINBYTES, new Long(scObj.getBackupSizeInBytes()));
            serializeString(context, PARAM_BACKUPFILENAME, scObj.getBackupFileName());
            serializeObject(context, PARAM_ASSETSINBACKUP, new Long(scObj.getAssetsInBackup()));
            
        }
	}
	
	/**
	 * SBackupExecution3 Deserializer
	 */
	public static class SBackupExecution3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
		
		/**
		 * Element local name to setter target. The table is built once at class load and shared by
		 * all instances, so it holds no per-message data of its own.
		 */
		private static Map targets = new HashMap();
		static {
			targets.put(SBackupExecution3Serializer.PARAM_STARTDATE.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// convert is only reached for a non-null value; a null leaves the start date
					// as the new object had it.
					if (value != null) {
						((SBackupExecution3)getSoapObject()).setStartDate((Date)JavaUtils.convert(value, Date.class));
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackupExecution3)getSoapObject()).setId((String)value);
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_ENDDATE.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackupExecution3)getSoapObject()).setEndDate((Date)JavaUtils.convert(value, Date.class));
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_CONTAINERINBACKUP.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// The value must arrive as a Long, which is unboxed for the long setter.
					if (value != null) {
						((SBackupExecution3)getSoapObject()).setContainerInBackup(((Long)value).longValue());
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_BACKUPSIZEINBYTES.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackupExecution3)getSoapObject()).setBackupSizeInBytes(((Long)value).longValue());
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_BACKUPFILENAME.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackupExecution3)getSoapObject()).setBackupFileName((String)value);
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_ASSETSINBACKUP.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SBackupExecution3)getSoapObject()).setAssetsInBackup(((Long)value).longValue());
					}
				}
			});
		}

        public SBackupExecution3Deserializer() {
            super();
        }
        
        public SBackupExecution3Deserializer(Class scls, QName qname) {
            super(scls, qname);
        }

        public Object getSObjectInstance() {
            return new SBackupExecution3();
        }

        /**
         * The superclass is asked first and this table only when it returns null. The result,
         * possibly null, then passes through prepareSoapTarget with the hint.
         */
        public Target getTarget(String name, Object hint) {
        	SoapTarget target = (SoapTarget) super.getTarget(name, hint);
            if (target == null) {
            	target = (SoapTarget) targets.get(name);
            }            
            return prepareSoapTarget(target, hint);
        }
        
        /**
         * Adds nothing to the inherited validation.
         */
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
	}
	
}
