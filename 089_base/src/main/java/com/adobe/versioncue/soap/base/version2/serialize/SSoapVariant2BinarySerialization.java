/*
 * Supplies the Axis serializer and deserializer pair for SSoapVariant2Binary. When writing, the
 * serializer emits the inherited variant fields through the parent class and then one "value"
 * element holding the Binary. When reading, the deserializer factory hands out a fresh
 * deserializer per request. That deserializer creates an empty SSoapVariant2Binary and routes
 * child elements first to the parent's targets, then to a static map keyed by "value". On
 * completion it swaps the variant for the Binary it contains. Each factory class keeps one lazily
 * created instance in a static field.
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

public class SSoapVariant2BinarySerialization
{
   public static class SSoapVariant2BinarySerializerFactory extends SSoapVariant2Serialization.SSoapVariant2SerializerFactory
   {
       private static SSoapVariant2BinarySerializerFactory instance;

       public SSoapVariant2BinarySerializerFactory(Class javaType, QName xmlType)
       { super(javaType, xmlType, new SSoapVariant2BinarySerializer(javaType, xmlType)); }

       public SSoapVariant2BinarySerializerFactory(Class javaType, QName xmlType, Serializer serializer)
       { super(javaType, xmlType, serializer); }

       /**
        * The first call fixes javaType and xmlType. Later calls return that same factory and
        * ignore their arguments, so a registration for another type still gets the first one's
        * serializer.
        */
       public static SerializerFactory create(Class javaType, QName xmlType)
       {
          if (instance == null)
             instance = new SSoapVariant2BinarySerializerFactory(javaType, xmlType);
          return instance;
       }
   }
                                                                                                                 
   public static class SSoapVariant2BinaryDeserializerFactory extends SSoapVariant2Serialization.SSoapVariant2DeserializerFactory
   {
      private static SSoapVariant2BinaryDeserializerFactory instance;
      
      public SSoapVariant2BinaryDeserializerFactory(Class javaType, QName xmlType)
      { super(javaType, xmlType); }
      
      /**
       * mechanismType is not consulted. Every call builds a new deserializer with the no-argument
       * constructor, so the static targets map is the only state requests share.
       */
      public Deserializer getDeserializerAs(String mechanismType)
      { return new SSoapVariant2BinaryDeserializer(); }

      public static DeserializerFactory create(Class javaType, QName xmlType)
      {
         if (instance == null)
            instance = new SSoapVariant2BinaryDeserializerFactory(javaType, xmlType);
         return instance;
      }
   }

    public static class SSoapVariant2BinarySerializer extends SSoapVariant2Serialization.SSoapVariant2Serializer
    {
        public SSoapVariant2BinarySerializer(Class javaType, QName xmlType)
        { super(javaType, xmlType); }
                                                                                                                       
       /**
        * Its local part, "value", is also the key of the deserializer's targets map, so the
        * element written and the element looked up stay in step.
        */
       public static final QName PARAM_VALUE = new QName("value");

        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSoapVariant2Binary obj = (SSoapVariant2Binary)sObj;
            // The parent's fields go out first, so the value element comes after all inherited
            // fields within the variant.
            super.serializeObjects(context, obj);
            serializeObject(context, PARAM_VALUE, obj.getValue());
        }
     }

   public static class SSoapVariant2BinaryDeserializer extends SSoapVariant2Serialization.SSoapVariant2Deserializer
   {
      private static Map targets = new HashMap();
      static
      {
         targets.put(SSoapVariant2BinarySerializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            // This single SoapTarget instance is shared by every deserializer. A null incoming
            // value is ignored, leaving the Binary field at null.
            public void set(Object value)
            { if (value != null) ((SSoapVariant2Binary)getSoapObject()).setValue((com.adobe.versioncue.soapdime.defaultserializer.Binary)value); } });
      }

      public SSoapVariant2BinaryDeserializer() {}

      public SSoapVariant2BinaryDeserializer(Class javaType, QName xmlType)
      { super(javaType, xmlType); }
                                                                                                                      
      public Object getSObjectInstance()
      { return new SSoapVariant2Binary(); }

      public Target getTarget(String localName, Object sObj)
      {
         // Parent targets take precedence; only a name the parent does not know falls back to the
         // local map. A name missing from both reaches prepareSoapTarget as null.
         SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
         if (t == null)
            t = (SoapTarget)targets.get(localName);
         return prepareSoapTarget(t, sObj);
      }

      public void valueComplete() throws SAXException
      {
          // A completed variant is replaced by the plain object it holds.
          Object val = getValue();
          if (val instanceof SSoapVariant2)
              setValue(((SSoapVariant2)val).getObject());
          // The swap must happen before this call so the parent completes with the Binary rather
          // than the wrapper.
          super.valueComplete();
      }

      protected void validateValue(Object value)
      { super.validateValue(value); }
                                                                                                                      
   }

}
