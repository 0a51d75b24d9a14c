/*
 * Converts SUploadAssetParams3 objects to and from SOAP XML using the SUploadParams3 serialization
 * classes. This type adds no elements. Serializing writes exactly the inherited upload-parameter
 * elements. Deserializing creates an SUploadAssetParams3 and resolves each element through the
 * parent deserializer's targets. The two factories each keep one static instance, created lazily
 * by create, and the deserializer factory makes a new deserializer for every request.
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
 * This class implements the serialization for the SUploadAssetParams3 object.
 * 
 */
public class SUploadAssetParams3Serialization
{
    /**
     * Return the serializerfactory for SUploadAssetParams3S
     */
    public static class SUploadAssetParams3SerializerFactory extends SUploadParams3Serialization.SUploadParams3SerializerFactory
    {
        /**
         * One instance for all callers, set the first time create runs.
         */
        private static SUploadAssetParams3SerializerFactory instance = null;
        public SUploadAssetParams3SerializerFactory(Class javaType, QName xmlType)
        {
            // Supplies the SUploadAssetParams3Serializer to the parent factory, so this type is
            // not written by the plain upload-parameter serializer.
            super(javaType, xmlType, new SUploadAssetParams3Serializer(javaType, xmlType));
        }
        public SUploadAssetParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            // After the first call the arguments are not used, so every later call gets a factory
            // for the first type pair.
            if (instance == null)
                instance = new SUploadAssetParams3SerializerFactory(javaType, xmlType);
            return instance;
        }
            
    }

    /**
     * Return the deserializerfactory for SUploadAssetParams3S
     */
    public static class SUploadAssetParams3DeserializerFactory extends SUploadParams3Serialization.SUploadParams3DeserializerFactory
    {
        private static SUploadAssetParams3DeserializerFactory instance = null;
        public SUploadAssetParams3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        /**
         * The argument plays no part; each call gets a new deserializer made with the no-argument
         * constructor.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SUploadAssetParams3Deserializer();
        }
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SUploadAssetParams3DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    /**
     * This class implements the serializer for SUploadAssetParams3S
     */
    public static class SUploadAssetParams3Serializer extends SUploadParams3Serialization.SUploadParams3Serializer
    {

        public SUploadAssetParams3Serializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SUploadAssetParams3 suploadassetparams3 = (SUploadAssetParams3) sObj;

            // Nothing follows the inherited elements, so the XML for this type matches its
            // parent's element list; the cast above still rejects objects of other types.
            super.serializeObjects(context, suploadassetparams3);

		}
    }

    /**
     * This class implements the deserializer for SUploadAssetParams3S. The deserializer makes use of the
     * target mechanism. Targets are linked to a specific SOAP element name. If this element name
     * is found, the target will be used.
     */
    public static class SUploadAssetParams3Deserializer extends SUploadParams3Serialization.SUploadParams3Deserializer
    {
        /**
         * Stays empty in this class, so getTarget can only find targets that the parent
         * deserializer supplies.
         */
        private static Map targets = new HashMap();
        public SUploadAssetParams3Deserializer()
        {
        }

        public SUploadAssetParams3Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance()
        {
            // The new SUploadAssetParams3 is the object that the inherited targets fill as
            // elements arrive.
            return new SUploadAssetParams3();
        }

        public Target getTarget(String localName, Object sObj)
        {
            // Asks the parent first; the local map is consulted only when the parent has no target
            // for this element name.
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            // Returns the matched target, or null if none matched, after prepareSoapTarget has
            // tied it to sObj.
            return prepareSoapTarget(t, sObj);
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }
    }
}
