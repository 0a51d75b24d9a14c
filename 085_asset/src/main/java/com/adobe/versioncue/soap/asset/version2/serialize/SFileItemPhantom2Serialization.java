/*
 * Converts SFileItemPhantom2 between objects and SOAP XML under Axis, extending the SAsset2
 * classes with one field, lock. The serializer writes the inherited elements and then a lock
 * element. The deserializer creates an empty SFileItemPhantom2 and sends each child element to the
 * base class's target, or else to the lock target kept in a static map under the same name. Both
 * factories keep the instance their first create call builds.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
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

public class SFileItemPhantom2Serialization
{
    public static class SFileItemPhantom2Serializer extends SAsset2Serialization.SAsset2Serializer
    {
        /**
         * Its local part, lock, is also the key under which the deserializer registers the lock
         * target.
         */
        public static final QName PARAM_LOCK = new QName("lock");

        public SFileItemPhantom2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * The lock goes after all inherited elements; the object must be an SFileItemPhantom2, or
         * the cast throws ClassCastException.
         */
        protected void serializeObjects(SerializationContext context,Object sObj) throws IOException
        {
            SFileItemPhantom2 sfileitemphantom2 = (SFileItemPhantom2)sObj;
            super.serializeObjects(context,sfileitemphantom2);
            serializeObject(context,PARAM_LOCK,sfileitemphantom2.getLock());
            
        }
    }

    public static class SFileItemPhantom2Deserializer extends SAsset2Serialization.SAsset2Deserializer
    {
        // element local name -> target that stores the value on the object
        private static Map targets = new HashMap();
        public SFileItemPhantom2Deserializer()
        { }

        public SFileItemPhantom2Deserializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Returns a new, empty phantom for the targets to fill; its lock stays null until a
         * non-null lock value is set.
         */
        public Object getSObjectInstance()
        {
            return new SFileItemPhantom2();
        }

        /**
         * Names the SAsset2 deserializer resolves are handled there; other names are looked up in
         * the map, where only lock is registered.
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

        /**
         * Registers the lock target once at class load; a null value is skipped, leaving lock
         * null, and any other value must be an ISLock2.
         */
        static
        {
            targets.put(SFileItemPhantom2Serializer.PARAM_LOCK.getLocalPart(),new SoapTarget()
            {
                public void set(Object value) {
                    if(value != null)
                        ((SFileItemPhantom2)getSoapObject()).setLock((ISLock2)value);
                }
            });
        }
    }
    
    public static class SFileItemPhantom2DeserializerFactory extends
            SAsset2Serialization.SAsset2DeserializerFactory
    {
        private static SFileItemPhantom2DeserializerFactory instance;
        public SFileItemPhantom2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Returns a new deserializer per call, built without this factory's types; the argument is
         * ignored.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SFileItemPhantom2Deserializer();
        }

       /**
        * Keeps the first factory built and returns it on every later call, whatever types are
        * passed.
        */
       public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SFileItemPhantom2DeserializerFactory(
                javaType, xmlType);
            return instance;
        }


    }
    
    public static class SFileItemPhantom2SerializerFactory extends
            SAsset2Serialization.SAsset2SerializerFactory
    {
        private static SFileItemPhantom2SerializerFactory instance;
        
        /**
         * Binds an SFileItemPhantom2Serializer to this type pair for the base factory.
         */
        public SFileItemPhantom2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType,new SFileItemPhantom2Serializer(javaType,xmlType));
        }
        
        public SFileItemPhantom2SerializerFactory(Class javaType, QName xmlType,Serializer serializer)
        {
            super(javaType, xmlType,serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SFileItemPhantom2SerializerFactory(
                javaType, xmlType);
            return instance;
        }
   }
}
