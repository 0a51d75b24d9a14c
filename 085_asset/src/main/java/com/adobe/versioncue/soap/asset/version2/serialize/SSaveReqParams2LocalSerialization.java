/*
 * Converts SSaveReqParams2Local objects to and from SOAP XML for Apache Axis by layering one extra
 * element, localpath, on the save request serialization classes. The serializer lets
 * SSaveReqParams2Serializer write every inherited element and then writes localpath. The
 * deserializer creates an SSaveReqParams2Local and resolves inherited element names through
 * SSaveReqParams2Deserializer first. It falls back to a static map that holds only the localpath
 * setter. Each factory caches the first instance it builds.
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

public class SSaveReqParams2LocalSerialization {

    public static class SSaveReqParams2LocalSerializerFactory extends SSaveReqParams2Serialization.SSaveReqParams2SerializerFactory {
        /**
         * Set on the first create call; every later call returns it, ignoring the type pair
         * passed.
         */
        private static SSaveReqParams2LocalSerializerFactory instance;

        public SSaveReqParams2LocalSerializerFactory(Class javaType, QName xmlType) {
          // Builds the Local serializer for the same type pair, so localpath is written along with
          // the inherited fields.
          super(javaType, xmlType, new SSaveReqParams2LocalSerializer(javaType, xmlType));
        }

        public SSaveReqParams2LocalSerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
          super(javaType, xmlType, serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SSaveReqParams2LocalSerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSaveReqParams2LocalDeserializerFactory extends SSaveReqParams2Serialization.SSaveReqParams2DeserializerFactory {
        private static SSaveReqParams2LocalDeserializerFactory instance;

        public SSaveReqParams2LocalDeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * The mechanism argument is not consulted; a new SSaveReqParams2LocalDeserializer is
         * returned on each call.
         */
        public Deserializer getDeserializerAs(String mechanism) {
            return new SSaveReqParams2LocalDeserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SSaveReqParams2LocalDeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SSaveReqParams2LocalSerializer extends SSaveReqParams2Serialization.SSaveReqParams2Serializer {

        /**
         * Its local part "localpath" is also the key of the deserializer's target map.
         */
        public static final QName PARAM_LOCALPATH = new QName("localpath");

        public SSaveReqParams2LocalSerializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
            SSaveReqParams2Local ssavereqparams2local = (SSaveReqParams2Local) sObj;
            // Inherited save-request elements are written first, so localpath is always the last
            // element.
            super.serializeObjects(context, ssavereqparams2local);
            serializeString(context, PARAM_LOCALPATH, ssavereqparams2local.getLocalpath());
        }
    }

    public static class SSaveReqParams2LocalDeserializer extends SSaveReqParams2Serialization.SSaveReqParams2Deserializer {
        /**
         * Static and filled once at class load; holds only the localpath target, since all
         * inherited fields resolve through the superclass's getTarget.
         */
        private static Map targets = new HashMap();

        static {
            targets.put(SSaveReqParams2LocalSerialization.SSaveReqParams2LocalSerializer.PARAM_LOCALPATH.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // A null value is skipped and localpath stays null; a non-String value would
                    // throw ClassCastException.
                    if (value != null) {
                        ((SSaveReqParams2Local)getSoapObject()).setLocalpath((String) value);
                    }
                }
            });
        }

        public SSaveReqParams2LocalDeserializer() {}

        public SSaveReqParams2LocalDeserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance() {
            // Must return the Local subtype, because the localpath target casts getSoapObject to
            // SSaveReqParams2Local.
            return new SSaveReqParams2Local();
        }

        public Target getTarget(String localName, Object sObj) {
            // The superclass is tried first, so only localpath, or an unknown name, reaches the
            // local map; an unknown name leaves t null for prepareSoapTarget.
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }

            return prepareSoapTarget(t, sObj);
        }

        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }
}
