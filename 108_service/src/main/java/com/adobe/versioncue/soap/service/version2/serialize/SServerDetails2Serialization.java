/*
 * Supplies the SOAP serializer and deserializer for SServerDetails2, together with their
 * factories. The serializer writes the inherited base fields and then five named elements. The
 * deserializer maps incoming element names to setters, first asking its superclass and then a
 * static table. Each factory's create returns one static instance built on its first call.
 */
package com.adobe.versioncue.soap.service.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2Serialization;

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

public class SServerDetails2Serialization {

	
	public static class SServerDetails2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {

		private static SServerDetails2SerializerFactory instance;
		
		/**
		 * Binds the factory to a new SServerDetails2Serializer for the same Java and XML types.
		 */
		public SServerDetails2SerializerFactory(java.lang.Class javaType, javax.xml.namespace.QName xmlType) {
	    	super(javaType, xmlType, new SServerDetails2Serializer(javaType, xmlType));
		}
		
		public SServerDetails2SerializerFactory(java.lang.Class javaType, javax.xml.namespace.QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		/**
		 * The javaType and xmlType of the first call build the shared factory; later calls return
		 * that instance whatever types they pass.
		 */
		public static SerializerFactory create(java.lang.Class javaType, javax.xml.namespace.QName xmlType) {
			if ( instance == null)
				instance = new SServerDetails2SerializerFactory(javaType, xmlType);
			return instance;
		}
	}

	
	public static class SServerDetails2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {
		
		private static SServerDetails2DeserializerFactory instance;

		public SServerDetails2DeserializerFactory(java.lang.Class javaType, javax.xml.namespace.QName xmlType) {
			super(javaType, xmlType);
		}
		
	    /**
	     * mechType is ignored; every request gets a new deserializer made with the no-argument
	     * constructor.
	     */
	    public Deserializer getDeserializerAs( java.lang.String mechType) {
	        return new SServerDetails2Deserializer();
	    }

		public static DeserializerFactory create(java.lang.Class javaType, javax.xml.namespace.QName xmlType) {
			if ( instance == null)
				instance = new SServerDetails2DeserializerFactory(javaType, xmlType);
			return instance;
		}

	}

	
	public static class SServerDetails2Serializer extends SoapObject2Serialization.SoapObject2Serializer {
		
		/**
		 * The local parts of these names also key the deserializer's target table, so renaming one
		 * changes both the written element and what is read back.
		 */
		public static final QName PARAM_SERVERVERSION = new QName("serverversion");
		public static final QName PARAM_SERVERNAME = new QName("servername");
		public static final QName PARAM_SERVERIPS = new QName("serverips");
		public static final QName PARAM_SERVERID = new QName("serverid");
		public static final QName PARAM_BUILDVERSION = new QName("buildversion");
		
		public SServerDetails2Serializer( java.lang.Class javaType, javax.xml.namespace.QName xmlType){
			super( javaType, xmlType);
		}

        /**
         * The superclass writes the base object fields first, then the five values follow in the
         * order serverversion, servername, serverips, serverid, buildversion. The address array
         * goes through serializeObject rather than serializeString.
         */
        protected void serializeObjects( SerializationContext context, Object sObj)
    													throws IOException {
        	final SServerDetails2 sserverdetails2 = (SServerDetails2)sObj;

			super.serializeObjects( context, sserverdetails2);
        	serializeString( context, PARAM_SERVERVERSION, sserverdetails2.getServerversion());
			serializeString( context, PARAM_SERVERNAME, sserverdetails2.getServername());
			serializeObject( context, PARAM_SERVERIPS, sserverdetails2.getServerips());
			
			// Server GlobalID
			serializeString( context, PARAM_SERVERID, sserverdetails2.getServerid());
			
			serializeString( context, PARAM_BUILDVERSION, sserverdetails2.getBuildversion());
        }
        
	}

	
	public static class SServerDetails2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer {

		/**
		 * Shared by all deserializer instances and filled once by the static block. Each target
		 * casts the object from getSoapObject to SServerDetails2 and skips null values, so a nil
		 * or absent element leaves its field null.
		 */
		private static Map targets = new HashMap();
		
	    static {
			targets.put( SServerDetails2Serializer.PARAM_SERVERVERSION.getLocalPart(), new SoapTarget() {
				
				public void set( Object value) {
					if ( value != null) ((SServerDetails2)getSoapObject()).setServerversion( (String)value);
				}
			});
	    	targets.put( SServerDetails2Serializer.PARAM_SERVERNAME.getLocalPart(), new SoapTarget() {
				
				public void set( Object value) {
					if ( value != null) ((SServerDetails2)getSoapObject()).setServername( (String)value);
				}
			});
	    	targets.put( SServerDetails2Serializer.PARAM_SERVERIPS.getLocalPart(), new SoapTarget() {
				
				public void set( Object value) {
					// The value must already be a String array; any other type fails the cast.
					if ( value != null){
						((SServerDetails2)getSoapObject()).setServerips( (String[])value);
					}
				}
			});
	    	
			targets.put( SServerDetails2Serializer.PARAM_SERVERID.getLocalPart(), new SoapTarget() {
				
				public void set( Object value) {
					if ( value != null) ((SServerDetails2)getSoapObject()).setServerid( (String)value);
				}
			});
			
	    	targets.put( SServerDetails2Serializer.PARAM_BUILDVERSION.getLocalPart(), new SoapTarget() {
				
				public void set( Object value) {
					if ( value != null) ((SServerDetails2)getSoapObject()).setBuildversion( (String)value);
				}
			});
	    }
	    
	    public SServerDetails2Deserializer() {}
	    
	    public SServerDetails2Deserializer( java.lang.Class javaType, javax.xml.namespace.QName xmlType) {
	    	super( javaType, xmlType);
	    }
	    
		/**
		 * Gives the empty object that the targets then fill.
		 */
		public Object getSObjectInstance() { return new SServerDetails2(); }

	    /**
	     * Names known to the superclass take precedence, and a name found in neither table passes
	     * a null target on to prepareSoapTarget.
	     */
	    public Target getTarget( java.lang.String localName, Object sObj) {
			SoapTarget t = (SoapTarget)super.getTarget( localName, sObj);
			// fall back to the targets of this type
			if ( t == null) 
				t = (SoapTarget)targets.get( localName);
			
			return prepareSoapTarget( t, sObj);
		}
		
		/**
		 * Adds no checks beyond those of the superclass.
		 */
		protected void validateValue( Object value) {
			super.validateValue( value);
		}
		
	}

}
