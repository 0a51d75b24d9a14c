/*
 * Reads and writes SSearchExpression3 objects for Apache Axis. The serializer writes the
 * superclass part and then value, criterianame and comparator under its PARAM names. The
 * deserializer maps those same local names to setter targets in a static table and hands any other
 * name to the superclass. Each factory's create caches its first instance, and the deserializer
 * factory returns a new deserializer every time it is asked.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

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

/**
 * This class consists of all Serialization code for SSearchExpression3.
 */
public class SSearchExpression3Serialization
{
    /* ===== Serialization ===== */

    public static class SSearchExpression3Serializer extends SoapObject3Serialization.SoapObject3Serializer
    {
        public SSearchExpression3Serializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /**
         * value is Object-typed and goes through serializeObject, while the two strings go through
         * serializeString; all three follow the superclass part.
         */
        protected void serializeObjects(SerializationContext ctx, Object sObj) throws IOException
        {
            SSearchExpression3 obj = (SSearchExpression3)sObj;
            super.serializeObjects(ctx, obj);
            serializeObject(ctx, PARAM_VALUE, obj.getValue());
            serializeString(ctx, PARAM_CRITERIANAME, obj.getCriterianame());
            serializeString(ctx, PARAM_COMPARATOR, obj.getComparator());
        }

        /**
         * Local names with no namespace; the targets map below uses the same local parts as keys,
         * so these names bind writing and reading together.
         */
        public static final QName PARAM_VALUE = new QName("value");
        public static final QName PARAM_CRITERIANAME = new QName("criterianame");
        public static final QName PARAM_COMPARATOR = new QName("comparator");

    }

    /* ===== Deserialization ===== */

    public static class SSearchExpression3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
    {
        public SSearchExpression3Deserializer() {
            super();
        }

        public SSearchExpression3Deserializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /** Gets the SoapObject instance */
        public Object getSObjectInstance() {
            // Makes a new empty expression per call; fields left unset stay null.
            return new SSearchExpression3();
        }

        /** Overridden getTarget(). */
        public Target getTarget(String localName, Object sObj) {
            // For instance, an element named "comparator" finds the target that calls
            // setComparator, while an unmatched name returns the superclass target instead.
            SoapTarget sTarget = (SoapTarget)targets.get(localName);
            if (sTarget != null) {
                return super.prepareSoapTarget(sTarget, sObj);
            }
            else {
                return super.getTarget(localName, sObj);
            }
        }

        /** Validator */
        protected void validateValue(Object value) {
            super.validateValue(value);
            return;
        }

        /**
         * One static map shared by all instances, built once when the class loads.
         */
        private static Map targets = new HashMap();

        static {
            targets.put(SSearchExpression3Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // Null is ignored here, and unlike the other targets the value is stored
                    // uncast, so any decoded type is accepted.
                    if (value != null) {
                        ((SSearchExpression3)getSoapObject()).setValue(value);
                    }
                }
            });
            targets.put(SSearchExpression3Serializer.PARAM_CRITERIANAME.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // Null leaves criterianame unset; a non-String value throws ClassCastException
                    // at the cast.
                    if (value != null) {
                        ((SSearchExpression3)getSoapObject()).setCriterianame((String)value);
                    }
                }
            });
            targets.put(SSearchExpression3Serializer.PARAM_COMPARATOR.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SSearchExpression3)getSoapObject()).setComparator((String)value);
                    }
                }
            });
        }
    }

    /* ===== Serializer Factory ===== */

    public static class SSearchExpression3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
        /**
         * Builds its own serializer from the same class and XML type; the three-argument
         * constructor lets a caller supply one instead.
         */
        public SSearchExpression3SerializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType, new SSearchExpression3Serializer(sObjClass, xmlType));
        }

        public SSearchExpression3SerializerFactory(Class sObjClass, QName xmlType, Serializer ser) {
            super(sObjClass, xmlType, ser);
        }

        /**
         * Returns the factory made on the first call; the arguments of later calls have no effect.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchExpression3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchExpression3SerializerFactory instance;
    }

    /* ===== Deserializer Factory ===== */

    public static class SSearchExpression3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory
    {
        public SSearchExpression3DeserializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType);
        }

        /**
         * Ignores mechanismType and uses the no-argument constructor, so the factory's class and
         * XML type are not handed on.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SSearchExpression3Deserializer();
        }

        /**
         * Caches like the serializer factory: the first call's arguments decide the instance.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchExpression3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchExpression3DeserializerFactory instance;
    }

}
