/*
 * Converts SSaveReqParams3 objects to and from SOAP elements with Apache Axis, using one
 * serializer, one deserializer and a factory for each. On the way out, the serializer lets its
 * superclass write the inherited elements and then writes six elements in a fixed order. On the
 * way in, the deserializer creates an empty SSaveReqParams3. For each child element it asks the
 * superclass for a target first, and falls back to a static map keyed by element local name. Both
 * directions share the serializer's PARAM_ QNames, so renaming one changes writing and reading
 * together, while the factories hand out one shared instance each through create.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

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
 * This class acts as a container for all classes that have anything to do with serializing SSaveReqParams3,
 * i.e. the SSaveReqParams3Serializer, SSaveReqParams3Deserializer, SSaveReqParams3SerializerFactory and
 * SSaveReqParams3DeserializerFactory classes.
 */
public class SSaveReqParams3Serialization
{
	/**
	 * Reads incoming elements into a fresh SSaveReqParams3, sending any element its superclass
	 * does not claim through the shared targets map.
	 */
	public static class SSaveReqParams3Deserializer 
	extends SoapObject3Serialization.SoapObject3Deserializer 
	{
		/**
		 * Maps an element's local name, such as "mimetype", to the SoapTarget that stores its
		 * value; it is built once in the static block and shared by every deserializer instance.
		 */
		private static Map targets = new HashMap();
		
		static
		{
			targets.put( SSaveReqParams3Serializer.PARAM_MIMETYPE.getLocalPart(), new SoapTarget()
			{
				public void	set( Object value )
				{
					// A null value is skipped, so a nil element leaves the field as the new object
					// has it instead of overwriting it.
					if( value != null )
					{
						((SSaveReqParams3)getSoapObject()).setMimetype( (String)value );
					}
				}
			} );

			targets.put( SSaveReqParams3Serializer.PARAM_METADATATYPE.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					// The value is cast to Integer, so the metadatatype element must deserialize
					// to an Integer or the cast throws ClassCastException.
					if( value != null )
					{
						((SSaveReqParams3)getSoapObject()).setMetadatatype( (Integer)value );
					}
				}
			} );

			targets.put( SSaveReqParams3Serializer.PARAM_METADATA.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					// Metadata is cast to Binary, the same type the content element uses.
					if( value != null )
					{
						((SSaveReqParams3)getSoapObject()).setMetadata( (Binary)value );
					}
				}
			} );
			
			targets.put( SSaveReqParams3Serializer.PARAM_LOCKTOKEN.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					if( value != null )
					{
						((SSaveReqParams3)getSoapObject()).setLocktoken( (String)value );
					}
				}
			} );
			
			targets.put( SSaveReqParams3Serializer.PARAM_CONTENT.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					if( value != null )
					{
						((SSaveReqParams3)getSoapObject()).setContent( (Binary)value );
					}
				}
			} );
			
			targets.put( SSaveReqParams3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget()
			{
				public void set( Object value )
				{
					// The cast means the asset element must yield an object implementing ISAsset2.
					if( value != null )
					{
						((SSaveReqParams3)getSoapObject()).setAsset( (ISAsset2)value );
					}
				}
			} );
			
		}
		
		/**
		 * No-argument form used by the factory's getDeserializerAs; it sets no Java or XML type.
		 */
		public SSaveReqParams3Deserializer()
		{
		}
		
		public SSaveReqParams3Deserializer( Class javaType, QName xmlType )
		{
			super( javaType , xmlType );
		}

		
		/**
		 * Supplies the empty object that the targets fill in as elements are read.
		 */
		public Object getSObjectInstance()
		{
			return new SSaveReqParams3();
		}
		
		/**
		 * Superclass targets win, because the local map is consulted only when super.getTarget
		 * returns null. For example, "locktoken" falls through to the map and resolves to the
		 * target that calls setLocktoken. The chosen target is then passed with sObj to
		 * prepareSoapTarget, and it is null when neither side knows the name.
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

		/**
		 * Adds no checks beyond those of the superclass.
		 */
		protected void validateValue( Object value )
		{
			super.validateValue( value );
		}
		
	}
	
	public static class SSaveReqParams3DeserializerFactory 
	extends SoapObject3Serialization.SoapObject3DeserializerFactory
	{
		// Singleton ----- 
		private static SSaveReqParams3DeserializerFactory instance;
		
		// Singleton constructor
		public SSaveReqParams3DeserializerFactory( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		public Deserializer getDeserializerAs( String arg0 ) 
		{
			// The argument is ignored; every call returns a new deserializer built without a Java
			// or XML type.
			return new SSaveReqParams3Deserializer();
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static DeserializerFactory create( Class javaType, QName xmlType )
		{
			// Lazy single instance: only the first call's javaType and xmlType are used, and later
			// calls get that same factory whatever they pass.
			if( instance == null )
			{
				instance = new SSaveReqParams3DeserializerFactory( javaType, xmlType );
			}
			return (DeserializerFactory)instance;
		}
	}
	
	public static class SSaveReqParams3Serializer
	extends SoapObject3Serialization.SoapObject3Serializer
	{
		
		/**
		 * Each QName is built from a local part alone, and the deserializer keys its targets by
		 * getLocalPart of these constants.
		 */
		public final static QName PARAM_MIMETYPE	= new QName( "mimetype" );
		public final static QName PARAM_METADATATYPE	= new QName( "metadatatype" );
		public final static QName PARAM_METADATA	= new QName( "metadata" );
		public final static QName PARAM_LOCKTOKEN	= new QName( "locktoken" );
		public final static QName PARAM_CONTENT		= new QName( "content" );
		public final static QName PARAM_ASSET		= new QName( "asset" );
		
		public SSaveReqParams3Serializer( Class javaType, QName xmlType )
		{
			super( javaType, xmlType );
		}
		
		// -----------------------------------------------------------------------------------------------------------
		// Overridden methods

		protected void serializeObjects( SerializationContext context, Object sObj )
		throws IOException
		{
			SSaveReqParams3 ssavereqparams3 = (SSaveReqParams3)sObj;
			
			// Inherited elements are written first, ahead of the six below.
			super.serializeObjects( context, ssavereqparams3 );
			
			serializeString( context, PARAM_MIMETYPE, ssavereqparams3.getMimetype() );
			
			// The metadata type is boxed into an Integer for serializeInteger, and the
			// deserializer casts it back to Integer.
			serializeInteger( context, PARAM_METADATATYPE, new Integer( ssavereqparams3.getMetadatatype() ) );
			
			serializeObject( context, PARAM_METADATA, ssavereqparams3.getMetadata() );
			
			serializeString( context, PARAM_LOCKTOKEN, ssavereqparams3.getLocktoken() );
			
			serializeObject( context, PARAM_CONTENT, ssavereqparams3.getContent() );
			
			serializeObject( context, PARAM_ASSET, ssavereqparams3.getAsset() );
		}

	}
	
	
	/**
	 * Holds the serializer built in its constructor, or the one passed to the three-argument form.
	 */
	public static class SSaveReqParams3SerializerFactory
	extends SoapObject3Serialization.SoapObject3SerializerFactory
	{
		// Singleton ----- 
		private static SSaveReqParams3SerializerFactory instance;
				
		public SSaveReqParams3SerializerFactory( Class javaType, QName xmlType )
		{
			// The default serializer takes the same Java and XML type as the factory.
			super( javaType, xmlType, new SSaveReqParams3Serializer( javaType , xmlType ) );
		}
		
		public SSaveReqParams3SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
		{
			super( javaType, xmlType, serializer );
		}
		
		
		// -----------------------------------------------------------------------------------------------------------
		// Other stuff
		
		public static SerializerFactory create( Class javaType, QName xmlType )
		{
			// Only the first call's arguments shape the shared factory; later arguments are
			// ignored.
			if( instance == null )
			{
				instance = new SSaveReqParams3SerializerFactory( javaType, xmlType );
			}
			return (SerializerFactory)instance;
		}
		
	}
	
}
