/*
 * Maps SUser3 objects to and from SOAP XML for Axis on top of the version-3 status serialization
 * classes. A serializer factory builds one SUser3Serializer, which lets the superclass write first
 * and then writes nine user properties as string, boolean or date elements. A deserializer factory
 * returns a new SUser3Deserializer each time. That deserializer starts from an empty SUser3 and
 * routes each incoming element to a setter through a target, taken first from the superclass and
 * otherwise from a static table keyed by the serializer's QName local parts. Adding a property
 * takes a new QName, a write call and a matching table entry, or the value is written but never
 * read back.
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

public class SUser3Serialization
{
    public static class SUser3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory
    {
        /**
         * Single shared factory: create builds it on the first call with that call's arguments and
         * returns it unchanged afterwards, whatever types later callers pass.
         */
        private static SUser3SerializerFactory instance = null;
        public SUser3SerializerFactory(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType, new SUser3Serializer(i_javaType, i_xmlType));
        }
        /**
         * Lets a caller supply its own serializer in place of the default SUser3Serializer built
         * by the two-argument constructor.
         */
        public SUser3SerializerFactory(Class i_javaType, QName i_xmlType, Serializer i_serializer)
        {
            super(i_javaType, i_xmlType, i_serializer);
        }
        public static SerializerFactory create(Class i_javaType, QName i_xmlType)
        {
            if(instance == null)
                instance = new SUser3SerializerFactory(i_javaType, i_xmlType);
            return instance;
        }
    }

    public static class SUser3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory
    {
        private static SUser3DeserializerFactory instance = null;
        public SUser3DeserializerFactory(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType);
        }
        /**
         * The mechanism type is not examined, and the returned deserializer is built without the
         * factory's Java type and XML type.
         */
        public Deserializer getDeserializerAs(String i_mechanismType)
        {
            return new SUser3Deserializer();
        }
        public static DeserializerFactory create(Class i_javaType, QName i_xmlType)
        {
            if(instance == null)
                instance = new SUser3DeserializerFactory(i_javaType, i_xmlType);
            return instance;
        }
    }

    public static class SUser3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer
    {
        /**
         * Each constant's local part is both the element name written here and the key the
         * deserializer's table is looked up by. Renaming one therefore changes the wire format in
         * both directions.
         */
        public static final javax.xml.namespace.QName PARAM_PHONE = new QName("phone");
        public static final javax.xml.namespace.QName PARAM_PASSWORD = new QName("password");
        public static final javax.xml.namespace.QName PARAM_NAME = new QName("name");
        public static final javax.xml.namespace.QName PARAM_ISENABLED = new QName("isEnabled");
        public static final javax.xml.namespace.QName PARAM_INFO = new QName("info");
        public static final javax.xml.namespace.QName PARAM_ID = new QName("id");
        public static final javax.xml.namespace.QName PARAM_EXPIRATIONDATE = new QName("expirationDate");
        public static final javax.xml.namespace.QName PARAM_EMAIL = new QName("email");
        public static final javax.xml.namespace.QName PARAM_DISPLAYNAME = new QName("displayname");
        public SUser3Serializer(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType);
        }
        /**
         * The superclass writes first, and then the user fields follow in the fixed order below,
         * with password written as a string like the other text fields.
         */
        protected void serializeObjects(SerializationContext i_serializationContext, Object i_sObj) throws IOException
        {
            SUser3 s = (SUser3)i_sObj;
            super.serializeObjects(i_serializationContext, s);
            serializeString(i_serializationContext, PARAM_PHONE, s.getPhone());
            serializeString(i_serializationContext, PARAM_PASSWORD, s.getPassword());
            serializeString(i_serializationContext, PARAM_NAME, s.getName());
            // isEnabled is a primitive boolean, so there is no null case here, and an untouched
            // user passes false.
            serializeBoolean(i_serializationContext, PARAM_ISENABLED, s.getIsEnabled());
            serializeString(i_serializationContext, PARAM_INFO, s.getInfo());
            serializeString(i_serializationContext, PARAM_ID, s.getId());
            serializeDate(i_serializationContext, PARAM_EXPIRATIONDATE, s.getExpirationDate());
            serializeString(i_serializationContext, PARAM_EMAIL, s.getEmail());
            serializeString(i_serializationContext, PARAM_DISPLAYNAME, s.getDisplayname());
        }
    }

    public static class SUser3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer
    {
        /**
         * One table shared by all instances and filled once at class load. Each entry is an
         * anonymous SoapTarget that casts the value and calls one SUser3 setter.
         */
        private static Map targets = new HashMap();
        static
        {
            targets.put(SUser3Serializer.PARAM_PHONE.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    // Every target ignores a null value, so the property keeps its earlier value,
                    // which is null for the strings in a fresh SUser3.
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setPhone((String)i_val);
                }
            });
            targets.put(SUser3Serializer.PARAM_PASSWORD.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setPassword((String)i_val);
                }
            });
            targets.put(SUser3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setName((String)i_val);
                }
            });
            targets.put(SUser3Serializer.PARAM_ISENABLED.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    // The value must be a Boolean and is unboxed, so Boolean.TRUE sets isEnabled
                    // to true, while a missing or null value leaves the default false.
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setIsEnabled(((Boolean)i_val).booleanValue());
                }
            });
            targets.put(SUser3Serializer.PARAM_INFO.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setInfo((String)i_val);
                }
            });
            targets.put(SUser3Serializer.PARAM_ID.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setId((String)i_val);
                }
            });
            targets.put(SUser3Serializer.PARAM_EXPIRATIONDATE.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    // Unlike the string targets, this value is not cast directly but is passed
                    // through JavaUtils.convert to coerce it to Date.
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setExpirationDate((Date)JavaUtils.convert(i_val, Date.class));
                }
            });
            targets.put(SUser3Serializer.PARAM_EMAIL.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setEmail((String)i_val);
                }
            });
            targets.put(SUser3Serializer.PARAM_DISPLAYNAME.getLocalPart(), new SoapTarget()
            {
                public void set(Object i_val)
                {
                    if(i_val != null)
                        ((SUser3)getSoapObject()).setDisplayname((String)i_val);
                }
            });
        }

        public SUser3Deserializer()
        {
        }

        public SUser3Deserializer(Class i_javaType, QName i_xmlType)
        {
            super(i_javaType, i_xmlType);
        }

        /**
         * Supplies the empty object that the targets fill. Every field starts at its Java default
         * until a matching element arrives.
         */
        public Object getSObjectInstance()
        {
            return new SUser3();
        }

        public Target getTarget(String i_name, Object i_sObj)
        {
            // Superclass targets take precedence, so a local name the superclass also knows never
            // reaches this table. An unknown name leaves t null, and that null is still handed to
            // prepareSoapTarget.
            SoapTarget t = (SoapTarget)super.getTarget(i_name, i_sObj);
            if(t == null)
                t = (SoapTarget)targets.get(i_name);

            return prepareSoapTarget(t, i_sObj);
        }

        /**
         * Adds no checks of its own, so all validation is the superclass's.
         */
        protected void validateValue(Object i_sObj)
        {
            super.validateValue(i_sObj);
        }
    }
}
