/*
 * Converts SUploadDiffReqParams3 objects to and from SOAP XML on top of the SoapObject3
 * serialization classes. The serializer writes the base elements, then six more in a fixed order:
 * versionchecksum, version, size, mimetype, locktoken and diffinstruction. The deserializer starts
 * from an empty SUploadDiffReqParams3 and maps each child element's local name to a static target,
 * after first asking the base deserializer. Each target casts or converts the value and calls the
 * matching setter, skipping nulls. Both factories keep one lazily created static instance.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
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
import org.apache.axis.utils.JavaUtils;

/**
 * This class implements the serialization for the SUploadDiffReqParams3 object.
 * 
 */
public class SUploadDiffReqParams3Serialization
{
    /**
     * Return the serializerfactory for SUploadDiffReqParams3S
     */
    public static class SUploadDiffReqParams3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
        /**
         * Built by the first call to create and returned to every later caller.
         */
        private static SUploadDiffReqParams3SerializerFactory instance = null;
        public SUploadDiffReqParams3SerializerFactory(Class javaType, QName xmlType)
        {
            // Pairs the factory with a new SUploadDiffReqParams3Serializer for the same Java type
            // and XML type.
            super(javaType, xmlType, new SUploadDiffReqParams3Serializer(javaType, xmlType));
        }
        public SUploadDiffReqParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            // Only the first call's arguments count; later calls return that first factory even if
            // they pass other types.
            if (instance == null)
                instance = new SUploadDiffReqParams3SerializerFactory(javaType, xmlType);
            return instance;
        }
            
    }

    /**
     * Return the deserializerfactory for SUploadDiffReqParams3S
     */
    public static class SUploadDiffReqParams3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory
    {
        private static SUploadDiffReqParams3DeserializerFactory instance = null;
        public SUploadDiffReqParams3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        /**
         * The argument is ignored; every call returns a new deserializer built without a type
         * pair.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SUploadDiffReqParams3Deserializer();
        }
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SUploadDiffReqParams3DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    /**
     * This class implements the serializer for SUploadDiffReqParams3S
     */
    public static class SUploadDiffReqParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer
    {
        /**
         * These six names are the element names written by serializeObjects and the keys of the
         * deserializer's targets map, so each one links a writer and a reader.
         */
        public static final QName PARAM_VERSIONCHECKSUM = new QName("versionchecksum");
        public static final QName PARAM_VERSION = new QName("version");
        public static final QName PARAM_SIZE = new QName("size");
        public static final QName PARAM_MIMETYPE = new QName("mimetype");
        public static final QName PARAM_LOCKTOKEN = new QName("locktoken");
        public static final QName PARAM_DIFFINSTRUCTION = new QName("diffinstruction");

        public SUploadDiffReqParams3Serializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SUploadDiffReqParams3 suploaddiffreqparams3 = (SUploadDiffReqParams3) sObj;

            // Base elements are written first. Size is then boxed to a Long, so 2048 goes out as
            // Long 2048 and the size target unboxes it again. Mimetype and locktoken go through
            // serializeString; the other four go through serializeObject.
            super.serializeObjects(context, suploaddiffreqparams3);

            //Write name versionchecksum of type Integer[]
            serializeObject(context, PARAM_VERSIONCHECKSUM, suploaddiffreqparams3.getVersionchecksum());
		
            //Write name version of type ISVersionedAsset2
            serializeObject(context, PARAM_VERSION, suploaddiffreqparams3.getVersion());
		
            //Write name size of type long
            serializeObject(context, PARAM_SIZE, new Long(suploaddiffreqparams3.getSize()));
		
            //Write name mimetype of type String
            serializeString(context, PARAM_MIMETYPE, suploaddiffreqparams3.getMimetype());
		
            //Write name locktoken of type String
            serializeString(context, PARAM_LOCKTOKEN, suploaddiffreqparams3.getLocktoken());
		
            //Write name diffinstruction of type Binary
            serializeObject(context, PARAM_DIFFINSTRUCTION, suploaddiffreqparams3.getDiffinstruction());
		}
    }

    /**
     * This class implements the deserializer for SUploadDiffReqParams3S. The deserializer makes use of the
     * target mechanism. Targets are linked to a specific SOAP element name. If this element name
     * is found, the target will be used.
     */
    public static class SUploadDiffReqParams3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
    {
        /**
         * Static, so the six targets below are created once when the class loads and shared by
         * every instance.
         */
        private static Map targets = new HashMap();
        static {
            targets.put(SUploadDiffReqParams3Serializer.PARAM_VERSIONCHECKSUM.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    if (value != null) {
                        // The parsed array may be of another type, so JavaUtils.convert turns it
                        // into Integer[] before the setter's cast.
                        value = JavaUtils.convert(value, Integer[].class);
                        ((SUploadDiffReqParams3)getSoapObject()).setVersionchecksum((Integer[])value);
		            }
		        }
            });
		}    
		static {
            // Casts the value to ISVersionedAsset2, so it must already be deserialized into an
            // object of that interface.
            targets.put(SUploadDiffReqParams3Serializer.PARAM_VERSION.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    if (value != null) {
                        ((SUploadDiffReqParams3)getSoapObject()).setVersion((ISVersionedAsset2)value);
		            }
		        }
            });
		}    
		static {
            targets.put(SUploadDiffReqParams3Serializer.PARAM_SIZE.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    // The value must be a Long; a null value is skipped and size keeps its default
                    // of 0.
                    if (value != null) {
                        ((SUploadDiffReqParams3)getSoapObject()).setSize(((Long)value).longValue());
		            }
		        }
            });
		}    
		static {
            targets.put(SUploadDiffReqParams3Serializer.PARAM_MIMETYPE.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    if (value != null) {
                        ((SUploadDiffReqParams3)getSoapObject()).setMimetype((String)value);
		            }
		        }
            });
		}    
		static {
            targets.put(SUploadDiffReqParams3Serializer.PARAM_LOCKTOKEN.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    if (value != null) {
                        ((SUploadDiffReqParams3)getSoapObject()).setLocktoken((String)value);
		            }
		        }
            });
		}    
		static {
            // Expects a Binary object already built by the serializer for that type; the target
            // only stores it.
            targets.put(SUploadDiffReqParams3Serializer.PARAM_DIFFINSTRUCTION.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    if (value != null) {
                        ((SUploadDiffReqParams3)getSoapObject()).setDiffinstruction((Binary)value);
		            }
		        }
            });
		}    
        public SUploadDiffReqParams3Deserializer()
        {
        }

        public SUploadDiffReqParams3Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance()
        {
            // This fresh object is what the targets fill in; its fields stay null, or 0 for size,
            // when an element is absent.
            return new SUploadDiffReqParams3();
        }

        public Target getTarget(String localName, Object sObj)
        {
            // The base deserializer gets the first chance, so its element names win over this
            // class's map.
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            // Hands the target, or null if no map matched, to prepareSoapTarget with sObj; the
            // shared targets reach the object only through getSoapObject.
            return prepareSoapTarget(t, sObj);
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }
    }
}
