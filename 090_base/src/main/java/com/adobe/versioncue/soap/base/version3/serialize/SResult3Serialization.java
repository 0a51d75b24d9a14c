package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;

/**
 * Groups the factories, serializer and deserializer for SResult3, built on the status type's
 * versions.
 */
public class SResult3Serialization {

    /**
     * Serializer factory for {@link SResult3 SResult}
     */
    public static class SResult3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

        /**
         * Separate from the parent factory's static instance.
         */
        private static SResult3SerializerFactory instance;


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SResult3 SResult}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public  SResult3SerializerFactory(Class javaType, QName xmlType) {
            // Passes this type's serializer up through the parent's three-argument constructor.
            super(javaType, xmlType, new SResult3Serializer(javaType, xmlType));
        }


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SResult3 SResult}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @param serializer The special serializer for an XSD extension.
         */
        public SResult3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            // Lets a type extending SResult3 supply its own serializer.
            super(javaType, xmlType, serializer);
        }


        /**
         * Creates or reuses an instance of this serializer factory for {@link SResult3 <code>SResult</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link SResult3SerializerFactory SerializerFactory} class.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return this first instance whatever types they pass.
            if (instance == null) {
                instance = new SResult3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    /**
     * Deserializer factory for {@link SResult3 SResult}
     */
    public static class SResult3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {

        private static SResult3DeserializerFactory instance;

        /**
         * Creates an immutable instance of <code>TypeDeserializerFactory</code> for {@link SResult3 SResult}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public SResult3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        } // SResult3DeserializerFactory constructor


        /**
         * Gets the deserializer for a java representant.
         * @return a deserializer.
         * @see javax.xml.rpc.encoding.DeserializerFactory#getDeserializerAs(String)
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            // mechanismType is ignored. A new deserializer is returned per call, built without the
            // factory's types.
            return new SResult3Deserializer();
        }  // getDeserializerAs


        /**
         * Creates or reuses an instance of this deserializer factory for {@link SResult3 <code>SResult</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link DeserializerFactory DeserializerFactory} class.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return the first instance whatever types they pass.
            if (instance == null) {
                instance = new SResult3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    /**
     * Serializer class for {@link SResult3 SResult}
     */
    public static class SResult3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {


    /**
     * Unqualified name. Its local part is also the deserializer's map key.
     */
    public static final QName PARAM_VALUE = new QName("value");


    public SResult3Serializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }


    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
        SResult3 sresult3 = (SResult3) sObj;
        // Writes the inherited status element before the value list.
        super.serializeObjects(context, sresult3);

            // Written as a general object, not as a string, because the list's element types vary.
            serializeObject(context, PARAM_VALUE, sresult3.getValue());

     
    }

}

    /**
     * Deserializer class for {@link SResult3 SResult}
     */
    public static class SResult3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {

    /**
     * Holds only the value element. Status is resolved by the parent deserializer.
     */
    private static Map targets = new HashMap();
    static {
    targets.put(SResult3Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {

        public void set(Object value) {
            // A null value leaves the list unset. The cast fails for a non-List value.
            if (value != null) {
                ((SResult3) getSoapObject()).setValue((List) value);
            }
        }

    });

    }

    public SResult3Deserializer() {
    }

    public SResult3Deserializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Object getSObjectInstance() {
        // Overrides the parent, which throws for the abstract status type.
        return new SResult3();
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
