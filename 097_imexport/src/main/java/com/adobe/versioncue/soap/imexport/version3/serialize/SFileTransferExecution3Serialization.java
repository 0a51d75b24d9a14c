/*
 * Provides the Axis serialization pieces for SFileTransferExecution3, built the same way as the
 * version-2 set. Factories create a serializer and deserializers. The serializer writes the status
 * fields followed by soapId, and the deserializer resolves element names through the status base
 * class before its own soapId table.
 */
package com.adobe.versioncue.soap.imexport.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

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

public class SFileTransferExecution3Serialization {

    /**
     * <p>
     * Title: SFileTransferExecution3DeserializerFactory
     * </p>
     * <p>
     * Description: Serialization artifact for SFileTransferExecution3
     * objects.
     * </p>
     */
    public static class SFileTransferExecution3DeserializerFactory
        extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory
    {
        /**
         * A single factory instance is created on first use and reused afterwards.
         */
        private static SFileTransferExecution3DeserializerFactory instance;

        public SFileTransferExecution3DeserializerFactory(Class className, QName xmlName)
        {
            super(className, xmlName);
        }

        /**
         * The mechanism argument is ignored; every request gets a fresh deserializer, and so a
         * fresh object to fill.
         */
        public Deserializer getDeserializerAs(String mecha)
        {
            return new SFileTransferExecution3Deserializer();
        }

        public static DeserializerFactory create(Class className, QName xmlName)
        {
            // Only the first call's className and xmlName take effect; any later call returns the
            // existing instance unchanged.
            if (instance == null)
            {
                instance = new SFileTransferExecution3DeserializerFactory(className, xmlName);
            }
            return instance;
        }
    }

    /**
     * <p>
     * Title: SFileTransferExecution3SerializerFactory
     * </p>
     * <p>
     * Description: Serialization artifact for SFileTransferExecution3 objects.
     * </p>
     */
    public static class SFileTransferExecution3SerializerFactory
        extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

        private static SFileTransferExecution3SerializerFactory instance;

        public SFileTransferExecution3SerializerFactory(Class className, QName xmlName) {
            // The default serializer is built from the same class and QName that the factory
            // receives.
            super(className, xmlName, new SFileTransferExecution3Serializer(className, xmlName));
        }

        /**
         * Lets a caller inject a different serializer.
         */
        public SFileTransferExecution3SerializerFactory(Class className, QName xmlName, Serializer serializer) {
            super(className, xmlName, serializer);
        }

        public static SerializerFactory create(Class className, QName xmlName) {
            if (instance == null) {
                instance = new SFileTransferExecution3SerializerFactory(className, xmlName);
            }
            return instance;
        }

    }

    /**
     * <p>
     * Title: SFileTransferExecution3Serializer
     * </p>
     * <p>
     * Description: Serialization artifact for SFileTransferExecution3 objects
     * </p>
     */
    public static class SFileTransferExecution3Serializer
        extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {

        /**
         * Element name without a namespace; its local part doubles as the key into the
         * deserializer's target table.
         */
        public static final javax.xml.namespace.QName PARAM_SOAPID = new javax.xml.namespace.QName("soapId");

        public SFileTransferExecution3Serializer(Class className, QName xmlName) {
            super(className, xmlName);
        }

        protected void serializeObjects(SerializationContext context, Object object) throws IOException {
            SFileTransferExecution3 exec = (SFileTransferExecution3)object;
            // Calling the base first puts the inherited status elements ahead of soapId.
            super.serializeObjects(context, exec);
            serializeString(context, PARAM_SOAPID, exec.getSoapId());
        }

    }

    /**
     * <p>
     * Title: SFileTransferExecution3Deserializer
     * </p>
     * <p>
     * Description: Serialization artifact for SFileTransferExecution3 objects
     * </p>
     */
    public static class SFileTransferExecution3Deserializer
        extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {

        /**
         * The table is shared across all instances and filled once in the static block, keyed by
         * element local name.
         */
        private static Map targets = new HashMap();

        static {
            targets.put(SFileTransferExecution3Serializer.PARAM_SOAPID.getLocalPart(), new SoapTarget() {

                // The object to update is read from getSoapObject() at call time, so one static
                // target serves every parse; null values are skipped.
                public void set(Object object) {
                    if (object != null) {
                        ((SFileTransferExecution3)getSoapObject()).setSoapId((String)object);
                    }
                }
            });
        }

        public SFileTransferExecution3Deserializer() {
            super();
        }

        public SFileTransferExecution3Deserializer(Class className, QName xmlName) {
            super(className, xmlName);
        }

        /**
         * Creates the blank version-3 object that incoming values are written into.
         */
        public Object getSObjectInstance() {
            return new SFileTransferExecution3();
        }

        public Target getTarget(String load, Object myObject) {
            // Base-class names are checked first, so only names the status base leaves unresolved,
            // like soapId, reach the local table.
            SoapTarget target = (SoapTarget)super.getTarget(load, myObject);
            if (target == null) {
                target = (SoapTarget)targets.get(load);
            }
            return this.prepareSoapTarget(target, myObject);
        }

        /**
         * Delegates entirely to the status base class' validation.
         */
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }
}
