/*
 * Provides Axis serialization for SSoapVariant2Double. The serializer writes the parent's variant
 * fields, then boxes the double and writes it as the "value" element through serializeObject. When
 * reading, each deserializer handed out by the factory starts with a 0.0 SSoapVariant2Double. It
 * fills that object from the parent's targets or the static "value" target, and on completion
 * replaces it with a boxed Double. Both factory classes keep a single lazily created instance in a
 * static field.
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

public class SSoapVariant2DoubleSerialization
{
   public static class SSoapVariant2DoubleSerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
   {
       private static SSoapVariant2DoubleSerializerFactory instance;

       public SSoapVariant2DoubleSerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2DoubleSerializer(javaType, xmlType)); }

       public SSoapVariant2DoubleSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       /**
        * Once created, the stored factory is returned for every later call, whatever javaType and
        * xmlType those calls pass.
        */
       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2DoubleSerializerFactory(javaType, xmlType);
          return instance;
       }
   }

   public static class SSoapVariant2DoubleDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
   {
      private static SSoapVariant2DoubleDeserializerFactory instance;

      public SSoapVariant2DoubleDeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      /**
       * mechanismType plays no part; a new deserializer comes back on each call, sharing only the
       * static targets map.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2DoubleDeserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2DoubleDeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2DoubleSerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2DoubleSerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

       /**
        * Its local part doubles as the key under which the deserializer's targets map finds the
        * value setter.
        */
       public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2Double obj = (SSoapVariant2Double)sObj;
            super.serializeObjects(context, obj);
            // Boxing is needed because serializeObject takes an Object. For example, 2.5 is
            // written as the Double 2.5.
            serializeObject(context, PARAM_VALUE, new Double(obj.getValue()));
        }
     }

   public static class SSoapVariant2DoubleDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
   {
      private static Map targets = new HashMap();
      static
      {
         targets.put(SSoapVariant2DoubleSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            public void set(Object value)
            { if (value != null) ((SSoapVariant2Double)getSoapObject()).setValue(((Double)value).doubleValue()); } });
      }

      public SSoapVariant2DoubleDeserializer() {}

      public SSoapVariant2DoubleDeserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      public Object getSObjectInstance()
      { return new SSoapVariant2Double(); }

      public Target getTarget(String localName, Object sObj)
      {
         // The lookup order is parent first, local map second. An unknown name reaches
         // prepareSoapTarget as null.
         SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
         if (t == null)
            t = (SoapTarget)targets.get(localName);
         return prepareSoapTarget(t, sObj);
      }

      public void valueComplete() throws SAXException
      {
          // A completed variant is replaced by the plain object it holds.
          Object val = getValue();
          // For example, a variant holding 2.5 becomes a new Double of 2.5 before the parent
          // finishes.
          if (val instanceof SSoapVariant2)
              setValue(((SSoapVariant2)val).getObject());
          super.valueComplete();
      }

      /**
       * Adds no checks of its own; validation is entirely the parent's.
       */
      protected void validateValue(Object value)
      { super.validateValue(value); }

   }

}
