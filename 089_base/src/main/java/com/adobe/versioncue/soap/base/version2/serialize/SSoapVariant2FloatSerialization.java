/*
 * Hooks SSoapVariant2Float into Axis. On output, the parent writes the shared variant fields and
 * then the float, boxed, goes out as the "value" element via serializeObject. On input, the
 * factory hands out a new deserializer that begins from a 0.0f SSoapVariant2Float. That
 * deserializer resolves child elements through the parent's targets before its static map. When
 * complete, it swaps the variant for a boxed Float. Each factory class stores one lazily created
 * instance.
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

public class SSoapVariant2FloatSerialization
{
   public static class SSoapVariant2FloatSerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
   {
       private static SSoapVariant2FloatSerializerFactory instance;

       public SSoapVariant2FloatSerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2FloatSerializer(javaType, xmlType)); }

       public SSoapVariant2FloatSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       /**
        * The arguments of the first call decide the stored factory; any later call receives that
        * instance even if it names another type.
        */
       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2FloatSerializerFactory(javaType, xmlType);
          return instance;
       }
   }

   public static class SSoapVariant2FloatDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
   {
      private static SSoapVariant2FloatDeserializerFactory instance;

      public SSoapVariant2FloatDeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      /**
       * The mechanism type is ignored, and each call returns a fresh deserializer built without
       * javaType or xmlType.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2FloatDeserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2FloatDeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2FloatSerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2FloatSerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }

       /**
        * The deserializer's targets map is keyed on this local part, "value", so both sides must
        * agree on it.
        */
       public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2Float obj = (SSoapVariant2Float)sObj;
            super.serializeObjects(context, obj);
            // serializeObject needs an Object, hence the boxing. For example, 1.5f is written as
            // the Float 1.5.
            serializeObject(context, PARAM_VALUE, new Float(obj.getValue()));
        }
     }

   public static class SSoapVariant2FloatDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
   {
      private static Map targets = new HashMap();
      static
      {
         targets.put(SSoapVariant2FloatSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            public void set(Object value)
            { if (value != null) ((SSoapVariant2Float)getSoapObject()).setValue(((Float)value).floatValue()); } });
      }

      public SSoapVariant2FloatDeserializer() {}

      public SSoapVariant2FloatDeserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }

      public Object getSObjectInstance()
      { return new SSoapVariant2Float(); }

      public Target getTarget(String localName, Object sObj)
      {
         // The parent's targets are consulted before the local map. A name neither knows is passed
         // to prepareSoapTarget as null.
         SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
         if (t == null)
            t = (SoapTarget)targets.get(localName);
         return prepareSoapTarget(t, sObj);
      }

      public void valueComplete() throws SAXException
      {
          // A completed variant is replaced by the plain object it holds.
          Object val = getValue();
          // For example, a completed variant holding 1.5f is replaced by a new Float of 1.5, and
          // only then does the parent finish.
          if (val instanceof SSoapVariant2)
              setValue(((SSoapVariant2)val).getObject());
          super.valueComplete();
      }

      /**
       * Only forwards to the parent, so validation rules come entirely from there.
       */
      protected void validateValue(Object value)
      { super.validateValue(value); }

   }

}
