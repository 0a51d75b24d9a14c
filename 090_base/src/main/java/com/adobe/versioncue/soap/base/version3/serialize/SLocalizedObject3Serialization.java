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
 * Groups the factories, serializer and deserializer that map SLocalizedObject3 to and from its
 * SOAP form.
 */
public class SLocalizedObject3Serialization {

    /**
     * Serializer factory for {@link SLocalizedObject3 SLocalizedObject}
     */
    public static class SLocalizedObject3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {

        /**
         * Each factory class keeps its own static slot, so this is never shared with the parent
         * factory's instance.
         */
        private static SLocalizedObject3SerializerFactory instance;


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SLocalizedObject3 SLocalizedObject}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public  SLocalizedObject3SerializerFactory(Class javaType, QName xmlType) {
            // Each factory built this way gets its own serializer for the given Java and XML
            // types.
            super(javaType, xmlType, new SLocalizedObject3Serializer(javaType, xmlType));
        }


        /**
         * Creates an immutable instance of <code>TypeSerializerFactory</code> for {@link SLocalizedObject3 SLocalizedObject}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @param serializer The special serializer for an XSD extension.
         */
        public SLocalizedObject3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            // Used when a type extending this one needs to supply its own serializer instead.
            super(javaType, xmlType, serializer);
        }


        /**
         * Creates or reuses an instance of this serializer factory for {@link SLocalizedObject3 <code>SLocalizedObject</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link SLocalizedObject3SerializerFactory SerializerFactory} class.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return this first instance whatever types they pass.
            if (instance == null) {
                instance = new SLocalizedObject3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    /**
     * Deserializer factory for {@link SLocalizedObject3 SLocalizedObject}
     */
    public static class SLocalizedObject3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {

        private static SLocalizedObject3DeserializerFactory instance;

        /**
         * Creates an immutable instance of <code>TypeDeserializerFactory</code> for {@link SLocalizedObject3 SLocalizedObject}.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         */
        public SLocalizedObject3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        } // SLocalizedObject3DeserializerFactory constructor


        /**
         * Gets the deserializer for a java representant.
         * @return a deserializer.
         * @see javax.xml.rpc.encoding.DeserializerFactory#getDeserializerAs(String)
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            // mechanismType is not consulted. Each call gets a new deserializer from the
            // no-argument constructor, so the factory's types are not passed on.
            return new SLocalizedObject3Deserializer();
        }  // getDeserializerAs


        /**
         * Creates or reuses an instance of this deserializer factory for {@link SLocalizedObject3 <code>SLocalizedObject</code>}. The factory is immutable.
         *
         * @param javaType The type of the java representant.
         * @param xmlType The type of the xml representant.
         * @return instance of {@link DeserializerFactory DeserializerFactory} class.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            // Lazily created. Later calls return the first instance whatever types they pass.
            if (instance == null) {
                instance = new SLocalizedObject3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    /**
     * Serializer class for {@link SLocalizedObject3 SLocalizedObject}
     */
    public static class SLocalizedObject3Serializer extends SoapObject3Serialization.SoapObject3Serializer {


    /**
     * Unqualified element names. The local part is also the deserializer's lookup key, so renaming
     * one changes both directions.
     */
    public static final QName PARAM_KEY = new QName("key");

    public static final QName PARAM_DISPLAYVALUE = new QName("displayvalue");


    public SLocalizedObject3Serializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }


    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
        SLocalizedObject3 slocalizedobject3 = (SLocalizedObject3) sObj;
        // Inherited elements are written before this type's own elements.
        super.serializeObjects(context, slocalizedobject3);

            serializeString(context, PARAM_KEY, slocalizedobject3.getKey());
            serializeString(context, PARAM_DISPLAYVALUE, slocalizedobject3.getDisplayvalue());

     
    }

}

    /**
     * Deserializer class for {@link SLocalizedObject3 SLocalizedObject}
     */
    public static class SLocalizedObject3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {

    /**
     * Shared by all instances. It is filled once in the static block and only read afterwards.
     */
    private static Map targets = new HashMap();
    static {
    targets.put(SLocalizedObject3Serializer.PARAM_KEY.getLocalPart(), new SoapTarget() {

        public void set(Object value) {
            // A null value leaves the field unset rather than clearing it.
            if (value != null) {
                ((SLocalizedObject3) getSoapObject()).setKey((String) value);
            }
        }

    });
    targets.put(SLocalizedObject3Serializer.PARAM_DISPLAYVALUE.getLocalPart(), new SoapTarget() {

        public void set(Object value) {
            if (value != null) {
                ((SLocalizedObject3) getSoapObject()).setDisplayvalue((String) value);
            }
        }

    });

    }

    public SLocalizedObject3Deserializer() {
    }

    public SLocalizedObject3Deserializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Object getSObjectInstance() {
        return new SLocalizedObject3();
    }

    /**
     * Names not in this map are passed to the parent, so inherited elements still find their
     * target.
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
