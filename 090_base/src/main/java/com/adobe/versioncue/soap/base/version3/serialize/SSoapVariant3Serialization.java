/*
 * Middle layer for every SSoapVariant3 type: the long and string variants build on these
 * factories, serializer and deserializer. The serializer adds no elements beyond SoapObject3's,
 * and the deserializer cannot create objects itself because SSoapVariant3 is only a base. Its key
 * step is valueComplete, which swaps a finished variant for the plain object it holds before the
 * result goes further, so callers get, for example, a String rather than an SSoapVariant3String.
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
import org.xml.sax.SAXException;

public class SSoapVariant3Serialization {

    public static class SSoapVariant3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {

        private static SSoapVariant3SerializerFactory instance;

        /**
         * Used when this class itself is registered; subclasses go through the three-argument
         * constructor to supply their own serializer.
         */
        public SSoapVariant3SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType, new SSoapVariant3Serializer(javaType, xmlType));
        }

        public SSoapVariant3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        //use singletons here
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Only the first call builds the instance; its javaType and xmlType stay in effect for
            // every later call.
            if (instance == null) {
                instance = new SSoapVariant3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSoapVariant3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {

        private static SSoapVariant3DeserializerFactory instance;

        public SSoapVariant3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * mechanismType is not consulted; each call yields a new SSoapVariant3Deserializer.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SSoapVariant3Deserializer();
        }

        //use singletons here
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SSoapVariant3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSoapVariant3Serializer extends SoapObject3Serialization.SoapObject3Serializer {

        //no real variables --> all done in superclass or sublclasses

        public SSoapVariant3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        protected void serializeObjects(SerializationContext context, /*Super*/ Object sObj) throws IOException {
            //Serialize all Superclasses
            SSoapVariant3 ssoapvariant3 = (SSoapVariant3) sObj;
            super.serializeObjects(context, ssoapvariant3);
        }
    }

    public static class SSoapVariant3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {

        /**
         * No entries are put into this map here, so every lookup misses and getTarget falls
         * through to the SoapObject3 deserializer.
         */
        private static Map/*<String, SoapTarget>*/ targets = new HashMap/*<String, SoapTarget>*/();

        public SSoapVariant3Deserializer() {
            super();
        }

        public SSoapVariant3Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Concrete variant deserializers override this to return a new object; reaching this
         * version means an abstract variant type was asked for.
         */
        public Object getSObjectInstance() {
            throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
        }

        public Target getTarget(String localName, Object soapObj) {
            SoapTarget st = (SoapTarget) targets.get(localName);
            if (st != null) {
                return prepareSoapTarget(st, soapObj);
            }

            return super.getTarget(localName, soapObj);
        }

        protected void validateValue(Object value) {
            super.validateValue(value);
        }

        /**
         * Once the value is built, an SSoapVariant3 result is replaced by its getObject result
         * before super.valueComplete, so the parent sees the unwrapped value; an
         * SSoapVariant3String holding "abc" becomes "abc", while arrays and other objects pass
         * through unchanged.
         */
        public void valueComplete() throws SAXException {
            //Convert Variant3
            Object value = getValue();

            //Convert, if possible (no array)
            if (value instanceof SSoapVariant3) {
                setValue(((SSoapVariant3) value).getObject());
            }

            super.valueComplete();
        }
    }
}
