/*
 * Apache Axis serialization support for group objects, built on the version 3 serializable-status
 * classes. The serializer writes the inherited fields and then the group's name and id elements.
 * The deserializer factory hands out a fresh deserializer per request, which creates an empty
 * SGroup3 and routes each incoming element through a static table of targets keyed by element
 * local name. Each factory keeps one shared instance, created on the first create call.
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

    public static class SGroup3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer
    {
        @SuppressWarnings("unchecked")
        public SGroup3Serializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * The serializer writes these element names and the deserializer's target table is keyed
         * by their local parts, so a rename here changes both directions together.
         */
        public static final QName PARAM_NAME = new QName("name");
        public static final QName PARAM_ID = new QName("id");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SGroup3 sGroup = (SGroup3) sObj;
            // The base class writes its fields first, so name and id follow them in the output.
            super.serializeObjects(context, sGroup);
            serializeString(context, PARAM_NAME, sGroup.getName());
            serializeString(context, PARAM_ID, sGroup.getId());
        }
    }

    @SuppressWarnings("unchecked")
    public static class SGroup3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory
    {
        private static SGroup3SerializerFactory instance;

        public SGroup3SerializerFactory(Class javaType, QName xmlType)
        {
            // Builds its own SGroup3Serializer from the same type pair when no serializer is
            // supplied.
            super(javaType, xmlType, (Serializer) (new SGroup3Serializer(javaType, xmlType)));
        }

        public SGroup3SerializerFactory(Class javaType, QName xmlType, Serializer customSerializer)
        {
            super(javaType, xmlType, customSerializer);
        }

        @SuppressWarnings("unchecked")
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            // The first call fixes the instance; later calls return it whatever javaType and
            // xmlType they pass.
            if(instance == null)
                instance = new SGroup3SerializerFactory(javaType, xmlType);
            return instance;
        }
    }

    @SuppressWarnings("unchecked")
    public static class SGroup3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory
    {
        private static SGroup3DeserializerFactory instance;

        public SGroup3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Deserializer getDeserializerAs(String mechanismType)
        {
            // Each call returns a new deserializer built with the no-argument constructor,
            // whatever the mechanism type.
            return new SGroup3Deserializer();
        }

        @SuppressWarnings("unchecked")
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if(instance == null)
                instance = new SGroup3DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    public static class SGroup3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer
    {
        public SGroup3Deserializer()
        {
        }

        @SuppressWarnings("unchecked")
        public SGroup3Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Shared by all deserializer instances and filled once in the static initializer; it is
         * only read afterwards.
         */
        private static Map targets;

        public Object getSObjectInstance()
        {
            return new SGroup3();
        }

        public Target getTarget(String nameString, Object holder)
        {
            // Known element names get their target prepared for this holder; any other name is
            // left to the base class getTarget.
            SoapTarget target = (SoapTarget) targets.get(nameString);
            if(target != null)
                return prepareSoapTarget(target, holder);
            else
                return super.getTarget(nameString, holder);
        }

        protected void validateValue(Object lastValue)
        {
            super.validateValue(lastValue);
        }

        static
        {
            targets = new HashMap();
            targets.put(SGroup3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget()
                    {
                       public void set(Object value)
                       {
                           // A null value is ignored, so the name keeps whatever it held before.
                           if(value != null)
                               ((SGroup3) getSoapObject()).setName((String) value);
                       }
                    });

            targets.put(SGroup3Serializer.PARAM_ID.getLocalPart(), new SoapTarget()
                    {
                       public void set(Object value)
                       {
                           // Same null rule as the name target.
                           if(value != null)
                               ((SGroup3) getSoapObject()).setId((String) value);
                       }
                    });
        }
    }

    public SGroup3Serialization()
    {
    }

}
