/*
 * Converts SAssetProperty2 objects, each carrying an id, a name and a value, to and from SOAP XML
 * through Axis. The serializer writes the status base fields and then the three property elements.
 * The deserializer maps each element's local name to a setter through a static map and creates a
 * fresh SAssetProperty2 to fill. Both factories are lazily built shared instances in which the
 * first call's types are kept.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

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

public class SAssetProperty2Serialization
{

	/**
	 * Builds its own SAssetProperty2Serializer for the given types unless a serializer is passed
	 * to the second constructor.
	 */
	public static class SAssetProperty2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory
	{
	
	    public SAssetProperty2SerializerFactory( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType, new SAssetProperty2Serializer( javaType, xmlType ) );
	    }
	
		public SAssetProperty2SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
		{
		    super( javaType, xmlType, serializer );
		}
		
		// Shared factory instance
		private static SAssetProperty2SerializerFactory instance = null;

		/**
		 * Returns the one shared factory; later calls get it back unchanged, whatever types they
		 * pass.
		 */
		public static SerializerFactory create( Class javaType, QName xmlType )
		{
		    if ( instance == null )
		    {
		        instance = new SAssetProperty2SerializerFactory( javaType, xmlType );
		    }
		    return instance;
		}
	
	}

	public static class SAssetProperty2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory
	{

	    public SAssetProperty2DeserializerFactory( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType );
	    }

		/**
		 * Ignores mechanismType and returns a new SAssetProperty2Deserializer on every call.
		 */
		public Deserializer getDeserializerAs( String mechanismType )
		{
			return new SAssetProperty2Deserializer();
		}

		// Shared factory instance
		private static SAssetProperty2DeserializerFactory instance = null;

		public static DeserializerFactory create( Class javaType, QName xmlType )
		{
		    if ( instance == null )
		    {
		        instance = new SAssetProperty2DeserializerFactory( javaType, xmlType );
		    }
		    return instance;
		}
	
	}

	public static class SAssetProperty2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer
	{

	    /**
	     * Their local parts are also the keys of the deserializer's targets map, so renaming one
	     * changes both directions.
	     */
	    public static final QName PARAM_ID = new QName( "id" );
	
	    public static final QName PARAM_NAME = new QName( "name" );
	
	    public static final QName PARAM_VALUE = new QName( "value" );
	
	    public SAssetProperty2Serializer( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType );
	    }
	
        protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException
        {
            SAssetProperty2 sassetproperty2 = (SAssetProperty2)sObj;

            // Base status fields are written before the property's own elements.
            super.serializeObjects( context, sObj );

            // The value goes through serializeObject because it may be of any type; name and id
            // are always written as strings.
            serializeObject( context, PARAM_VALUE, sassetproperty2.getValue() );
            serializeString( context, PARAM_NAME, sassetproperty2.getName() );
            serializeString( context, PARAM_ID, sassetproperty2.getId() );

        }
	
	}

	public static class SAssetProperty2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer
	{
	    /**
	     * Shared by every SAssetProperty2Deserializer and filled once in the static block; each
	     * target ignores a null value, leaving the field as it was.
	     */
	    private static Map targets = new HashMap();
  
	    static {
        	targets.put( SAssetProperty2Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAssetProperty2)this.getSoapObject()).setId( (String)value );
                    }
                }
            } );

        	targets.put( SAssetProperty2Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAssetProperty2)this.getSoapObject()).setName( (String)value );
                    }
                }
            } );

        	// Unlike id and name, the value is stored without a cast, so any deserialized object
        	// type is accepted.
        	targets.put( SAssetProperty2Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
                public void set( Object value )
                {
                	if ( value != null )
                	{
                    	((SAssetProperty2)this.getSoapObject()).setValue( value );
                    }
                }
            } );

	    }
	  
	    public SAssetProperty2Deserializer()
	    {
	        super();
	    }
	
	    public SAssetProperty2Deserializer( Class javaType, QName xmlType )
	    {
	        super( javaType, xmlType );
	    }
  
	    /**
	     * Unlike the asset deserializer, this one creates an empty SAssetProperty2 for the targets
	     * to fill.
	     */
	    public Object getSObjectInstance()
	    {
	        return new SAssetProperty2();
	    }
  
	    /**
	     * Targets from the base class win; this map is used only for names the parent does not
	     * handle, and a name unknown to both yields null, which is still passed to
	     * prepareSoapTarget.
	     */
	    public Target getTarget( String localName, Object sObj )
	    {
	        SoapTarget t = (SoapTarget)super.getTarget( localName, sObj );
	  
	        if ( t == null )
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

}
