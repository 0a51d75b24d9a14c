package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SLocalizedObject3Serialization;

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
 * Serialization frameworks for objects of type SLocalizedOperator3.
 */
public class SLocalizedOperator3Serialization
{

    /**
     * Factory for serialization helper objects of type SLocalizedOperator3.
     */
    public static class SLocalizedOperator3SerializerFactory extends
        SLocalizedObject3Serialization.SLocalizedObject3SerializerFactory
    {
        /**
         * Returns the Factory instance for this type.
         *
         * @param javaType the java type of the parent Element
         * @param xmlType the XML type of the parent Element
         *
         * @return  the Factory instance for this type
         */
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            // Lazily builds one shared factory. The first call's javaType and xmlType are kept;
            // later calls get that same instance whatever arguments they pass.
            if (instance == null)
                instance = new SLocalizedOperator3SerializerFactory(javaType, xmlType);
            return instance;
        }

        /**
         * Set on the first create call and never reset here, so it lives for the life of the
         * class.
         */
        private static SLocalizedOperator3SerializerFactory instance;

        /**
         * Creates an instance of SLocalizedOperator3Serialization.SLocalizedOperator3SerializerFactory
         */
        public SLocalizedOperator3SerializerFactory(Class javaType, QName xmlType)
        {
            // The serializer is built from the same javaType and xmlType as the factory, so both
            // always describe the same type.
            super(javaType, xmlType, new SLocalizedOperator3Serializer(javaType, xmlType));
        }

        /**
         * Creates an instance of SLocalizedOperator3Serialization.SLocalizedOperator3SerializerFactory
         */
        public SLocalizedOperator3SerializerFactory(
            Class javaType,
            QName xmlType,
            Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

    }

    /**
     * Deserializer factory for objects of type SLocalizedOperator3.
     */
    public static class SLocalizedOperator3DeserializerFactory extends
        SLocalizedObject3Serialization.SLocalizedObject3DeserializerFactory
    {
        /**
         * Returns the Factory instance for this type.
         *
         * @param javaType the java type of the parent Element
         * @param xmlType the XML type of the parent Element
         *
         * @return the Factory instance for this type
         */
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            // Lazily builds one shared deserializer factory. The first call's javaType and xmlType
            // are kept; later calls return that instance and ignore their arguments.
            if (instance == null)
                instance = new SLocalizedOperator3DeserializerFactory(javaType, xmlType);
            return instance;
        }

        private static SLocalizedOperator3DeserializerFactory instance;

        /**
         * Constructs an instance of SLocalizedOperator3Serialization.SLocalizedOperator3DeserializerFactory
         */
        public SLocalizedOperator3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        /**
         * Specific deserialization behavior for this type.
         *
         * @return the deserializer
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            // The argument is ignored. Every call returns a fresh deserializer made with the
            // no-argument constructor, so per-message state is never shared between calls.
            return new SLocalizedOperator3Deserializer();
        }

    }

    /**
     * Serializer helper class for objects of type SLocalizedOperator3.
     */
    public static class SLocalizedOperator3Serializer extends
        SLocalizedObject3Serialization.SLocalizedObject3Serializer
    {

        /**
         * Creates an instance of SLocalizedOperator3Serialization.SLocalizedOperator3Serializer
         */
        public SLocalizedOperator3Serializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * Performs the serialization of a SLocalizedOperator3 object.
         *
         * @param  context the serialization context
         * @param  sObj the object to be serialized
         * @exception  IOException Thrown if there is a problem writing data
         */
        @Override
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException
        {
            SLocalizedOperator3 sValue = (SLocalizedOperator3) sObj;
            // Adds no elements of its own, so the output is exactly what the localized-object
            // serializer writes. The cast throws ClassCastException for any object that is not an
            // SLocalizedOperator3.
            super.serializeObjects(context, sValue);
        }

    }

    /**
     * Deserializer helper class for objects of type SLocalizedOperator3.
     */
    public static class SLocalizedOperator3Deserializer extends
        SLocalizedObject3Serialization.SLocalizedObject3Deserializer
    {

        /**
         * Static list of targets associated with this type.
         */
        private static Map targets = new HashMap();

        /**
         * Constructs an instance of SLocalizedOperator3Serialization.SLocalizedOperator3Deserializer
         */
        public SLocalizedOperator3Deserializer()
        {
            super();
        }

        /**
         * Creates an instance of SLocalizedOperator3Serialization.SLocalizedOperator3Deserializer
         */
        public SLocalizedOperator3Deserializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * @return a new instance of SLocalizedOperator3
         */
        public Object getSObjectInstance()
        {
            // Each deserialization starts from a new, empty operator that the inherited targets
            // then fill.
            return new SLocalizedOperator3();
        }

        /**
         * Locates the proper target for a deserializer, based on the
         * name of the corresponding sub-element found in the serialized object.  Names
         * found in the static target map are served from it; any other name is
         * handed to the superclass.
         *
         * @param  localName  Local name of the sub-element found in the serialized object
         * @param  sObj    The object to be updated
         * @return    the target for the deserializer
         */
        @Override
        public Target getTarget(String localName, Object sObj)
        {
            // This type's map is never filled, so the lookup always misses and every element name
            // is resolved by the superclass.
            SoapTarget target = (SoapTarget) targets.get(localName);
            if (target != null)
                return prepareSoapTarget(target, sObj);

            // Dynamic target, not in the static list
            return super.getTarget(localName, sObj);
        }

        /**
         * Validates the given value using the superclass rules.
         *
         * @param targetSO  the value to validate
         */
        @Override
        protected void validateValue(Object targetSO)
        {
            // Adds no checks of its own; the result is exactly the superclass validation.
            super.validateValue(targetSO);
        }

    }

}
