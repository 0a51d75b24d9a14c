/*
 * Writes SBackupExecution2 records to SOAP XML and reads them back under Apache Axis, following
 * the same pattern as the other serialization classes in this package. One cached serializer
 * factory supplies a serializer that writes the inherited status fields and then seven elements. A
 * cached deserializer factory builds a new deserializer for each request; that deserializer
 * creates an empty SBackupExecution2 and fills it through SoapTargets looked up by element local
 * name. Dates pass through serializeDate on the way out and JavaUtils.convert on the way in, while
 * the long counts travel as Long objects.
 */
package com.adobe.versioncue.soap.backup.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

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

public class SBackupExecution2Serialization
{
    public static class SBackupExecution2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory
    {
        /**
         * Built by the first create call and returned to every later one.
         */
        private static SBackupExecution2SerializerFactory instance = null;

        public SBackupExecution2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType, new SBackupExecution2Serializer(javaType, xmlType));
        }
        
        public SBackupExecution2SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

        /**
         * Only the first call's javaType and xmlType take effect; later arguments are ignored once
         * instance is set.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SBackupExecution2SerializerFactory(javaType, xmlType);
            return instance;
        }            
    }

    public static class SBackupExecution2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory
    {
        private static SBackupExecution2DeserializerFactory instance = null;

        public SBackupExecution2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Returns a new deserializer on each call, whatever mechanismType is.
         */
        public Deserializer getDeserializerAs(String mechanismType)
        {
            return new SBackupExecution2Deserializer();
        }

        public static DeserializerFactory create(Class javaType,QName xmlType) 
        {
            if (instance == null)
                instance = new SBackupExecution2DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    public static class SBackupExecution2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer
    {
        /**
         * These local names are also the keys of the deserializer's targets map, so each constant
         * fixes the element name on both sides.
         */
        public static final QName 
                PARAM_STARTDATE                      = new QName("startDate");
        public static final QName 
                PARAM_ID               = new QName("id");
        public static final QName 
                PARAM_ENDDATE          = new QName("endDate");
        public static final QName 
                PARAM_CONTAINERINBACKUP         = new QName("containerInBackup");
        public static final QName 
                PARAM_BACKUPSIZEINBYTES           = new QName("backupSizeInBytes");        
        public static final QName 
                PARAM_BACKUPFILENAME                        = new QName("backupFileName");
        public static final QName 
                PARAM_ASSETSINBACKUP                = new QName("assetsInBackup");

        public SBackupExecution2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * The cast requires an SBackupExecution2. Inherited fields are written first. The three
         * long counts are boxed into Long and written through the generic serializeObject, which
         * is why their targets cast back to Long. Null dates or strings are passed to the helpers
         * as they are.
         */
        protected void serializeObjects(SerializationContext context, Object sObj)
                throws IOException
        {
            SBackupExecution2 sobj = (SBackupExecution2) sObj;
            super.serializeObjects(context, sobj);
            serializeDate(context, PARAM_STARTDATE, sobj.getStartDate());
            serializeString(context, PARAM_ID, sobj.getId());
            serializeDate(context, PARAM_ENDDATE, sobj.getEndDate());
            serializeObject(context, PARAM_CONTAINERINBACKUP, new Long(sobj.getContainerInBackup()));
            serializeObject(context, PARAM_BACKUPSIZEINBYTES, new Long(sobj.getBackupSizeInBytes()));
            serializeString(context, PARAM_BACKUPFILENAME, sobj.getBackupFileName());
            serializeObject(context, PARAM_ASSETSINBACKUP, new Long(sobj.getAssetsInBackup()));
        }
    }

    public static class SBackupExecution2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer
    {
        /**
         * One map serves all instances and is filled once when the class loads.
         */
        private static Map targets = new HashMap();

        static
        {
            targets.put(SBackupExecution2Serializer.PARAM_STARTDATE.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // JavaUtils.convert turns whatever object the XML decoding produced into a
                    // Date before the cast, unlike the Long fields, which are cast directly.
                    if(value != null)
                    {
                        ((SBackupExecution2) getSoapObject()).setStartDate((Date) JavaUtils.convert(value,Date.class));
                    }
                }
            });

            targets.put(SBackupExecution2Serializer.PARAM_ID.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackupExecution2) getSoapObject()).setId((String) value);
                    }
                }
            });
            
            targets.put(SBackupExecution2Serializer.PARAM_ENDDATE.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // Converted the same way as startDate, so both dates accept the same decoded
                    // forms.
                    if(value != null)
                    {
                        ((SBackupExecution2) getSoapObject()).setEndDate((Date) JavaUtils.convert(value,Date.class));
                    }
                }
            });
            
            targets.put(SBackupExecution2Serializer.PARAM_CONTAINERINBACKUP.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // A Long is required here. It is unboxed into the primitive setter, and any
                    // other type throws ClassCastException. For example, an element holding 42
                    // that decodes as a Long sets containerInBackup to 42.
                    if(value != null)
                    {
                        ((SBackupExecution2) getSoapObject()).setContainerInBackup((Long) value);
                    }
                }
            });
            
            targets.put(SBackupExecution2Serializer.PARAM_BACKUPSIZEINBYTES.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackupExecution2) getSoapObject()).setBackupSizeInBytes((Long) value);
                    }
                }
            });

            targets.put(SBackupExecution2Serializer.PARAM_BACKUPFILENAME.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackupExecution2) getSoapObject()).setBackupFileName((String) value);
                    }
                }
            });

            targets.put(SBackupExecution2Serializer.PARAM_ASSETSINBACKUP.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value != null)
                    {
                        ((SBackupExecution2) getSoapObject()).setAssetsInBackup((Long) value);
                    }
                }
            });
        }

        public SBackupExecution2Deserializer()
        {
        }

        public SBackupExecution2Deserializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }
        

        protected void validateValue(Object value)
        {
            // Adds no checks of its own; all validation of a decoded value comes from the
            // superclass.
            super.validateValue(value);
        }

        /**
         * Provides the empty record that the targets fill. Any field not matched by an element
         * keeps its default.
         */
        public Object getSObjectInstance()
        {
            return new SBackupExecution2();
        }

        /**
         * Superclass targets win; the local map is searched only when super.getTarget returns
         * null. The result is passed with the object to prepareSoapTarget.
         */
        public Target getTarget(String localName,Object sObj)
        {
            SoapTarget t = (SoapTarget) super.getTarget(localName,sObj);
            if (t == null)
                t = (SoapTarget) targets.get(localName);
            return prepareSoapTarget(t,sObj);
        }
    }
}
