/*
 * Maps SFile2 to and from SOAP XML under Axis on top of the SVersionedAsset2 classes. The
 * serializer writes only what the versioned-asset serializer writes, and the deserializer adds no
 * field targets of its own. What differs is the object it creates, an SFile2, and the checkLimit
 * call before each creation. The factories give out these classes and each keeps one factory
 * instance.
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

public class SFile2Serialization
{
    public static class SFile2Serializer extends SVersionedAsset2Serialization.SVersionedAsset2Serializer
    {       
        public SFile2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Nothing is written after the inherited elements, so an SFile2 element carries only the
         * children its base serializer writes.
         */
        protected void serializeObjects(SerializationContext context,Object sObj) throws IOException
        {
            SFile2 sfile2 = (SFile2)sObj;
            super.serializeObjects(context,sfile2);
            }
    }

    public static class SFile2Deserializer extends SVersionedAsset2Serialization.SVersionedAsset2Deserializer
    {
        private static Map targets = new HashMap();

        public SFile2Deserializer()
        { }

        public SFile2Deserializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        public Object getSObjectInstance()
        {
            // Called before construction, so it runs once for every SFile2 this deserializer
            // creates.
            checkLimit();
            return new SFile2();
        }

        /**
         * Names the versioned-asset base resolves are handled there; only the rest reach this
         * class's map.
         */
        public Target getTarget(String localName,Object sObj)
        {
            SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
               if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            return prepareSoapTarget(t,sObj);
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
            
        }
        
    }
    
    public static class SFile2DeserializerFactory extends
            SVersionedAsset2Serialization.SVersionedAsset2DeserializerFactory
    {
        private static SFile2DeserializerFactory instance;
        public SFile2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Makes a new SFile2Deserializer per call with its no-argument constructor; the argument
         * is not read.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SFile2Deserializer();
        }

       /**
        * Returns the factory from the first call on every later call, whatever types are passed.
        */
       public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SFile2DeserializerFactory(
                javaType, xmlType);
            return instance;
        }


    }
    
    public static class SFile2SerializerFactory extends
            SVersionedAsset2Serialization.SVersionedAsset2SerializerFactory
    {
        private static SFile2SerializerFactory instance;
        
        /**
         * Hands the base factory an SFile2Serializer for this type pair.
         */
        public SFile2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType,new SFile2Serializer(javaType,xmlType));
        }
        
        public SFile2SerializerFactory(Class javaType, QName xmlType,Serializer serializer)
        {
            super(javaType, xmlType,serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SFile2SerializerFactory(
                javaType, xmlType);
            return instance;
        }
   }
}
