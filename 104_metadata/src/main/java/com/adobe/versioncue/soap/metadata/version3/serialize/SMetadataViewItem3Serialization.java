/*
 * Converts SMetadataViewItem3 to and from SOAP XML, using the plain base serializer classes rather
 * than the SoapObject3 ones. Each item is one entry of a metadata view, with a value, a position,
 * a path and a localized key. The serializer writes the four elements in a fixed order without
 * calling a superclass serializeObjects. For each child element, the deserializer starts from an
 * empty item and asks the base class for a target before falling back to a static map of setters
 * keyed by the serializer's element names. Each factory caches a single instance.
 */
package com.adobe.versioncue.soap.metadata.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
import com.adobe.versioncue.soap.base.serialize.SBaseDeserializer;
import com.adobe.versioncue.soap.base.serialize.SBaseDeserializerFactory;
import com.adobe.versioncue.soap.base.serialize.SBaseSerializer;
import com.adobe.versioncue.soap.base.serialize.SBaseSerializerFactory;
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

/**
 * <p>
 * Serialization for asset metadata view item
 * </p>
 * 
 * @see com.adobe.versioncue.soap.metadata.version3.serialize.SMetadataViewItem3
 */
public class SMetadataViewItem3Serialization {
   public static class SMetadataViewItem3Deserializer extends SBaseDeserializer {
      public SMetadataViewItem3Deserializer() {
         super();
      }

      public SMetadataViewItem3Deserializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Object getSObjectInstance() {
         return new SMetadataViewItem3();
      }

      /**
       * The local map is checked only when the base returns null. An unmatched name yields null,
       * which is still passed to prepareSoapTarget.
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
       * All instances share this map, and the static block fills it once at class load, so it must
       * stay declared before that block.
       */
      private static Map targets = new HashMap();

      static {
         targets.put(SMetadataViewItem3Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               if (value != null) {
                  ((SMetadataViewItem3) getSoapObject()).setValue((String) value);
               }
            }
         });

         targets.put(SMetadataViewItem3Serializer.PARAM_POSITION.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               // Position arrives boxed and is unboxed here. The cast needs an Integer, so a value
               // deserialized as another number type would throw ClassCastException. A null
               // position skips the setter.
               if (value != null) {
                  ((SMetadataViewItem3) getSoapObject()).setPosition(((Integer) value).intValue());
               }
            }
         });

         targets.put(SMetadataViewItem3Serializer.PARAM_PATH.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               if (value != null) {
                  ((SMetadataViewItem3) getSoapObject()).setPath((String) value);
               }
            }
         });

         targets.put(SMetadataViewItem3Serializer.PARAM_KEY.getLocalPart(), new SoapTarget() {
            public void set(Object value) {
               // The key must already have been deserialized into an ISLocalizedObject3, as the
               // cast requires; a null value leaves it unset.
               if (value != null) {
                  ((SMetadataViewItem3) getSoapObject()).setKey((ISLocalizedObject3) value);
               }
            }
         });
      }
   }

   public static class SMetadataViewItem3Serializer extends SBaseSerializer {
      public static final QName PARAM_VALUE    = new QName("value");
      public static final QName PARAM_POSITION = new QName("position");
      public static final QName PARAM_PATH     = new QName("path");
      public static final QName PARAM_KEY      = new QName("key");

      public SMetadataViewItem3Serializer(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
         SMetadataViewItem3 metadataViewItem = (SMetadataViewItem3) obj;

         // Unlike the other metadata serializers, this one makes no super.serializeObjects call,
         // so only these four elements are written, in this order.
         serializeString(context, PARAM_VALUE, metadataViewItem.getValue());
         // The int position is boxed for serializeInteger, so it always passes a non-null Integer,
         // even for 0.
         serializeInteger(context, PARAM_POSITION, new Integer(metadataViewItem.getPosition()));
         serializeString(context, PARAM_PATH, metadataViewItem.getPath());
         serializeObject(context, PARAM_KEY, metadataViewItem.getKey());
      }
   }

   public static class SMetadataViewItem3SerializerFactory extends SBaseSerializerFactory {
      private static SMetadataViewItem3SerializerFactory instance;

      public SMetadataViewItem3SerializerFactory(Class javaType, QName xmlType) {
         this(javaType, xmlType, new SMetadataViewItem3Serializer(javaType, xmlType));
      }

      public SMetadataViewItem3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
         super(javaType, xmlType, serializer);
      }

      public static SerializerFactory create(Class javaType, QName xmlType) {
         // The first call wins, and the cached factory keeps the javaType and xmlType it was built
         // with.
         if (instance == null) {
            instance = new SMetadataViewItem3SerializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }

   public static class SMetadataViewItem3DeserializerFactory extends SBaseDeserializerFactory {
      private static SMetadataViewItem3DeserializerFactory instance;

      public SMetadataViewItem3DeserializerFactory(Class javaType, QName xmlType) {
         super(javaType, xmlType);
      }

      public Deserializer getDeserializerAs(String mechanism) {
         // Returns a new deserializer per call, whatever the mechanism argument.
         return new SMetadataViewItem3Deserializer();
      }

      public static DeserializerFactory create(Class javaType, QName xmlType) {
         if (instance == null) {
            instance = new SMetadataViewItem3DeserializerFactory(javaType, xmlType);
         }

         return instance;
      }
   }
}
