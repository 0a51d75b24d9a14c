/*
 * Maps an SSoapVariant3Long to and from SOAP XML on top of the generic variant layer. The
 * serializer writes the superclass elements and then one "value" element holding the number as a
 * Long. The deserializer creates an empty SSoapVariant3Long and fills it through a static table of
 * setters keyed by element local name, handing names it does not know to the parent deserializer.
 * create in each factory returns one shared instance built on its first call.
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

public class SSoapVariant3LongSerialization {

    public static class SSoapVariant3LongSerializerFactory extends SSoapVariant3Serialization.SSoapVariant3SerializerFactory {

        private static SSoapVariant3LongSerializerFactory instance;

        /**
         * Builds its own SSoapVariant3LongSerializer and passes it up, so the parent chain
         * receives the long serializer instead of building its generic one.
         */
        public SSoapVariant3LongSerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType, new SSoapVariant3LongSerializer(javaType, xmlType));
        }

        public SSoapVariant3LongSerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        //use singletons here
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Later calls return the first instance unchanged, so javaType and xmlType matter only
            // on the first call.
            if (instance == null) {
                instance = new SSoapVariant3LongSerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSoapVariant3LongDeserializerFactory extends SSoapVariant3Serialization.SSoapVariant3DeserializerFactory {

        private static SSoapVariant3LongDeserializerFactory instance;

        public SSoapVariant3LongDeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and builds a fresh deserializer on every call.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SSoapVariant3LongDeserializer();
        }

        //use singletons here
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SSoapVariant3LongDeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSoapVariant3LongSerializer extends SSoapVariant3Serialization.SSoapVariant3Serializer {

        /**
         * The deserializer's table is keyed by this name's local part, so renaming it changes both
         * the written and the read element.
         */
        public static final QName PARAM_VALUE = new QName("value");

        public SSoapVariant3LongSerializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        protected void serializeObjects(SerializationContext context, /*Super*/ Object sObj) throws IOException {
            //Serialize all Superclasses
            SSoapVariant3Long ssoapvariant3Long = (SSoapVariant3Long) sObj;
            // Superclass elements are written first; then the primitive from getValue is boxed
            // into a Long for serializeLong.
            super.serializeObjects(context, ssoapvariant3Long);

            //Serialize all Elements
            serializeLong(context, PARAM_VALUE, new Long(ssoapvariant3Long.getValue()));
        }
    }

    public static class SSoapVariant3LongDeserializer extends SSoapVariant3Serialization.SSoapVariant3Deserializer {

        /**
         * Declared above the static block that fills it; static initializers run in textual order,
         * so moving it below would leave the map null when put is called.
         */
        private static Map/*<String, SoapTarget>*/ targets = new HashMap/*<String, SoapTarget>*/();

        public SSoapVariant3LongDeserializer() {
            super();
        }

        public SSoapVariant3LongDeserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance() {
            return new SSoapVariant3Long();
        }

        /**
         * Looks up a setter by element local name; a hit is bound to soapObj through
         * prepareSoapTarget, and a miss goes to the SSoapVariant3 deserializer and so on up the
         * chain.
         */
        public Target getTarget(String localName, Object soapObj) {
            SoapTarget st = (SoapTarget) targets.get(localName);
            if (st != null) {
                return prepareSoapTarget(st, soapObj);
            }

            return super.getTarget(localName, soapObj);
        }

        static {
            targets.put(SSoapVariant3LongSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // A null value leaves the field untouched; any other value must be a Long or
                    // the cast throws ClassCastException.
                    if (value != null) {
                        ((SSoapVariant3Long) getSoapObject()).setValue(((Long) value).longValue());
                    }
                }
            });
        }

        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }
}
