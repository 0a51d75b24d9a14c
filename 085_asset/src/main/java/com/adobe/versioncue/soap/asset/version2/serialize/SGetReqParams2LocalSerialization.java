/*
 * Extends the SGetReqParams2 factories, serializer and deserializer so the local variant carries
 * one extra localpath element. Writing emits the inherited revision, lock and asset elements
 * through the parent serializer first, then localpath. Reading creates an SGetReqParams2Local and
 * lets the parent deserializer resolve revision, lock and asset. Only localpath goes through this
 * class's own static map. Because the created object is also an SGetReqParams2, the parent's
 * setters apply to it unchanged.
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

public class SGetReqParams2LocalSerialization {

    public static class SGetReqParams2LocalSerializerFactory extends SGetReqParams2Serialization.SGetReqParams2SerializerFactory {

        private static SGetReqParams2LocalSerializerFactory instance = null;

        /**
         * Gives the parent's three-argument constructor a local serializer, so the parent's own
         * serializer is never built for this type.
         */
        public SGetReqParams2LocalSerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType,
                    new SGetReqParams2LocalSerializer(javaType, xmlType));
        }

        public SGetReqParams2LocalSerializerFactory(Class javaType, 
                QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        /**
         * Same lazy single instance as the parent's create, but held in this class's own static
         * field, so the two factories never share an instance; the first call's arguments fix the
         * types.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SGetReqParams2LocalSerializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    public static class SGetReqParams2LocalDeserializerFactory extends SGetReqParams2Serialization.SGetReqParams2DeserializerFactory {

        private static SGetReqParams2LocalDeserializerFactory instance = null;

        public SGetReqParams2LocalDeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Deserializer getDeserializerAs(String mechanismType) {
            return new SGetReqParams2LocalDeserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SGetReqParams2LocalDeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SGetReqParams2LocalSerializer extends SGetReqParams2Serialization.SGetReqParams2Serializer {

        public SGetReqParams2LocalSerializer(Class javaType, QName xmlType){
            super(javaType, xmlType);
        }

        /**
         * Its local part is both the element name written below and the key in the deserializer's
         * targets map, so changing it changes both sides together.
         */
        public static final QName PARAM_LOCALPATH = new QName("localpath");

        protected void serializeObjects(SerializationContext context, Object obj)
        throws IOException {
            // first do the default serialization behavior
            SGetReqParams2Local sobj = (SGetReqParams2Local) obj;
            super.serializeObjects(context, sobj);
            
            // Written after everything the parent writes, so localpath is the last element this
            // method emits.
            serializeString(context,
                    PARAM_LOCALPATH, 
                sobj.getLocalpath());
        }

    }

    public static class SGetReqParams2LocalDeserializer extends
    SGetReqParams2Serialization.SGetReqParams2Deserializer {

        private static Map targets = new HashMap();
        
        public SGetReqParams2LocalDeserializer() {
            super();
        }

        public SGetReqParams2LocalDeserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance() {
            return new SGetReqParams2Local();
        }

        /**
         * Parent lookup comes first, so revision, lock and asset are resolved by
         * SGetReqParams2Deserializer, and only other names reach this class's localpath map.
         */
        public Target getTarget(String pName, Object hint) {
            SoapTarget target = (SoapTarget) super.getTarget(pName, hint);

            if (target == null) { // Not handled by our superclass.
                target = (SoapTarget) targets.get(pName);
            }

            return prepareSoapTarget(target, hint);
        }
        
        protected void validateValue(Object value) {
            super.validateValue(value);
        }

        static {
            // Registered once when the class loads; a null value is skipped, leaving localpath as
            // it was, which is null on a fresh object.
            targets.put(SGetReqParams2LocalSerializer.PARAM_LOCALPATH.getLocalPart(),
                new SoapTarget() {
                    public void set(Object value) {
                        if (value != null) {
                            ((SGetReqParams2Local)getSoapObject()).setLocalpath((String)value);
                        }
                    }
                });
        }
    }

}
