/*
 * Serializes and deserializes SImage2 objects through Axis on top of the SoapObject2 base classes.
 * Writing emits the base fields, then width, height, format and data in that order. Reading
 * creates an empty SImage2 and routes each child element by its local name to a SoapTarget that
 * calls the matching setter. The two factories are lazily created single instances, and each
 * request to the deserializer factory yields a new deserializer.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2Serialization;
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

public class SImage2Serialization {

    public static class SImage2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {

        private static SImage2SerializerFactory instance = null;

        /**
         * Creates the image serializer and passes it to the base factory; the three-argument form
         * accepts any serializer instead.
         */
        public SImage2SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType,
                    new SImage2Serializer(javaType, xmlType));
        }

        public SImage2SerializerFactory(Class javaType, 
                QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        /**
         * Cached after the first call, so create(A, qa) followed by create(B, qb) returns the
         * factory built for A and qa.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SImage2SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    public static class SImage2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {

        private static SImage2DeserializerFactory instance = null;

        public SImage2DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and returns a fresh SImage2Deserializer built without a Java type
         * or QName.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SImage2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SImage2DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SImage2Serializer extends SoapObject2Serialization.SoapObject2Serializer {

        public SImage2Serializer(Class javaType, QName xmlType){
            super(javaType, xmlType);
        }

        /**
         * The local parts width, height, format and data are the element names written below and
         * the keys registered in the deserializer's static block.
         */
        public static final QName PARAM_WIDTH = new QName("width");
        public static final QName PARAM_HEIGHT = new QName("height");
        public static final QName PARAM_FORMAT = new QName("format");
        public static final QName PARAM_DATA = new QName("data");

        /**
         * The cast below throws ClassCastException for any object that is not an SImage2, before
         * anything is written.
         */
        protected void serializeObjects(SerializationContext context, Object obj)
        throws IOException {
            // first do the default serialization behavior
            SImage2 sobj = (SImage2) obj;
            super.serializeObjects(context, sobj);
            // Width and height are ints, so they are always written, as 0 when never set.
            serializeInteger(context,
                    PARAM_WIDTH, 
                    new Integer(sobj.getWidth()));
            serializeInteger(context,
                    PARAM_HEIGHT, 
                    new Integer(sobj.getHeight()));
            // Format goes out as a string and data as an object of the Binary type that the
            // deserializer casts back to.
            serializeString(context,
                    PARAM_FORMAT, 
                sobj.getFormat());
            serializeObject(context,
                    PARAM_DATA, 
                sobj.getData());
        }

    }

    public static class SImage2Deserializer extends
    SoapObject2Serialization.SoapObject2Deserializer {

        /**
         * Static and so shared by every SImage2Deserializer; only the static block writes it, and
         * getTarget only reads it.
         */
        private static Map targets = new HashMap();

        public SImage2Deserializer() {
            super();
        }

        public SImage2Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance() {
            return new SImage2();
        }

        /**
         * Base-class names win over this map; a name found in neither yields null, which is still
         * passed to prepareSoapTarget.
         */
        public Target getTarget(String pName, Object hint) {
            SoapTarget target = (SoapTarget) super.getTarget(pName, hint);

            if (target == null) { // Not handled by our superclass.
                target = (SoapTarget) targets.get(pName);
            }

            return prepareSoapTarget(target, hint);
        }

        protected void validateValue(Object value) {
            super.validateValue(value);
        }

        static {
            // Registered once when the class loads; each target casts getSoapObject to SImage2 and
            // ignores null values, leaving that field at its current value.
            targets.put(SImage2Serializer.PARAM_WIDTH.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object value) {
                            // The value must arrive as an Integer; intValue unboxes it for the
                            // primitive width setter.
                            if (value != null) {
                                ((SImage2)getSoapObject()).setWidth(((Integer)value).intValue());
                            }
                        }
                    });
            targets.put(SImage2Serializer.PARAM_HEIGHT.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object value) {
                            if (value != null) {
                                ((SImage2)getSoapObject()).setHeight(((Integer)value).intValue());
                            }
                        }
                    });
            targets.put(SImage2Serializer.PARAM_FORMAT.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object value) {
                            if (value != null) {
                                ((SImage2)getSoapObject()).setFormat((String)value);
                            }
                        }
                    });
            targets.put(SImage2Serializer.PARAM_DATA.getLocalPart(),
                    new SoapTarget() {
                        public void set(Object value) {
                            // A non-null value that is not a Binary fails the cast with
                            // ClassCastException.
                            if (value != null) {
                                ((SImage2)getSoapObject()).setData((Binary)value);
                            }
                        }
                    });
        }
    }

}
