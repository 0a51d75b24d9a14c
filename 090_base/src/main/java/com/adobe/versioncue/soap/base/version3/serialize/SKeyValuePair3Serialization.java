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
 * Serialization classes for SKeyValuePair3.
 */
public class SKeyValuePair3Serialization {

    /**
     * SerializerFactory for SKeyValuePair3.
     *
     */
    public static class SKeyValuePair3SerializerFactory
        extends SoapObject3Serialization.SoapObject3SerializerFactory {

        /**
         * Set by the first create call and kept for the life of the class.
         */
        private static SKeyValuePair3SerializerFactory instance;

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SKeyValuePair3SerializerFactory(Class _javaType, QName _xmlType) {
            // Each factory builds its own serializer for the given types.
            super(_javaType, _xmlType, new SKeyValuePair3Serializer(_javaType, _xmlType));
        }

        /**
         * Constructor
         *
         * @param _javaType   Java-Type of the SoapObject
         * @param _xmlType    XML-Type of the SoapObject
         * @param _serializer Serializer delivered by this factory
         */
        public SKeyValuePair3SerializerFactory(Class _javaType, QName _xmlType, Serializer _serializer) {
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
                instance = new SKeyValuePair3SerializerFactory(_javaType, _xmlType);
            }
            return instance;
        }
    }


    /**
     * Serializer for SKeyValuePair3.
     *
     */
    public static class SKeyValuePair3Serializer extends
        SoapObject3Serialization.SoapObject3Serializer {

        /**
         * These are unqualified names. The deserializer matches children by their local parts.
         */
        public static final QName PARAM_VALUE = new QName("value");
        public static final QName PARAM_KEY = new QName("key");

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SKeyValuePair3Serializer(Class _javaType, QName _xmlType) {
            super(_javaType, _xmlType);
        }


        /**
         * Serializes the parameters of the super class and then the own fields.
         */
        protected void serializeObjects(SerializationContext _context, Object _sObj)
            throws IOException {
            SKeyValuePair3 localObj = (SKeyValuePair3) _sObj;

            // Call super's serialize method to serialize its own parameters
            super.serializeObjects(_context, localObj);

            // Serialize our local parameters
            // The QName is the XML element name that we're serializing
            serializeObject(_context, PARAM_VALUE, localObj.getValue());
            // Inherited fields come first, then value and key. A null value or key writes no
            // element for value.
            serializeString(_context, PARAM_KEY, localObj.getKey());
        }
    }


    /**
     * DeserializerFactory for SKeyValuePair3, nothing special.
     *
     */
    public static class SKeyValuePair3DeserializerFactory
        extends SoapObject3Serialization.SoapObject3DeserializerFactory {

        private static SKeyValuePair3DeserializerFactory instance;

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SKeyValuePair3DeserializerFactory(Class _javaType, QName _xmlType) {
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
            return new SKeyValuePair3Deserializer();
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
                instance = new SKeyValuePair3DeserializerFactory(_javaType, _xmlType);
            }
            return instance;
        }
    }


    /**
     * Deserializer for SKeyValuePair3.
     *
     */
    public static class SKeyValuePair3Deserializer
        extends SoapObject3Serialization.SoapObject3Deserializer {

        /** static Map with the Targets (Setter of the object) by element name */
        private static Map targets;

        static {
            // The map holds shared templates, filled once here and only read afterwards. getTarget
            // hands out clones of them.
            targets = new HashMap();
            targets.put(SKeyValuePair3Serializer.PARAM_VALUE.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object _value) {
                            // The value is stored with whatever type its deserializer produced. A
                            // nil element leaves it null.
                            if (_value != null) {
                                ((SKeyValuePair3)getSoapObject()).setValue(_value);
                            }
                        }
                    });

            targets.put(SKeyValuePair3Serializer.PARAM_KEY.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object _value) {
                            // A value that is not a String throws ClassCastException. A nil
                            // element leaves the key null.
                            if (_value != null) {
                                ((SKeyValuePair3)getSoapObject()).setKey((String) _value);
                            }
                        }
                    });
        }

        /**
         * Constructor
         */
        public SKeyValuePair3Deserializer() {
            // Used by SKeyValuePair3DeserializerFactory
        }

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SKeyValuePair3Deserializer(Class _javaType, QName _xmlType) {
            super(_javaType, _xmlType);
        }

        public Object getSObjectInstance() {
            // A new SKeyValuePair3 is created for each element, so values never land in an earlier
            // object.
            return new SKeyValuePair3();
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
