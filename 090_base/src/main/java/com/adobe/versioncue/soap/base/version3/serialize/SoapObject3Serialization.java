/*
 * Base layer that every type-specific serialization here extends, placed between the shared SBase
 * classes and the variant and status types. Its serializer writes nothing and its deserializer has
 * an empty setter table, so it only passes work on to the SBase classes. Each factory class shares
 * one lazily created instance of its own.
 */
package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SBaseDeserializer;
import com.adobe.versioncue.soap.base.serialize.SBaseDeserializerFactory;
import com.adobe.versioncue.soap.base.serialize.SBaseSerializer;
import com.adobe.versioncue.soap.base.serialize.SBaseSerializerFactory;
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

public class SoapObject3Serialization {

    public static class SoapObject3SerializerFactory extends SBaseSerializerFactory {

        private static SoapObject3SerializerFactory instance;

        public SoapObject3SerializerFactory(Class javaType, QName xmlType) {
            // Default serializer when no subclass supplies one through the three-argument
            // constructor.
            super(javaType, xmlType, new SoapObject3Serializer(javaType, xmlType));
        }

        public SoapObject3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        //use singletons here
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // The first call fixes javaType and xmlType for all later callers.
            if (instance == null) {
                instance = new SoapObject3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SoapObject3DeserializerFactory extends SBaseDeserializerFactory {

        private static SoapObject3DeserializerFactory instance;

        public SoapObject3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * mechanismType is ignored; a new SoapObject3Deserializer is returned each time.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SoapObject3Deserializer();
        }

        //use singletons here
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SoapObject3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SoapObject3Serializer extends SBaseSerializer {

        public SoapObject3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Subclasses call this first via super and then add their own elements, so base output
         * always precedes theirs; a non-SoapObject3 argument throws ClassCastException.
         */
        protected void serializeObjects(SerializationContext context, /*Super*/ Object sObj) throws IOException {
            // No own elements; only checks the object type
            SoapObject3 soapobject3 = (SoapObject3) sObj;
        }
    }

    public static class SoapObject3Deserializer extends SBaseDeserializer {

        /**
         * Nothing is put into this map here, so every lookup misses.
         */
        private static Map/*<String, SoapTarget>*/ targets = new HashMap/*<String, SoapTarget>*/();

        public SoapObject3Deserializer() {
            super();
        }

        public SoapObject3Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Subclasses for concrete types override this; the abstract layers, this one and
         * SSoapVariant3Deserializer, throw instead.
         */
        public Object getSObjectInstance() {
            throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
        }

        /**
         * Last stop in this package's chain: subclasses consult their own table and then call
         * this, which misses as well and defers to SBaseDeserializer.
         */
        public Target getTarget(String localName, Object soapObj) {
            SoapTarget st = (SoapTarget) targets.get(localName);
            if (st != null) {
                return prepareSoapTarget(st, soapObj);
            }

            return super.getTarget(localName, soapObj);
        }

        /**
         * Only delegates; subclasses repeat this override, so no level adds checks of its own.
         */
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }
}
