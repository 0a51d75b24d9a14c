/*
 * Supplies the middle layer of the variant serializers, between the version 2 root classes and the
 * concrete long, string and unknown variants. The serializer adds no elements of its own, and the
 * deserializer cannot create an object. These classes therefore work through subclasses that
 * supply getSObjectInstance and their own targets. What this layer adds is the unwrapping step in
 * valueComplete, which the long, string and unknown deserializers inherit unchanged.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;
import org.xml.sax.SAXException;

/**
 * Abstract base class<br>
 * Describes a value with alternate types<br>
 * Serialization / Deserialization classes<br>
 */
public class SSoapVariant2Serialization
{
   public static class SSoapVariant2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory
   {
       private static SSoapVariant2SerializerFactory instance;

       public SSoapVariant2SerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2Serializer(javaType, xmlType)); }

       public SSoapVariant2SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       /**
        * Returns the one static instance, created with the arguments of the first call.
        */
       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2SerializerFactory(javaType, xmlType);
          return instance;
       }
   }

   public static class SSoapVariant2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory
   {
      private static SSoapVariant2DeserializerFactory instance;

      public SSoapVariant2DeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      /**
       * The deserializer returned here throws UnsupportedOperationException from
       * getSObjectInstance. The long, string and unknown factories override this method to return
       * their own deserializers.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2Deserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2DeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2Serializer extends SoapObject2Serialization.SoapObject2Serializer
    {
        public SSoapVariant2Serializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2 obj = (SSoapVariant2)sObj;
            // The cast makes a non-variant object fail with ClassCastException. After that, this
            // layer writes nothing beyond what the root serializer writes.
            super.serializeObjects(context, obj);
        }
     }

   public static class SSoapVariant2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer
   {
      public SSoapVariant2Deserializer() {}

      public SSoapVariant2Deserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      public Object getSObjectInstance()
      { throw new UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!"); }

      public Target getTarget(String localName, Object sObj)
      { return super.getTarget(localName, sObj); }

      /**
       * A variant is handed on unwrapped: the receiver gets the plain value.
       */
      public void valueComplete() throws SAXException
      {
          // Example: a finished SSoapVariant2Long holding 42 is replaced by the Long 42, and an
          // SSoapVariant2String by its String; any other value passes unchanged. The swap comes
          // before super.valueComplete so that the base call sees the plain value.
          Object val = getValue();
          if (val instanceof SSoapVariant2)
              setValue(((SSoapVariant2)val).getObject());
          super.valueComplete();
      }

      protected void validateValue(Object value)
      { super.validateValue(value); }
   }
}
