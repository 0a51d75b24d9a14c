package com.adobe.versioncue.soap.search.version3.serialize;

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

/**
 * Serialization frameworks for objects of type SResultSetPageRequest3.
 */
public class SResultSetPageRequest3Serialization
{

    /**
     * Factory for serialization helper objects of type SResultSetPageRequest3.
     */
    public static class SResultSetPageRequest3SerializerFactory extends
        SoapObject3Serialization.SoapObject3SerializerFactory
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
                instance = new SResultSetPageRequest3SerializerFactory(javaType, xmlType);
            return instance;
        }

        private static SResultSetPageRequest3SerializerFactory instance;

        /**
         * Creates an instance of SResultSetPageRequest3Serialization.SResultSetPageRequest3SerializerFactory
         */
        public SResultSetPageRequest3SerializerFactory(Class javaType, QName xmlType)
        {
            // The serializer is built from the same javaType and xmlType as the factory, so both
            // always describe the same type.
            super(javaType, xmlType, new SResultSetPageRequest3Serializer(javaType, xmlType));
        }

        /**
         * Creates an instance of SResultSetPageRequest3Serialization.SResultSetPageRequest3SerializerFactory
         */
        public SResultSetPageRequest3SerializerFactory(
            Class javaType,
            QName xmlType,
            Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

    }

    /**
     * Deserializer factory for objects of type SResultSetPageRequest3.
     */
    public static class SResultSetPageRequest3DeserializerFactory extends
        SoapObject3Serialization.SoapObject3DeserializerFactory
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
            // Lazily builds one shared deserializer factory. The first call's arguments are kept;
            // later calls return that instance unchanged.
            if (instance == null)
                instance = new SResultSetPageRequest3DeserializerFactory(javaType, xmlType);
            return instance;
        }

        private static SResultSetPageRequest3DeserializerFactory instance;

        /**
         * Constructs an instance of SResultSetPageRequest3Serialization.SResultSetPageRequest3DeserializerFactory
         */
        public SResultSetPageRequest3DeserializerFactory(Class javaType, QName xmlType)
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
            // The argument is ignored. Each call gets a new deserializer, so no state carries over
            // from one message to the next.
            return new SResultSetPageRequest3Deserializer();
        }

    }

    /**
     * Serializer helper class for objects of type SResultSetPageRequest3.
     */
    public static class SResultSetPageRequest3Serializer extends
        SoapObject3Serialization.SoapObject3Serializer
    {

        /**
         * These are local names only, with no namespace. The deserializer's target map is keyed by
         * the same local parts, so a rename changes both sides.
         */
        public static final QName PARAM_SIZE = new QName("size");
        public static final QName PARAM_INDEX = new QName("index");
        public static final QName PARAM_ID = new QName("id");

        /**
         * Creates an instance of SResultSetPageRequest3Serialization.SResultSetPageRequest3Serializer
         */
        public SResultSetPageRequest3Serializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * Performs the serialization of a SResultSetPageRequest3 object.
         *
         * @param  context the serialization context
         * @param  sObj the object to be serialized
         * @exception  IOException Thrown if there is a problem writing data
         */
        @Override
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException
        {
            SResultSetPageRequest3 sValue = (SResultSetPageRequest3) sObj;
            // Inherited elements are written first, followed by size, index and id in that order.
            super.serializeObjects(context, sValue);
            // All three ints are always written, so a request whose fields were never set goes out
            // as size 0, index 0 and id 0.
            serializeInteger(context, PARAM_SIZE, new Integer(sValue.getSize()));
            serializeInteger(context, PARAM_INDEX, new Integer(sValue.getIndex()));
            serializeInteger(context, PARAM_ID, new Integer(sValue.getId()));
        }

    }

    /**
     * Deserializer helper class for objects of type SResultSetPageRequest3.
     */
    public static class SResultSetPageRequest3Deserializer extends
        SoapObject3Serialization.SoapObject3Deserializer
    {

        /**
         * Static list of targets associated with this type.
         */
        private static Map targets = new HashMap();

        /**
         * Constructs an instance of SResultSetPageRequest3Serialization.SResultSetPageRequest3Deserializer
         */
        public SResultSetPageRequest3Deserializer()
        {
            super();
        }

        /**
         * Creates an instance of SResultSetPageRequest3Serialization.SResultSetPageRequest3Deserializer
         */
        public SResultSetPageRequest3Deserializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * @return a new instance of SResultSetPageRequest3
         */
        public Object getSObjectInstance()
        {
            // Each deserialization starts from a new request whose three ints are 0 until a target
            // sets them.
            return new SResultSetPageRequest3();
        }

        static
        {

            // Every target below skips a null value, so a missing or nil element leaves that int
            // at 0.
            targets.put(
                SResultSetPageRequest3Serializer.PARAM_SIZE.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        // Expects an Integer. Any other decoded type, including Long, throws
                        // ClassCastException.
                        if (target != null)
                            ((SResultSetPageRequest3) this.getSoapObject()).setSize(
                                ((Integer) target).intValue());
                    }
                });

            targets.put(
                SResultSetPageRequest3Serializer.PARAM_INDEX.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        if (target != null)
                            ((SResultSetPageRequest3) this.getSoapObject()).setIndex(
                                ((Integer) target).intValue());
                    }
                });

            targets.put(
                SResultSetPageRequest3Serializer.PARAM_ID.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        if (target != null)
                            ((SResultSetPageRequest3) this.getSoapObject()).setId(
                                ((Integer) target).intValue());
                    }
                });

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
            // Names other than size, index and id fall through to the superclass.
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
