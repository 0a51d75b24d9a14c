/*
 * Supplies the Axis serializer and deserializer factories for SGenericAsset2 by extending the
 * SAsset2 serialization classes. On write, the serializer adds nothing beyond the inherited asset
 * fields. On read, the factory hands out a fresh deserializer. That deserializer creates an empty
 * SGenericAsset2 and resolves each child element through the inherited targets first, then through
 * its own map. It rejects the finished object unless it has a uri or a structureCache.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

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

public class SGenericAsset2Serialization {

    public static class SGenericAsset2SerializerFactory extends SAsset2Serialization.SAsset2SerializerFactory {

        /**
         * Set lazily by create and returned unchanged on every later call.
         */
        private static SGenericAsset2SerializerFactory instance = null;

        public SGenericAsset2SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType,
                    new SGenericAsset2Serializer(javaType, xmlType));
        }

        public SGenericAsset2SerializerFactory(Class javaType, 
                QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        /**
         * Only the first call's javaType and xmlType are used; create(A, qa) followed by create(B,
         * qb) returns the factory built for A and qa both times.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SGenericAsset2SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    public static class SGenericAsset2DeserializerFactory extends SAsset2Serialization.SAsset2DeserializerFactory {

        private static SGenericAsset2DeserializerFactory instance = null;

        public SGenericAsset2DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and builds a new deserializer per call with the no-argument
         * constructor, so this factory's javaType and xmlType are not passed on.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SGenericAsset2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SGenericAsset2DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SGenericAsset2Serializer extends SAsset2Serialization.SAsset2Serializer {

        public SGenericAsset2Serializer(Class javaType, QName xmlType){
            super(javaType, xmlType);
        }

        protected void serializeObjects(SerializationContext context, Object obj)
        throws IOException {
            // first do the default serialization behavior
            SGenericAsset2 sobj = (SGenericAsset2) obj;
            // The cast above throws ClassCastException for any object that is not an
            // SGenericAsset2, before any field is written.
            super.serializeObjects(context, sobj);
        }

    }

    public static class SGenericAsset2Deserializer extends
    SAsset2Serialization.SAsset2Deserializer {

        private static Map targets = new HashMap();
        
        public SGenericAsset2Deserializer() {
            super();
        }

        public SGenericAsset2Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance() {
            return new SGenericAsset2();
        }

        public Target getTarget(String pName, Object hint) {
            // Names known to the SAsset2 deserializer are resolved there first, so this class's
            // map is consulted only when the superclass returns null.
            SoapTarget target = (SoapTarget) super.getTarget(pName, hint);

            if (target == null) { // Not handled by our superclass.
                target = (SoapTarget) targets.get(pName);
            }

            return prepareSoapTarget(target, hint);
        }
        
        protected void validateValue(Object value) {
            super.validateValue(value);
            // Runs after the superclass checks and assumes the value is an SAsset2, or the cast
            // throws ClassCastException.
            SAsset2 sobj = (SAsset2) value;
            // Rejects only when both are missing: a null uri with a zero-length structureCache
            // fails, while a non-empty uri with a null structureCache passes.
            if((sobj.getUri()==null || sobj.getUri().length()==0) && 
               (sobj.getStructureCache()==null || sobj.getStructureCache().length()==0) ) {
                throwIllegalArgument("uri and structureCache can not be null or empty");
            }
        }
    }

}
