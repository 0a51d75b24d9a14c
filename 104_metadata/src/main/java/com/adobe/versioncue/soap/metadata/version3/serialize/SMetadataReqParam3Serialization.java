/*
 * Converts SMetadataReqParam3 to and from SOAP XML with Axis. On the way out, the serializer
 * writes the inherited SoapObject3 elements, then metadata, encoding and asset. On the way in, the
 * deserializer creates an empty object and looks up a setter target for each child element name.
 * Both sides share the element names through the serializer's QName constants, so a rename changes
 * the wire format in both directions. Each factory hands out one cached instance, and the
 * deserializer factory builds a fresh deserializer per request.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;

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

/**
 * <p>
 * Serialization for the metadata request param.
 * </p>
 * 
 * @see com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataReqParam3
 */
public class SMetadataReqParam3Serialization {
   public static class SMetadataReqParam3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {
      public SMetadataReqParam3Deserializer() {
         super();
      }

      public SMetadataReqParam3Deserializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Object getSObjectInstance() {
         return new SMetadataReqParam3();
      }

      /**
       * Inherited element names are resolved first, and the local map answers only when the base
       * class returns no target, so a local key that matches a base element is never used. The
       * chosen target, which is still null for an unknown element, is passed to prepareSoapTarget.
       */
      public Target getTarget(String localName, Object value) {
         SoapTarget target = (SoapTarget) super.getTarget(localName, value);

         if (target == null) {
            target = (SoapTarget) targets.get(localName);
         }

         return prepareSoapTarget(target, value);
      }

      protected void validateValue(Object value) {
         super.validateValue(value);
      }

      /**
       * Maps element local names to setters. It must stay declared above the static block, which
       * fills it once when the class loads, and every deserializer instance shares it.
       */
      private static Map targets = new HashMap();

      static {
         targets.put(SMetadataReqParam3Serializer.PARAM_METADATA.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               // A null value leaves the field as it was instead of clearing it.
               if (value != null) {
                  ((SMetadataReqParam3) getSoapObject()).setMetadata((String) value);
               }
            }
         });

         targets.put(SMetadataReqParam3Serializer.PARAM_ENCODING.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               if (value != null) {
                  ((SMetadataReqParam3) getSoapObject()).setEncoding((String) value);
               }
            }
         });

         targets.put(SMetadataReqParam3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               if (value != null) {
                  ((SMetadataReqParam3) getSoapObject()).setAsset((ISAsset2) value);
               }
            }
         });
      }
   }

   public static class SMetadataReqParam3Serializer extends SoapObject3Serialization.SoapObject3Serializer {
      public static final QName PARAM_METADATA = new QName("metadata");
      public static final QName PARAM_ENCODING = new QName("encoding");
      public static final QName PARAM_ASSET    = new QName("asset");

      public SMetadataReqParam3Serializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
         SMetadataReqParam3 metadataReqParam = (SMetadataReqParam3) obj;

         // Base elements are written before the three own elements, so they come first in the XML.
         super.serializeObjects(context, metadataReqParam);

         serializeString(context, PARAM_METADATA, metadataReqParam.getMetadata());
         serializeString(context, PARAM_ENCODING, metadataReqParam.getEncoding());
         serializeObject(context, PARAM_ASSET, metadataReqParam.getAsset());
      }
   }

   public static class SMetadataReqParam3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {
      private static SMetadataReqParam3SerializerFactory instance;

      public SMetadataReqParam3SerializerFactory(Class javaType, QName xmlType) {
         this(javaType, xmlType, new SMetadataReqParam3Serializer(javaType, xmlType));
      }

      public SMetadataReqParam3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
         super(javaType, xmlType, serializer);
      }

      public static SerializerFactory create(Class javaType, QName xmlType) {
         // The first call fixes the cached factory, and later calls return it even when they pass
         // a different javaType or xmlType.
         if (instance == null) {
            instance = new SMetadataReqParam3SerializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }

   public static class SMetadataReqParam3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {
      private static SMetadataReqParam3DeserializerFactory instance;

      public SMetadataReqParam3DeserializerFactory(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Deserializer getDeserializerAs(String mechanism) {
         // The mechanism argument is ignored, and every call returns a new deserializer, so no
         // deserializer instance is reused across calls.
         return new SMetadataReqParam3Deserializer();
      }

      public static DeserializerFactory create(Class javaType, QName xmlType) {
         if (instance == null) {
            instance = new SMetadataReqParam3DeserializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }
}
