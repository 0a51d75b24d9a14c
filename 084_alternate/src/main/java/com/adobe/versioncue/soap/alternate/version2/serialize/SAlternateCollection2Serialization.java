/*
 * Axis factories, serializer and deserializer for SAlternateCollection2, each extending its
 * modifiable-collection counterpart and adding only the defaultAsset element. Both factories hand
 * out one lazily created instance through create. Deserialization creates an SAlternateCollection2
 * and routes each child element by name to a SoapTarget: the parent's targets are tried first,
 * then this class's map. Serialization writes the inherited fields and then defaultAsset.
 */
package com.adobe.versioncue.soap.alternate.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.collection.version2.serialize.SModifiableCollection2Serialization;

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
 * AlternateCollection2 serialization
 * 
 * 
 */
public class SAlternateCollection2Serialization
{
   
    public static class SAlternateCollection2DeserializerFactory extends SModifiableCollection2Serialization.SModifiableCollection2DeserializerFactory
    {
        /**
         * Created on the first create call and reused afterwards, so the javaType and xmlType of
         * later calls are ignored.
         */
        private static SAlternateCollection2DeserializerFactory instance;     
        
        public SAlternateCollection2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        
        public Deserializer getDeserializerAs( String mechanismType )
        {
            // Returns a new deserializer on each call, whatever mechanismType is given.
            return new SAlternateCollection2Deserializer();
        }
        
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if(instance == null)
            {
                instance = new SAlternateCollection2DeserializerFactory(javaType, xmlType);
            }
            
            return instance;
                
        }
    }
    
    public static class SAlternateCollection2Deserializer extends SModifiableCollection2Serialization.SModifiableCollection2Deserializer
    {
        /**
         * Static and shared by all deserializer instances, keyed by element local name.
         */
        private static Map targets = new HashMap();
        static
        {
            // The key comes from the serializer's QName, so reading and writing use the same
            // element name.
            targets.put( SAlternateCollection2Serializer.PARAM_DEFAULTASSET.getLocalPart(), new SoapTarget()
            {
                public void set( Object obj )
                {
                    // A null value is skipped, which leaves the default asset at null.
                    if ( obj != null )
                    {
                        ( ( SAlternateCollection2 ) getSoapObject() ).setDefaultAsset( ( ISAsset2 ) obj );
                    }
                }
            } );
        }
        
        /**
         * No-argument constructor used by the factory's getDeserializerAs.
         */
        public SAlternateCollection2Deserializer()
        {
            
        }
        
        public SAlternateCollection2Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        
        
        public Object getSObjectInstance()
        {
            // Supplies the object that the targets later fill through getSoapObject.
            return new SAlternateCollection2();
        }
        
        protected void validateValue( Object value )
        {
            // No extra required fields, so validation is exactly the parent's.
            super.validateValue( value );
            // This one has no required fields
        }
        
        public Target getTarget( String name, Object value )
        {
            // The parent's targets are consulted first, so an inherited element with the same name
            // would take precedence over this class's map.
            SoapTarget t = ( SoapTarget ) super.getTarget( name, value );
            if ( t == null )
            {
                t = (SoapTarget) targets.get( name );
            }

            // When neither the parent nor the local map knows the name, t is null and is still
            // passed on to prepareSoapTarget.
            return prepareSoapTarget( t, value );
        }
    }
    
    public static class SAlternateCollection2SerializerFactory extends SModifiableCollection2Serialization.SModifiableCollection2SerializerFactory
    {
        /**
         * Follows the same lazy single-instance pattern as the deserializer factory.
         */
        private static SAlternateCollection2SerializerFactory instance;
        
        public SAlternateCollection2SerializerFactory(Class javaType, QName xmlType)
        {
            // Builds its own SAlternateCollection2Serializer bound to the same Java type and XML
            // type.
            super(javaType, xmlType, new SAlternateCollection2Serializer(javaType, xmlType) );
        }
        
        public SAlternateCollection2SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        
        
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if(instance == null)
            {
                instance = new SAlternateCollection2SerializerFactory(javaType, xmlType);
            }
            
            return instance;
        }
    }
    
    public static class SAlternateCollection2Serializer extends SModifiableCollection2Serialization.SModifiableCollection2Serializer
    {
        public static final QName PARAM_DEFAULTASSET = new QName( "defaultAsset" );
        
        
        public SAlternateCollection2Serializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        
        protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException
        {
            SAlternateCollection2 salternatecollection2 = ( SAlternateCollection2 ) sObj;
            // The parent fields are written first, so defaultAsset always comes after the
            // inherited elements in the output.
            super.serializeObjects( context, salternatecollection2 );

            QName qName = PARAM_DEFAULTASSET;
            Object value = salternatecollection2.getDefaultAsset();
            // The default asset is written under the defaultAsset QName that the deserializer's
            // target map also uses.
            serializeObject(context, qName, value );
            
        }
    }
}
