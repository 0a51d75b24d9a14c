/*
 * Maps SFileContainer2 to and from SOAP XML under Axis using the SAsset2 classes, writing only
 * inherited elements and adding no field targets. Its one extra rule is in validateValue: after
 * the base checks, a container is rejected through throwIllegalArgument when it has neither a
 * non-empty uri nor a non-empty structure cache. The two factories each keep one instance and hand
 * out a new deserializer per call.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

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

public class SFileContainer2Serialization
{
    public static class SFileContainer2Serializer extends SAsset2Serialization.SAsset2Serializer
    {
        public SFileContainer2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        protected void serializeObjects(SerializationContext context,Object sObj) throws IOException
        {
            SFileContainer2 sfilecontainer2 = (SFileContainer2)sObj;
            super.serializeObjects(context,sfilecontainer2);
        }
    }

    public static class SFileContainer2Deserializer extends SAsset2Serialization.SAsset2Deserializer
    {
        private static Map targets = new HashMap();

        public SFileContainer2Deserializer()
        { }
        public SFileContainer2Deserializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Each call creates a new, empty SFileContainer2; unlike the SFile2 deserializer, no
         * checkLimit call comes first.
         */
        public Object getSObjectInstance()
        {
            return new SFileContainer2();
        }

        public Target getTarget(String localName,Object sObj)
        {
            // Base targets are tried first; names not found there fall through to this class's
            // map.
            SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            return prepareSoapTarget(t,sObj);
        }

        /**
         * For example, uri "" with structureCache null is rejected, while uri null with
         * structureCache "a" passes, as does a non-empty uri with no cache; the value is cast to
         * SAsset2, so it must be one.
         */
        protected void validateValue(Object value)
        {
            super.validateValue(value);
            // a container needs either a uri or a structure cache
            SAsset2 asset = (SAsset2)value;
            // Null and zero length count the same for both fields; the null test comes first, so
            // length() is never called on null.
            if (((asset.getUri() == null) ||
                (asset.getUri().length()
                 == 0)) &&
                ((asset.getStructureCache() ==
                  null) ||
                 (asset.getStructureCache().length() ==
                  0)))
                throwIllegalArgument("uri and structureCache can not be null or empty");
        }
    }
    
    public static class SFileContainer2DeserializerFactory extends
            SAsset2Serialization.SAsset2DeserializerFactory
    {
        private static SFileContainer2DeserializerFactory instance;
        public SFileContainer2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Deserializer getDeserializerAs(String arg0)
        {
            return new SFileContainer2Deserializer();
        }

       /**
        * The first call's factory is kept and returned from then on; the types passed by later
        * calls are ignored.
        */
       public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SFileContainer2DeserializerFactory(
                javaType, xmlType);
            return instance;
        }


    }
    
    public static class SFileContainer2SerializerFactory extends
            SAsset2Serialization.SAsset2SerializerFactory
    {
        private static SFileContainer2SerializerFactory instance;
        
        public SFileContainer2SerializerFactory(Class javaType, QName xmlType)
        {
            // Supplies an SFileContainer2Serializer, which the base factory then uses to serialize
            // this type.
            super(javaType, xmlType,new SFileContainer2Serializer(javaType,xmlType));
        }
        
        public SFileContainer2SerializerFactory(Class javaType, QName xmlType,Serializer serializer)
        {
            super(javaType, xmlType,serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SFileContainer2SerializerFactory(
                javaType, xmlType);
            return instance;
        }
   }
}
