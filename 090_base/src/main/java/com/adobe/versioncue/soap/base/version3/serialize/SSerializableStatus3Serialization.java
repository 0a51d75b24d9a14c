package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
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
 * Serialization for the abstract status base that SResult3 and SNullPayload3 extend.
 */
public class SSerializableStatus3Serialization {

    /**
     * Serializer factory for {@link SSerializableStatus3 SSerializableStatus}
     */
    public static class SSerializableStatus3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {

        /**
         * Separate from the factory instances of the types that extend this one.
         */
        private static SSerializableStatus3SerializerFactory instance;


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SSerializableStatus3 SSerializableStatus}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public  SSerializableStatus3SerializerFactory(Class javaType, QName xmlType) {
            // Used only when this type is registered directly. The types extending it use the
            // three-argument constructor instead.
            super(javaType, xmlType, new SSerializableStatus3Serializer(javaType, xmlType));
        }


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SSerializableStatus3 SSerializableStatus}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @param serializer The special serializer for an XSD extension.
         */
        public SSerializableStatus3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            // The path by which the payload and result factories pass in their own serializers.
            super(javaType, xmlType, serializer);
        }


        /**
         * Creates or reuses an instance of this serializer factory for {@link SSerializableStatus3 <code>SSerializableStatus</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link SSerializableStatus3SerializerFactory SerializerFactory} class.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return this first instance whatever types they pass.
            if (instance == null) {
                instance = new SSerializableStatus3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    /**
     * Deserializer factory for {@link SSerializableStatus3 SSerializableStatus}
     */
    public static class SSerializableStatus3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {

        private static SSerializableStatus3DeserializerFactory instance;

        /**
         * Creates an immutable instance of <code>TypeDeserializerFactory</code> for {@link SSerializableStatus3 SSerializableStatus}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public SSerializableStatus3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        } // SSerializableStatus3DeserializerFactory constructor


        /**
         * Gets the deserializer for a java representant.
         * @return a deserializer.
         * @see javax.xml.rpc.encoding.DeserializerFactory#getDeserializerAs(String)
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            // Returns a deserializer that can map the status element but cannot create an object
            // itself.
            return new SSerializableStatus3Deserializer();
        }  // getDeserializerAs


        /**
         * Creates or reuses an instance of this deserializer factory for {@link SSerializableStatus3 <code>SSerializableStatus</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link DeserializerFactory DeserializerFactory} class.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return the first instance whatever types they pass.
            if (instance == null) {
                instance = new SSerializableStatus3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    /**
     * Serializer class for {@link SSerializableStatus3 SSerializableStatus}
     */
    public static class SSerializableStatus3Serializer extends SoapObject3Serialization.SoapObject3Serializer {


    /**
     * Unqualified name shared by every type that extends this one. Its local part is the
     * deserializer's map key.
     */
    public static final QName PARAM_STATUS = new QName("status");


    public SSerializableStatus3Serializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }


    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
        SSerializableStatus3 ssserializablestatus3 = (SSerializableStatus3) sObj;
        // Parent elements are written first, and then status, before any subtype's own elements.
        super.serializeObjects(context, ssserializablestatus3);

            serializeObjectDoMultiRef(context, PARAM_STATUS, ssserializablestatus3.getStatus());

     
    }

}

    /**
     * Deserializer class for {@link SSerializableStatus3 SSerializableStatus}
     */
    public static class SSerializableStatus3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {

    /**
     * Only the status element is here. Subtype deserializers reach it through their fallback to
     * getTarget.
     */
    private static Map targets = new HashMap();
    static {
    targets.put(SSerializableStatus3Serializer.PARAM_STATUS.getLocalPart(), new SoapTarget() {

        public void set(Object value) {
            // A null status leaves the field unset. A non-null value must be an ISStatus2 or the
            // cast fails.
            if (value != null) {
                ((SSerializableStatus3) getSoapObject()).setStatus((ISStatus2) value);
            }
        }

    });

    }

    public SSerializableStatus3Deserializer() {
    }

    public SSerializableStatus3Deserializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Object getSObjectInstance() {
        // The type is abstract. Every concrete subtype deserializer must override this, or
        // deserializing it throws.
        throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
    }

    /**
     * Unknown names continue to the SoapObject3 deserializer.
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
