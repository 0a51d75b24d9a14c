/*
 * Moves SThumbnail2 objects to and from SOAP XML through Apache Axis, reusing the image
 * serialization for all content because a thumbnail adds no fields. Each factory returns one
 * lazily made shared instance from create, and the deserializer factory builds a fresh
 * SThumbnail2Deserializer per request. The serializer only delegates to the image serializer. The
 * deserializer differs from the image one only by creating an SThumbnail2, so element names
 * resolve entirely through the parent's targets.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;

public class SThumbnail2Serialization {

    public static class SThumbnail2SerializerFactory extends SImage2Serialization.SImage2SerializerFactory {

        public SThumbnail2SerializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType, new SThumbnail2Serializer( javaType, xmlType ) );
        }

        public SThumbnail2SerializerFactory( Class javaType, QName xmlType, Serializer serializer ) {
            super( javaType, xmlType, serializer );
        }

        /**
         * The first create call's arguments fix this instance; later calls return it whatever they
         * pass.
         */
        private static SThumbnail2SerializerFactory instance = null;

        public static SerializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SThumbnail2SerializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SThumbnail2DeserializerFactory extends SImage2Serialization.SImage2DeserializerFactory {

        public SThumbnail2DeserializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * The mechanism argument is ignored; each call returns a new deserializer.
         */
        public javax.xml.rpc.encoding.Deserializer getDeserializerAs( java.lang.String mechanism ) {
            return new SThumbnail2Deserializer();
        }

        private static SThumbnail2DeserializerFactory instance = null;

        public static DeserializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SThumbnail2DeserializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SThumbnail2Serializer extends SImage2Serialization.SImage2Serializer {

        public SThumbnail2Serializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * Performs only the cast and the delegation, so the output is exactly the image
         * serializer's elements.
         */
        protected void serializeObjects( SerializationContext context, Object sObj )
                throws IOException {
            SThumbnail2 sthumbnail2 = (SThumbnail2) sObj;
            super.serializeObjects( context, sthumbnail2 );
        }
    }

    public static class SThumbnail2Deserializer extends SImage2Serialization.SImage2Deserializer {

        public SThumbnail2Deserializer() {
        }

        public SThumbnail2Deserializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * Returning an SThumbnail2 rather than an image is what makes the parsed result a
         * thumbnail.
         */
        public Object getSObjectInstance() {
            return new SThumbnail2();
        }

        /**
         * Holds no entries, so a name the parent does not resolve yields null, which is then
         * passed to prepareSoapTarget.
         */
        private static Map SOAP_TARGETS = new HashMap();

        public Target getTarget( String attrName, Object sObj ) {
            SoapTarget target = (SoapTarget) super.getTarget( attrName, sObj );
            if ( target == null) {
                target = (SoapTarget) SOAP_TARGETS.get( attrName );
            }
            return prepareSoapTarget( target, sObj );
        }

        protected void validateValue( Object value ) {
            super.validateValue( value );
        }
    }
}
