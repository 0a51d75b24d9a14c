/*
 * Maps SMetadataView3 objects (a list of view items plus the asset they describe) to and from SOAP
 * XML. It extends the status serialization, so the inherited status elements travel with them.
 * Writing goes through the serializer, which emits the inherited elements and then items and
 * asset. Reading goes through a fresh deserializer that creates an empty view and resolves each
 * child element name first against the base class and then against a local setter map. Element
 * names come from the serializer constants, which keep both directions aligned.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;
import com.adobe.versioncue.soap.metadata.isobject.version3.ISMetadataViewItem3;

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
 * Serialization for asset metadata view
 * </p>
 * 
 * @see com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataView3
 */
public class SMetadataView3Serialization {
   public static class SMetadataView3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
      public SMetadataView3Deserializer() {
         super();
      }

      public SMetadataView3Deserializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Object getSObjectInstance() {
         return new SMetadataView3();
      }

      /**
       * The base class is asked first and the local map second, so only names the base leaves
       * unresolved reach items and asset. The result, null for an unknown name, goes through
       * prepareSoapTarget.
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
       * The static block below fills this once, which is why it must stay declared above that
       * block; all instances share it.
       */
      private static Map targets = new HashMap();

      static {
         targets.put(SMetadataView3Serializer.PARAM_ITEMS.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               // The value is cast to an item array, so it must arrive already deserialized as
               // ISMetadataViewItem3[]. A null value keeps the previous items.
               if (value != null) {
                  ((SMetadataView3) getSoapObject()).setItems((ISMetadataViewItem3[]) value);
               }
            }
         });

         targets.put(SMetadataView3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               if (value != null) {
                  ((SMetadataView3) getSoapObject()).setAsset((ISAsset2) value);
               }
            }
         });
      }
   }

   public static class SMetadataView3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
      public static final QName PARAM_ITEMS = new QName("items");
      public static final QName PARAM_ASSET = new QName("asset");

      public SMetadataView3Serializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
         SMetadataView3 metadataView = (SMetadataView3) obj;

         // Inherited status elements are written first, then items and asset in that order.
         super.serializeObjects(context, metadataView);

         serializeObject(context, PARAM_ITEMS, metadataView.getItems());
         serializeObject(context, PARAM_ASSET, metadataView.getAsset());
      }
   }

   public static class SMetadataView3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {
      private static SMetadataView3SerializerFactory instance;

      public SMetadataView3SerializerFactory(Class javaType, QName xmlType) {
         this(javaType, xmlType, new SMetadataView3Serializer(javaType, xmlType));
      }

      public SMetadataView3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
         super(javaType, xmlType, serializer);
      }

      public static SerializerFactory create(Class javaType, QName xmlType) {
         // Only the first call creates the factory, and its javaType and xmlType stay in use for
         // all later callers.
         if (instance == null) {
            instance = new SMetadataView3SerializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }

   public static class SMetadataView3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
      private static SMetadataView3DeserializerFactory instance;

      public SMetadataView3DeserializerFactory(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Deserializer getDeserializerAs(String mechanism) {
         // Ignores the mechanism and returns a new deserializer each time.
         return new SMetadataView3Deserializer();
      }

      public static DeserializerFactory create(Class javaType, QName xmlType) {
         if (instance == null) {
            instance = new SMetadataView3DeserializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }
}
