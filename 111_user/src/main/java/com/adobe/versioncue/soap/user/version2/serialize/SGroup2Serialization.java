package com.adobe.versioncue.soap.user.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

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
 *  Some classes to help serialize an SGroup2
 */
public class SGroup2Serialization {

    //=================  INNER CLASS  =========================
    /**
     * Factory to create SGroup2Serializer instances.
     */
    public static class SGroup2SerializerFactory
            extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {

        /**
         * One instance is shared by every caller of create, so the arguments of the first call
         * decide the javaType and xmlType it serves.
         */
        private static SGroup2SerializerFactory instance;

        /**
         * Constructor, normally reached through create.
         */
        public SGroup2SerializerFactory(Class javaType, QName xmlType) {
            // The serializer is built with the same javaType and xmlType as the factory, so both
            // describe the same SGroup2 mapping.
            super(javaType, xmlType, new SGroup2Serializer(javaType, xmlType));
        }

        /**
         * Constructor, normally reached through create.
         */
        public SGroup2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        /**
         * Returns the shared factory instance, creating it on the first call.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Only the first call's arguments are used; later calls get the existing instance even
            // when they pass a different type or QName.
            if (instance == null) {
                instance = new SGroup2SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }


    //=================  INNER CLASS  =========================
    /**
     * Factory to create SGroup2Deserializer instances.
     *
     * @see javax.xml.rpc.encoding.DeserializerFactory
     */
    public static class SGroup2DeserializerFactory
            extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {

        private static SGroup2DeserializerFactory instance;

        /**
         * Constructor, normally reached through create.
         */
        public SGroup2DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Returns a new deserializer for SGroup2.
         */
        public Deserializer getDeserializerAs(String mechType) {
             // Each call returns a new deserializer built with the no-argument constructor, and
             // mechType is not consulted.
             return new SGroup2Deserializer();
        }

        /**
         * Returns the shared factory instance, creating it on the first call.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SGroup2DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }


    //================= INNER CLASS ==========================
    /**
     * Custom serializer that we use to convert the SGroup2 object to some
     * serialized form (XML etc).
     */
    public static class SGroup2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {

        /**
         * The local parts of these names are both the element names written to the wire and the
         * keys SGroup2Deserializer looks up, so renaming one changes both sides at once.
         */
        public static final QName PARAM_NAME        = new QName("name");
        public static final QName PARAM_ID          = new QName("id");

        /**
        * Constructor.
        */
        public SGroup2Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         *  Copy the java bean to the soap bean.
         */
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException {

            // Any object other than an SGroup2 fails here with a ClassCastException.
            SGroup2 sgroup2 = (SGroup2)sObj;
            // Parent fields are written first, so the element order is the inherited fields, then
            // name, then id.
            super.serializeObjects(context, sgroup2);

            serializeString(context, PARAM_NAME, sgroup2.getName());
            serializeString(context, PARAM_ID, sgroup2.getId());
        }
    }


    //================= INNER CLASS ==========================
    /**
     * Custom deserializer that we use to convert XML SOAP of an
     * SGroup2 instance into the java bean.
     */
    public static class SGroup2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {

        /*
         * The map with target handlers for each tag in the XML that we will receive
         * at run-time.  When the tag is found, the associated target handler
         * is called with the String or whatever object representation it should be.
         * This map MUST contain all the names of parameters that
         * can exist in the incoming tag that we want to serialize.
         */
        private static Map targets = new HashMap();
        static {
            // A null value is ignored, so the field keeps what the new SGroup2 started with.
            targets.put(SGroup2Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SGroup2)getSoapObject()).setName((String) value);
                    }
                }
            });
            targets.put(SGroup2Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SGroup2)getSoapObject()).setId((String) value);
                    }
                }
            });
        }

        /**
         * Default Constructor.
         */
        public SGroup2Deserializer() {}

        /**
         * Constructor.
         */
        public SGroup2Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Method to return an instance of the object to convert the
         * incoming soap into.
         */
        public Object getSObjectInstance() {
            // A fresh SGroup2 is created for each incoming element.
            return new SGroup2();
        }

        /**
         * Get the target based on the localName of the XML element.
         * The parent classes are asked first; our own targets are used
         * only when they have none.
         *
         * @param localName The local part of the XML qualified name
         *        (which is a qualified name that contains a namespace and local name).
         */
        public Target getTarget(String localName, Object sObj) {

            // Ask the parent classes for a target first
            SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);

            //  See if we have our own target
            if (t == null) {
                // Parent targets win, so a parent element with the same local name as ours hides
                // our handler. An unknown name leaves t null.
                t = (SoapTarget) targets.get(localName);
            }

            // t may still be null when neither the parent nor this map knows the element.
            return prepareSoapTarget(t, sObj);
        }

        /*
         * Used as hook to do a validation check on the XML open tag values
         * as they are set from the incoming SOAP.
         *
         * NOT NEEDED NOW.
         */
        protected void validateValue(Object value) {
            // This only delegates, so no extra check is made for SGroup2 values.
            super.validateValue(value);
        }
    }
}
