/*
 * Maps an SSoapVariant3String to and from SOAP XML on top of the generic variant layer. Writing
 * emits the superclass elements and then one "value" element with the string. Reading creates an
 * empty SSoapVariant3String and sets its value through a static setter table keyed by element
 * local name, deferring unknown names to the parent deserializer. Each factory keeps a single
 * instance built on the first create call.
 */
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

public class SSoapVariant3StringSerialization {

    public static class SSoapVariant3StringSerializerFactory extends SSoapVariant3Serialization.SSoapVariant3SerializerFactory {

        private static SSoapVariant3StringSerializerFactory instance;

        /**
         * Creates the string serializer and passes it up, so the parent chain receives it instead
         * of building its own.
         */
        public SSoapVariant3StringSerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType, new SSoapVariant3StringSerializer(javaType, xmlType));
        }

        public SSoapVariant3StringSerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        //use singletons here
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // The arguments of later calls are ignored once the first instance exists.
            if (instance == null) {
                instance = new SSoapVariant3StringSerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSoapVariant3StringDeserializerFactory extends SSoapVariant3Serialization.SSoapVariant3DeserializerFactory {

        private static SSoapVariant3StringDeserializerFactory instance;

        public SSoapVariant3StringDeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Always a new SSoapVariant3StringDeserializer, whatever mechanismType holds.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SSoapVariant3StringDeserializer();
        }

        //use singletons here
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SSoapVariant3StringDeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSoapVariant3StringSerializer extends SSoapVariant3Serialization.SSoapVariant3Serializer {

        /**
         * Its local part "value" is also the key of the deserializer's setter table, so both
         * directions rely on this one name.
         */
        public static final QName PARAM_VALUE = new QName("value");

        public SSoapVariant3StringSerializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        protected void serializeObjects(SerializationContext context, /*Super*/ Object sObj) throws IOException {
            //Serialize all Superclasses
            SSoapVariant3String ssoapVariant3String = (SSoapVariant3String) sObj;
            // Parent elements come first; getValue may be null and is passed to serializeString as
            // is.
            super.serializeObjects(context, ssoapVariant3String);

            //Serialize all Elements
            serializeString(context, PARAM_VALUE, ssoapVariant3String.getValue());
        }
    }

    public static class SSoapVariant3StringDeserializer extends SSoapVariant3Serialization.SSoapVariant3Deserializer {

        /**
         * Filled by the static block below, which must follow this declaration because static
         * initializers run in textual order.
         */
        private static Map/*<String, SoapTarget>*/ targets = new HashMap/*<String, SoapTarget>*/();

        public SSoapVariant3StringDeserializer() {
            super();
        }

        public SSoapVariant3StringDeserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * The setter table casts getSoapObject() to SSoapVariant3String, so the bound object has
         * to be of this type.
         */
        public Object getSObjectInstance() {
            return new SSoapVariant3String();
        }

        /**
         * A "value" element hits the local table; any other name is tried by
         * SSoapVariant3Deserializer and then further up.
         */
        public Target getTarget(String localName, Object soapObj) {
            SoapTarget st = (SoapTarget) targets.get(localName);
            if (st != null) {
                return prepareSoapTarget(st, soapObj);
            }

            return super.getTarget(localName, soapObj);
        }

        static {
            targets.put(SSoapVariant3StringSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // Null leaves the current value, which starts as null, untouched; a non-String
                    // value throws ClassCastException at the cast.
                    if (value != null) {
                        ((SSoapVariant3String) getSoapObject()).setValue((String) value);
                    }
                }
            });
        }

        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }
}
