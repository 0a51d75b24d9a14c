/*
 * Groups the Axis factories, serializer and deserializer for SSoapVariant2Integer. Each factory is
 * created once through its create method and then reused. The serializer writes the base variant's
 * fields and then one element named value. The deserializer builds an empty SSoapVariant2Integer
 * and fills it through a target looked up by element name.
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

public class SSoapVariant2IntegerSerialization
{
   public static class SSoapVariant2IntegerSerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
   {
       /**
        * Set by the first create call; later calls return this instance whatever javaType and
        * xmlType they pass.
        */
       private static SSoapVariant2IntegerSerializerFactory instance;

       /**
        * Builds its own SSoapVariant2IntegerSerializer for the given types and hands it to the
        * base factory.
        */
       public SSoapVariant2IntegerSerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2IntegerSerializer(javaType, xmlType)); }

       public SSoapVariant2IntegerSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2IntegerSerializerFactory(javaType, xmlType);
          return instance;
       }
   }

   public static class SSoapVariant2IntegerDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
   {
      private static SSoapVariant2IntegerDeserializerFactory instance;

      public SSoapVariant2IntegerDeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      /**
       * Returns a fresh deserializer on every call, built with the no-argument constructor,
       * whatever the mechanism type.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2IntegerDeserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2IntegerDeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2IntegerSerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2IntegerSerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

       public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2Integer obj = (SSoapVariant2Integer)sObj;
            // The base variant's fields are written first, so the value element always follows
            // them.
            super.serializeObjects(context, obj);
            serializeInteger(context, PARAM_VALUE, new Integer(obj.getValue()));
        }
     }

   public static class SSoapVariant2IntegerDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
   {
      /**
       * Shared by all deserializers; it maps the local part of the value element's name to the
       * target that sets the int.
       */
      private static Map targets = new HashMap();
      static
      {
         targets.put(SSoapVariant2IntegerSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            // A null value leaves the field at 0; any non-null value must be an Integer for the
            // cast to succeed.
            public void set(Object value)
            { if (value != null) ((SSoapVariant2Integer)getSoapObject()).setValue(((Integer)value).intValue()); } });
      }

      public SSoapVariant2IntegerDeserializer() {}

      public SSoapVariant2IntegerDeserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      /**
       * A new instance starts with value 0, which stays if no value element arrives.
       */
      public Object getSObjectInstance()
      { return new SSoapVariant2Integer(); }

      public Target getTarget(String localName, Object sObj)
      {
         // Targets of the base variant take precedence, and only a name they don't know falls back
         // to this class's map. The chosen target, possibly null, then goes to prepareSoapTarget
         // along with sObj.
         SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
         if (t == null)
            t = (SoapTarget)targets.get(localName);
         return prepareSoapTarget(t, sObj);
      }

      protected void validateValue(Object value)
      { super.validateValue(value); }
   }
}
