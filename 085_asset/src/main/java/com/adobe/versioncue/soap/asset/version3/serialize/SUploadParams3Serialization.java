/*
 * Converts SUploadParams3 objects to and from SOAP elements through Axis serializer and
 * deserializer hooks. The serializer writes the inherited SoapObject3 fields first and then six
 * named elements. The deserializer maps each incoming element name to a target that calls the
 * matching setter on a fresh SUploadParams3. The two factory classes hand out these converters,
 * each keeping one instance built on its first create call. The QName constants on the serializer
 * are shared by both directions, so renaming one changes both the wire name and the lookup key.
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

public class SUploadParams3Serialization
{
    public static class SUploadParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer
    {
        /**
         * The deserializer keys its target map by the local part of these names, so both sides
         * stay in step only as long as both refer to these constants.
         */
        public static final QName PARAM_MIMETYPE = new QName( "mimetype" );
        public static final QName PARAM_METADATATYPE = new QName( "metadatatype" );
        public static final QName PARAM_METADATA = new QName( "metadata" );
        public static final QName PARAM_LOCKTOKEN = new QName( "locktoken" );
        public static final QName PARAM_CONTENT = new QName( "content" );
        public static final QName PARAM_ASSET = new QName( "asset" );

        public SUploadParams3Serializer( Class javaType, QName xmlType )
        {
            super( javaType, xmlType );
        }

        /**
         * Casts without checking, so sObj must be an SUploadParams3 or a ClassCastException
         * follows. The superclass call comes first, so inherited elements precede the six written
         * here.
         */
        protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException
        {
            SUploadParams3 suploadparams3 = ( SUploadParams3 ) sObj;

            super.serializeObjects( context, suploadparams3 );

            serializeString( context, PARAM_MIMETYPE, suploadparams3.getMimetype() );
            // The primitive int is boxed because serializeInteger takes an Integer; an unset field
            // is passed as 0.
            serializeInteger( context, PARAM_METADATATYPE, new Integer( suploadparams3.getMetadatatype() ) );
            serializeObject( context, PARAM_METADATA, suploadparams3.getMetadata() );
            serializeString( context, PARAM_LOCKTOKEN, suploadparams3.getLocktoken() );
            serializeObject( context, PARAM_CONTENT, suploadparams3.getContent() );
            serializeObject( context, PARAM_ASSET, suploadparams3.getAsset() );
        }
    }

    public static class SUploadParams3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
    {
        /**
         * Shared by every deserializer instance and filled once by the static block below. Keys
         * are element local names such as "mimetype"; values are targets that store one parsed
         * value.
         */
        private static Map targets = new HashMap();

        static
        {
            targets.put( SUploadParams3Serializer.PARAM_MIMETYPE.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    // A null value is ignored, leaving the field at its default (null, or 0 for
                    // metadatatype).
                    if ( value != null )
                    {
                        ( ( SUploadParams3 ) getSoapObject() ).setMimetype( ( String ) value );
                    }
                }
            } );

            targets.put( SUploadParams3Serializer.PARAM_METADATATYPE.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    // The Integer is unboxed into the int setter; a value of any other type fails
                    // here with a ClassCastException.
                    if ( value != null )
                    {
                        ( ( SUploadParams3 ) getSoapObject() ).setMetadatatype( ( Integer ) value );
                    }
                }
            } );

            targets.put( SUploadParams3Serializer.PARAM_METADATA.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    if ( value != null )
                    {
                        ( ( SUploadParams3 ) getSoapObject() ).setMetadata( ( Binary ) value );
                    }
                }
            } );

            targets.put( SUploadParams3Serializer.PARAM_LOCKTOKEN.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    if ( value != null )
                    {
                        ( ( SUploadParams3 ) getSoapObject() ).setLocktoken( ( String ) value );
                    }
                }
            } );

            targets.put( SUploadParams3Serializer.PARAM_CONTENT.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    if ( value != null )
                    {
                        ( ( SUploadParams3 ) getSoapObject() ).setContent( ( Binary ) value );
                    }
                }
            } );

            targets.put( SUploadParams3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    if ( value != null )
                    {
                        ( ( SUploadParams3 ) getSoapObject() ).setAsset( ( ISAsset2 ) value );
                    }
                }
            } );
        }

        public SUploadParams3Deserializer()
        {
        }

        public SUploadParams3Deserializer( Class javaType, QName xmlType )
        {
            super( javaType, xmlType );
        }

        /**
         * Supplies the empty object that the targets fill; each call yields a new instance.
         */
        public Object getSObjectInstance()
        {
            return new SUploadParams3();
        }

        /**
         * Targets from the superclass win. This class's map is consulted only when super.getTarget
         * returns null for a name, so an inherited element with the same name as one here never
         * reaches these setters. The chosen target is then passed with sObj to prepareSoapTarget.
         */
        public Target getTarget( String localName, Object sObj )
        {
            SoapTarget t = ( SoapTarget ) super.getTarget( localName, sObj );

            if ( t == null )
            {
                t = ( SoapTarget ) targets.get( localName );
            }

            return prepareSoapTarget( t, sObj );
        }

        /**
         * Adds no checks beyond the superclass ones.
         */
        protected void validateValue( Object value )
        {
            super.validateValue( value );
        }
    }

    public static class SUploadParams3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
        private static SUploadParams3SerializerFactory instance;

        public SUploadParams3SerializerFactory( Class javaType, QName xmlType )
        {
            super( javaType, xmlType, new SUploadParams3Serializer( javaType, xmlType ) );
        }

        public SUploadParams3SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
        {
            super( javaType, xmlType, serializer );
        }

        /**
         * The first call builds and caches the factory; every later call returns that same
         * instance and ignores the javaType and xmlType it is given.
         */
        public static SerializerFactory create( Class javaType, QName xmlType )
        {
            if ( instance == null )
            {
                instance = new SUploadParams3SerializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SUploadParams3DeserializerFactory extends
            SoapObject3Serialization.SoapObject3DeserializerFactory
    {
        private static SUploadParams3DeserializerFactory instance;

        public SUploadParams3DeserializerFactory( Class javaType, QName xmlType )
        {
            super( javaType, xmlType );
        }

        /**
         * mechanismType is not consulted, and the no-argument constructor is used, so the returned
         * deserializer does not receive this factory's javaType and xmlType.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SUploadParams3Deserializer();
        }

        /**
         * Same once-only caching as the serializer factory: the types from the first call are the
         * ones kept.
         */
        public static DeserializerFactory create( Class javaType, QName xmlType )
        {
            if ( instance == null )
            {
                instance = new SUploadParams3DeserializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

}
