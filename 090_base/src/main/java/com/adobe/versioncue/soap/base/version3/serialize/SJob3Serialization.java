package com.adobe.versioncue.soap.base.version3.serialize;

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

/**
 * Serialization classes for SJob3.
 */
public class SJob3Serialization {

    /**
     * SerializerFactory for SJob3.
     *
     */
    public static class SJob3SerializerFactory
        extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

        /**
         * Set by the first create call and kept for the life of the class.
         */
        private static SJob3SerializerFactory instance;

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJob3SerializerFactory(Class _javaType, QName _xmlType) {
            // Each factory builds its own serializer for the given types.
            super(_javaType, _xmlType, new SJob3Serializer(_javaType, _xmlType));
        }

        /**
         * Constructor
         *
         * @param _javaType   Java-Type of the SoapObject
         * @param _xmlType    XML-Type of the SoapObject
         * @param _serializer Serializer delivered by this factory
         */
        public SJob3SerializerFactory(Class _javaType, QName _xmlType, Serializer _serializer) {
            super(_javaType, _xmlType, _serializer);
        }

        /**
         * Create (deliver) the Instance of the SerializerFactory.
         *
         * @param _javaType Java-Type of the Obejct
         * @param _xmlType XML-Type of the Obejct
         * @return Instance of the SerializerFactory
         */
        public static SerializerFactory create(Class _javaType, QName _xmlType) {
            // The singleton is created lazily. Arguments of later calls are ignored, and the first
            // instance is returned.
            if (instance == null) {
                instance = new SJob3SerializerFactory(_javaType, _xmlType);
            }
            return instance;
        }
    }


    /**
     * Serializer for SJob3.
     *
     */
    public static class SJob3Serializer extends
        SSerializableStatus3Serialization.SSerializableStatus3Serializer {

        /**
         * These are unqualified names. The deserializer matches children by their local parts.
         */
        public static final QName PARAM_RESULT = new QName("result");
        public static final QName PARAM_ID = new QName("id");

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJob3Serializer(Class _javaType, QName _xmlType) {
            super(_javaType, _xmlType);
        }


        /**
         * Serializes the parameters of the super class and then the own fields.
         */
        protected void serializeObjects(SerializationContext _context, Object _sObj)
            throws IOException {
            SJob3 localObj = (SJob3) _sObj;

            // Call super's serialize method to serialize its own parameters
            super.serializeObjects(_context, localObj);

            // Serialize our local parameters
            // The QName is the XML element name that we're serializing
            serializeObject(_context, PARAM_RESULT, localObj.getResult());
            // Inherited fields come first, then result and id. The id is always written, 0
            // included; a null result writes no element.
            serializeInteger(_context, PARAM_ID, new Integer(localObj.getId()));
        }
    }


    /**
     * DeserializerFactory for SJob3, nothing special.
     *
     */
    public static class SJob3DeserializerFactory
        extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {

        private static SJob3DeserializerFactory instance;

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJob3DeserializerFactory(Class _javaType, QName _xmlType) {
            super(_javaType, _xmlType);
        }

        /**
         * Get the instance of the Deserializer.
         *
         * @param _mechanismType Name of the MechanismType
         * @return Instance of the Deserializer
         */
        public Deserializer getDeserializerAs(String _mechanismType) {
            // Each call returns a new deserializer, since each one holds the state of the element
            // being read. The mechanism type is not checked.
            return new SJob3Deserializer();
        }

        /**
         * Create (deliver) the Instance of the DeserializerFactory.
         * The Method must be static.
         *
         * @param _javaType Java-Type of the Obejct
         * @param _xmlType XML-Type of the Obejct
         * @return Instance of the DeserializerFactory
         */
        public static DeserializerFactory create(Class _javaType, QName _xmlType) {
            // The arguments of later calls are ignored, and the first instance is returned.
            if (instance == null) {
                instance = new SJob3DeserializerFactory(_javaType, _xmlType);
            }
            return instance;
        }
    }


    /**
     * Deserializer for SJob3.
     *
     */
    public static class SJob3Deserializer
        extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {

        /** static Map with the Targets (Setter of the object) by element name */
        private static Map targets;

        static {
            // The map holds shared templates, filled once here and only read afterwards. getTarget
            // hands out clones of them.
            targets = new HashMap();
            targets.put(SJob3Serializer.PARAM_RESULT.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object _value) {
                            // A nil element leaves the result unchanged.
                            if (_value != null) {
                                ((SJob3)getSoapObject()).setResult(_value);
                            }
                        }
                    });

            targets.put(SJob3Serializer.PARAM_ID.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object _value) {
                            // A value that is not an Integer throws ClassCastException. A nil
                            // element leaves the id at 0.
                            if (_value != null) {
                                ((SJob3)getSoapObject()).setId(((Integer) _value).intValue());
                            }
                        }
                    });
        }

        /**
         * Constructor
         */
        public SJob3Deserializer() {
            // Used by SJob3DeserializerFactory
        }

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJob3Deserializer(Class _javaType, QName _xmlType) {
            super(_javaType, _xmlType);
        }

        public Object getSObjectInstance() {
            // A new SJob3 is created for each element, so values never land in an earlier object.
            return new SJob3();
        }

        public Target getTarget(String _localName, Object _sObj) {

            // Local names missing from the map go to the superclass, which resolves the inherited
            // fields.
            SoapTarget st = (SoapTarget) targets.get(_localName);
            if (st != null) {
                return prepareSoapTarget(st, _sObj);
            } else {
                return super.getTarget(_localName, _sObj);
            }

        }

        /**
         * Overrides SBaseDeserializer's validateValue().
         *
         * @param _value
         */
        protected void validateValue(Object _value) {
            // Adds no checks of its own.
            super.validateValue(_value);
        }
    }
}
