/*
 * Converts concrete SVersionedAsset3 subclasses to and from SOAP, extending the SAsset3 serializer
 * and deserializer with five more elements. Serialization writes the inherited asset fields and
 * then xmp, prevthumbnail, cversionmetadata, cthumbnail and ccontent in that order.
 * Deserialization looks up each element's target first in the SAsset3 deserializer and then in
 * this class's static map. Validation requires uri or structureCache to be non-empty. Because
 * SVersionedAsset3 is abstract, this deserializer cannot create its own object. Each factory here
 * keeps a single instance, built on the first create call.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISThumbnail2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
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

public class SVersionedAsset3Serialization
{
    public static class SVersionedAsset3Serializer extends SAsset3Serialization.SAsset3Serializer
    {
        /**
         * Element names shared by both directions; their local parts are the keys of the
         * deserializer's target map.
         */
        public static final QName PARAM_XMP = new QName( "xmp" );
        public static final QName PARAM_PREVTHUMBNAIL = new QName( "prevthumbnail" );
        public static final QName PARAM_CVERSIONMETADATA = new QName( "cversionmetadata" );
        public static final QName PARAM_CTHUMBNAIL = new QName( "cthumbnail" );
        public static final QName PARAM_CCONTENT = new QName( "ccontent" );

        public SVersionedAsset3Serializer( Class javaType, QName xmlType )
        {
            super( javaType, xmlType );
        }

        /**
         * sObj must be an SVersionedAsset3. Inherited SAsset3 elements are written before these
         * five, and the order of the calls here is the element order.
         */
        protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException
        {
            SVersionedAsset3 sversionedasset3 = ( SVersionedAsset3 ) sObj;

            super.serializeObjects( context, sversionedasset3 );

            serializeObject( context, PARAM_XMP, sversionedasset3.getXmp() );
            serializeObject( context, PARAM_PREVTHUMBNAIL, sversionedasset3.getPrevthumbnail() );
            // The whole ISAssetProperty2 array goes through serializeObject as one value, and the
            // deserializer target casts it back to an array.
            serializeObject( context, PARAM_CVERSIONMETADATA, sversionedasset3.getCversionmetadata() );
            serializeObject( context, PARAM_CTHUMBNAIL, sversionedasset3.getCthumbnail() );
            serializeObject( context, PARAM_CCONTENT, sversionedasset3.getCcontent() );
        }
    }

    public static class SVersionedAsset3Deserializer extends SAsset3Serialization.SAsset3Deserializer
    {
        /**
         * Filled once by the static block and shared by every deserializer instance; maps element
         * local names to targets that call the matching setter.
         */
        private static Map targets = new HashMap();

        static
        {
            targets.put( SVersionedAsset3Serializer.PARAM_XMP.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    // A null value leaves the field as it was, which is null unless something set
                    // it earlier.
                    if ( value != null )
                    {
                        ( ( SVersionedAsset3 ) getSoapObject() ).setXmp( ( Binary ) value );
                    }
                }
            } );

            targets.put( SVersionedAsset3Serializer.PARAM_PREVTHUMBNAIL.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    if ( value != null )
                    {
                        ( ( SVersionedAsset3 ) getSoapObject() ).setPrevthumbnail( ( ISThumbnail2 ) value );
                    }
                }
            } );

            targets.put( SVersionedAsset3Serializer.PARAM_CVERSIONMETADATA.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    // The value must arrive as an ISAssetProperty2 array, or the cast throws
                    // ClassCastException.
                    if ( value != null )
                    {
                        ( ( SVersionedAsset3 ) getSoapObject() ).setCversionmetadata( ( ISAssetProperty2[] ) value );
                    }
                }
            } );

            targets.put( SVersionedAsset3Serializer.PARAM_CTHUMBNAIL.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    if ( value != null )
                    {
                        ( ( SVersionedAsset3 ) getSoapObject() ).setCthumbnail( ( ISThumbnail2 ) value );
                    }
                }
            } );

            targets.put( SVersionedAsset3Serializer.PARAM_CCONTENT.getLocalPart(), new SoapTarget()
            {
                public void set( Object value )
                {
                    if ( value != null )
                    {
                        ( ( SVersionedAsset3 ) getSoapObject() ).setCcontent( ( Binary ) value );
                    }
                }
            } );
        }

        public SVersionedAsset3Deserializer()
        {
        }

        public SVersionedAsset3Deserializer( Class javaType, QName xmlType )
        {
            super( javaType, xmlType );
        }

        /**
         * Always throws, as SVersionedAsset3 is abstract and has no instance to return.
         */
        public Object getSObjectInstance()
        {
            throw new UnsupportedOperationException(
                    "Never, never call this method for abstract SObjects. Please keep this in mind!" );
        }

        /**
         * Inherited SAsset3 targets take precedence, and this class's map is consulted only when
         * the superclass returns null. The result is passed with sObj to prepareSoapTarget.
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
         * Runs the inherited checks first, then rejects an asset only when both uri and
         * structureCache are null or empty. For example, uri "" with structureCache null fails,
         * while uri "" with a non-empty structureCache passes. The cast to SAsset3 assumes value
         * is an asset.
         */
        protected void validateValue( Object value )
        {
            super.validateValue( value );
            SAsset3 asset = ( SAsset3 ) value;
            if ( ( asset.getUri() == null || asset.getUri().length() == 0 )
                    && ( asset.getStructureCache() == null || asset.getStructureCache().length() == 0 ) )
            {
                throwIllegalArgument( "uri and structureCache can not be null or empty" );
            }
        }
    }

    public static class SVersionedAsset3SerializerFactory extends SAsset3Serialization.SAsset3SerializerFactory
    {
        private static SVersionedAsset3SerializerFactory instance;

        public SVersionedAsset3SerializerFactory( Class javaType, QName xmlType )
        {
            super( javaType, xmlType, new SVersionedAsset3Serializer( javaType, xmlType ) );
        }

        public SVersionedAsset3SerializerFactory( Class javaType, QName xmlType, Serializer serializer )
        {
            super( javaType, xmlType, serializer );
        }

        /**
         * Caches the first factory built; later calls return it whatever types they pass.
         */
        public static SerializerFactory create( Class javaType, QName xmlType )
        {
            if ( instance == null )
            {
                instance = new SVersionedAsset3SerializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SVersionedAsset3DeserializerFactory extends SAsset3Serialization.SAsset3DeserializerFactory
    {
        private static SVersionedAsset3DeserializerFactory instance;

        public SVersionedAsset3DeserializerFactory( Class javaType, QName xmlType )
        {
            super( javaType, xmlType );
        }

        /**
         * Ignores mechanismType and builds the deserializer with its no-argument constructor, so
         * it does not receive this factory's javaType and xmlType.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SVersionedAsset3Deserializer();
        }

        /**
         * Uses the same once-only caching as the serializer factory.
         */
        public static DeserializerFactory create( Class javaType, QName xmlType )
        {
            if ( instance == null )
            {
                instance = new SVersionedAsset3DeserializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

}
