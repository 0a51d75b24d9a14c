/*
 * Converts SSettingsSection3 objects to and from SOAP with Apache Axis, on top of the
 * SSerializableStatus3 serialization classes, adding three string elements: value, name and id.
 * The serializer writes the status elements through its superclass and then the three strings in
 * that order. The deserializer builds an empty SSettingsSection3, asks the superclass for a target
 * first, and otherwise looks the element's local name up in a static map of three setters. Each
 * factory's create keeps the first instance it builds.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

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
 * This class acts as a container for all classes that have anything to do with serializing SSettingsSection3,
 * i.e. the SSettingsSection3Serializer, SSettingsSection3Deserializer, SSettingsSection3SerializerFactory and
 * SSettingsSection3DeserializerFactory classes.
 */
public class SSettingsSection3Serialization
{
	public static class SSettingsSection3Deserializer 
	extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer 
	{
		/**
		 * Local name to SoapTarget, filled once in the static block below and shared by all
		 * instances.
		 */
		private static Map targets = new HashMap();
		
		static
		{
			targets.put( SSettingsSection3Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget()
			{
				public void	set( Object value )
				{
					// Each string setter skips null, so a nil element leaves that field as the new
					// object holds it.
					if( value != null )
					{
						((SSettingsSection3)getSoapObject()).setValue( (String)value );
					}
				}
			} );
			
			targets.put( SSettingsSection3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					if( value != null )
					{
						((SSettingsSection3)getSoapObject()).setName( (String)value );
					}
				}
			} );
			
			// The id is read as a String like value and name; a non-string value fails the cast.
			targets.put( SSettingsSection3Serializer.PARAM_ID.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					if( value != null )
					{
						((SSettingsSection3)getSoapObject()).setId( (String)value );
					}
				}
			} );
			
		}
		
		/**
		 * Used by the factory's getDeserializerAs; no Java or XML type is set.
		 */
		public SSettingsSection3Deserializer()
		{
		}
		
		public SSettingsSection3Deserializer( Class javaType, QName xmlType )
		{
			super( javaType , xmlType );
		}

		
		public Object getSObjectInstance()
		{
			// The object all three targets write into.
			return new SSettingsSection3();
		}
		
		/**
		 * Superclass targets take priority; the map is checked only when super.getTarget returns
		 * null. For example, an "id" element the status deserializer does not know resolves to the
		 * target that calls setId. A name missing from both reaches prepareSoapTarget as null.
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
			// No checks are added on top of the superclass.
			super.validateValue( value );
		}
		
	}
	
	public static class SSettingsSection3DeserializerFactory 
	extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory
	{
		// Singleton ----- 
		private static SSettingsSection3DeserializerFactory instance;
		
		// Singleton constructor
		public SSettingsSection3DeserializerFactory( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		public Deserializer getDeserializerAs( String arg0 ) 
		{
			// Ignores the argument and creates a new deserializer on every call.
			return new SSettingsSection3Deserializer();
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static DeserializerFactory create( Class javaType, QName xmlType )
		{
			// The first call fixes javaType and xmlType for the shared factory; later arguments
			// are ignored.
			if( instance == null )
			{
				instance = new SSettingsSection3DeserializerFactory( javaType, xmlType );
			}
			return (DeserializerFactory)instance;
		}
	}
	
	public static class SSettingsSection3Serializer
	extends SSerializableStatus3Serialization.SSerializableStatus3Serializer
	{
		
		/**
		 * Built from a local part only; the deserializer keys its map by these local parts, so
		 * renaming one here renames it on both sides.
		 */
		public final static QName PARAM_VALUE		= new QName( "value" );		
		public final static QName PARAM_NAME		= new QName( "name" );		
		public final static QName PARAM_ID			= new QName( "id" );		

		public SSettingsSection3Serializer( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		protected void serializeObjects( SerializationContext context, Object sObj )
		throws IOException
		{
			SSettingsSection3 ssettingssection3 = (SSettingsSection3)sObj;
			
			// Status elements are written before the section's own strings.
			super.serializeObjects( context, ssettingssection3 );
			
			// The order on the wire is value, then name, then id.
			serializeString( context, PARAM_VALUE, ssettingssection3.getValue() );
			
			serializeString( context, PARAM_NAME, ssettingssection3.getName() );
			
			serializeString( context, PARAM_ID, ssettingssection3.getId() );
		}

	}
	
	
	public static class SSettingsSection3SerializerFactory
	extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory
	{
		// Singleton ----- 
		private static SSettingsSection3SerializerFactory instance;
				
		public SSettingsSection3SerializerFactory( Class javaType, QName xmlType )
		{
			// The default serializer takes the factory's Java and XML types.
			super( javaType, xmlType, new SSettingsSection3Serializer( javaType , xmlType ) );
		}
		
		public SSettingsSection3SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
		{
			super( javaType, xmlType, serializer );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static SerializerFactory create( Class javaType, QName xmlType )
		{
			// Lazy single instance, created with the first caller's arguments.
			if( instance == null )
			{
				instance = new SSettingsSection3SerializerFactory( javaType, xmlType );
			}
			return (SerializerFactory)instance;
		}
		
	}
	
}
