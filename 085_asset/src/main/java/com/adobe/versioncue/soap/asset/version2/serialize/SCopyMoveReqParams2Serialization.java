/*
 * Converts copy/move request parameters between SCopyMoveReqParams2 objects and SOAP XML under
 * Axis. The serializer writes the inherited base fields, then overwrite, newname, locks and asset
 * as child elements named by the QName constants. The deserializer starts from an empty
 * SCopyMoveReqParams2. For each child element it takes the base class's target if there is one,
 * else the entry in a static map keyed by the same constants' local parts, so writer and reader
 * agree on names. The two factories give Axis these classes, and each keeps the first factory that
 * create builds.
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

public class SCopyMoveReqParams2Serialization
{
    public static class SCopyMoveReqParams2Serializer extends
            SoapObject2Serialization.SoapObject2Serializer
    {       
        /**
         * These names are used both when writing elements and as keys of the deserializer's
         * targets map, so renaming one changes both what is written and what is read back.
         */
        public static final QName PARAM_OVERWRITE = new QName("overwrite");
        public static final QName PARAM_NEWNAME = new QName("newname");
        public static final QName PARAM_LOCKS = new QName("locks");
        public static final QName PARAM_ASSET = new QName("asset");
        
        public SCopyMoveReqParams2Serializer(Class javaType,QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Calls the base first, so inherited elements come before the four fields, which follow in
         * the order overwrite, newname, locks, asset; an object that is not an SCopyMoveReqParams2
         * fails the cast with ClassCastException.
         */
        protected void serializeObjects(SerializationContext context,Object sObj) throws IOException
        {
            SCopyMoveReqParams2 scopymovereqparams2 = (SCopyMoveReqParams2)sObj;
            super.serializeObjects(context,scopymovereqparams2);
            serializeBoolean(context,PARAM_OVERWRITE,scopymovereqparams2.getOverwrite());
            serializeString(context,PARAM_NEWNAME,scopymovereqparams2.getNewname());
            serializeObject(context,PARAM_LOCKS,scopymovereqparams2.getLocks());
            serializeObject(context,PARAM_ASSET,scopymovereqparams2.getAsset());
            }
    }

    public static class SCopyMoveReqParams2Deserializer extends
            SoapObject2Serialization.SoapObject2Deserializer
    {
        // element local name -> target that stores the value on the object
        private static Map targets = new HashMap();
            
        public SCopyMoveReqParams2Deserializer()
        { }

        public SCopyMoveReqParams2Deserializer(Class javaType, QName xmlType)
        {
            super(javaType,xmlType);
        }

        /**
         * Each call returns a new, empty object that the targets then fill field by field.
         */
        public Object getSObjectInstance()
        {
            return new SCopyMoveReqParams2();
        }

        /**
         * A name the base class resolves never reaches the local map; a name neither knows leaves
         * t null, and that null is still passed to prepareSoapTarget.
         */
        public Target getTarget(String localName,Object sObj)
        {
               SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            // The map's targets are the same instances for every object and find their object only
            // through getSoapObject, so the object being built is passed in here together with the
            // target.
            return prepareSoapTarget(t,sObj);
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
            
        }

        /**
         * Runs once when the class loads; each target skips a null value, so an absent or nil
         * element leaves that field as the new object had it.
         */
        static
        {
            targets.put(SCopyMoveReqParams2Serializer.PARAM_OVERWRITE.getLocalPart(),new SoapTarget()
            {
                public void set(Object value)
                {
                    // The value must be a Boolean to be unboxed; any other type fails the cast.
                    if (value != null) {
                        ((SCopyMoveReqParams2)getSoapObject()).setOverwrite(((Boolean)value).booleanValue());
                    }
                    
                }
            });
            targets.put(SCopyMoveReqParams2Serializer.PARAM_NEWNAME.getLocalPart(),new SoapTarget()
            {
                public void set(Object value)
                {
                    if (value != null) {
                        ((SCopyMoveReqParams2)getSoapObject()).setNewname((String)value);
                    }
                    
                }
            });
            targets.put(SCopyMoveReqParams2Serializer.PARAM_LOCKS.getLocalPart(),new SoapTarget()
            {
                public void set(Object value) {
                    // Locks are expected already decoded as a String[]; any other array type fails
                    // this cast.
                    if (value != null) {
                        ((SCopyMoveReqParams2)getSoapObject()).setLocks((String[])value);
                    }
                    
                }
            });
            targets.put(SCopyMoveReqParams2Serializer.PARAM_ASSET.getLocalPart(),new SoapTarget()
            {
                public void set(Object value) {
                    if (value != null) {
                        ((SCopyMoveReqParams2)getSoapObject()).setAsset((ISAsset2)value);
                    }
                    
                }
            });

        }
    }
    
    public static class SCopyMoveReqParams2DeserializerFactory extends
            SoapObject2Serialization.SoapObject2DeserializerFactory
    {
        private static SCopyMoveReqParams2DeserializerFactory instance;
        public SCopyMoveReqParams2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * The mechanism argument is ignored, and each call makes a new deserializer with the
         * no-argument constructor rather than with this factory's types.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SCopyMoveReqParams2Deserializer();
        }

       /**
        * Only the first call builds the factory; later calls return that same instance, and the
        * javaType and xmlType they pass are not used.
        */
       public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SCopyMoveReqParams2DeserializerFactory(
                javaType, xmlType);
            return instance;
        }


    }
    
    public static class SCopyMoveReqParams2SerializerFactory extends
            SoapObject2Serialization.SoapObject2SerializerFactory
    {
        private static SCopyMoveReqParams2SerializerFactory instance;
        
        public SCopyMoveReqParams2SerializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType,new SCopyMoveReqParams2Serializer(javaType,xmlType));
        }
        
        public SCopyMoveReqParams2SerializerFactory(Class javaType, QName xmlType,Serializer serializer)
        {
            super(javaType, xmlType,serializer);
        }

        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SCopyMoveReqParams2SerializerFactory(
                javaType, xmlType);
            return instance;
        }
   }
}
