/*
 * Maps SStatus3 to and from SOAP XML directly on the SoapObject3 layer. The serializer writes the
 * base elements and then seven status elements in a fixed order. The deserializer creates an empty
 * SStatus3 and, for each incoming element, finds the matching setter in a static table keyed by
 * the same QName local parts, handing unknown names to the SoapObject3 deserializer. Each factory
 * keeps one shared instance.
 */
package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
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

public class SStatus3Serialization {

    public static class SStatus3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {

        private static SStatus3SerializerFactory instance;

        /**
         * Creates an SStatus3Serializer for the parent factory; the three-argument form lets a
         * caller pass a different serializer.
         */
        public SStatus3SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType, new SStatus3Serializer(javaType, xmlType));
        }

        public SStatus3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        //use singletons here
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Built once; later calls return it even if they pass other types.
            if (instance == null) {
                instance = new SStatus3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SStatus3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {

        private static SStatus3DeserializerFactory instance;

        public SStatus3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and returns a new SStatus3Deserializer per call.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SStatus3Deserializer();
        }

        //use singletons here
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SStatus3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SStatus3Serializer extends SoapObject3Serialization.SoapObject3Serializer {

        /**
         * Each local part here is also a key in the deserializer's table, so a name change must
         * hold for both writing and reading.
         */
        public static final QName PARAM_SUBOBJECTS = new QName("subobjects");
        public static final QName PARAM_SUBERRORCODE = new QName("suberrorcode");
        public static final QName PARAM_MODULNAME = new QName("modulname");
        public static final QName PARAM_EXCEPTION = new QName("exception");
        public static final QName PARAM_ERRORMESSAGE = new QName("errormessage");
        public static final QName PARAM_ERRORCODE = new QName("errorcode");
        public static final QName PARAM_CATEGORY = new QName("category");

        public SStatus3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        protected void serializeObjects(SerializationContext context, /*Super*/ Object sObj) throws IOException {
            //Serialize all Superclasses
        	SStatus3 sstatus3 = (SStatus3) sObj;
            super.serializeObjects(context, sstatus3);

            //Serialize all Elements
        	serializeObject(context, PARAM_SUBOBJECTS, sstatus3.getSubobjects());
            // Element order is base elements, subobjects, suberrorcode, modulname, exception,
            // errormessage, errorcode, category; the two int codes are boxed into Integer, so an
            // unset code is passed as 0.
            serializeInteger(context, PARAM_SUBERRORCODE, new Integer(sstatus3.getSuberrorcode()));
            serializeString(context, PARAM_MODULNAME, sstatus3.getModulname());
            serializeString(context, PARAM_EXCEPTION, sstatus3.getException());
            serializeString(context, PARAM_ERRORMESSAGE, sstatus3.getErrormessage());
            serializeInteger(context, PARAM_ERRORCODE, new Integer(sstatus3.getErrorcode()));
            serializeString(context, PARAM_CATEGORY, sstatus3.getCategory());
        }
    }

    public static class SStatus3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {

        /**
         * Declared before the static block so the map exists when it is filled; static
         * initializers run in textual order.
         */
        private static Map/*<String, SoapTarget>*/ targets = new HashMap/*<String, SoapTarget>*/();

        public SStatus3Deserializer() {
            super();
        }

        public SStatus3Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Fresh SStatus3 whose ints start at 0 and whose references start null; elements that
         * never arrive, or arrive with a null value, keep these defaults.
         */
        public Object getSObjectInstance() {
            return new SStatus3();
        }

        /**
         * Any of the seven status names hits the table; other names go to SoapObject3Deserializer,
         * whose own table holds nothing.
         */
        public Target getTarget(String localName, Object soapObj) {
            SoapTarget st = (SoapTarget) targets.get(localName);
            if (st != null) {
                return prepareSoapTarget(st, soapObj);
            }

            return super.getTarget(localName, soapObj);
        }

        static {
            // Needs an ISoapObject2[] value; an array of another component type, such as Object[],
            // fails the cast with ClassCastException.
            targets.put(SStatus3Serializer.PARAM_SUBOBJECTS.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SStatus3) getSoapObject()).setSubobjects(
                        		(ISoapObject2 [])value);
                    }
                }
            });
            // Unboxes an Integer; a null value is skipped, so suberrorcode keeps its previous
            // value, 0 on a new object.
            targets.put(SStatus3Serializer.PARAM_SUBERRORCODE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SStatus3) getSoapObject()).setSuberrorcode(
                        		((Integer) value).intValue());
                    }
                }
            });
            // All string setters below follow one pattern: skip null, cast to String, assign.
            targets.put(SStatus3Serializer.PARAM_MODULNAME.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SStatus3) getSoapObject()).setModulname(
                        		(String) value);
                    }
                }
            });
            targets.put(SStatus3Serializer.PARAM_EXCEPTION.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SStatus3) getSoapObject()).setException((String) value);
                    }
                }
            });
            targets.put(SStatus3Serializer.PARAM_ERRORMESSAGE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SStatus3) getSoapObject()).setErrormessage(
                        		(String) value);
                    }
                }
            });
            // errorcode follows the same rule as suberrorcode: a missing or null element leaves 0,
            // which toString then prints.
            targets.put(SStatus3Serializer.PARAM_ERRORCODE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SStatus3) getSoapObject()).setErrorcode(
                        		((Integer) value).intValue());
                    }
                }
            });
            // Stores the category string as received; it is not checked against the SStatus3
            // CATEGORY constants.
            targets.put(SStatus3Serializer.PARAM_CATEGORY.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SStatus3) getSoapObject()).setCategory(
                        		(String) value);
                    }
                }
            });
        }

        /**
         * Adds no checks; validation is whatever the parent deserializer does.
         */
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }
}
