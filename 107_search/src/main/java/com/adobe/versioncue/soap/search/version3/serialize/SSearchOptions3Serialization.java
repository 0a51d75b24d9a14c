/*
 * Reads and writes SSearchOptions3 objects for Apache Axis. The serializer writes the superclass
 * part, then the three flags as booleans under its PARAM names. The deserializer maps the same
 * local names to targets that unbox each value and call the matching setter, and passes other
 * names to the superclass. Each factory's create keeps the first instance it makes, and the
 * deserializer factory gives out a new deserializer each time.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;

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
 * This class consists of all Serialization code for SSearchOptions3.
 */
public class SSearchOptions3Serialization
{
    /* ===== Serialization ===== */

    public static class SSearchOptions3Serializer extends SoapObject3Serialization.SoapObject3Serializer
    {
        public SSearchOptions3Serializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /**
         * All three flags go through serializeBoolean with their primitive values, after the
         * superclass part.
         */
        protected void serializeObjects(SerializationContext ctx, Object sObj) throws IOException
        {
            SSearchOptions3 obj = (SSearchOptions3)sObj;
            super.serializeObjects(ctx, obj);
            serializeBoolean(ctx, PARAM_INCLUDEVERSIONS, obj.getIncludeversions());
            serializeBoolean(ctx, PARAM_INCLUDEDELETED, obj.getIncludedeleted());
            serializeBoolean(ctx, PARAM_ASYNC, obj.getAsync());
        }

        /**
         * Plain local names; the deserializer's targets map is keyed by the same local parts.
         */
        public static final QName PARAM_INCLUDEVERSIONS = new QName("includeversions");
        public static final QName PARAM_INCLUDEDELETED = new QName("includedeleted");
        public static final QName PARAM_ASYNC = new QName("async");
    }

    /* ===== Deserialization ===== */

    public static class SSearchOptions3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
    {
        public SSearchOptions3Deserializer() {
            super();
        }

        public SSearchOptions3Deserializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /** Gets the SoapObject instance */
        public Object getSObjectInstance() {
            // Makes a new options object per call, with all three flags false until a target sets
            // them.
            return new SSearchOptions3();
        }

        /** Overridden getTarget(). */
        public Target getTarget(String localName, Object sObj) {
            // An element named "async" finds the target that calls setAsync; names not in the map
            // go to the superclass.
            SoapTarget sTarget = (SoapTarget)targets.get(localName);
            if (sTarget != null) {
                return super.prepareSoapTarget(sTarget, sObj);
            }
            else {
                return super.getTarget(localName, sObj);
            }
        }

        /** Validator */
        protected void validateValue(Object value) {
            super.validateValue(value);
            return;
        }

        /**
         * Static, shared by every instance and filled once by the block below, which must come
         * after this declaration.
         */
        private static Map targets = new HashMap();

        static {
            targets.put(SSearchOptions3Serializer.PARAM_INCLUDEVERSIONS.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // The value must be a Boolean because it is cast and unboxed. A null is
                    // skipped, so a missing or null includeversions leaves the flag false on a
                    // fresh object; any other type throws ClassCastException.
                    if (value != null) {
                        ((SSearchOptions3)getSoapObject()).setIncludeversions(((Boolean) value).booleanValue());
                    }
                }
            });
            targets.put(SSearchOptions3Serializer.PARAM_INCLUDEDELETED.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // Same rule as above for includedeleted: null keeps the current value.
                    if (value != null) {
                        ((SSearchOptions3)getSoapObject()).setIncludedeleted(((Boolean) value).booleanValue());
                    }
                }
            });
            targets.put(SSearchOptions3Serializer.PARAM_ASYNC.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SSearchOptions3)getSoapObject()).setAsync(((Boolean) value).booleanValue());
                    }
                }
            });
        }
    }

    /* ===== Serializer Factory ===== */

    public static class SSearchOptions3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
        /**
         * Builds an SSearchOptions3Serializer for the same class and XML type; the other
         * constructor takes a serializer from the caller.
         */
        public SSearchOptions3SerializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType, new SSearchOptions3Serializer(sObjClass, xmlType));
        }

        public SSearchOptions3SerializerFactory(Class sObjClass, QName xmlType, Serializer ser) {
            super(sObjClass, xmlType, ser);
        }

        /**
         * Creates the factory on the first call only; later calls get that instance whatever
         * arguments they pass.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchOptions3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchOptions3SerializerFactory instance;
    }

    /* ===== Deserializer Factory ===== */

    public static class SSearchOptions3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory
    {
        public SSearchOptions3DeserializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType);
        }

        /**
         * mechanismType is not used, and the deserializer gets no class or XML type from this
         * factory.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SSearchOptions3Deserializer();
        }

        /**
         * Same single cached instance as above: the first call's javaType and xmlType are the ones
         * kept.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchOptions3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchOptions3DeserializerFactory instance;
    }

}
