/*
 * Builds the Axis serializer and deserializer for a variant that carries a string. Writing goes
 * through the parent serializers for the base elements and then writes the string as the element
 * "value". Reading creates an empty SSoapVariant2String, picks a target for each child element by
 * its local name, and stores non-null strings. After reading, the inherited valueComplete replaces
 * the variant with the plain String. Each factory keeps one static instance, made on the first
 * create call.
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

public class SSoapVariant2StringSerialization
{
   public static class SSoapVariant2StringSerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
   {
       private static SSoapVariant2StringSerializerFactory instance;

       public SSoapVariant2StringSerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2StringSerializer(javaType, xmlType)); }

       public SSoapVariant2StringSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       /**
        * Later calls get the instance built from the first call's javaType and xmlType; their own
        * arguments are ignored.
        */
       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2StringSerializerFactory(javaType, xmlType);
          return instance;
       }
   }

   public static class SSoapVariant2StringDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
   {
      private static SSoapVariant2StringDeserializerFactory instance;

      public SSoapVariant2StringDeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      /**
       * The mechanism type is ignored, and a new deserializer is made for each call, without
       * javaType or xmlType.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2StringDeserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2StringDeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2StringSerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2StringSerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

       public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2String obj = (SSoapVariant2String)sObj;
            super.serializeObjects(context, obj);
            // Base elements are written first by super; a null string is passed straight on to
            // serializeString.
            serializeString(context, PARAM_VALUE, obj.getValue());
        }
     }

   public static class SSoapVariant2StringDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
   {
      /**
       * All deserializer instances share one target per element name; the target finds the variant
       * being filled through getSoapObject.
       */
      private static Map targets = new HashMap();
      static
      {
         targets.put(SSoapVariant2StringSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            // A missing value leaves the string null; a value that is not a String fails on the
            // cast.
            public void set(Object value)
            { if (value != null) ((SSoapVariant2String)getSoapObject()).setValue((String)value); } });
      }

      public SSoapVariant2StringDeserializer() {}

      public SSoapVariant2StringDeserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      public Object getSObjectInstance()
      { return new SSoapVariant2String(); }

      public Target getTarget(String localName, Object sObj)
      {
         // Targets from the parent chain take precedence; the local map is consulted only when
         // that lookup gives null, and the result goes to prepareSoapTarget together with sObj.
         SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
         if (t == null)
            t = (SoapTarget)targets.get(localName);
         return prepareSoapTarget(t, sObj);
      }

      protected void validateValue(Object value)
      { super.validateValue(value); }
   }
}
