/*
 * Converts SContentDiffReqParams3 objects to and from SOAP XML for Axis. After the SoapObject3
 * content, it writes three elements: a versioned asset, an int of flags and an int array of block
 * indices. The serializer factory provides a serializer that writes these in a fixed order. The
 * deserializer factory gives out a new deserializer per call, which creates an empty
 * SContentDiffReqParams3 and sets each field from the element whose local name matches. Each name
 * is resolved through the parent first and only then through this class's static target map.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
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

public class SContentDiffReqParams3Serialization  {

    /**
     * Supplies Axis with the serializer for SContentDiffReqParams3; create returns one shared
     * factory.
     */
    static public class SContentDiffReqParams3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {
    
        //-----------------------
        // Factory
        
        private static SContentDiffReqParams3SerializerFactory instance;
        /**
         * Builds a matching SContentDiffReqParams3Serializer from the same type pair; the
         * three-argument constructor takes a ready-made serializer instead.
         */
        public SContentDiffReqParams3SerializerFactory(final Class javaType, final QName xmlType) {
            super(javaType, xmlType, new SContentDiffReqParams3Serializer(javaType, xmlType));
        }
        public SContentDiffReqParams3SerializerFactory(final Class javaType, final QName xmlType, final Serializer serializer) {
            super(javaType, xmlType, serializer);
        }
        /**
         * Builds the factory only on the first call. Arguments passed on later calls are ignored,
         * and the first instance is returned.
         */
        public static SerializerFactory create(final Class javaType, final QName xmlType) {
            if (instance == null) {
                instance = new SContentDiffReqParams3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    static public class SContentDiffReqParams3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {
    
        //-----------------------
        // Factory
        
        private static SContentDiffReqParams3DeserializerFactory instance;
        public SContentDiffReqParams3DeserializerFactory(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and returns a new deserializer from the zero-argument constructor
         * every time.
         */
        public Deserializer getDeserializerAs(final String mechanismType) {
            return new SContentDiffReqParams3Deserializer();
        }

        /**
         * Same lazy single instance as the serializer factory: the first caller's type pair is
         * kept.
         */
        public static DeserializerFactory create(final Class javaType, final QName xmlType) {
            if (instance == null) {
                instance = new SContentDiffReqParams3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    
    static public class SContentDiffReqParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer {
        /**
         * These local names carry no namespace and also serve as the deserializer's map keys, so a
         * rename affects both writing and reading.
         */
        public static final QName PARAM_VERSION = new QName("version");
        public static final QName PARAM_FLAGS = new QName("flags");
        public static final QName PARAM_BLOCKINDICES = new QName("blockindices");
        //-----------------------
        // Serializer Implementation
    
        public SContentDiffReqParams3Serializer(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Writes the parent elements first, then version, flags and blockindices. flags is boxed,
         * so 5 is written as Integer 5, while the asset and the int array go through
         * serializeObject.
         */
        protected void serializeObjects(final SerializationContext context, final Object sObj) throws IOException {
            SContentDiffReqParams3 obj = (SContentDiffReqParams3) sObj;
            // Call this to have the superclass serialize its objects
            super.serializeObjects(context, obj);  
            // Make sure you call the various serializeX methods with the context.
            serializeObject(context, PARAM_VERSION, obj.getVersion());
            serializeInteger(context, PARAM_FLAGS, new Integer(obj.getFlags()));
            serializeObject(context, PARAM_BLOCKINDICES, obj.getBlockindices());
            
        }
    }

    static public class SContentDiffReqParams3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {
        /**
         * Static and filled once, so all deserializer instances share these three targets, keyed
         * by local name.
         */
        private static Map targets = new HashMap();
        
        static {
            // Stores the ISVersionedAsset2 reference as deserialized; a null is skipped, and
            // version stays null.
            targets.put(SContentDiffReqParams3Serializer.PARAM_VERSION.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffReqParams3)getSoapObject()).setVersion(((ISVersionedAsset2)value));
                            }
                        }
                    });
                // Unboxes the Integer without interpreting individual bits. A missing flags
                // element leaves the field at 0.
                targets.put(SContentDiffReqParams3Serializer.PARAM_FLAGS.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffReqParams3)getSoapObject()).setFlags((((Integer)value).intValue()));
                            }
                        }
                    });
                // Expects a primitive int[]; an Integer[] would fail this cast, unlike
                // versionchecksum in SContentDiffCheckSum3, which is an Integer[].
                targets.put(SContentDiffReqParams3Serializer.PARAM_BLOCKINDICES.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SContentDiffReqParams3)getSoapObject()).setBlockindices(((int[])value));
                            }
                        }
                    });
            
        }
        //-----------------------
        // Deserializer Implementation
        // Must use 0 argument constructor
    
        public SContentDiffReqParams3Deserializer() {
        }

        /**
         * Passes the type pair to the parent; getDeserializerAs uses the zero-argument form
         * instead.
         */
        public SContentDiffReqParams3Deserializer(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);

        }
        /**
         * Returns a new, empty SContentDiffReqParams3 for the targets to fill.
         */
        public Object getSObjectInstance() {
            return new SContentDiffReqParams3();
        }

        /**
         * The parent's target wins when it has one; otherwise the local map is used. For example,
         * flags falls through to the setFlags target. A name unknown to both still reaches
         * prepareSoapTarget as null.
         */
        public Target getTarget(final String localName, final Object sObj) {
            SoapTarget t = (SoapTarget) (super.getTarget(localName, sObj));
            if (t == null) {
                 t = (SoapTarget)targets.get(localName);
            }
            return prepareSoapTarget(t, sObj);
        }

        /**
         * Delegates unchanged; no checks are added for version, flags or blockindices.
         */
        protected void validateValue(final Object value) {
            super.validateValue(value);
        }
    }
}
