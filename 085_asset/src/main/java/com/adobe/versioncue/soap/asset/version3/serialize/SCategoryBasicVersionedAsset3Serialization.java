/*
 * Converts SCategoryBasicVersionedAsset3 objects to and from SOAP XML for Axis. On top of what the
 * SCategoryBasic3 classes handle, it adds three elements: revnum, isheadrev and checkincomment.
 * The serializer factory supplies a serializer that writes the parent's elements first and then
 * these three. The deserializer factory returns a new deserializer on each call, and that
 * deserializer resolves each incoming element name first through the parent and then through a
 * static map from names to setters. The QName constants on the serializer are shared by both
 * sides, because the deserializer keys its map by their local parts.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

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

public class SCategoryBasicVersionedAsset3Serialization  {

    /**
     * Supplies Axis with the serializer for the versioned-asset category type; create hands back
     * one shared factory.
     */
    static public class SCategoryBasicVersionedAsset3SerializerFactory extends SCategoryBasic3Serialization.SCategoryBasic3SerializerFactory {
    
        //-----------------------
        // Factory
        
        private static SCategoryBasicVersionedAsset3SerializerFactory instance;
        /**
         * Builds its own SCategoryBasicVersionedAsset3Serializer from the same type pair, so
         * callers need to supply only the Java type and the XML type.
         */
        public SCategoryBasicVersionedAsset3SerializerFactory(final Class javaType, final QName xmlType) {
            super(javaType, xmlType, new SCategoryBasicVersionedAsset3Serializer(javaType, xmlType));
        }
        /**
         * Accepts a ready-made serializer instead of building the default one, while keeping the
         * factory's type pair.
         */
        public SCategoryBasicVersionedAsset3SerializerFactory(final Class javaType, final QName xmlType, final Serializer serializer) {
            super(javaType, xmlType, serializer);
        }
        /**
         * Builds the factory only on the first call. Later calls return that same instance even if
         * they pass a different javaType or xmlType.
         */
        public static SerializerFactory create(final Class javaType, final QName xmlType) {
            if (instance == null) {
                instance = new SCategoryBasicVersionedAsset3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    static public class SCategoryBasicVersionedAsset3DeserializerFactory extends SCategoryBasic3Serialization.SCategoryBasic3DeserializerFactory {
    
        //-----------------------
        // Factory
        
        private static SCategoryBasicVersionedAsset3DeserializerFactory instance;
        public SCategoryBasicVersionedAsset3DeserializerFactory(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * mechanismType is not consulted. Each call returns a new deserializer from the
         * zero-argument constructor, so no deserializer instance is shared, although the factory
         * itself is.
         */
        public Deserializer getDeserializerAs(final String mechanismType) {
            return new SCategoryBasicVersionedAsset3Deserializer();
        }

        /**
         * Same lazy single instance as the serializer factory: the type pair from the first call
         * wins.
         */
        public static DeserializerFactory create(final Class javaType, final QName xmlType) {
            if (instance == null) {
                instance = new SCategoryBasicVersionedAsset3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    
    static public class SCategoryBasicVersionedAsset3Serializer extends SCategoryBasic3Serialization.SCategoryBasic3Serializer {
        /**
         * These names carry no namespace, and their local parts double as the keys of the
         * deserializer's targets map. Renaming one changes both the XML that is written and the
         * element the reader recognizes.
         */
        public static final QName PARAM_REVNUM = new QName("revnum");
        public static final QName PARAM_ISHEADREV = new QName("isheadrev");
        public static final QName PARAM_CHECKINCOMMENT = new QName("checkincomment");
        //-----------------------
        // Serializer Implementation
    
        public SCategoryBasicVersionedAsset3Serializer(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Writes the parent's elements first, then revnum, isheadrev and checkincomment in that
         * order; moving the super call would change the element order in the output. revnum is
         * boxed because serializeInteger takes an Integer, so 3 is written as Integer 3.
         */
        protected void serializeObjects(final SerializationContext context, final Object sObj) throws IOException {
            SCategoryBasicVersionedAsset3 obj = (SCategoryBasicVersionedAsset3) sObj;
            // Call this to have the superclass serialize its objects
            super.serializeObjects(context, obj);  
            // Make sure you call the various serializeX methods with the context.
            serializeInteger(context, PARAM_REVNUM, new Integer(obj.getRevnum()));
            serializeBoolean(context, PARAM_ISHEADREV, obj.getIsheadrev());
            serializeString(context, PARAM_CHECKINCOMMENT, obj.getCheckincomment());
            
        }
    }

    static public class SCategoryBasicVersionedAsset3Deserializer extends SCategoryBasic3Serialization.SCategoryBasic3Deserializer {
        /**
         * Static and filled once in the block below, so every instance of this deserializer shares
         * it. It maps an element's local name, such as revnum, to the target that stores that
         * element's value.
         */
        private static Map targets = new HashMap();
        
        static {
            // A null value is skipped, so a missing or nil revnum leaves the field at 0. A
            // non-null value must already be an Integer, or the cast throws ClassCastException.
            targets.put(SCategoryBasicVersionedAsset3Serializer.PARAM_REVNUM.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SCategoryBasicVersionedAsset3)getSoapObject()).setRevnum((((Integer)value).intValue()));
                            }
                        }
                    });
                // Unboxes a Boolean; a skipped null leaves isheadrev false, which looks the same
                // as an explicit false.
                targets.put(SCategoryBasicVersionedAsset3Serializer.PARAM_ISHEADREV.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SCategoryBasicVersionedAsset3)getSoapObject()).setIsheadrev((((Boolean)value).booleanValue()));
                            }
                        }
                    });
                // Stores the string as received; a null leaves checkincomment unchanged.
                targets.put(SCategoryBasicVersionedAsset3Serializer.PARAM_CHECKINCOMMENT.getLocalPart(), 
                    new SoapTarget() {
                        public void set(final Object value) {
                            if (value != null) {
                                ((SCategoryBasicVersionedAsset3)getSoapObject()).setCheckincomment(((String)value));
                            }
                        }
                    });
            
        }
        //-----------------------
        // Deserializer Implementation
        // Must use 0 argument constructor
    
        public SCategoryBasicVersionedAsset3Deserializer() {
        }

        /**
         * Passes the type pair to the parent; getDeserializerAs uses the zero-argument form
         * instead.
         */
        public SCategoryBasicVersionedAsset3Deserializer(final Class javaType, final QName xmlType) {
            super(javaType, xmlType);

        }
        /**
         * Always throws, so this deserializer never creates an SCategoryBasicVersionedAsset3
         * itself. Its targets only write into the object reached through getSoapObject.
         */
        public Object getSObjectInstance() {
            throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
        }

        /**
         * Parent targets take precedence, and only names the parent returns null for fall back to
         * this class's map. For revnum the parent yields null, so the setRevnum target is used. A
         * name found in neither place gives null, which is still passed to prepareSoapTarget with
         * sObj.
         */
        public Target getTarget(final String localName, final Object sObj) {
            SoapTarget t = (SoapTarget) (super.getTarget(localName, sObj));
            if (t == null) {
                 t = (SoapTarget)targets.get(localName);
            }
            return prepareSoapTarget(t, sObj);
        }

        /**
         * Adds no checks of its own; values are validated only as far as the parent validates
         * them.
         */
        protected void validateValue(final Object value) {
            super.validateValue(value);
        }
    }
}
