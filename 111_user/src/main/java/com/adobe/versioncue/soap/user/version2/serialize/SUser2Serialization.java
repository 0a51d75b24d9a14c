package com.adobe.versioncue.soap.user.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.JavaUtils;

/**
 *  Some classes to help serialize an SUser2
 */
public class SUser2Serialization {

    //=================  INNER CLASS  =========================
    /**
     * Factory to create SUser2Serializer instances.
     */
    public static class SUser2SerializerFactory
            extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {

        /**
         * One instance is shared by every caller of create, so the first call's javaType and
         * xmlType apply to all later callers.
         */
        private static SUser2SerializerFactory instance;

        /**
         * Constructor, normally reached through create.
         */
        public SUser2SerializerFactory(Class javaType, QName xmlType) {
            // The serializer uses the same javaType and xmlType as the factory.
            super(javaType, xmlType, new SUser2Serializer(javaType, xmlType));
        }

        /**
         * Constructor, normally reached through create.
         */
        public SUser2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        /**
         * Returns the shared factory instance, creating it on the first call.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Later calls with different arguments still get the first instance.
            if (instance == null) {
                instance = new SUser2SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }


    //=================  INNER CLASS  =========================
    /**
     * Factory to create SUser2Deserializer instances.
     *
     * @see javax.xml.rpc.encoding.DeserializerFactory
     */
    public static class SUser2DeserializerFactory
            extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {

        private static SUser2DeserializerFactory instance;

        /**
         * Constructor, normally reached through create.
         */
        public SUser2DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Returns a new deserializer for SUser2.
         */
        public Deserializer getDeserializerAs(String mechType) {
             // A new deserializer is returned on every call, and mechType is not used.
             return new SUser2Deserializer();
        }

        /**
         * Returns the shared factory instance, creating it on the first call.
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SUser2DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }


    //================= INNER CLASS ==========================
    /**
     * Custom serializer that we use to convert the SUser2 object to some
     * serialized form (XML etc).
     */
    public static class SUser2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {

        /**
         * Each local part is both the element name that is written and the key in
         * SUser2Deserializer.targets. The spellings, such as "isEnabled" and "displayname", must
         * match the incoming XML exactly.
         */
        public static final QName PARAM_PHONE       = new QName("phone");
        public static final QName PARAM_PASSWORD    = new QName("password");
        public static final QName PARAM_NAME        = new QName("name");
        public static final QName PARAM_ISENABLED   = new QName("isEnabled");
        public static final QName PARAM_INFO        = new QName("info");
        public static final QName PARAM_ID          = new QName("id");
        public static final QName PARAM_EXPIRATIONDATE = new QName("expirationDate");
        public static final QName PARAM_EMAIL       = new QName("email");
        public static final QName PARAM_DISPLAYNAME = new QName("displayname");

        /**
        * Constructor.
        */
        public SUser2Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         *  Copy the java bean to the soap bean.
         */
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException {

            // Passing anything but an SUser2 throws ClassCastException.
            SUser2 suser2 = (SUser2)sObj;
            // Inherited fields are written first, then the user fields below in this fixed order.
            super.serializeObjects(context, suser2);

            serializeString(context, PARAM_PHONE, suser2.getPhone());
            serializeString(context, PARAM_PASSWORD, suser2.getPassword());
            serializeString(context, PARAM_NAME, suser2.getName());
            // The flag is always written, since a primitive cannot be null; a user that was never
            // enabled is sent as false.
            serializeBoolean(context, PARAM_ISENABLED, suser2.getIsEnabled());
            serializeString(context, PARAM_INFO, suser2.getInfo());
            serializeString(context, PARAM_ID, suser2.getId());
            serializeDate(context, PARAM_EXPIRATIONDATE, suser2.getExpirationDate());
            serializeString(context, PARAM_EMAIL, suser2.getEmail());
            serializeString(context, PARAM_DISPLAYNAME, suser2.getDisplayname());
        }
    }


    //================= INNER CLASS ==========================
    /**
     * Custom deserializer that we use to convert XML SOAP of an
     * SUser2 instance into the java bean.
     */
    public static class SUser2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {
        /*
         * The map with target handlers for each tag in the XML that we will receive
         * at run-time.  When the tag is found, the associated target handler
         * is called with the String or whatever object representation it should be.
         * This map MUST contain all the names of parameters that
         * can exist in the incoming tag that we want to serialize.
         */
        private static Map targets = new HashMap();
        static {
            targets.put(SUser2Serializer.PARAM_PHONE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setPhone((String) value);
                    }
                }
            });
            targets.put(SUser2Serializer.PARAM_PASSWORD.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setPassword((String) value);
                    }
                }
            });
            targets.put(SUser2Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setName((String) value);
                    }
                }
            });
            // A non-null value must already be a Boolean, or the cast throws ClassCastException.
            targets.put(SUser2Serializer.PARAM_ISENABLED.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    // When the value is null the flag stays false.
                    if (value != null) {
                        ((SUser2)getSoapObject()).setIsEnabled(((Boolean) value).booleanValue());
                    }
                }
            });
            targets.put(SUser2Serializer.PARAM_INFO.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setInfo((String) value);
                    }
                }
            });
            targets.put(SUser2Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setId((String) value);
                    }
                }
            });
            // The value may arrive as a type other than Date, such as a Calendar.
            // JavaUtils.convert turns it into a Date before it is stored.
            targets.put(SUser2Serializer.PARAM_EXPIRATIONDATE.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setExpirationDate((Date)
                            JavaUtils.convert(value, java.util.Date.class));
                    }
                }
            });
            targets.put(SUser2Serializer.PARAM_EMAIL.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setEmail((String) value);
                    }
                }
            });
            targets.put(SUser2Serializer.PARAM_DISPLAYNAME.getLocalPart(), new SoapTarget() {
                public void set(Object value) {
                    if (value != null) {
                        ((SUser2)getSoapObject()).setDisplayname((String) value);
                    }
                }
            });
        }

        /**
         * Default Constructor.
         */
        public SUser2Deserializer() {}

        /**
         * Constructor.
         */
        public SUser2Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Method to return an instance of the object to convert the
         * incoming soap into.
         */
        public Object getSObjectInstance() {
            // Each incoming user element gets a new SUser2, so fields absent from the XML keep
            // their defaults: null, or false for isEnabled.
            return new SUser2();
        }

        /**
         * Get the target based on the localName of the XML element.
         * The parent classes are asked first; our own targets are used
         * only when they have none.
         *
         * @param localName The local part of the XML qualified name
         *        (which is a qualified name that contains a namespace and local name).
         */
        public Target getTarget(String localName, Object sObj) {

            // Ask the parent classes for a target first
            SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);

            //  See if we have our own target
            if (t == null) {
                // Parent targets take precedence, so an inherited element with one of these local
                // names never reaches our handler. Unknown names leave t null.
                t = (SoapTarget) targets.get(localName);
            }

            // t can be null here if neither the parent nor this map handles the element.
            return prepareSoapTarget(t, sObj);
        }

        /*
         * Used as hook to do a validation check on the XML open tag values
         * as they are set from the incoming SOAP.
         *
         * NOT NEEDED NOW.
         */
        protected void validateValue(Object value) {
            // This only delegates, so no SUser2-specific checks are made on incoming values.
            super.validateValue(value);
        }
    }
}
