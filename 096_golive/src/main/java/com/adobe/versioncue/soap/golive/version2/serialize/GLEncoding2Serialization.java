package com.adobe.versioncue.soap.golive.version2.serialize;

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

/**
 * This class represents the version 2 the GLEncoding serialization object.
 *
 *
 */
public class GLEncoding2Serialization
{
    /**
     * The GLEncoding2SerializerFactory class represents a serializer factory for a GLEncoding2.
     *
     */
    public static class GLEncoding2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory 
    {
        /**
         * instance variable
         */
        private static GLEncoding2SerializerFactory instance;

        /**
         * GLEncoding2SerializerFactory
         *
         * @param javaType
         * @param xmlType
         */
        public GLEncoding2SerializerFactory(Class javaType, QName xmlType)
        {
            // Builds its own serializer from the same Java and XML types, so the factory and its
            // serializer always describe the same type.
            super(javaType, xmlType, new GLEncoding2Serializer(javaType, xmlType));
        }

        /**
         * GLEncoding2SerializerFactory
         *
         * @param classType
         * @param qName
         * @param serializer
         */
        public GLEncoding2SerializerFactory(Class classType, QName qName, Serializer serializer)
        {
            super(classType, qName, serializer);
        }

        /**
         * create
         *
         * @param className
         * @param qName
         * @return SerializerFactory
         */
        public static SerializerFactory create(Class className, QName qName)
        {
            // Lazily creates one shared factory. Later calls return that first instance and ignore
            // their arguments.
            if (instance == null)
            {
                instance = new GLEncoding2SerializerFactory(className, qName);
            }

            return instance;
        }
    }

    /**
     * The GLEncoding2DeserializerFactory class represents a deserializer factory for a GLEncoding2.
     *
     */
    public static class GLEncoding2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory 
    {
        /**
         * instance variable
         */
        private static GLEncoding2DeserializerFactory instance;

        /**
         * GLEncoding2DeserializerFactory
         *
         * @param javaType
         * @param xmlType
         */
        public GLEncoding2DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * getDeserializerAs
         *
         * @param mechanismType
         * @return Deserializer
         */
        public Deserializer getDeserializerAs(String mechanismType)
        {
            // The mechanism type is not consulted. Each call returns a new deserializer built with
            // the no-argument constructor.
            return new GLEncoding2Deserializer();
        }

        /**
         * create
         *
         * @param javaType
         * @param xmlType
         * @return DeserializerFactory
         */
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            // Same lazy pattern as the serializer factory: after the first call, the arguments are
            // ignored.
            if (instance == null)
            {
                instance = new GLEncoding2DeserializerFactory(javaType, xmlType);
            }
            
            return instance;
            
        }
    }

    /**
     * The GLEncoding2Serializer class represents a serializer for a GLEncoding2.
     *
     */
    public static class GLEncoding2Serializer extends SoapObject2Serialization.SoapObject2Serializer
    {
        /** Constant for the escaping parameter value */        
        public static final QName PARAM_ESCAPING    =   new QName("escaping");
        
        /** Constant for the encoding parameter value */        
        public static final QName PARAM_ENCODING    =   new QName("encoding");
        
        /**
         * GLEncoding2Serializer
         */
        public GLEncoding2Serializer(Class classType, QName qName)
        {
            // Pass this along
            super(classType, qName);
        }

         /**
         * serializeObjects
         *
         * @param context
         * @param sObj
         */
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            // Get the object
            GLEncoding2 glencoding2 = (GLEncoding2)sObj;

            // Let the super do its work.
            super.serializeObjects(context, glencoding2);

            // Serialize this object
            serializeBoolean(context, PARAM_ESCAPING, glencoding2.getEscaping());
            // Written after the base fields and after escaping. The element name is the same QName
            // the deserializer uses as its key, so renaming the constant changes both sides.
            serializeString(context, PARAM_ENCODING, glencoding2.getEncoding());
        }        
    }

    /**
     * The GLEncoding2Deserializer class represents a deserializer for a GLEncoding2.
     *
     */
    public static class GLEncoding2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer
    {
        /**
         * initialize static variable
         */
        private static Map targets = new HashMap();
        
        /**
         * Keys are the local parts of the serializer's QNames, which keeps the writer and reader
         * in step. The map and its SoapTarget objects are static and shared by all deserializers,
         * which reach the current object through getSoapObject.
         */
        static
        {
            // Initialize the targets
            targets.put(GLEncoding2Serializer.PARAM_ESCAPING.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object value)
                    {
                        // A null value leaves escaping unchanged, so it stays false on a new
                        // object. Any non-Boolean value throws ClassCastException.
                        if(value != null)
                        {
                            ((GLEncoding2)getSoapObject()).setEscaping(((Boolean)value).booleanValue());
                        }
                    }
                }
            );
            
            // Initialize the targets
            targets.put(GLEncoding2Serializer.PARAM_ENCODING.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object value)
                    {
                        // A null value leaves encoding untouched, so it stays null on a new
                        // object. A non-String value throws ClassCastException.
                        if(value != null)
                        {
                            ((GLEncoding2)getSoapObject()).setEncoding((String)value);
                        }
                    }
                }
            );
        }
        
        /**
         * GLEncoding2Deserializer
         */
        public GLEncoding2Deserializer()
        {
            super();
        }
        
        /**
         * GLEncoding2Deserializer
         *
         * @param classType
         * @param qName
         */
        public GLEncoding2Deserializer(Class classType, QName qName)
        {
            super(classType, qName);
        }
        
        /**
         * This method returns a new GLEncoding2 object instance.
         *
         * @return Object
         */
        public Object getSObjectInstance()
        {
            // Every deserialization starts from a new GLEncoding2 with escaping false and encoding
            // null.
            return new GLEncoding2();
        }

        /**
         * getTarget
         *
         * @param localName
         * @param sObj
         * @return Target
         */
        public Target getTarget(String localName, Object sObj)
        {
            // First try to get the custom or parent stuff
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
        
            // Base-class targets take precedence, and the local map is consulted only for names
            // the parent does not resolve. An unknown name leaves t null, and that null is what
            // gets passed on.
            if(t == null)
            {
                t = (SoapTarget)targets.get(localName);
            }
            
            return prepareSoapTarget(t, sObj);
        } 
    
        /**
         * validateValue
         *
         * @param value
         */
        protected void validateValue(Object value)
        {
            // Call the super
            super.validateValue(value);
        }
    }
}
