/*
 * Reads and writes collection objects over SOAP with Apache Axis, adding one element, "assets", to
 * the asset handling. The serializer writes the inherited asset fields and then the asset array.
 * The deserializer looks up each incoming element's local name in a static map of SoapTargets and
 * hands any other name to the asset deserializer. Each factory keeps one instance, created on the
 * first create call.
 */
package com.adobe.versioncue.soap.collection.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3Serialization;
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
 * Implements serialization for SCollection3
 * 
 */
public class SCollection3Serialization
{
    public static class SCollection3Serializer extends SAsset3Serialization.SAsset3Serializer
    {
        /**
         * Element name for the asset array; its local part, "assets", is also the key the
         * deserializer uses to find the matching target.
         */
        public static final QName PARAM_ASSETS = new QName("assets");

        public SCollection3Serializer(Class clazz, QName qName)
        {
            super(clazz, qName);
        }
        
        protected void serializeObjects(SerializationContext context, Object sCollection) throws IOException
        {
            SCollection3 collection = (SCollection3) sCollection;
            // The parent's fields are written first, so the assets element follows them in the
            // output.
            super.serializeObjects(context, collection);
            serializeObject(context, PARAM_ASSETS, collection.getAssets());
        }
    }
    
    public static class SCollection3Deserializer extends SAsset3Serialization.SAsset3Deserializer
    {
        /**
         * Static, so it is filled once by the block below and shared by every deserializer
         * instance; keyed by element local name.
         */
        private static Map targets = new HashMap();
        static
        {
            targets.put(SCollection3Serializer.PARAM_ASSETS.getLocalPart(), new SoapTarget()
            {
               public void set(Object value)
               {
                  // A null value leaves the assets field as it was rather than clearing it.
                  if (value != null)
                  {
                     ((SCollection3) getSoapObject()).setAssets((ISAsset2[]) value);
                  }
               }
            });
        }
        
        
        public SCollection3Deserializer()
        {
           super();
        }
        
        public SCollection3Deserializer(Class clazz, QName qName)
        {
           super(clazz, qName);
        }
        
        @Override
        public Object getSObjectInstance()
        {
           return new SCollection3();
        }
        
        public Target getTarget(String localName, Object object){
           SoapTarget st = (SoapTarget)targets.get(localName);
           // A name found in the map gets the shared target prepared for this object; any other
           // name, such as an inherited asset field, is resolved by the parent.
           return (st != null) ? prepareSoapTarget(st, object) : super.getTarget(localName, object);
         }
        
        
        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }
    }
    
    public static class SCollection3SerializerFactory
                        extends SAsset3Serialization.SAsset3SerializerFactory
    {
        
        private static SCollection3SerializerFactory instance;
        
        public SCollection3SerializerFactory(Class javaType, QName xmlType)
        {
            // Builds its own SCollection3Serializer for the same Java and XML types; the
            // three-argument constructor instead lets a subclass pass in its serializer.
            super(javaType, xmlType, new SCollection3Serializer(javaType, xmlType));
        }

        public SCollection3SerializerFactory(Class javaType, QName xmlType,
                Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
            {
                // Only the first call's javaType and xmlType are used; later calls return the same
                // factory whatever arguments they pass.
                instance = new SCollection3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }
    
    public static class SCollection3DeserializerFactory extends SAsset3Serialization.SAsset3DeserializerFactory
    {
        private static SCollection3DeserializerFactory instance;
        
        public SCollection3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        
        @Override
        public Deserializer getDeserializerAs(String mechanismType)
        {
           // mechanismType is ignored, and each call builds a new deserializer with the
           // no-argument constructor.
           return new SCollection3Deserializer();
        }
        
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
            {
                instance = new SCollection3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
        
    }

}
