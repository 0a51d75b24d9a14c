/*
 * Reads and writes SSearchResult3 objects for Apache Axis. The serializer writes the superclass
 * part, then versions and asset under its PARAM names. The deserializer routes those same local
 * names to targets that cast the value and call setVersions or setAsset, and hands other names to
 * the superclass. Each factory's create caches one instance, and the deserializer factory returns
 * a fresh deserializer on each request.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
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
 * This class consists of all Serialization code for SSearchResult3.
 */
public class SSearchResult3Serialization
{
    /* ===== Serialization ===== */

    public static class SSearchResult3Serializer extends SoapObject3Serialization.SoapObject3Serializer
    {
        public SSearchResult3Serializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /**
         * Both fields, the String array and the asset, go through serializeObject after the
         * superclass part.
         */
        protected void serializeObjects(SerializationContext ctx, Object sObj) throws IOException
        {
            SSearchResult3 obj = (SSearchResult3)sObj;
            super.serializeObjects(ctx, obj);
            serializeObject(ctx, PARAM_VERSIONS, obj.getVersions());
            serializeObject(ctx, PARAM_ASSET, obj.getAsset());
        }

        /**
         * Local names only; the same local parts are the keys of the targets map in the
         * deserializer.
         */
        public static final QName PARAM_VERSIONS = new QName("versions");
        public static final QName PARAM_ASSET = new QName("asset");

    }

    /* ===== Deserialization ===== */

    public static class SSearchResult3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
    {
        public SSearchResult3Deserializer() {
            super();
        }

        public SSearchResult3Deserializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /** Gets the SoapObject instance */
        public Object getSObjectInstance() {
            // Makes a new empty result per call; versions and asset stay null unless their
            // elements arrive with non-null values.
            return new SSearchResult3();
        }

        /** Overridden getTarget(). */
        public Target getTarget(String localName, Object sObj) {
            // For example, "versions" finds the target that calls setVersions, while an unmatched
            // name gets the superclass target.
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
         * One static map for all deserializer instances, created before the static block fills it.
         */
        private static Map targets = new HashMap();

        static {
            targets.put(SSearchResult3Serializer.PARAM_VERSIONS.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // Null is skipped, and the value must already be a String array, since the
                    // cast fails for an Object array or any other type.
                    if (value != null) {
                        ((SSearchResult3)getSoapObject()).setVersions((String[])value);
                    }
                }
            });
            targets.put(SSearchResult3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // Null keeps asset unset; a value that does not implement ISAsset2 throws
                    // ClassCastException.
                    if (value != null) {
                        ((SSearchResult3)getSoapObject()).setAsset((ISAsset2)value);
                    }
                }
            });
        }
    }

    /* ===== Serializer Factory ===== */

    public static class SSearchResult3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
        public SSearchResult3SerializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType, new SSearchResult3Serializer(sObjClass, xmlType));
        }

        public SSearchResult3SerializerFactory(Class sObjClass, QName xmlType, Serializer ser) {
            super(sObjClass, xmlType, ser);
        }

        /**
         * Caches the first factory made; later calls return it and ignore their arguments.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchResult3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchResult3SerializerFactory instance;
    }

    /* ===== Deserializer Factory ===== */

    public static class SSearchResult3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory
    {
        public SSearchResult3DeserializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType);
        }

        /**
         * Does not read mechanismType and uses the no-argument constructor, so no class or XML
         * type is passed on.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SSearchResult3Deserializer();
        }

        /**
         * As with the serializer factory, only the first call's arguments shape the cached
         * instance.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchResult3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchResult3DeserializerFactory instance;
    }

}
