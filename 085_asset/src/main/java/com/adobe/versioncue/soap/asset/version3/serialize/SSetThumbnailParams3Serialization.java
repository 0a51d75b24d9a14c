/*
 * Converts SSetThumbnailParams3 objects to and from SOAP with Apache Axis by extending the
 * SThumbnail3 serialization classes and adding one "asset" element. The serializer writes the
 * thumbnail elements through its superclass and then the asset. The deserializer creates an empty
 * SSetThumbnailParams3 and sends any element the thumbnail deserializer does not claim to a static
 * map, whose only entry is the asset target. Both factories keep a single shared instance made by
 * their first create call.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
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
 * This class acts as a container for all classes that have anything to do with serializing SSetThumbnailParams3,
 * i.e. the SSetThumbnailParams3Serializer, SSetThumbnailParams3Deserializer, SSetThumbnailParams3SerializerFactory and
 * SSetThumbnailParams3DeserializerFactory classes.
 */
public class SSetThumbnailParams3Serialization
{
	/**
	 * Inherits handling of the thumbnail elements from its superclass and adds only the asset
	 * element.
	 */
	public static class SSetThumbnailParams3Deserializer 
	extends SThumbnail3Serialization.SThumbnail3Deserializer 
	{
		/**
		 * Shared by all instances and keyed by the local part of PARAM_ASSET, so writer and reader
		 * agree on the element name.
		 */
		private static Map targets = new HashMap();
		
		static
		{
			targets.put( SSetThumbnailParams3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					// A null asset is skipped, which leaves the field at its initial null.
					if( value != null )
					{
						((SSetThumbnailParams3)getSoapObject()).setAsset( (ISAsset2)value );
					}
				}
			} );
		}
		
		public SSetThumbnailParams3Deserializer()
		{
		}
		
		public SSetThumbnailParams3Deserializer( Class javaType, QName xmlType )
		{
			super( javaType , xmlType );
		}

		
		/**
		 * The empty object that the asset target and any inherited targets write into.
		 */
		public Object getSObjectInstance()
		{
			return new SSetThumbnailParams3();
		}
		
		/**
		 * An element the superclass resolves never reaches the map, so "asset" is handled here
		 * only when the SThumbnail3 deserializer returns null for it. An unknown name reaches
		 * prepareSoapTarget as null.
		 */
		public Target getTarget( String localName, Object sObj ) 
		{
			SoapTarget t = (SoapTarget)super.getTarget( localName, sObj );
			if( t == null )
			{
				t = (SoapTarget)targets.get( localName );
			}
			return prepareSoapTarget( t, sObj );
		}

		protected void validateValue( Object value )
		{
			super.validateValue( value );
		}
		
	}
	
	public static class SSetThumbnailParams3DeserializerFactory 
	extends SThumbnail3Serialization.SThumbnail3DeserializerFactory
	{
		// Singleton ----- 
		private static SSetThumbnailParams3DeserializerFactory instance;
		
		// Singleton constructor
		public SSetThumbnailParams3DeserializerFactory( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		public Deserializer getDeserializerAs( String arg0 ) 
		{
			// Ignores its argument and returns a fresh deserializer with no Java or XML type set.
			return new SSetThumbnailParams3Deserializer();
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static DeserializerFactory create( Class javaType, QName xmlType )
		{
			// Only the first call's javaType and xmlType are used; later calls return the same
			// factory.
			if( instance == null )
			{
				instance = new SSetThumbnailParams3DeserializerFactory( javaType, xmlType );
			}
			return (DeserializerFactory)instance;
		}
	}
	
	public static class SSetThumbnailParams3Serializer
	extends SThumbnail3Serialization.SThumbnail3Serializer
	{
		/**
		 * Local part only, and it doubles as the deserializer's map key.
		 */
		public final static QName PARAM_ASSET = new QName( "asset" );
		
		public SSetThumbnailParams3Serializer( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		protected void serializeObjects( SerializationContext context, Object sObj )
		throws IOException
		{
			SSetThumbnailParams3 ssetthumbnailparams3 = (SSetThumbnailParams3)sObj;
			
			// Thumbnail elements come first, then the asset.
			super.serializeObjects( context, ssetthumbnailparams3 );
			
			serializeObject( context, PARAM_ASSET, ssetthumbnailparams3.getAsset() );
		}

	}
	
	
	public static class SSetThumbnailParams3SerializerFactory
	extends SThumbnail3Serialization.SThumbnail3SerializerFactory
	{
		// Singleton ----- 
		private static SSetThumbnailParams3SerializerFactory instance;
				
		public SSetThumbnailParams3SerializerFactory( Class javaType, QName xmlType )
		{
			// The default serializer takes the factory's Java and XML types.
			super( javaType, xmlType, new SSetThumbnailParams3Serializer( javaType , xmlType ) );
		}
		
		public SSetThumbnailParams3SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
		{
			super( javaType, xmlType, serializer );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static SerializerFactory create( Class javaType, QName xmlType )
		{
			if( instance == null )
			{
				// Created once; its arguments come from whichever call arrives first.
				instance = new SSetThumbnailParams3SerializerFactory( javaType, xmlType );
			}
			return (SerializerFactory)instance;
		}
		
	}
	
}
