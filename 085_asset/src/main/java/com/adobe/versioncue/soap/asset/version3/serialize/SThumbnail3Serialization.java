/*
 * Converts SThumbnail3 objects to and from SOAP XML by reusing the SImage3 serialization classes,
 * changing only the object type. SThumbnail3 adds no elements of its own. The serializer writes
 * only what the image serializer writes, and the deserializer creates an SThumbnail3 and resolves
 * each element through the image deserializer's targets. Each factory's create method returns one
 * shared instance, built on its first call.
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

/**
 * This class implements the serialization for the SThumbnail3 object.
 * 
 */
public class SThumbnail3Serialization
{
    /**
     * Return the serializerfactory for SThumbnail3S
     */
    public static class SThumbnail3SerializerFactory extends SImage3Serialization.SImage3SerializerFactory
    {
        private static SThumbnail3SerializerFactory instance = null;
        public SThumbnail3SerializerFactory(Class javaType, QName xmlType)
        {
            // Hands a new SThumbnail3Serializer to the image factory, so this serializer handles
            // the type in place of the image serializer.
            super(javaType, xmlType, new SThumbnail3Serializer(javaType, xmlType));
        }
        public SThumbnail3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            // Later calls return the first instance, whatever type pair they pass.
            if (instance == null)
                instance = new SThumbnail3SerializerFactory(javaType, xmlType);
            return instance;
        }
            
    }

    /**
     * Return the deserializerfactory for SThumbnail3S
     */
    public static class SThumbnail3DeserializerFactory extends SImage3Serialization.SImage3DeserializerFactory
    {
        private static SThumbnail3DeserializerFactory instance = null;
        public SThumbnail3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        /**
         * Ignores its argument and returns a new deserializer on every call, built without a Java
         * type or XML type.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SThumbnail3Deserializer();
        }
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SThumbnail3DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    /**
     * This class implements the serializer for SThumbnail3S
     */
    public static class SThumbnail3Serializer extends SImage3Serialization.SImage3Serializer
    {

        public SThumbnail3Serializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SThumbnail3 sthumbnail3 = (SThumbnail3) sObj;

            // The cast above is the only type check. Any object that is not an SThumbnail3 fails
            // with ClassCastException before anything is written.
            super.serializeObjects(context, sthumbnail3);

		}
    }

    /**
     * This class implements the deserializer for SThumbnail3S. The deserializer makes use of the
     * target mechanism. Targets are linked to a specific SOAP element name. If this element name
     * is found, the target will be used.
     */
    public static class SThumbnail3Deserializer extends SImage3Serialization.SImage3Deserializer
    {
        /**
         * Nothing is put into this map here, so the lookup in getTarget always finds nothing and
         * only the image deserializer's targets apply.
         */
        private static Map targets = new HashMap();
        public SThumbnail3Deserializer()
        {
        }

        public SThumbnail3Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance()
        {
            // Returning an SThumbnail3 here, not an image object, is what makes the inherited
            // targets fill in a thumbnail.
            return new SThumbnail3();
        }

        public Target getTarget(String localName, Object sObj)
        {
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            // The result, which is null when no inherited element matches, is bound to sObj
            // through prepareSoapTarget before it is returned.
            return prepareSoapTarget(t, sObj);
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }
    }
}
