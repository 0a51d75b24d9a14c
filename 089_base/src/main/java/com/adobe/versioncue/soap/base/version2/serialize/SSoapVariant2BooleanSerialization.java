/*
 * Pairs a serializer and a deserializer for SSoapVariant2Boolean with Axis. The serializer writes
 * the inherited variant fields, then writes the flag through serializeBoolean under the name
 * "value". The deserializer starts from a false-valued SSoapVariant2Boolean and fills it through
 * the parent's targets or the static "value" target. When complete, it replaces the variant with a
 * boxed Boolean. Each factory class keeps one lazily created instance.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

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
import org.xml.sax.SAXException;

public class SSoapVariant2BooleanSerialization
{
    public static class SSoapVariant2BooleanSerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
    {
        private static SSoapVariant2BooleanSerializerFactory instance;

        public SSoapVariant2BooleanSerializerFactory(Class javaType, QName xmlType)
        { super(javaType, xmlType, new SSoapVariant2BooleanSerializer(javaType, xmlType)); }

        public SSoapVariant2BooleanSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        { super(javaType, xmlType, serializer); }

        /**
         * Lazy single instance: the javaType and xmlType of the first call are kept. Any later
         * call gets that same factory back regardless of its arguments.
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SSoapVariant2BooleanSerializerFactory(javaType, xmlType);
           return instance;
        }
    }

    public static class SSoapVariant2BooleanDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
    {
        private static SSoapVariant2BooleanDeserializerFactory instance;

        public SSoapVariant2BooleanDeserializerFactory(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

        /**
         * Ignores mechanismType and returns a new deserializer each time, built without javaType
         * or xmlType.
         */
        public Deserializer getDeserializerAs(String mechanismType)
        { return new SSoapVariant2BooleanDeserializer(); }

        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SSoapVariant2BooleanDeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    public static class SSoapVariant2BooleanSerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2BooleanSerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

        public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2Boolean obj = (SSoapVariant2Boolean)sObj;
            super.serializeObjects(context, obj);
            // The primitive goes straight to serializeBoolean, so no boxing is needed here, unlike
            // the object-valued variants.
            serializeBoolean(context, PARAM_VALUE, obj.getValue());
        }
    }

    public static class SSoapVariant2BooleanDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
    {
        private static Map targets = new HashMap();
        static
        {
            targets.put(SSoapVariant2BooleanSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                { if (value != null) ((SSoapVariant2Boolean)getSoapObject()).setValue(((Boolean)value).booleanValue()); } });
        }

        public SSoapVariant2BooleanDeserializer() {}

        public SSoapVariant2BooleanDeserializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

        public Object getSObjectInstance()
        { return new SSoapVariant2Boolean(); }

        public Target getTarget(String localName, Object sObj)
        {
            // Parent targets win, and only an unmatched local name is looked up here. A name
            // missing from both yields null before prepareSoapTarget runs.
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
            if (t == null)
                t = (SoapTarget)targets.get(localName);
            return prepareSoapTarget(t, sObj);
        }

        public void valueComplete() throws SAXException
        {
            // A completed variant is replaced by the plain object it holds.
            Object val = getValue();
            // For example, a finished variant holding true is replaced by a Boolean true, so
            // callers receive the plain boxed flag.
            if (val instanceof SSoapVariant2)
                setValue(((SSoapVariant2)val).getObject());
            // setValue has to run before this so the parent finishes with the unwrapped object.
            super.valueComplete();
        }

        protected void validateValue(Object value)
        { super.validateValue(value); }

    }

}
