/*
 * Apache Axis serialization support for SUser3, following the same pattern as the group
 * serialization on the version 3 serializable-status classes. The serializer writes the inherited
 * fields and then nine user elements in a fixed order. The deserializer factory returns a fresh
 * deserializer per request, which creates an empty SUser3 and maps each incoming element, by local
 * name, to a target in a static table that converts the value and calls the matching setter. Each
 * factory caches a single instance on the first create call.
 */
package com.adobe.versioncue.soap.user.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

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

public class SUser3Serialization {

    public static class SUser3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
        @SuppressWarnings("unchecked")
        public SUser3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * These QNames have no namespace; their local parts are both the element names written on
         * output and the keys of the deserializer's target table, so the two directions stay in
         * step.
         */
        public static final QName PARAM_PHONE = new QName("phone"); //$NON-NLS-1$

        public static final QName PARAM_PASSWORD = new QName("password"); //$NON-NLS-1$

        public static final QName PARAM_NAME = new QName("name"); //$NON-NLS-1$

        public static final QName PARAM_ISENABLED = new QName("isEnabled"); //$NON-NLS-1$

        public static final QName PARAM_INFO = new QName("info"); //$NON-NLS-1$

        public static final QName PARAM_ID = new QName("id"); //$NON-NLS-1$

        public static final QName PARAM_EXPIRATIONDATE = new QName("expirationDate"); //$NON-NLS-1$

        public static final QName PARAM_EMAIL = new QName("email"); //$NON-NLS-1$

        public static final QName PARAM_DISPLAYNAME = new QName("displayname"); //$NON-NLS-1$

        protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
            SUser3 sUser = (SUser3) obj;
            // Inherited fields are written before any of the user fields.
            super.serializeObjects(context, sUser);
            serializeString(context, PARAM_PHONE, sUser.getPhone());
            serializeString(context, PARAM_PASSWORD, sUser.getPassword());
            serializeString(context, PARAM_NAME, sUser.getName());
            // The flag goes through the boolean helper because it is a primitive and cannot be
            // null.
            serializeBoolean(context, PARAM_ISENABLED, sUser.getIsEnabled());
            serializeString(context, PARAM_INFO, sUser.getInfo());
            serializeString(context, PARAM_ID, sUser.getId());
            // The date goes through its own helper; on the way back the target converts the value
            // to Date with JavaUtils.convert.
            serializeDate(context, PARAM_EXPIRATIONDATE, sUser.getExpirationDate());
            serializeString(context, PARAM_EMAIL, sUser.getEmail());
            serializeString(context, PARAM_DISPLAYNAME, sUser.getDisplayname());
        }
    }

    @SuppressWarnings("unchecked")
    public static class SUser3SerializerFactory extends
            SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {
        private static SUser3SerializerFactory instance;

        public SUser3SerializerFactory(Class javaType, QName xmlType) {
            // Without a custom serializer the factory builds an SUser3Serializer for the same type
            // pair.
            super(javaType, xmlType, (Serializer) (new SUser3Serializer(javaType, xmlType)));
        }

        public SUser3SerializerFactory(Class javaType, QName xmlType, Serializer customSerializer) {
            super(javaType, xmlType, customSerializer);
        }

        @SuppressWarnings("unchecked")
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // Only the first call's arguments are used; every later call returns that same
            // factory.
            if (instance == null)
                instance = new SUser3SerializerFactory(javaType, xmlType);
            return instance;
        }
    }

    @SuppressWarnings("unchecked")
    public static class SUser3DeserializerFactory extends
            SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
        private static SUser3DeserializerFactory instance;

        public SUser3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Deserializer getDeserializerAs(String mechanismType) {
            // A new deserializer per call, independent of the mechanism type.
            return new SUser3Deserializer();
        }

        @SuppressWarnings("unchecked")
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null)
                instance = new SUser3DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    public static class SUser3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
        public SUser3Deserializer() {
        }

        @SuppressWarnings("unchecked")
        public SUser3Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        @SuppressWarnings("unchecked")
        private static Map targets;

        public Object getSObjectInstance() {
            return new SUser3();
        }

        public Target getTarget(String nameString, Object holder) {
            // For example, an element named phone finds its target here and is prepared for this
            // holder, while a name not in the table goes to the base class getTarget.
            SoapTarget target = (SoapTarget) targets.get(nameString);
            if (target != null)
                return prepareSoapTarget(target, holder);
            else
                return super.getTarget(nameString, holder);
        }

        protected void validateValue(Object lastValue) {

            super.validateValue(lastValue);
        }

        static {
            targets = new HashMap();

            targets.put(SUser3Serializer.PARAM_PHONE.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    // Each target ignores null values, leaving the field as it was; this one
                    // stores the value cast to String.
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        object.setPhone((String) obj);
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_PASSWORD.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        object.setPassword((String) obj);
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        object.setName((String) obj);
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_ISENABLED.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        // The value arrives boxed and is unboxed into the primitive flag; a null
                        // leaves isEnabled as it was, which on a fresh instance is false.
                        object.setIsEnabled(((Boolean) obj).booleanValue());
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_INFO.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        object.setInfo((String) obj);
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        object.setId((String) obj);
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_EXPIRATIONDATE.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        Object tmpObject = obj;
                        // The value is passed through JavaUtils.convert to Date before it is
                        // stored, rather than being cast as the string targets do.
                        object.setExpirationDate((Date) JavaUtils.convert(tmpObject, Date.class));
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_EMAIL.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        object.setEmail((String) obj);
                    }
                }
            });
            targets.put(SUser3Serializer.PARAM_DISPLAYNAME.getLocalPart(), new SoapTarget() {
                public void set(Object obj) {
                    if (obj != null) {
                        SUser3 object = (SUser3) getSoapObject();
                        // Last of the nine targets, matching the nine elements the serializer
                        // writes.
                        object.setDisplayname((String) obj);
                    }
                }
            });
        }
    }

    public SUser3Serialization() {
    }

}
