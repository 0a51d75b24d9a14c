/*
 * Converts SSettings3 objects to and from SOAP with Apache Axis, building on the
 * SSerializableStatus3 serialization classes and adding a "sections" element. The serializer lets
 * the status superclass write its elements and then writes the sections array as one object. The
 * deserializer creates an empty SSettings3, tries the superclass targets first, and falls back to
 * a static map whose only entry stores the sections. Each factory's create keeps the first
 * instance it makes.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISSettingsSection2;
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
 * This class acts as a container for all classes that have anything to do with serializing SSettings3,
 * i.e. the SSettings3Serializer, SSettings3Deserializer, SSettings3SerializerFactory and
 * SSettings3DeserializerFactory classes.
 */
public class SSettings3Serialization
{
	public static class SSettings3Deserializer 
	extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer 
	{
		/**
		 * Keyed by element local name; its one entry is the sections target, shared by all
		 * instances.
		 */
		private static Map targets = new HashMap();
		
		static
		{
			targets.put( SSettings3Serializer.PARAM_SECTIONS.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					// The value must arrive as an ISSettingsSection2 array, and any other type
					// fails the cast with ClassCastException. Null is skipped, so the object keeps
					// its sections as they were.
					if( value != null )
					{
						((SSettings3)getSoapObject()).setSections( (ISSettingsSection2[])value );
					}
				}
			} );
		}
		
		public SSettings3Deserializer()
		{
		}
		
		public SSettings3Deserializer( Class javaType, QName xmlType )
		{
			super( javaType , xmlType );
		}

		
		/**
		 * The empty SSettings3 that is filled as elements are read.
		 */
		public Object getSObjectInstance()
		{
			return new SSettings3();
		}
		
		/**
		 * The map is consulted for "sections" only when super.getTarget returns null for it. Names
		 * unknown to both pass a null target to prepareSoapTarget.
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
	
	public static class SSettings3DeserializerFactory 
	extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory
	{
		// Singleton ----- 
		private static SSettings3DeserializerFactory instance;
		
		// Singleton constructor
		public SSettings3DeserializerFactory( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		public Deserializer getDeserializerAs( String arg0 ) 
		{
			// The argument is ignored; each call gets a new deserializer with no Java or XML type.
			return new SSettings3Deserializer();
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static DeserializerFactory create( Class javaType, QName xmlType )
		{
			// Lazy single instance: later javaType and xmlType arguments have no effect.
			if( instance == null )
			{
				instance = new SSettings3DeserializerFactory( javaType, xmlType );
			}
			return (DeserializerFactory)instance;
		}
	}
	
	public static class SSettings3Serializer
	extends SSerializableStatus3Serialization.SSerializableStatus3Serializer
	{
		/**
		 * Local part only; the deserializer also uses it as its map key.
		 */
		public final static QName PARAM_SECTIONS = new QName( "sections" );
		
		public SSettings3Serializer( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		protected void serializeObjects( SerializationContext context, Object sObj )
		throws IOException
		{
			SSettings3 ssettings3 = (SSettings3)sObj;
			
			super.serializeObjects( context, ssettings3 );
			
			// The whole array goes through serializeObject as a single value, after the status
			// elements.
			serializeObject( context, PARAM_SECTIONS, ssettings3.getSections() );
		}

	}
	
	
	public static class SSettings3SerializerFactory
	extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory
	{
		// Singleton ----- 
		private static SSettings3SerializerFactory instance;
				
		public SSettings3SerializerFactory( Class javaType, QName xmlType )
		{
			// The default serializer shares the factory's Java and XML types.
			super( javaType, xmlType, new SSettings3Serializer( javaType , xmlType ) );
		}
		
		public SSettings3SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
		{
			super( javaType, xmlType, serializer );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static SerializerFactory create( Class javaType, QName xmlType )
		{
			if( instance == null )
			{
				// Only the first call reaches this constructor.
				instance = new SSettings3SerializerFactory( javaType, xmlType );
			}
			return (SerializerFactory)instance;
		}
		
	}
	
}
