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
 * Serialization classes for SJobStatus3.
 */
public class SJobStatus3Serialization {

    /**
     * SerializerFactory for SJobStatus3.
     *
     */
    public static class SJobStatus3SerializerFactory
        extends SStatus3Serialization.SStatus3SerializerFactory {

        /**
         * Set by the first create call and kept for the life of the class.
         */
        private static SJobStatus3SerializerFactory instance;

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJobStatus3SerializerFactory(Class _javaType, QName _xmlType) {
            // Each factory builds its own serializer for the given types.
            super(_javaType, _xmlType, new SJobStatus3Serializer(_javaType, _xmlType));
        }

        /**
         * Constructor
         *
         * @param _javaType   Java-Type of the SoapObject
         * @param _xmlType    XML-Type of the SoapObject
         * @param _serializer Serializer delivered by this factory
         */
        public SJobStatus3SerializerFactory(Class _javaType, QName _xmlType, Serializer _serializer) {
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
                instance = new SJobStatus3SerializerFactory(_javaType, _xmlType);
            }
            return instance;
        }
    }


    /**
     * Serializer for SJobStatus3.
     *
     */
    public static class SJobStatus3Serializer extends
        SStatus3Serialization.SStatus3Serializer {

        /**
         * These are unqualified names. The deserializer matches children by their local parts, so
         * renaming one breaks reading of that field.
         */
        public static final QName PARAM_STATUSMSG = new QName("statusmsg");
        public static final QName PARAM_OVERALLSTATUS = new QName("overallstatus");
        public static final QName PARAM_JOBID = new QName("jobid");

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJobStatus3Serializer(Class _javaType, QName _xmlType) {
            super(_javaType, _xmlType);
        }


        /**
         * Serializes the parameters of the super class and then the own fields.
         */
        protected void serializeObjects(SerializationContext _context, Object _sObj)
            throws IOException {
            SJobStatus3 localObj = (SJobStatus3) _sObj;

            // Call super's serialize method to serialize its own parameters
            super.serializeObjects(_context, localObj);

            // Serialize our local parameters
            // The QName is the XML element name that we're serializing
            serializeString(_context, PARAM_STATUSMSG, localObj.getStatusmsg());
            // Inherited fields come first, then statusmsg, overallstatus and jobid. Both ints are
            // always written, 0 included.
            serializeInteger(_context, PARAM_OVERALLSTATUS, new Integer(localObj.getOverallstatus()));
            serializeInteger(_context, PARAM_JOBID, new Integer(localObj.getJobid()));
        }
    }


    /**
     * DeserializerFactory for SJobStatus3, nothing special.
     *
     */
    public static class SJobStatus3DeserializerFactory
        extends SStatus3Serialization.SStatus3DeserializerFactory {

        private static SJobStatus3DeserializerFactory instance;

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJobStatus3DeserializerFactory(Class _javaType, QName _xmlType) {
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
            return new SJobStatus3Deserializer();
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
                instance = new SJobStatus3DeserializerFactory(_javaType, _xmlType);
            }
            return instance;
        }
    }


    /**
     * Deserializer for SJobStatus3.
     *
     */
    public static class SJobStatus3Deserializer
        extends SStatus3Serialization.SStatus3Deserializer {

        /** static Map with the Targets (Setter of the object) by element name */
        private static Map targets;

        static {
            // The map holds shared templates, filled once here and only read afterwards. getTarget
            // hands out clones of them.
            targets = new HashMap();
            targets.put(SJobStatus3Serializer.PARAM_STATUSMSG.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object _value) {
                            // A nil element leaves statusmsg null. A value that is not a String
                            // throws ClassCastException.
                            if (_value != null) {
                                ((SJobStatus3)getSoapObject()).setStatusmsg((String) _value);
                            }
                        }
                    });

            targets.put(SJobStatus3Serializer.PARAM_OVERALLSTATUS.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object _value) {
                            // A value that is not an Integer throws ClassCastException. A nil
                            // element leaves the field at 0.
                            if (_value != null) {
                                ((SJobStatus3)getSoapObject()).setOverallstatus(((Integer) _value).intValue());
                            }
                        }
                    });

            targets.put(SJobStatus3Serializer.PARAM_JOBID.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object _value) {
                            // A value that is not an Integer throws ClassCastException. A nil
                            // element leaves jobid at 0.
                            if (_value != null) {
                                ((SJobStatus3)getSoapObject()).setJobid(((Integer) _value).intValue());
                            }
                        }
                    });
        }

        /**
         * Constructor
         */
        public SJobStatus3Deserializer() {
            // Used by SJobStatus3DeserializerFactory
        }

        /**
         * Constructor
         *
         * @param _javaType Java-Type of the SoapObject
         * @param _xmlType  XML-Type of the SoapObject
         */
        public SJobStatus3Deserializer(Class _javaType, QName _xmlType) {
            super(_javaType, _xmlType);
        }

        public Object getSObjectInstance() {
            // A new SJobStatus3 is created for each element, so values never land in an earlier
            // object.
            return new SJobStatus3();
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
