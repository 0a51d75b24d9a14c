/*
 * Converts SServerDetails3 objects to and from SOAP through Axis. The serializer factory wraps a
 * serializer that writes the inherited fields and then the five detail fields. The deserializer
 * factory hands out deserializers that create an empty SServerDetails3 and fill it through
 * per-element targets. Element names come from the serializer's QName constants, so writing and
 * reading use the same names.
 */
package com.adobe.versioncue.soap.service.version3.serialize;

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

public class SServerDetails3Serialization {

    public static class SServerDetails3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {

        /**
         * Holds the single shared instance, built by the first call to create.
         */
        private static SServerDetails3SerializerFactory instance;

        public SServerDetails3SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType, new SServerDetails3Serializer(javaType, xmlType));
        }

        public SServerDetails3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        /**
         * Builds the single factory lazily on the first call; later calls return that same
         * instance and ignore their javaType and xmlType arguments.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            if (null == instance) {
            	instance = new SServerDetails3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SServerDetails3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {

        private static SServerDetails3DeserializerFactory instance;

        public SServerDetails3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Returns a new deserializer on each call, built with the no-argument constructor, so the
         * factory's javaType and xmlType are not passed on and the mechanism-type argument is
         * ignored.
         */
        public Deserializer getDeserializerAs(String arg0) {
            return new SServerDetails3Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (null == instance) {
            	instance = new SServerDetails3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SServerDetails3Serializer extends SoapObject3Serialization.SoapObject3Serializer {

        public static final QName PARAM_SERVERVERSION = new QName("serverversion");
        public static final QName PARAM_SERVERNAME = new QName("servername");
        public static final QName PARAM_SERVERIPS = new QName("serverips");
        public static final QName PARAM_SERVERID = new QName("serverid");
        public static final QName PARAM_BUILDVERSION = new QName("buildversion");

        public SServerDetails3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Writes the SoapObject3 fields first through the superclass, then the five details in a
         * fixed order; serverips goes through serializeObject because it is an array, not a
         * string.
         */
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
            SServerDetails3 sserverdetails3 = (SServerDetails3)sObj;
            super.serializeObjects(context, sserverdetails3);
            serializeString(context, PARAM_SERVERVERSION, sserverdetails3.getServerversion());
            serializeString(context, PARAM_SERVERNAME, sserverdetails3.getServername());
            serializeObject(context, PARAM_SERVERIPS, sserverdetails3.getServerips());
            serializeString(context, PARAM_SERVERID, sserverdetails3.getServerid());
            serializeString(context, PARAM_BUILDVERSION, sserverdetails3.getBuildversion());
        }
    }

    public static class SServerDetails3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {

        /**
         * Maps an element's local name to the target that stores its value; the static initializer
         * fills it once, and every deserializer instance shares it.
         */
        private static Map targets;

        public SServerDetails3Deserializer() {
            // Intentionally empty
        }

        public SServerDetails3Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Supplies the empty object that the targets fill as elements are read.
         */
        public Object getSObjectInstance() {
            return new SServerDetails3();
        }

        /**
         * Looks up the element's local name; a known name gets its shared target prepared against
         * sObj, and any other name falls back to the superclass.
         */
        public Target getTarget(String localName, Object sObj) {
            SoapTarget st = (SoapTarget)targets.get(localName);
            if (st != null) {
                return prepareSoapTarget(st, sObj);
            }
            return super.getTarget(localName, sObj);
        }

        protected void validateValue(Object value) {
            super.validateValue(value);
        }

        static {
            // Keys are the local parts of the serializer's QNames, for example "serverversion", so
            // an element written under that name is read back by this first target.
            targets = new HashMap();
            targets.put(SServerDetails3Serializer.PARAM_SERVERVERSION.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // A null value is skipped, so the field keeps its earlier value, which is null
                    // on a fresh object.
                    if (value != null) {
                    	((SServerDetails3)getSoapObject()).setServerversion((String)value);
                    }
                }
            });
            targets.put(SServerDetails3Serializer.PARAM_SERVERNAME.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                    	((SServerDetails3)getSoapObject()).setServername((String)value);
                    }
                }
            });
            targets.put(SServerDetails3Serializer.PARAM_SERVERIPS.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // The value is cast to String[]; a value of any other type would throw
                    // ClassCastException here.
                    if (value != null) {
                    	((SServerDetails3)getSoapObject()).setServerips((String[])value);
                    }
                }
            });
            targets.put(SServerDetails3Serializer.PARAM_SERVERID.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                    	((SServerDetails3)getSoapObject()).setServerid((String)value);
                    }
                }
            });
            targets.put(SServerDetails3Serializer.PARAM_BUILDVERSION.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                    	((SServerDetails3)getSoapObject()).setBuildversion((String)value);
                    }
                }
            });
        }
    }

}
