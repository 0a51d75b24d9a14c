/*
 * Reads and writes SSearchCriteria3 objects for Apache Axis. The serializer writes the superclass
 * part first and then type, operators, nspace, name and defaultoperator as child elements named by
 * its PARAM constants. The deserializer keys a shared static map of setter targets by the local
 * parts of those same constants, so each element is routed to a target by name, and any unknown
 * name falls back to the superclass. Each factory's create hands out one cached instance, and the
 * deserializer factory builds a new deserializer on every request.
 */
package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;
import com.adobe.versioncue.soap.search.isobject.version3.ISLocalizedOperator3;
import com.adobe.versioncue.soap.search.isobject.version3.ISSearchValueType3;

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
 * This class consists of all Serialization code for SSearchCriteria3.
 */
public class SSearchCriteria3Serialization
{
    /* ===== Serialization ===== */

    public static class SSearchCriteria3Serializer extends SoapObject3Serialization.SoapObject3Serializer
    {
        public SSearchCriteria3Serializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /**
         * The superclass part is written before the five fields, and the fields go out in this
         * fixed order; nspace goes through serializeString and the others through serializeObject.
         */
        protected void serializeObjects(SerializationContext ctx, Object sObj) throws IOException
        {
            SSearchCriteria3 obj = (SSearchCriteria3)sObj;
            super.serializeObjects(ctx, obj);
            serializeObject(ctx, PARAM_TYPE, obj.getType());
            serializeObject(ctx, PARAM_OPERATORS, obj.getOperators());
            serializeString(ctx, PARAM_NSPACE, obj.getNspace());
            serializeObject(ctx, PARAM_NAME, obj.getName());
            serializeObject(ctx, PARAM_DEFAULTOPERATOR, obj.getDefaultoperator());
        }

        /**
         * These QNames carry only a local name with no namespace; their local parts are also the
         * keys of the deserializer's targets map, so renaming one changes reading and writing
         * together.
         */
        public static final QName PARAM_TYPE = new QName("type");
        public static final QName PARAM_OPERATORS = new QName("operators");
        public static final QName PARAM_NSPACE = new QName("nspace");
        public static final QName PARAM_NAME = new QName("name");
        public static final QName PARAM_DEFAULTOPERATOR = new QName("defaultoperator");

    }

    /* ===== Deserialization ===== */

    public static class SSearchCriteria3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
    {
        public SSearchCriteria3Deserializer() {
            super();
        }

        public SSearchCriteria3Deserializer(Class sObjClass, QName xmlType)
        {
            super(sObjClass, xmlType);
        }

        /** Gets the SoapObject instance */
        public Object getSObjectInstance() {
            // Each call makes an empty criterion whose fields stay null until a target sets them.
            return new SSearchCriteria3();
        }

        /** Overridden getTarget(). */
        public Target getTarget(String localName, Object sObj) {
            // Looks up the target by the element's local name; for example, "operators" finds the
            // entry that calls setOperators.
            SoapTarget sTarget = (SoapTarget)targets.get(localName);
            if (sTarget != null) {
                return super.prepareSoapTarget(sTarget, sObj);
            }
            else {
                // Names not in the map are left to the superclass to handle.
                return super.getTarget(localName, sObj);
            }
        }

        /** Validator */
        protected void validateValue(Object value) {
            super.validateValue(value);
            return;
        }

        /**
         * Static and shared by every deserializer instance; it is declared before the static block
         * so it already exists when the block fills it.
         */
        private static Map targets = new HashMap();

        static {
            targets.put(SSearchCriteria3Serializer.PARAM_TYPE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // A null value is skipped, so the field keeps its earlier value, which is null
                    // on a fresh object; a value of another type fails the cast with a
                    // ClassCastException.
                    if (value != null) {
                        ((SSearchCriteria3)getSoapObject()).setType((ISSearchValueType3)value);
                    }
                }
            });
            targets.put(SSearchCriteria3Serializer.PARAM_OPERATORS.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SSearchCriteria3)getSoapObject()).setOperators((ISLocalizedOperator3[])value);
                    }
                }
            });
            targets.put(SSearchCriteria3Serializer.PARAM_NSPACE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SSearchCriteria3)getSoapObject()).setNspace((String)value);
                    }
                }
            });
            targets.put(SSearchCriteria3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SSearchCriteria3)getSoapObject()).setName((ISLocalizedObject3)value);
                    }
                }
            });
            targets.put(SSearchCriteria3Serializer.PARAM_DEFAULTOPERATOR.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SSearchCriteria3)getSoapObject()).setDefaultoperator((ISLocalizedOperator3)value);
                    }
                }
            });
        }
    }

    /* ===== Serializer Factory ===== */

    public static class SSearchCriteria3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
        public SSearchCriteria3SerializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType, new SSearchCriteria3Serializer(sObjClass, xmlType));
        }

        public SSearchCriteria3SerializerFactory(Class sObjClass, QName xmlType, Serializer ser) {
            super(sObjClass, xmlType, ser);
        }

        /**
         * The first call creates and caches the factory; later calls return that same instance and
         * ignore the javaType and xmlType they pass.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchCriteria3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchCriteria3SerializerFactory instance;
    }

    /* ===== Deserializer Factory ===== */

    public static class SSearchCriteria3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory
    {
        public SSearchCriteria3DeserializerFactory(Class sObjClass, QName xmlType) {
            super(sObjClass, xmlType);
        }

        /**
         * mechanismType is not consulted, and the deserializer is built with the no-argument
         * constructor, so it gets neither the class nor the XML type given to this factory.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SSearchCriteria3Deserializer();
        }

        /**
         * Same caching as the serializer factory: only the arguments of the first call are used.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null) {
                instance = new SSearchCriteria3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }

        private static SSearchCriteria3DeserializerFactory instance;
    }

}
