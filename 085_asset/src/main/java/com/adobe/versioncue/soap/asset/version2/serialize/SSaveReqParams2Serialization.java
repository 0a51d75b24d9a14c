/*
 * Converts save-request parameter objects (SSaveReqParams2) to and from SOAP XML with Apache Axis.
 * Each factory's static create method hands out one shared instance. The serializer factory wraps
 * an SSaveReqParams2Serializer, while the deserializer factory builds a fresh
 * SSaveReqParams2Deserializer on every request. Serialization writes the parent's fields first,
 * then mime type, metadata type, metadata, lock token, content and asset as named elements.
 * Deserialization creates an empty SSaveReqParams2 and routes each incoming element name to a
 * setter through a static map of targets, which is consulted only when the parent deserializer has
 * no target for that name.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SoapObject2Serialization;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;

public class SSaveReqParams2Serialization {

    public static class SSaveReqParams2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {

        public SSaveReqParams2SerializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType, new SSaveReqParams2Serializer( javaType, xmlType ) );
        }

        public SSaveReqParams2SerializerFactory( Class javaType, QName xmlType, Serializer serializer ) {
            super( javaType, xmlType, serializer );
        }

        /**
         * Created on the first create call and then kept; the javaType and xmlType of that first
         * call fix it, and later calls get the same instance back whatever arguments they pass.
         */
        private static SSaveReqParams2SerializerFactory instance = null;

        public static SerializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SSaveReqParams2SerializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SSaveReqParams2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {

        public SSaveReqParams2DeserializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * The mechanism argument is ignored; each call builds a new deserializer with the
         * no-argument constructor, so no deserializer instance is shared between calls.
         */
        public javax.xml.rpc.encoding.Deserializer getDeserializerAs( java.lang.String mechanism ) {
            return new SSaveReqParams2Deserializer();
        }

        /**
         * Same one-instance rule as the serializer factory: the arguments of the first create call
         * win.
         */
        private static SSaveReqParams2DeserializerFactory instance = null;

        public static DeserializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SSaveReqParams2DeserializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SSaveReqParams2Serializer extends SoapObject2Serialization.SoapObject2Serializer {

        public SSaveReqParams2Serializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * These element names are unqualified QNames. Their local parts, for example "mimetype",
         * are also the keys of the deserializer's SOAP_TARGETS map, so renaming one changes the
         * name in both directions.
         */
        public final static QName PARAM_MIMETYPE = new QName( "mimetype" );

        public final static QName PARAM_METADATATYPE = new QName( "metadatatype" );

        public final static QName PARAM_METADATA = new QName( "metadata" );

        public final static QName PARAM_LOCKTOKEN = new QName( "locktoken" );

        public final static QName PARAM_CONTENT = new QName( "content" );

        public final static QName PARAM_ASSET = new QName( "asset" );

        /**
         * The parent is called first so that inherited elements come before these six, which are
         * then written in a fixed order; reordering the calls changes the element order in the
         * output.
         */
        protected void serializeObjects( SerializationContext context, Object sObj )
                throws IOException {
            SSaveReqParams2 ssavereqparams2 = (SSaveReqParams2) sObj;
            super.serializeObjects( context, ssavereqparams2 );
            serializeString( context, PARAM_MIMETYPE, ssavereqparams2.getMimetype() );
            // The metadata type from the getter is boxed into an Integer before it is handed to
            // serializeInteger.
            serializeInteger( context, PARAM_METADATATYPE, new Integer( ssavereqparams2
                    .getMetadatatype() ) );
            serializeObject( context, PARAM_METADATA, ssavereqparams2.getMetadata() );
            serializeString( context, PARAM_LOCKTOKEN, ssavereqparams2.getLocktoken() );
            serializeObject( context, PARAM_CONTENT, ssavereqparams2.getContent() );
            serializeObject( context, PARAM_ASSET, ssavereqparams2.getAsset() );
        }
    }

    public static class SSaveReqParams2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer {

        public SSaveReqParams2Deserializer() {
        }

        public SSaveReqParams2Deserializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * Supplies the empty SSaveReqParams2 that the targets below fill in as elements arrive.
         */
        public Object getSObjectInstance() {
            return new SSaveReqParams2();
        }

        /**
         * Static and filled once in the static block, so every deserializer instance shares these
         * targets; each one maps an element's local name to the setter of the matching field.
         */
        private static Map SOAP_TARGETS = new HashMap();

        static {
            SOAP_TARGETS.put( SSaveReqParams2Serializer.PARAM_MIMETYPE.getLocalPart(),
                    new SoapTarget() {

                        // A null value is skipped and the field keeps what the new SSaveReqParams2
                        // holds, so a null value has the same effect as a missing element.
                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSaveReqParams2) this.getSoapObject() ).setMimetype( (String) value );
                            }
                          }
                    } );

            SOAP_TARGETS.put( SSaveReqParams2Serializer.PARAM_METADATATYPE.getLocalPart(),
                    new SoapTarget() {

                        // The value is cast to Integer, so a deserialized value of any other type
                        // fails here with a ClassCastException.
                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSaveReqParams2) this.getSoapObject() ).setMetadatatype( (Integer) value );
                            }
                          }
                    } );

            SOAP_TARGETS.put( SSaveReqParams2Serializer.PARAM_METADATA.getLocalPart(),
                    new SoapTarget() {

                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSaveReqParams2) this.getSoapObject() ).setMetadata( (Binary) value );
                            }
                          }
                    } );

            SOAP_TARGETS.put( SSaveReqParams2Serializer.PARAM_LOCKTOKEN.getLocalPart(),
                    new SoapTarget() {

                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSaveReqParams2) this.getSoapObject() ).setLocktoken( (String) value );
                            }
                          }
                    } );

            SOAP_TARGETS.put( SSaveReqParams2Serializer.PARAM_CONTENT.getLocalPart(),
                    new SoapTarget() {

                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSaveReqParams2) this.getSoapObject() ).setContent( (Binary) value );
                            }
                          }
                    } );

            SOAP_TARGETS.put( SSaveReqParams2Serializer.PARAM_ASSET.getLocalPart(),
                    new SoapTarget() {

                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSaveReqParams2) this.getSoapObject() ).setAsset( (ISAsset2) value );
                            }
                          }
                    } );
        }

        /**
         * Parent targets take precedence, so a name the parent deserializer resolves never reaches
         * SOAP_TARGETS. Whatever is found, which is null for an unknown name, goes through
         * prepareSoapTarget together with the object being filled.
         */
        public Target getTarget( String attrName, Object sObj ) {
            SoapTarget target = (SoapTarget) super.getTarget( attrName, sObj );
            if ( target == null) {
                target = (SoapTarget) SOAP_TARGETS.get( attrName );
            }
            return prepareSoapTarget( target, sObj );
        }

        /**
         * Adds no checks beyond the parent's validation.
         */
        protected void validateValue( Object value ) {
            super.validateValue( value );
        }
    }
}
