/*
 * Provides the Axis serialization pieces for SFileTransferExecution2. Two factories hand out the
 * serializer and the deserializer. The serializer writes the inherited status fields and then the
 * soapId string. The deserializer creates an empty object and routes each incoming element name to
 * a setter target, asking the status base class first and a local table second.
 */
package com.adobe.versioncue.soap.imexport.version2.serialize;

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
 * Contains the utility methods for serializing SFileTransferExecution2
 * objects.
 */
public class SFileTransferExecution2Serialization {

    /**
     * <p>
     * Title: SFileTransferExecution2DeserializerFactory
     * </p>
     * <p>
     * Description: Serialization artifact for
     * SFileTransferExecution2 objects.
     * </p>
     */
    public static class SFileTransferExecution2DeserializerFactory
        extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory
    {
        /**
         * This is a lazily built singleton shared by every caller of create.
         */
        private static SFileTransferExecution2DeserializerFactory instance;

        public SFileTransferExecution2DeserializerFactory(Class className, QName xmlName)
        {
            super(className, xmlName);
        }

        /**
         * Returns a new deserializer on each call, whatever mechanism is named, so each parse
         * fills its own object.
         */
        public Deserializer getDeserializerAs(String mecha)
        {
            return new SFileTransferExecution2Deserializer();
        }

        public static DeserializerFactory create(Class className, QName xmlName)
        {
            // The first call fixes className and xmlName; later calls get that same instance even
            // if they pass other arguments.
            if (instance == null)
            {
                instance = new SFileTransferExecution2DeserializerFactory(className, xmlName);
            }
            return instance;
        }
    }

    /**
     * <p>
     * Title: SFileTransferExecution2SerializerFactory
     * </p>
     * <p>
     * Description: Serialization artifact for SFileTransferExecution2 objects.
     * </p>
     */
    public static class SFileTransferExecution2SerializerFactory
        extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {

        private static SFileTransferExecution2SerializerFactory instance;

        public SFileTransferExecution2SerializerFactory(Class className, QName xmlName) {
            // Builds a matching serializer from the same class and QName and hands it to the base
            // factory.
            super(className, xmlName, new SFileTransferExecution2Serializer(className, xmlName));
        }

        /**
         * Lets a caller supply a different serializer in place of the default one.
         */
        public SFileTransferExecution2SerializerFactory(Class className, QName xmlName, Serializer serializer) {
            super(className, xmlName, serializer);
        }

        public static SerializerFactory create(Class className, QName xmlName) {
            if (instance == null) {
                instance = new SFileTransferExecution2SerializerFactory(className, xmlName);
            }
            return instance;
        }

    }

    /**
     * <p>
     * Title: SFileTransferExecution2Serializer
     * </p>
     * <p>
     * Description: Serialization artifact for SFileTransferExecution2 objects.
     * </p>
     */
    public static class SFileTransferExecution2Serializer
        extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {

        /**
         * This name has a local part only and no namespace; the deserializer keys its table on
         * that local part.
         */
        public static final javax.xml.namespace.QName PARAM_SOAPID = new javax.xml.namespace.QName("soapId");

        public SFileTransferExecution2Serializer(Class className, QName xmlName) {
            super(className, xmlName);
        }

        protected void serializeObjects(SerializationContext context, Object object) throws IOException {
            SFileTransferExecution2 exec = (SFileTransferExecution2)object;
            // The base fields are written first, so the status elements come before soapId in the
            // output.
            super.serializeObjects(context, exec);
            serializeString(context, PARAM_SOAPID, exec.getSoapId());
        }

    }

    /**
     * <p>
     * Title: SFileTransferExecution2Deserializer
     * </p>
     * <p>
     * Description: Serialization artifact for SFileTransferExecution2 objects.
     * </p>
     */
    public static class SFileTransferExecution2Deserializer
        extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {

        /**
         * This table is static, so all deserializer instances share it; it maps an element local
         * name to the target that stores that element's value.
         */
        private static Map targets = new HashMap();

        static {
            // The target holds no object of its own: it writes to whatever getSoapObject() returns
            // when set runs. A null value leaves soapId unchanged.
            targets.put(SFileTransferExecution2Serializer.PARAM_SOAPID.getLocalPart(), new SoapTarget() {

                public void set(Object object) {
                    if (object != null) {
                        ((SFileTransferExecution2)getSoapObject()).setSoapId((String)object);
                    }
                }
            });
        }

        public SFileTransferExecution2Deserializer() {
            super();
        }

        public SFileTransferExecution2Deserializer(Class className, QName xmlName) {
            super(className, xmlName);
        }

        /**
         * Supplies the empty object that the targets fill as elements arrive.
         */
        public Object getSObjectInstance() {
            return new SFileTransferExecution2();
        }

        public Target getTarget(String load, Object myObject) {
            // The base class is asked first, so inherited status element names win. A name it does
            // not resolve, such as soapId, falls through to the local table.
            SoapTarget target = (SoapTarget)super.getTarget(load, myObject);
            if (target == null) {
                target = (SoapTarget)targets.get(load);
            }
            return this.prepareSoapTarget(target, myObject);
        }

        /**
         * Adds no checks beyond those of the status base class.
         */
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }
}
