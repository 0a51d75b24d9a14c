/*
 * Builds the Axis serializer and deserializer for a variant that carries a long. On the way out,
 * the serializer writes the variant's base elements through the parent chain and then writes the
 * long under the element "value". On the way in, the deserializer creates an empty
 * SSoapVariant2Long, routes each child element to a target by its local name, and stores a
 * non-null Long in the new object. The inherited valueComplete then replaces the finished variant
 * with its boxed Long. Each factory keeps one static instance, created on the first create call.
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

public class SSoapVariant2LongSerialization
{
   public static class SSoapVariant2LongSerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
   {
       private static SSoapVariant2LongSerializerFactory instance;

       public SSoapVariant2LongSerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2LongSerializer(javaType, xmlType)); }

       public SSoapVariant2LongSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       /**
        * The first call fixes javaType and xmlType; later calls return that same instance and
        * ignore their arguments. This field is separate from the parent factory's, so each variant
        * kind gets its own instance.
        */
       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2LongSerializerFactory(javaType, xmlType);
          return instance;
       }
   }

   public static class SSoapVariant2LongDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
   {
      private static SSoapVariant2LongDeserializerFactory instance;

      public SSoapVariant2LongDeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      /**
       * The mechanism type is not looked at; each call yields a fresh deserializer, built without
       * javaType or xmlType.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2LongDeserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2LongDeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2LongSerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2LongSerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

       public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2Long obj = (SSoapVariant2Long)sObj;
            super.serializeObjects(context, obj);
            // This runs after super, so the variant's base elements come first; the primitive is
            // boxed for serializeLong.
            serializeLong(context, PARAM_VALUE, new Long(obj.getValue()));
        }
     }

   public static class SSoapVariant2LongDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
   {
      /**
       * Static and filled once per class: a single SoapTarget per element name is shared by all
       * instances, and it reaches the object being filled only through getSoapObject.
       */
      private static Map targets = new HashMap();
      static
      {
         targets.put(SSoapVariant2LongSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            // A null value is skipped, so value keeps its default of 0; any other value must be a
            // Long or the cast fails.
            public void set(Object value)
            { if (value != null) ((SSoapVariant2Long)getSoapObject()).setValue(((Long)value).longValue()); } });
      }

      public SSoapVariant2LongDeserializer() {}

      public SSoapVariant2LongDeserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      public Object getSObjectInstance()
      { return new SSoapVariant2Long(); }

      public Target getTarget(String localName, Object sObj)
      {
         // Base-class targets win; this map is asked only when the parent chain knows no element
         // of that name, and prepareSoapTarget receives sObj together with the chosen target.
         SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
         if (t == null)
            t = (SoapTarget)targets.get(localName);
         return prepareSoapTarget(t, sObj);
      }

      protected void validateValue(Object value)
      { super.validateValue(value); }
   }
}
