/*
 * Registers Axis serialization for SSoapVariant2Date. The serializer writes the parent's variant
 * fields and then the held Date via serializeDate under the name "value". When reading, a fresh
 * deserializer builds an empty SSoapVariant2Date and resolves each child element against the
 * parent's targets before its own static map. It converts the parsed "value" to a Date with Axis
 * JavaUtils.convert. At completion it leaves the Date itself, not the wrapper, as its value. Each
 * factory class holds one lazily built instance.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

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
import org.xml.sax.SAXException;

public class SSoapVariant2DateSerialization
{
   public static class SSoapVariant2DateSerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
   {
       private static SSoapVariant2DateSerializerFactory instance;

       public SSoapVariant2DateSerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2DateSerializer(javaType, xmlType)); }

       public SSoapVariant2DateSerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       /**
        * The first caller's javaType and xmlType are fixed into the stored factory; arguments of
        * later calls are ignored.
        */
       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2DateSerializerFactory(javaType, xmlType);
          return instance;
       }
   }
                                                                                                                 
   public static class SSoapVariant2DateDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
   {
      private static SSoapVariant2DateDeserializerFactory instance;
                                                                                                                      
      public SSoapVariant2DateDeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }
                                                                                                                      
      /**
       * mechanismType is unused; each request gets a new deserializer built with the no-argument
       * constructor.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2DateDeserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2DateDeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2DateSerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2DateSerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }
                                                                                                                       
       /**
        * This is the same local name the deserializer's targets map is keyed on. Renaming one side
        * alone would leave the value element unmatched on read.
        */
       public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2Date obj = (SSoapVariant2Date)sObj;
            super.serializeObjects(context, obj);
            // Inherited fields are written first, then the date. A null Date is handed to
            // serializeDate as is.
            serializeDate(context, PARAM_VALUE, obj.getValue());
        }
     }

   public static class SSoapVariant2DateDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
   {
      private static Map targets = new HashMap();
      static
      {
         targets.put(SSoapVariant2DateSerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            public void set(Object value)
            { if (value != null) ((SSoapVariant2Date)getSoapObject()).setValue((Date)JavaUtils.convert(value, Date.class)); } });
      }

      public SSoapVariant2DateDeserializer() {}

      public SSoapVariant2DateDeserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }
                                                                                                                      
      public Object getSObjectInstance()
      { return new SSoapVariant2Date(); }

      public Target getTarget(String localName, Object sObj)
      {
         // The parent's target is tried first and the local map is only a fallback. A null from
         // both goes on to prepareSoapTarget.
         SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
         if (t == null)
            t = (SoapTarget)targets.get(localName);
         return prepareSoapTarget(t, sObj);
      }

      public void valueComplete() throws SAXException
      {
          // A completed variant is replaced by the plain object it holds.
          Object val = getValue();
          // For a date variant the replacement is the same Date reference the wrapper held, not a
          // copy.
          if (val instanceof SSoapVariant2)
              setValue(((SSoapVariant2)val).getObject());
          // Runs after the swap so the parent completes with the unwrapped Date.
          super.valueComplete();
      }

      protected void validateValue(Object value)
      { super.validateValue(value); }
                                                                                                                      
   }

}
