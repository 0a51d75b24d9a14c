/*
 * Writes SBackupSetting2 objects to SOAP XML and reads them back under Apache Axis. A cached
 * serializer factory supplies a serializer that writes the inherited status fields, then a value
 * element and a key element. A cached deserializer factory gives each request a new deserializer,
 * which creates an empty SBackupSetting2. That deserializer fills the object through SoapTargets
 * found by element local name, first from the superclass and then from a static map.
 */
package com.adobe.versioncue.soap.backup.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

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

public class SBackupSetting2Serialization
{
    public static class SBackupSetting2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory
    {
        private static SBackupSetting2SerializerFactory instance = null;

        public SBackupSetting2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType, new SBackupSetting2Serializer(javaType, xmlType));
        }
        
        public SBackupSetting2SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

        /**
         * Returns the factory built on the first call; later javaType and xmlType arguments are
         * ignored.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SBackupSetting2SerializerFactory(javaType, xmlType);
            return instance;
        }            
    }

    public static class SBackupSetting2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory
    {
        private static SBackupSetting2DeserializerFactory instance = null;

        public SBackupSetting2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Each call yields a fresh deserializer, whatever mechanismType is.
         */
        public Deserializer getDeserializerAs(String mechanismType)
        {
            return new SBackupSetting2Deserializer();
        }

        public static DeserializerFactory create(Class javaType,QName xmlType) 
        {
            if (instance == null)
                instance = new SBackupSetting2DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    public static class SBackupSetting2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer
    {
        /**
         * The local parts of these QNames also key the deserializer's targets map, which ties the
         * written element names to the accepted ones.
         */
        public static final QName 
                PARAM_VALUE                      = new QName("value");
        public static final QName 
                PARAM_KEY                        = new QName("key");

        public SBackupSetting2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * The cast requires an SBackupSetting2. The inherited fields are written first. The value
         * then goes through the generic serializeObject because its type is known only at run
         * time, while the key is written as a plain string.
         */
        protected void serializeObjects(SerializationContext context, Object sObj)
                throws IOException
        {
            SBackupSetting2 sobj = (SBackupSetting2) sObj;
            super.serializeObjects(context, sobj);
            serializeObject(context, PARAM_VALUE, sobj.getValue());
            serializeString(context, PARAM_KEY, sobj.getKey());
        }
    }

    public static class SBackupSetting2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer
    {
        /**
         * Shared by every instance and filled once in the static block with the two targets.
         */
        private static Map targets = new HashMap();

        static
        {
            targets.put(SBackupSetting2Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // Any non-null value is stored as it arrives with no type check. A null value
                    // leaves the field unchanged.
                    if(value != null)
                    {
                        ((SBackupSetting2) getSoapObject()).setValue(value);
                    }
                }
            });

            targets.put(SBackupSetting2Serializer.PARAM_KEY.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    // The key must arrive as a String, and any other type throws
                    // ClassCastException. A null value leaves the key unset.
                    if(value != null)
                    {
                        ((SBackupSetting2) getSoapObject()).setKey((String) value);
                    }
                }
            });
        }

        public SBackupSetting2Deserializer()
        {
        }

        public SBackupSetting2Deserializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }
        

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }

        public Object getSObjectInstance()
        {
            // Starts with key and value null until the matching elements are read.
            return new SBackupSetting2();
        }

        /**
         * Inherited elements resolve through super.getTarget first, while value and key fall
         * through to the local map. The chosen target and the object are handed to
         * prepareSoapTarget.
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
