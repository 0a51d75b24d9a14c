/*
 * Converts SPersistentPropertyReqParams3 to and from SOAP XML on top of the SoapObject3
 * serialization. The serializer writes the inherited elements and then the properties array and
 * the asset. The deserializer builds an empty request object and, for each child element, tries
 * the base target lookup before a static setter map keyed by the serializer's properties and asset
 * names. Each factory caches its first instance in a static field, and the deserializer factory
 * makes a new deserializer per call.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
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
 * Serialization for persistent property request params
 * </p>
 * 
 * @see com.adobe.versioncue.soap.metadata.version3.serialize.SPersistentPropertyReqParams3
 */
public class SPersistentPropertyReqParams3Serialization {
   public static class SPersistentPropertyReqParams3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer {
      public SPersistentPropertyReqParams3Deserializer() {
         super();
      }

      public SPersistentPropertyReqParams3Deserializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Object getSObjectInstance() {
         return new SPersistentPropertyReqParams3();
      }

      /**
       * Base names take priority, so a local entry named like an inherited element would be
       * shadowed. Any name missing from both lookups yields null for prepareSoapTarget.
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
       * Built once when the class loads and shared by every deserializer. Its declaration must
       * precede the static block that fills it.
       */
      private static Map targets = new HashMap();

      static {
         targets.put(SPersistentPropertyReqParams3Serializer.PARAM_PROPERTIES.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               // The array must arrive already typed as ISAssetProperty2[] for this cast. A null
               // element value leaves properties unset rather than clearing them.
               if (value != null) {
                  ((SPersistentPropertyReqParams3) getSoapObject()).setProperties((ISAssetProperty2[]) value);
               }
            }
         });

         targets.put(SPersistentPropertyReqParams3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               // The same null rule holds for the asset: an absent value keeps whatever the object
               // already holds.
               if (value != null) {
                  ((SPersistentPropertyReqParams3) getSoapObject()).setAsset((ISAsset2) value);
               }
            }
         });
      }
   }

   public static class SPersistentPropertyReqParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer {
      public static final QName PARAM_PROPERTIES = new QName("properties");
      public static final QName PARAM_ASSET      = new QName("asset");

      public SPersistentPropertyReqParams3Serializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
         SPersistentPropertyReqParams3 persistentPropertyReqParams = (SPersistentPropertyReqParams3) obj;

         // Inherited elements go out first, then properties and asset, matching the names the
         // deserializer map expects.
         super.serializeObjects(context, persistentPropertyReqParams);

         serializeObject(context, PARAM_PROPERTIES, persistentPropertyReqParams.getProperties());
         serializeObject(context, PARAM_ASSET, persistentPropertyReqParams.getAsset());
      }
   }

   public static class SPersistentPropertyReqParams3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory {
      private static SPersistentPropertyReqParams3SerializerFactory instance;

      public SPersistentPropertyReqParams3SerializerFactory(Class javaType, QName xmlType) {
         // Each factory builds its own serializer once at construction and passes it to the
         // three-argument constructor.
         this(javaType, xmlType, new SPersistentPropertyReqParams3Serializer(javaType, xmlType));
      }

      public SPersistentPropertyReqParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
         super(javaType, xmlType, serializer);
      }

      public static SerializerFactory create(Class javaType, QName xmlType) {
         // The first javaType and xmlType passed here are kept for all later callers, since the
         // instance is never replaced.
         if (instance == null) {
            instance = new SPersistentPropertyReqParams3SerializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }

   public static class SPersistentPropertyReqParams3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory {
      private static SPersistentPropertyReqParams3DeserializerFactory instance;

      public SPersistentPropertyReqParams3DeserializerFactory(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Deserializer getDeserializerAs(String mechanism) {
         // The mechanism is not consulted, and each call yields a separate deserializer built with
         // the no-argument constructor.
         return new SPersistentPropertyReqParams3Deserializer();
      }

      public static DeserializerFactory create(Class javaType, QName xmlType) {
         if (instance == null) {
            instance = new SPersistentPropertyReqParams3DeserializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }
}
