package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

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
 * Groups the factories, serializer and deserializer for the binary variant.
 */
public class SSoapVariant3BinarySerialization {

    /**
     * Serializer factory for {@link SSoapVariant3Binary SSoapVariant3Binary}
     */
    public static class SSoapVariant3BinarySerializerFactory extends SSoapVariant3Serialization.SSoapVariant3SerializerFactory {

        /**
         * Separate from the base variant factory's static instance.
         */
        private static SSoapVariant3BinarySerializerFactory instance;


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SSoapVariant3Binary SSoapVariant3Binary}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public  SSoapVariant3BinarySerializerFactory(Class javaType, QName xmlType) {
            // Passes this type's serializer up through the parent's three-argument constructor.
            super(javaType, xmlType, new SSoapVariant3BinarySerializer(javaType, xmlType));
        }


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SSoapVariant3Binary SSoapVariant3Binary}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @param serializer The special serializer for an XSD extension.
         */
        public SSoapVariant3BinarySerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            // Lets a type extending the binary variant supply its own serializer.
            super(javaType, xmlType, serializer);
        }


        /**
         * Creates or reuses an instance of this serializer factory for {@link SSoapVariant3Binary <code>SSoapVariant3Binary</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link SSoapVariant3BinarySerializerFactory SerializerFactory} class.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return this first instance whatever types they pass.
            if (instance == null) {
                instance = new SSoapVariant3BinarySerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    /**
     * Deserializer factory for {@link SSoapVariant3Binary SSoapVariant3Binary}
     */
    public static class SSoapVariant3BinaryDeserializerFactory extends SSoapVariant3Serialization.SSoapVariant3DeserializerFactory {

        private static SSoapVariant3BinaryDeserializerFactory instance;

        /**
         * Creates an immutable instance of <code>TypeDeserializerFactory</code> for {@link SSoapVariant3Binary SSoapVariant3Binary}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public SSoapVariant3BinaryDeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        } // SSoapVariant3BinaryDeserializerFactory constructor


        /**
         * Gets the deserializer for a java representant.
         * @return a deserializer.
         * @see javax.xml.rpc.encoding.DeserializerFactory#getDeserializerAs(String)
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            // mechanismType is ignored. A new deserializer is returned per call, built without the
            // factory's types.
            return new SSoapVariant3BinaryDeserializer();
        }  // getDeserializerAs


        /**
         * Creates or reuses an instance of this deserializer factory for {@link SSoapVariant3Binary <code>SSoapVariant3Binary</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link DeserializerFactory DeserializerFactory} class.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return the first instance whatever types they pass.
            if (instance == null) {
                instance = new SSoapVariant3BinaryDeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    /**
     * Serializer class for {@link SSoapVariant3Binary SSoapVariant3Binary}
     */
    public static class SSoapVariant3BinarySerializer extends SSoapVariant3Serialization.SSoapVariant3Serializer {


    /**
     * Unqualified name. Its local part is also the deserializer's map key.
     */
    public static final QName PARAM_VALUE = new QName("value");


    public SSoapVariant3BinarySerializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }


    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
        SSoapVariant3Binary ssoapvariant3binary = (SSoapVariant3Binary) sObj;
        // Parent variant elements are written before the binary value.
        super.serializeObjects(context, ssoapvariant3binary);

            // Serialized as a general object, so the Binary's own registered serializer decides
            // the encoding.
            serializeObject(context, PARAM_VALUE, ssoapvariant3binary.getValue());

     
    }

}

    /**
     * Deserializer class for {@link SSoapVariant3Binary SSoapVariant3Binary}
     */
    public static class SSoapVariant3BinaryDeserializer extends SSoapVariant3Serialization.SSoapVariant3Deserializer {

    /**
     * Shared by all instances and filled once in the static block.
     */
    private static Map targets = new HashMap();
    static {
    targets.put(SSoapVariant3BinarySerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {

        public void set(Object value) {
            // A null value leaves the Binary unset. A non-Binary value fails the cast.
            if (value != null) {
                ((SSoapVariant3Binary) getSoapObject()).setValue((Binary) value);
            }
        }

    });

    }

    public SSoapVariant3BinaryDeserializer() {
    }

    public SSoapVariant3BinaryDeserializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Object getSObjectInstance() {
        // The empty instance is filled afterwards through the targets.
        return new SSoapVariant3Binary();
    }

    /**
     * Unknown names go to the variant base deserializer.
     */
    public Target getTarget(String localName, Object sObj) {
        final SoapTarget st = (SoapTarget) targets.get(localName);
        if (st != null) {
            return prepareSoapTarget(st, sObj);
        } else {
            return super.getTarget(localName, sObj);
        } // if
    }

    protected void validateValue(Object value) {
        super.validateValue(value);

    
    }


}
}
