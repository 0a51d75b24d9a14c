/*
 * Converts delete request parameters between SDeleteReqParams2 and SOAP XML under Axis. Writing
 * emits the base fields, then locktoken and asset. Reading creates an empty SDeleteReqParams2 and
 * routes each child element to the base class's target or, failing that, to a static map of two
 * targets keyed by the same element names. The factories hand out the serializer and a new
 * deserializer per call, and each factory class keeps the instance its first create call makes.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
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

public class SDeleteReqParams2Serialization
{
    public static class SDeleteReqParams2Serializer extends
            SoapObject2Serialization.SoapObject2Serializer
    {     
        /**
         * The local parts of these names are also the keys of the deserializer's targets map,
         * which ties written and read elements together.
         */
        public static final QName PARAM_LOCKTOKEN = new QName("locktoken");
        public static final QName PARAM_ASSET = new QName("asset");
            
        public SDeleteReqParams2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Base elements come first, then locktoken, then asset; a null locktoken or asset is
         * passed to the base helpers unchanged.
         */
        protected void serializeObjects(SerializationContext context,Object sObj) throws IOException
        {
            SDeleteReqParams2 sdeletereqparams2 = (SDeleteReqParams2)sObj;
            super.serializeObjects(context,sdeletereqparams2);
            serializeString(context,PARAM_LOCKTOKEN,sdeletereqparams2.getLocktoken());
            serializeObject(context,PARAM_ASSET,sdeletereqparams2.getAsset());
            
        }
    }

    public static class SDeleteReqParams2Deserializer extends
            SoapObject2Serialization.SoapObject2Deserializer
    {
        // element local name -> target that stores the value on the object
        private static Map targets = new HashMap();
            
        public SDeleteReqParams2Deserializer()
        { }

        public SDeleteReqParams2Deserializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Each call yields a new, empty SDeleteReqParams2 for the targets to fill.
         */
        public Object getSObjectInstance()
        {
            return new SDeleteReqParams2();
        }

        /**
         * The base class is asked first, so a name it handles is never looked up in this map; if
         * neither knows the name, t stays null.
         */
        public Target getTarget(String localName,Object sObj)
        {
            SoapTarget t = (SoapTarget) super.getTarget(localName,sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            
            // The map's targets are shared by every deserializer and reach their object only
            // through getSoapObject, so the object being built is passed in here together with the
            // target.
            return prepareSoapTarget(t,sObj);
              
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }

        /**
         * Fills the map once at class load with one target per field; both targets skip null
         * values and otherwise cast to the field's type.
         */
        static
        {
            targets.put(SDeleteReqParams2Serializer.PARAM_LOCKTOKEN.getLocalPart(),new SoapTarget()
            {
                public void set(Object value) {
                    if(value != null) {
                        ((SDeleteReqParams2)getSoapObject()).setLocktoken((String)value);
                    }
                    
                }
            });
            targets.put(SDeleteReqParams2Serializer.PARAM_ASSET.getLocalPart(),new SoapTarget()
            {
                public void set(Object value) {
                    if(value != null) {
                        ((SDeleteReqParams2)getSoapObject()).setAsset((ISAsset2)value);
                    }
                    
                }
            });
        }
    }
    
    public static class SDeleteReqParams2DeserializerFactory extends
            SoapObject2Serialization.SoapObject2DeserializerFactory
    {
        private static SDeleteReqParams2DeserializerFactory instance;
        public SDeleteReqParams2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Returns a new deserializer on every call without reading the argument.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SDeleteReqParams2Deserializer();
        }

       /**
        * Keeps the first factory built; later calls get it back regardless of the types they pass.
        */
       public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SDeleteReqParams2DeserializerFactory(
                javaType, xmlType);
            return instance;
        }


    }
    
    public static class SDeleteReqParams2SerializerFactory extends
            SoapObject2Serialization.SoapObject2SerializerFactory
    {
        private static SDeleteReqParams2SerializerFactory instance;
        
        /**
         * Wires in an SDeleteReqParams2Serializer for the same type pair; the other constructor
         * accepts any serializer instead.
         */
        public SDeleteReqParams2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType,new SDeleteReqParams2Serializer(javaType,xmlType));
        }
        
        public SDeleteReqParams2SerializerFactory(Class javaType, QName xmlType,Serializer serializer)
        {
            super(javaType, xmlType,serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SDeleteReqParams2SerializerFactory(
                javaType, xmlType);
            return instance;
        }
   }
}
