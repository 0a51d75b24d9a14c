package com.adobe.versioncue.soap.base.version3.serialize;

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
 * Groups the factories, serializer and deserializer for SNullPayload3, built on the status type's
 * versions.
 */
public class SNullPayload3Serialization {

    /**
     * Serializer factory for {@link SNullPayload3 SNullPayload}
     */
    public static class SNullPayload3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

        /**
         * Separate from the parent factory's static instance, so the two create methods never
         * return each other's factory.
         */
        private static SNullPayload3SerializerFactory instance;


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SNullPayload3 SNullPayload}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public  SNullPayload3SerializerFactory(Class javaType, QName xmlType) {
            // Passes this type's serializer up through the parent's three-argument constructor.
            super(javaType, xmlType, new SNullPayload3Serializer(javaType, xmlType));
        }


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SNullPayload3 SNullPayload}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @param serializer The special serializer for an XSD extension.
         */
        public SNullPayload3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            // Lets a type extending SNullPayload3 supply its own serializer.
            super(javaType, xmlType, serializer);
        }


        /**
         * Creates or reuses an instance of this serializer factory for {@link SNullPayload3 <code>SNullPayload</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link SNullPayload3SerializerFactory SerializerFactory} class.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return this first instance whatever types they pass.
            if (instance == null) {
                instance = new SNullPayload3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    /**
     * Deserializer factory for {@link SNullPayload3 SNullPayload}
     */
    public static class SNullPayload3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {

        private static SNullPayload3DeserializerFactory instance;

        /**
         * Creates an immutable instance of <code>TypeDeserializerFactory</code> for {@link SNullPayload3 SNullPayload}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public SNullPayload3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        } // SNullPayload3DeserializerFactory constructor


        /**
         * Gets the deserializer for a java representant.
         * @return a deserializer.
         * @see javax.xml.rpc.encoding.DeserializerFactory#getDeserializerAs(String)
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            // mechanismType is ignored. A new deserializer is returned per call, built without the
            // factory's types.
            return new SNullPayload3Deserializer();
        }  // getDeserializerAs


        /**
         * Creates or reuses an instance of this deserializer factory for {@link SNullPayload3 <code>SNullPayload</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link DeserializerFactory DeserializerFactory} class.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return the first instance whatever types they pass.
            if (instance == null) {
                instance = new SNullPayload3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    /**
     * Serializer class for {@link SNullPayload3 SNullPayload}
     */
    public static class SNullPayload3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {


    /**
     * Unqualified name. Its local part is also the deserializer's map key.
     */
    public static final QName PARAM_URI = new QName("uri");


    public SNullPayload3Serializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }


    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
        SNullPayload3 snullpayload3 = (SNullPayload3) sObj;
        // Writes the inherited status element before the URI.
        super.serializeObjects(context, snullpayload3);

            serializeString(context, PARAM_URI, snullpayload3.getUri());

     
    }

}

    /**
     * Deserializer class for {@link SNullPayload3 SNullPayload}
     */
    public static class SNullPayload3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {

    /**
     * Holds only this type's own element. Status is resolved by the parent deserializer.
     */
    private static Map targets = new HashMap();
    static {
    targets.put(SNullPayload3Serializer.PARAM_URI.getLocalPart(), new SoapTarget() {

        public void set(Object value) {
            // A null value leaves the URI unset.
            if (value != null) {
                ((SNullPayload3) getSoapObject()).setUri((String) value);
            }
        }

    });

    }

    public SNullPayload3Deserializer() {
    }

    public SNullPayload3Deserializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Object getSObjectInstance() {
        // Overrides the parent, which throws here because the status type is abstract.
        return new SNullPayload3();
    }

    /**
     * Unknown names go to the parent, which handles the inherited status element.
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
