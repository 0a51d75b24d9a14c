/*
 * Moves settings sections (SSettingsSection2) to and from SOAP XML through Apache Axis; each
 * section carries the string fields value, name and id besides the inherited status fields. Each
 * factory hands out one shared instance from create, and the deserializer factory builds a new
 * deserializer per request. The serializer writes the inherited fields, then value, name and id in
 * that order. The deserializer creates an empty SSettingsSection2 and fills the three strings
 * through targets in a static map keyed by element local name, used only when the parent
 * deserializer has no target for a name.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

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

public class SSettingsSection2Serialization {

    public static class SSettingsSection2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {

        public SSettingsSection2SerializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType, new SSettingsSection2Serializer( javaType, xmlType ) );
        }

        public SSettingsSection2SerializerFactory( Class javaType, QName xmlType, Serializer serializer ) {
            super( javaType, xmlType, serializer );
        }

        /**
         * The first create call's javaType and xmlType fix this instance; later calls return it
         * regardless of their arguments.
         */
        private static SSettingsSection2SerializerFactory instance = null;

        public static SerializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SSettingsSection2SerializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SSettingsSection2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {

        public SSettingsSection2DeserializerFactory( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * The mechanism argument is ignored; a new deserializer is built on every call.
         */
        public javax.xml.rpc.encoding.Deserializer getDeserializerAs( java.lang.String mechanism ) {
            return new SSettingsSection2Deserializer();
        }

        private static SSettingsSection2DeserializerFactory instance = null;

        public static DeserializerFactory create( java.lang.Class javaType, javax.xml.namespace.QName xmlType ) {
            if ( instance == null ) {
                instance = new SSettingsSection2DeserializerFactory( javaType, xmlType );
            }
            return instance;
        }
    }

    public static class SSettingsSection2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {

        public SSettingsSection2Serializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        /**
         * The local parts "value", "name" and "id" double as the deserializer's map keys, so each
         * constant must stay the same for both writing and reading.
         */
        public final static QName PARAM_VALUE = new QName( "value" );

        public final static QName PARAM_NAME = new QName( "name" );

        public final static QName PARAM_ID = new QName( "id" );

        /**
         * The order of calls sets the element order: inherited fields first, then value, name and
         * id. All three are plain strings written with serializeString.
         */
        protected void serializeObjects( SerializationContext context, Object sObj )
                throws IOException {
            SSettingsSection2 ssettingssection2 = (SSettingsSection2) sObj;
            super.serializeObjects( context, ssettingssection2 );
            serializeString( context, PARAM_VALUE, ssettingssection2.getValue() );
            serializeString( context, PARAM_NAME, ssettingssection2.getName() );
            serializeString( context, PARAM_ID, ssettingssection2.getId() );
        }
    }

    public static class SSettingsSection2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {

        public SSettingsSection2Deserializer() {
        }

        public SSettingsSection2Deserializer( Class javaType, QName xmlType ) {
            super( javaType, xmlType );
        }

        public Object getSObjectInstance() {
            return new SSettingsSection2();
        }

        /**
         * Filled once in the static block below with three entries and shared by every
         * deserializer instance.
         */
        private static Map SOAP_TARGETS = new HashMap();

        static {
            SOAP_TARGETS.put( SSettingsSection2Serializer.PARAM_VALUE.getLocalPart(),
                    new SoapTarget() {

                        // A null value is skipped, so the field keeps the null of a fresh
                        // SSettingsSection2; any other value is cast to String.
                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSettingsSection2) this.getSoapObject() ).setValue( (String) value );
                            }
                          }
                    } );

            SOAP_TARGETS.put( SSettingsSection2Serializer.PARAM_NAME.getLocalPart(),
                    new SoapTarget() {

                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSettingsSection2) this.getSoapObject() ).setName( (String) value );
                            }
                          }
                    } );

            SOAP_TARGETS.put( SSettingsSection2Serializer.PARAM_ID.getLocalPart(),
                    new SoapTarget() {

                        public void set( Object value ) {
                            if ( value != null ) {
                              ( (SSettingsSection2) this.getSoapObject() ).setId( (String) value );
                            }
                          }
                    } );
        }

        /**
         * The parent lookup comes first: an element named "id", for example, reaches the local
         * target only if the parent deserializer returns null for "id". The result then goes to
         * prepareSoapTarget with sObj.
         */
        public Target getTarget( String attrName, Object sObj ) {
            SoapTarget target = (SoapTarget) super.getTarget( attrName, sObj );
            if ( target == null) {
                target = (SoapTarget) SOAP_TARGETS.get( attrName );
            }
            return prepareSoapTarget( target, sObj );
        }

        /**
         * Adds no checks beyond the parent's.
         */
        protected void validateValue( Object value ) {
            super.validateValue( value );
        }
    }
}
