/*
 * Moves SSettings2 settings objects to and from SOAP XML through Apache Axis. The static create
 * methods of both factories return one lazily made instance, and the deserializer factory produces
 * a new SSettings2Deserializer on each request. Serializing writes the inherited status fields and
 * then a single "sections" element that holds the section array. Deserializing starts from an
 * empty SSettings2 and sets the section array when a "sections" element maps to the target in
 * SOAP_TARGETS, which is looked up only after the parent deserializer declines that name.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISSettingsSection2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2Serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;

public class SSettings2Serialization {

    public static class SSettings2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {

        public SSettings2SerializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType, new SSettings2Serializer( javaType, xmlType ) );
        }

        public SSettings2SerializerFactory( Class javaType, QName xmlType, Serializer serializer ) {
            super( javaType, xmlType, serializer );
        }

        /**
         * The first create call fixes the javaType and xmlType; later calls return that instance
         * regardless of their arguments.
         */
        private static SSettings2SerializerFactory instance = null;

        public static SerializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SSettings2SerializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SSettings2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {

        public SSettings2DeserializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * The mechanism argument is ignored; each call builds a new deserializer through the
         * no-argument constructor.
         */
        public javax.xml.rpc.encoding.Deserializer getDeserializerAs( java.lang.String mechanism ) {
            return new SSettings2Deserializer();
        }

        private static SSettings2DeserializerFactory instance = null;

        public static DeserializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SSettings2DeserializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SSettings2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {

        public SSettings2Serializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        public final static QName PARAM_SECTIONS = new QName( "sections" );

        protected void serializeObjects( SerializationContext context, Object sObj )
                throws IOException {
            SSettings2 ssettings2 = (SSettings2) sObj;
            // Parent fields are written first, then the whole sections array as one element
            // through serializeObject.
            super.serializeObjects( context, ssettings2 );
            serializeObject( context, PARAM_SECTIONS, ssettings2.getSections() );
        }
    }

    public static class SSettings2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {

        public SSettings2Deserializer() {
        }

        public SSettings2Deserializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        public Object getSObjectInstance() {
            return new SSettings2();
        }

        /**
         * Shared by all instances. Its single key, "sections", is the local part of
         * PARAM_SECTIONS, which ties it to the name the serializer writes.
         */
        private static Map SOAP_TARGETS = new HashMap();

        static {
            SOAP_TARGETS.put( SSettings2Serializer.PARAM_SECTIONS.getLocalPart(),
                    new SoapTarget() {

                        // A null array is skipped, leaving sections null as in a fresh SSettings2;
                        // an empty array is stored as given.
                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSettings2) this.getSoapObject() ).setSections( (ISSettingsSection2[]) value );
                            }
                          }
                    } );
        }

        /**
         * Names the parent resolves win. Only otherwise is SOAP_TARGETS consulted, and its result,
         * null for an unknown name, goes through prepareSoapTarget with sObj.
         */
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
