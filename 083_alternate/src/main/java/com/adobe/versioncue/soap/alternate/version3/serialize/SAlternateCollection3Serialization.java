/*
 * Reads and writes SAlternateCollection3 by extending the modifiable-collection serializer classes
 * with one extra element, defaultAsset. The serializer writes the inherited elements first and
 * then defaultAsset. The deserializer creates an SAlternateCollection3 and sets defaultAsset
 * through its own target table, passing every other element name to its superclass. Each factory
 * keeps a single instance that the first create call builds.
 */
package com.adobe.versioncue.soap.alternate.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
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

public class SAlternateCollection3Serialization {

    public static class SAlternateCollection3Deserializer
            extends
            com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3Serialization.SModifiableCollection3Deserializer {

        /**
         * Setters for the element names handled by this deserializer.
         */
        private static Map targets = new HashMap();
        static {
            // The table is static, so all deserializer instances share this one target. It is
            // keyed by the same local name the serializer writes, which keeps reading and writing
            // in step.
            targets.put(SAlternateCollection3Serializer.PARAM_DEFAULTASSET.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // A null value leaves defaultAsset unset instead of clearing an earlier value.
                    if (value != null) {
                        ((SAlternateCollection3) getSoapObject()).setDefaultAsset((ISAsset2) value);
                    }
                }
            });
        }

        public SAlternateCollection3Deserializer() {
        }
        
        public SAlternateCollection3Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Supplies the concrete type, so inherited elements are also stored on an
         * SAlternateCollection3 that the defaultAsset setter can cast.
         */
        public Object getSObjectInstance() {
            return new SAlternateCollection3();
        }

        /**
         * For example, "defaultAsset" is found in the table, while any other name, such as an
         * inherited collection field, is passed to the superclass.
         */
        public Target getTarget(String localName, Object sObj) {
            SoapTarget st = (SoapTarget) targets.get(localName);
            if (st != null) {
                return prepareSoapTarget(st, sObj);
            } else {
                return super.getTarget(localName, sObj);
            }
        }

        /**
         * Only the superclass checks run; defaultAsset is not checked here.
         */
        protected void validateValue(Object sObj) {
            super.validateValue(sObj);
        }
    }

    public static class SAlternateCollection3Serializer
            extends
            com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3Serialization.SModifiableCollection3Serializer {

        /**
         * The name has no namespace, only the local part "defaultAsset".
         */
        public static final QName PARAM_DEFAULTASSET = new QName("defaultAsset");

        public SAlternateCollection3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }
        
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
            SAlternateCollection3 salternatecollection3 = (SAlternateCollection3) sObj;
            super.serializeObjects(context, salternatecollection3);
            // defaultAsset is written after all inherited elements, even when it is null.
            serializeObject(context, PARAM_DEFAULTASSET, salternatecollection3.getDefaultAsset());
        }
    }
    
    public static class SAlternateCollection3SerializerFactory extends
            com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3Serialization.SModifiableCollection3SerializerFactory {

        /**
         * Made on the first call to create and then returned for all later calls.
         */
        private static SAlternateCollection3SerializerFactory instance;
        
        public SAlternateCollection3SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType, new SAlternateCollection3Serializer(javaType, xmlType));
        }
        
        public SAlternateCollection3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Only the first call's javaType and xmlType are used; later calls get that same
            // factory whatever arguments they pass.
            if (instance == null) {
                instance = new SAlternateCollection3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }
    
    public static class SAlternateCollection3DeserializerFactory extends
            com.adobe.versioncue.soap.collection.version3.serialize.SModifiableCollection3Serialization.SModifiableCollection3DeserializerFactory {

        private static SAlternateCollection3DeserializerFactory instance;
        
        public SAlternateCollection3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * The mechanism argument is ignored, and each call returns a new deserializer made with
         * the no-argument constructor.
         */
        public Deserializer getDeserializerAs(String mechanism) {
            return new SAlternateCollection3Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                // Same single-instance rule as the serializer factory: the arguments of the first
                // call decide the instance.
                instance = new SAlternateCollection3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }
}
