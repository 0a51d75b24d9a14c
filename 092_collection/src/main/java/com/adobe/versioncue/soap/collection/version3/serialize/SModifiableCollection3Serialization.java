/*
 * Reads and writes modifiable collections over SOAP by reusing the collection handling: the
 * serializer writes the same fields as its parent, and the deserializer differs mainly in the
 * object it creates. The factories mirror the collection ones, each keeping its own lazily created
 * instance and building the modifiable serializer or deserializer.
 */
package com.adobe.versioncue.soap.collection.version3.serialize;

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
 * Implements serialization for SModifiableCollection3
 * 
 */
public class SModifiableCollection3Serialization
{
    public static class SModifiableCollection3Serializer extends SCollection3Serialization.SCollection3Serializer
    {
        public SModifiableCollection3Serializer(Class clazz, QName qName)
        {
            super(clazz, qName);
        }
        
        protected void serializeObjects(SerializationContext context, Object sModifiableCollection) throws IOException
        {
            // The cast makes any object that is not an SModifiableCollection3 fail with
            // ClassCastException before anything is written; no fields are added.
            SModifiableCollection3 modifiableCollection = (SModifiableCollection3) sModifiableCollection;
            super.serializeObjects(context, modifiableCollection);
        }
    }
    
    public static class SModifiableCollection3Deserializer extends SCollection3Serialization.SCollection3Deserializer
    {
        /**
         * Hides the parent's static map of the same name, so getTarget below consults this one
         * first.
         */
        private static Map targets = new HashMap();
        
        /**
         * Runs the parent's no-argument constructor implicitly; getDeserializerAs in the factory
         * uses this form.
         */
        public SModifiableCollection3Deserializer()
        {
        }
        
        public SModifiableCollection3Deserializer(Class clazz, QName qName)
        {
           super(clazz, qName);
        }
        
        @Override
        public Object getSObjectInstance()
        {
           return new SModifiableCollection3();
        }
        
        
         public Target getTarget(String localName, Object object){
           SoapTarget st = (SoapTarget)targets.get(localName);
           // A name missing from this map goes to SCollection3Deserializer.getTarget, which
           // handles "assets" and passes other names on to the asset deserializer.
           return (st != null) ? prepareSoapTarget(st, object) : super.getTarget(localName, object);
         }
        
        
        protected void validateValue(Object value)
        {
            // No checks of its own; validation is whatever the collection and asset deserializers
            // apply.
            super.validateValue(value);
        }
    }
    
    public static class SModifiableCollection3SerializerFactory
                        extends SCollection3Serialization.SCollection3SerializerFactory
    {
        
        /**
         * Declared again here so this factory's single instance is kept apart from
         * SCollection3SerializerFactory's.
         */
        private static SModifiableCollection3SerializerFactory instance;
        
        public SModifiableCollection3SerializerFactory(Class javaType, QName xmlType)
        {
            // Passes a modifiable serializer through the parent's three-argument constructor, so
            // the parent does not build an SCollection3Serializer.
            super(javaType, xmlType, new SModifiableCollection3Serializer(javaType, xmlType));
        }

        public SModifiableCollection3SerializerFactory(Class javaType, QName xmlType,
                Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
            {
                // As in the parent, the first call fixes javaType and xmlType for every later
                // call.
                instance = new SModifiableCollection3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }
    
    public static class SModifiableCollection3DeserializerFactory
                        extends SCollection3Serialization.SCollection3DeserializerFactory
    {
        
        private static SModifiableCollection3DeserializerFactory instance;
        
        public SModifiableCollection3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        
        @Override
        public Deserializer getDeserializerAs(String mechanismType)
        {
           // Ignores mechanismType and returns a new modifiable deserializer each time.
           return new SModifiableCollection3Deserializer();
        }
        
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
            {
                instance = new SModifiableCollection3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

}
