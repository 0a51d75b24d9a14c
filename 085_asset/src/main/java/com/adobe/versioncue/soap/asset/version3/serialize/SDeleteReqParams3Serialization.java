/*
 * Converts delete request parameters between SDeleteReqParams3 objects and SOAP XML using Apache
 * Axis. The serializer writes the inherited fields, then locktoken as a string and asset as an
 * object, under element names with no namespace. The deserializer creates an empty
 * SDeleteReqParams3. It resolves each element's local name through the parent deserializer first,
 * then through a static table keyed by the same local parts. The two factories hand these out,
 * each keeping the instance built by its first create call.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;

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

public class SDeleteReqParams3Serialization
{    
    public static class SDeleteReqParams3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
        /**
         * Built lazily by create; once set, the same factory is returned, and the javaType and
         * xmlType of later calls have no effect.
         */
        private static SDeleteReqParams3SerializerFactory instance;
        
        public SDeleteReqParams3SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType, new SDeleteReqParams3Serializer(javaType, xmlType));
        }
        /**
         * Lets a caller install a different serializer than the SDeleteReqParams3Serializer chosen
         * by the two-argument constructor.
         */
        public SDeleteReqParams3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
            {
                instance = new SDeleteReqParams3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }
    
    public static class SDeleteReqParams3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory
    {
        private static SDeleteReqParams3DeserializerFactory instance;
        
        public SDeleteReqParams3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        
        /**
         * Its argument is ignored; a new deserializer is made on every call with the no-argument
         * constructor.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SDeleteReqParams3Deserializer();
        }
        
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
            {
                instance = new SDeleteReqParams3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
    }

    public static class SDeleteReqParams3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
    {
        /**
         * One map shared across all instances, keyed by the local parts of the serializer's
         * QNames. The targets fetch the object through getSoapObject, so they hold no per-request
         * state. Null values are skipped and leave the field at its initial null; asset must be an
         * ISAsset2 or the cast fails.
         */
        private static Map targets = new HashMap();
        static
        {
            targets.put(SDeleteReqParams3Serializer.PARAM_LOCKTOKEN.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value!=null) ((SDeleteReqParams3) getSoapObject()).setLocktoken(((String)value));
                }
            });
            targets.put(SDeleteReqParams3Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget()
            {
                public void set(Object value)
                {
                    if(value!=null) ((SDeleteReqParams3) getSoapObject()).setAsset(((ISAsset2)value));
                }
            });
        }
        
        public SDeleteReqParams3Deserializer()
        {
            super();
        }
        public SDeleteReqParams3Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        
        public Object getSObjectInstance()
        {
            return new SDeleteReqParams3();
        }
        /**
         * Checks the parent first so inherited element names are handled there; unknown names fall
         * through to the local table, and a null result from both still goes to prepareSoapTarget
         * with sObj.
         */
        public Target getTarget(String localName, Object sObj)
        {
            SoapTarget t;
            t = (SoapTarget)super.getTarget(localName, sObj);
            
            if(t==null)
            {
                t = (SoapTarget)targets.get(localName);
            }
            return prepareSoapTarget(t, sObj);
        }
        /**
         * Adds no checks of its own; all validation is the parent's.
         */
        protected void validateValue(Object value) {
            super.validateValue(value);
        }
    }

    public static class SDeleteReqParams3Serializer extends SoapObject3Serialization.SoapObject3Serializer
    {
        
        /** Field PARAM_LOCKTOKEN */
        public static final QName PARAM_LOCKTOKEN = new QName("locktoken");
        
        /** Field PARAM_ASSET */
        public static final QName PARAM_ASSET = new QName("asset");
        
        public SDeleteReqParams3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }
        
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
            SDeleteReqParams3 sdeletereqparams3 = (SDeleteReqParams3) sObj;
            // Parent fields come first, then locktoken and asset in that order; each name must
            // equal a deserializer table key for the value to be read back.
            super.serializeObjects(context, sdeletereqparams3);
            serializeString(context, PARAM_LOCKTOKEN, sdeletereqparams3.getLocktoken());
            serializeObject(context, PARAM_ASSET, sdeletereqparams3.getAsset());
        }
    }
}
