/*
 * Converts SContentDiffCheckSum3 objects to and from SOAP XML for Axis. After whatever SoapObject3
 * contributes, it writes five elements: the version checksums, the versioned asset, the data size,
 * the block size and the block checksum. The serializer factory supplies a serializer that writes
 * these five elements in a fixed order. The deserializer factory returns a new deserializer per
 * call, which creates an empty SContentDiffCheckSum3 and fills it element by element. Element
 * names are looked up first in the parent deserializer and then in a static map keyed by the
 * serializer's QName local parts.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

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
 * Groups the four Axis pieces for SContentDiffCheckSum3 as static nested classes and holds no
 * state of its own.
 */
public class SContentDiffCheckSum3Serialization  {

    /**
     * Supplies Axis with the serializer for SContentDiffCheckSum3; create hands back one shared
     * factory.
     */
    static public class SContentDiffCheckSum3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {
    
        //-----------------------
        // Factory
        
        private static SContentDiffCheckSum3SerializerFactory instance;
        /**
         * Builds a matching SContentDiffCheckSum3Serializer from the same type pair; the
         * three-argument constructor takes a ready-made serializer instead.
         */
        public SContentDiffCheckSum3SerializerFactory(final Class javaType, final QName xmlType) {
            super(javaType, xmlType, new SContentDiffCheckSum3Serializer(javaType, xmlType));
        }
        public SContentDiffCheckSum3SerializerFactory(final Class javaType, final QName xmlType, final Serializer serializer) {
            super(javaType, xmlType, serializer);
        }
        /**
         * Builds the factory only on the first call. Later calls return that same instance even if
         * they pass a different javaType or xmlType.
         */
        public static SerializerFactory create(final Class javaType, final QName xmlType) {
            if (instance == null) {
                instance = new SContentDiffCheckSum3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    static public class SContentDiffCheckSum3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {
    
        //-----------------------
        // Factory
        
        private static SContentDiffCheckSum3DeserializerFactory instance;
        public SContentDiffCheckSum3DeserializerFactory(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * mechanismType is not consulted. Each call returns a fresh deserializer from the
         * zero-argument constructor, so no deserializer instance is shared, although the factory
         * is.
         */
        public Deserializer getDeserializerAs(final String mechanismType) {
            return new SContentDiffCheckSum3Deserializer();
        }

        /**
         * Same lazy single instance as the serializer factory: the type pair from the first call
         * wins.
         */
        public static DeserializerFactory create(final Class javaType, final QName xmlType) {
            if (instance == null) {
                instance = new SContentDiffCheckSum3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    
    static public class SContentDiffCheckSum3Serializer extends SoapObject3Serialization.SoapObject3Serializer {
        /**
         * These local names carry no namespace. The deserializer uses the same local parts as its
         * map keys, so the two sides stay in step through these shared constants.
         */
        public static final QName PARAM_VERSIONCHECKSUM = new QName("versionchecksum");
        public static final QName PARAM_VERSION = new QName("version");
        public static final QName PARAM_DATASIZE = new QName("datasize");
        public static final QName PARAM_BLOCKSIZE = new QName("blocksize");
        public static final QName PARAM_BLOCKCHECKSUM = new QName("blockchecksum");
        //-----------------------
        // Serializer Implementation
    
        public SContentDiffCheckSum3Serializer(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Writes the SoapObject3 elements first, then versionchecksum, version, datasize,
         * blocksize and blockchecksum. The array, the asset and the Binary go through the generic
         * serializeObject. The two ints are boxed for serializeInteger, so a blocksize of 4096 is
         * written as Integer 4096.
         */
        protected void serializeObjects(final SerializationContext context, final Object sObj) throws IOException {
            SContentDiffCheckSum3 obj = (SContentDiffCheckSum3) sObj;
            // Call this to have the superclass serialize its objects
            super.serializeObjects(context, obj);  
            // Make sure you call the various serializeX methods with the context.
            serializeObject(context, PARAM_VERSIONCHECKSUM, obj.getVersionchecksum());
            serializeObject(context, PARAM_VERSION, obj.getVersion());
            serializeInteger(context, PARAM_DATASIZE, new Integer(obj.getDatasize()));
            serializeInteger(context, PARAM_BLOCKSIZE, new Integer(obj.getBlocksize()));
            serializeObject(context, PARAM_BLOCKCHECKSUM, obj.getBlockchecksum());
            
        }
    }

    static public class SContentDiffCheckSum3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {
        /**
         * Static and filled once, so every deserializer instance shares the same five targets. It
         * is a separate map from the one in SContentDiffReqParams3Serialization, so the local name
         * version, used by both, does not clash.
         */
        private static Map targets = new HashMap();
        
        static {
            // The value must already be an Integer[]; an int[] or a plain Object[] would fail the
            // cast. A null value is skipped, and the field stays null.
            targets.put(SContentDiffCheckSum3Serializer.PARAM_VERSIONCHECKSUM.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffCheckSum3)getSoapObject()).setVersionchecksum(((Integer[])value));
                            }
                        }
                    });
                // Stores the deserialized ISVersionedAsset2 reference as is; any implementation of
                // that interface passes the cast.
                targets.put(SContentDiffCheckSum3Serializer.PARAM_VERSION.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffCheckSum3)getSoapObject()).setVersion(((ISVersionedAsset2)value));
                            }
                        }
                    });
                // Unboxes the Integer. A skipped null leaves datasize at 0, which looks the same
                // as an explicit 0.
                targets.put(SContentDiffCheckSum3Serializer.PARAM_DATASIZE.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffCheckSum3)getSoapObject()).setDatasize((((Integer)value).intValue()));
                            }
                        }
                    });
                // Same unboxing as datasize; a missing blocksize stays 0.
                targets.put(SContentDiffCheckSum3Serializer.PARAM_BLOCKSIZE.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffCheckSum3)getSoapObject()).setBlocksize((((Integer)value).intValue()));
                            }
                        }
                    });
                // Stores the Binary object as received; a null leaves blockchecksum null.
                targets.put(SContentDiffCheckSum3Serializer.PARAM_BLOCKCHECKSUM.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffCheckSum3)getSoapObject()).setBlockchecksum(((Binary)value));
                            }
                        }
                    });
            
        }
        //-----------------------
        // Deserializer Implementation
        // Must use 0 argument constructor
    
        public SContentDiffCheckSum3Deserializer() {
        }

        public SContentDiffCheckSum3Deserializer(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);

        }
        /**
         * Returns a new, empty SContentDiffCheckSum3 whose fields keep their defaults until
         * targets set them from matching elements.
         */
        public Object getSObjectInstance() {
            return new SContentDiffCheckSum3();
        }

        /**
         * Asks the parent first, so SoapObject3 elements keep the parent's handling; only when the
         * parent returns null is this class's map consulted. For example, blocksize is unknown to
         * the parent and resolves to the setBlocksize target. Whatever is found, null included,
         * goes through prepareSoapTarget with sObj.
         */
        public Target getTarget(final String localName, final Object sObj) {
            SoapTarget t = (SoapTarget) (super.getTarget(localName, sObj));
            if (t == null) {
                 t = (SoapTarget)targets.get(localName);
            }
            return prepareSoapTarget(t, sObj);
        }

        /**
         * Delegates unchanged; this class adds no validation for its own fields.
         */
        protected void validateValue(final Object value) {
            super.validateValue(value);
        }
    }
}
