/*
 * Provides the Axis serializer and deserializer factories for SGetReqParams2 on top of the
 * SoapObject2 base classes. The serializer writes the inherited base fields, then revision, lock
 * and asset, naming each element with a QName constant. The deserializer maps the local parts of
 * those same constants to setters, so reading mirrors writing. Both factories are cached as lazily
 * created single instances, and the SGetReqParams2Local classes extend all four nested types to
 * add one field.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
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

public class SGetReqParams2Serialization {

    public static class SGetReqParams2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {

        private static SGetReqParams2SerializerFactory instance = null;

        /**
         * Builds the serializer here and hands it to the base factory; the three-argument
         * constructor lets subclasses such as the local variant supply their own serializer
         * instead.
         */
        public SGetReqParams2SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType,
                    new SGetReqParams2Serializer(javaType, xmlType));
        }

        public SGetReqParams2SerializerFactory(Class javaType, 
                QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }

        /**
         * Returns one cached factory; the types passed on the first call are kept and later
         * arguments are ignored.
         */
        public static SerializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SGetReqParams2SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    public static class SGetReqParams2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {

        private static SGetReqParams2DeserializerFactory instance = null;

        public SGetReqParams2DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Returns a new deserializer on each call, built with the no-argument constructor;
         * mechanismType plays no part.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SGetReqParams2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if (instance == null) {
                instance = new SGetReqParams2DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SGetReqParams2Serializer extends SoapObject2Serialization.SoapObject2Serializer {

        public SGetReqParams2Serializer(Class javaType, QName xmlType){
            super(javaType, xmlType);
        }

        /**
         * These local parts double as the keys of the deserializer's targets map, which keeps
         * element names in step between writing and reading.
         */
        public static final QName PARAM_REVISION = new QName("revision");
        public static final QName PARAM_LOCK = new QName("lock");
        public static final QName PARAM_ASSET = new QName("asset");

        protected void serializeObjects(SerializationContext context, Object obj)
        throws IOException {
            // first do the default serialization behavior
            SGetReqParams2 sobj = (SGetReqParams2) obj;
            super.serializeObjects(context, sobj);
            // The int revision is boxed to an Integer for serializeInteger; an unset revision goes
            // out as 0.
            serializeInteger(context,
                    PARAM_REVISION,
                    new Integer(sobj.getRevision()));
            // Lock and asset follow revision in this fixed order and are written as nested
            // objects; both are null on an object whose setters were never called.
            serializeObject(context,
                    PARAM_LOCK,
                    sobj.getLock());
            serializeObject(context,
                    PARAM_ASSET,
                    sobj.getAsset());
        }

    }

    public static class SGetReqParams2Deserializer extends
    SoapObject2Serialization.SoapObject2Deserializer {

        /**
         * Private to this class and filled once in the static block; the local subclass keeps its
         * own separate map.
         */
        private static Map targets = new HashMap();
        
        public SGetReqParams2Deserializer() {
            super();
        }

        public SGetReqParams2Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance() {
            return new SGetReqParams2();
        }

        /**
         * Asks the SoapObject2 deserializer first, then this map by element name; the result,
         * found or null, is passed with the hint to prepareSoapTarget.
         */
        public Target getTarget(String pName, Object hint) {
            SoapTarget target = (SoapTarget) super.getTarget(pName, hint);

            if (target == null) { // Not handled by our superclass.
                target = (SoapTarget) targets.get(pName);
            }

            return prepareSoapTarget(target, hint);
        }
        
        protected void validateValue(Object value) {
            super.validateValue(value);
        }

        static {
            // Every target here skips null values, so the field keeps its default: revision 0,
            // lock and asset null.
            targets.put(SGetReqParams2Serializer.PARAM_REVISION.getLocalPart(),
                new SoapTarget() {
                    public void set(Object value) {
                        // A non-null value must be an Integer, or the cast throws
                        // ClassCastException.
                        if (value != null) {
                            ((SGetReqParams2)getSoapObject()).setRevision(((Integer)value).intValue());
                        }
                    }
                });
            targets.put(SGetReqParams2Serializer.PARAM_LOCK.getLocalPart(),
                new SoapTarget() {
                    public void set(Object value) {
                        if (value != null) {
                            ((SGetReqParams2)getSoapObject()).setLock((ISLock2)value);
                        }
                    }
                });
            targets.put(SGetReqParams2Serializer.PARAM_ASSET.getLocalPart(),
                new SoapTarget() {
                    public void set(Object value) {
                        if (value != null) {
                            ((SGetReqParams2)getSoapObject()).setAsset((ISAsset2)value);
                        }
                    }
                });
        }
    }

}
