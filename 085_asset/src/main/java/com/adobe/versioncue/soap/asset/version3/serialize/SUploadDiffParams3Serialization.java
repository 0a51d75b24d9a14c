/*
 * Converts SUploadDiffParams3 objects to and from SOAP XML by extending the SUploadParams3
 * serialization classes with two elements, versionchecksum and size. The serializer writes the
 * inherited elements, then the checksum array, then size boxed as a Long. The deserializer looks
 * up targets by element local name, superclass first, then its static map. Its targets convert the
 * incoming value back to the field's type and set it on the object from getSoapObject. Null values
 * are skipped, so an absent size stays 0.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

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
import org.apache.axis.utils.JavaUtils;

/**
 * This class implements the serialization for the SUploadDiffParams3 object.
 * 
 */
public class SUploadDiffParams3Serialization
{
    /**
     * Return the serializerfactory for SUploadDiffParams3S
     */
    public static class SUploadDiffParams3SerializerFactory extends SUploadParams3Serialization.SUploadParams3SerializerFactory
    {
        /**
         * Lazily created by create and then shared by every caller.
         */
        private static SUploadDiffParams3SerializerFactory instance = null;
        public SUploadDiffParams3SerializerFactory(Class javaType, QName xmlType)
        {
            // Builds the matching SUploadDiffParams3Serializer from the same type pair and hands
            // it to the parent factory.
            super(javaType, xmlType, new SUploadDiffParams3Serializer(javaType, xmlType));
        }
        public SUploadDiffParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            // Only the first call's type pair is used; later calls return that instance unchanged.
            if (instance == null)
                instance = new SUploadDiffParams3SerializerFactory(javaType, xmlType);
            return instance;
        }
            
    }

    /**
     * Return the deserializerfactory for SUploadDiffParams3S
     */
    public static class SUploadDiffParams3DeserializerFactory extends SUploadParams3Serialization.SUploadParams3DeserializerFactory
    {
        private static SUploadDiffParams3DeserializerFactory instance = null;
        public SUploadDiffParams3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        /**
         * Ignores its argument and returns a new deserializer every time, built without a type
         * pair.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SUploadDiffParams3Deserializer();
        }
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SUploadDiffParams3DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    /**
     * This class implements the serializer for SUploadDiffParams3S
     */
    public static class SUploadDiffParams3Serializer extends SUploadParams3Serialization.SUploadParams3Serializer
    {
        /**
         * These local names are also the keys of the deserializer's targets map, so renaming one
         * changes what is written and what is read back.
         */
        public static final QName PARAM_VERSIONCHECKSUM = new QName("versionchecksum");
        public static final QName PARAM_SIZE = new QName("size");

        public SUploadDiffParams3Serializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SUploadDiffParams3 suploaddiffparams3 = (SUploadDiffParams3) sObj;

            // After the inherited elements come versionchecksum, then size. The primitive size is
            // boxed before writing, for example 1024 is sent as Long 1024, which the size target
            // below unboxes again.
            super.serializeObjects(context, suploaddiffparams3);

            //Write name versionchecksum of type Integer[]
            serializeObject(context, PARAM_VERSIONCHECKSUM, suploaddiffparams3.getVersionchecksum());
		
            //Write name size of type long
            serializeObject(context, PARAM_SIZE, new Long(suploaddiffparams3.getSize()));
		}
    }

    /**
     * This class implements the deserializer for SUploadDiffParams3S. The deserializer makes use of the
     * target mechanism. Targets are linked to a specific SOAP element name. If this element name
     * is found, the target will be used.
     */
    public static class SUploadDiffParams3Deserializer extends SUploadParams3Serialization.SUploadParams3Deserializer
    {
        /**
         * Filled once by the two static initializers, which run in the order written, and shared
         * by all instances.
         */
        private static Map targets = new HashMap();
        static {
            targets.put(SUploadDiffParams3Serializer.PARAM_VERSIONCHECKSUM.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    if (value != null) {
                        // The array as parsed need not already be Integer[], so JavaUtils.convert
                        // brings it to that type before the cast.
                        value = JavaUtils.convert(value, Integer[].class);
                        ((SUploadDiffParams3)getSoapObject()).setVersionchecksum((Integer[])value);
		            }
		        }
            });
		}    
		static {
            targets.put(SUploadDiffParams3Serializer.PARAM_SIZE.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    // The value must arrive as a Long for the unboxing cast; a null value leaves
                    // size at its default of 0.
                    if (value != null) {
                        ((SUploadDiffParams3)getSoapObject()).setSize(((Long)value).longValue());
		            }
		        }
            });
		}    
        public SUploadDiffParams3Deserializer()
        {
        }

        public SUploadDiffParams3Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance()
        {
            // An empty SUploadDiffParams3 that the targets fill one element at a time.
            return new SUploadDiffParams3();
        }

        public Target getTarget(String localName, Object sObj)
        {
            // Inherited elements such as the upload parameters resolve through the parent; only
            // names the parent does not know fall through to versionchecksum or size here.
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            // prepareSoapTarget receives sObj along with the target, because these shared static
            // targets reach the object only through getSoapObject.
            return prepareSoapTarget(t, sObj);
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }
    }
}
