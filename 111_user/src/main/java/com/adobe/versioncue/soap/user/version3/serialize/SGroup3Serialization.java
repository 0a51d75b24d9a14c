/*
 * Maps SGroup3 objects to and from SOAP XML for Axis by extending the version-3 status
 * serialization classes. The serializer factories hand out a single SGroup3Serializer, which lets
 * the superclass write first and then writes name and id as string elements. The deserializer
 * factory returns a fresh SGroup3Deserializer on each request. That deserializer creates an empty
 * SGroup3 and, for each incoming element name, picks a target from the superclass or from its own
 * static table. The table is keyed by the same QName local parts the serializer writes, and
 * sharing those constants keeps writing and reading in step.
 */
package com.adobe.versioncue.soap.user.version3.serialize;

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

public class SGroup3Serialization
{
    public static class SGroup3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory
    {
        /**
         * Holds the one factory returned by create. The first call's type and QName fix it, and
         * later calls with other arguments still get that first instance.
         */
        private static SGroup3SerializerFactory instance = null;
        public SGroup3SerializerFactory(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType, new SGroup3Serializer(i_javaType, i_xmlType));
        }
        public SGroup3SerializerFactory(Class i_javaType, QName i_xmlType, Serializer i_serializer)
        {
            super(i_javaType, i_xmlType, i_serializer);
        }
        public static SerializerFactory create(Class i_javaType, QName i_xmlType)
        {
            if(instance == null)
                instance = new SGroup3SerializerFactory(i_javaType, i_xmlType);
            return instance;
        }
    }

    public static class SGroup3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory
    {
        private static SGroup3DeserializerFactory instance = null;
        public SGroup3DeserializerFactory(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType);
        }
        /**
         * Ignores the mechanism type and builds a new deserializer with the no-argument
         * constructor, so the factory's Java type and XML type are not passed to it.
         */
        public Deserializer getDeserializerAs(String i_mechanismType)
        {
            return new SGroup3Deserializer();
        }
        public static DeserializerFactory create(Class i_javaType, QName i_xmlType)
        {
            if(instance == null)
                instance = new SGroup3DeserializerFactory(i_javaType, i_xmlType);
            return instance;
        }
    }

    public static class SGroup3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer
    {
        public static final javax.xml.namespace.QName PARAM_NAME = new QName("name");
        public static final javax.xml.namespace.QName PARAM_ID = new QName("id");
        public SGroup3Serializer(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType);
        }
        /**
         * Whatever the superclass writes comes before name and id, so the element order is
         * inherited content, then name, then id.
         */
        protected void serializeObjects(SerializationContext i_serializationContext, Object i_sObj) throws IOException
        {
            SGroup3 s = (SGroup3)i_sObj;
            super.serializeObjects(i_serializationContext, s);
            serializeString(i_serializationContext, PARAM_NAME, s.getName());
            serializeString(i_serializationContext, PARAM_ID, s.getId());
        }
    }

    public static class SGroup3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer
    {
        /**
         * Static, so every deserializer shares these targets. The keys are local parts such as
         * name, matched against incoming element names in getTarget.
         */
        private static Map targets = new HashMap();
        static
        {
            targets.put(SGroup3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    // A null value is skipped, leaving the field at whatever the SGroup3 already
                    // holds.
                    if(i_val != null)
                        ((SGroup3)getSoapObject()).setName((String)i_val);
                }
            });
            targets.put(SGroup3Serializer.PARAM_ID.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    if(i_val != null)
                        ((SGroup3)getSoapObject()).setId((String)i_val);
                }
            });
        }

        public SGroup3Deserializer()
        {
        }

        public SGroup3Deserializer(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType);
        }

        public Object getSObjectInstance()
        {
            return new SGroup3();
        }

        public Target getTarget(String i_name, Object i_sObj)
        {
            // Names known to the superclass win. Only when it returns null is the local table
            // consulted, and an unknown name passes null on to prepareSoapTarget.
            SoapTarget t = (SoapTarget)super.getTarget(i_name, i_sObj);
            if(t == null)
                t = (SoapTarget)targets.get(i_name);

            return prepareSoapTarget(t, i_sObj);
        }

        protected void validateValue(Object i_sObj)
        {
            super.validateValue(i_sObj);
        }
    }
}
