package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISoapObject2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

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
 * Serialization frameworks for objects of type SResultSetPage3.
 */
public class SResultSetPage3Serialization
{

    /**
     * Factory for serialization helper objects of type SResultSetPage3.
     */
    public static class SResultSetPage3SerializerFactory extends
        SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory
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
                instance = new SResultSetPage3SerializerFactory(javaType, xmlType);
            return instance;
        }

        private static SResultSetPage3SerializerFactory instance;

        /**
         * Creates an instance of SResultSetPage3Serialization.SResultSetPage3SerializerFactory
         */
        public SResultSetPage3SerializerFactory(Class javaType, QName xmlType)
        {
            // The serializer is built from the same javaType and xmlType as the factory, so both
            // always describe the same type.
            super(javaType, xmlType, new SResultSetPage3Serializer(javaType, xmlType));
        }

        /**
         * Creates an instance of SResultSetPage3Serialization.SResultSetPage3SerializerFactory
         */
        public SResultSetPage3SerializerFactory(
            Class javaType,
            QName xmlType,
            Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

    }

    /**
     * Deserializer factory for objects of type SResultSetPage3.
     */
    public static class SResultSetPage3DeserializerFactory extends
        SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory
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
                instance = new SResultSetPage3DeserializerFactory(javaType, xmlType);
            return instance;
        }

        private static SResultSetPage3DeserializerFactory instance;

        /**
         * Constructs an instance of SResultSetPage3Serialization.SResultSetPage3DeserializerFactory
         */
        public SResultSetPage3DeserializerFactory(Class javaType, QName xmlType)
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
            return new SResultSetPage3Deserializer();
        }

    }

    /**
     * Serializer helper class for objects of type SResultSetPage3.
     */
    public static class SResultSetPage3Serializer extends
        SSerializableStatus3Serialization.SSerializableStatus3Serializer
    {

        /**
         * These are local names only, with no namespace. The deserializer's target map is keyed by
         * the same local parts, so a rename changes both sides.
         */
        public static final QName PARAM_SORTED = new QName("sorted");
        public static final QName PARAM_SIZE = new QName("size");
        public static final QName PARAM_RESULTS = new QName("results");
        public static final QName PARAM_RELTIMEOUT = new QName("reltimeout");
        public static final QName PARAM_ID = new QName("id");

        /**
         * Creates an instance of SResultSetPage3Serialization.SResultSetPage3Serializer
         */
        public SResultSetPage3Serializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * Performs the serialization of a SResultSetPage3 object.
         *
         * @param  context the serialization context
         * @param  sObj the object to be serialized
         * @exception  IOException Thrown if there is a problem writing data
         */
        @Override
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException
        {
            SResultSetPage3 sValue = (SResultSetPage3) sObj;
            // Inherited status elements are written first, followed by sorted, size, results,
            // reltimeout and id in that order.
            super.serializeObjects(context, sValue);
            serializeBoolean(context, PARAM_SORTED, sValue.getSorted());
            // Size and reltimeout are written as longs. The reading side casts both back to Long,
            // so they must not decode as Integer even when the value fits in an int.
            serializeLong(context, PARAM_SIZE, new Long(sValue.getSize()));
            // Results are written through the generic object path. The reading side casts the
            // decoded result back to ISoapObject2[].
            serializeObject(context, PARAM_RESULTS, sValue.getResults());
            serializeLong(context, PARAM_RELTIMEOUT, new Long(sValue.getReltimeout()));
            // The id is always written. An id that was never set goes out as 0.
            serializeInteger(context, PARAM_ID, new Integer(sValue.getId()));
        }

    }

    /**
     * Deserializer helper class for objects of type SResultSetPage3.
     */
    public static class SResultSetPage3Deserializer extends
        SSerializableStatus3Serialization.SSerializableStatus3Deserializer
    {

        /**
         * Static list of targets associated with this type.
         */
        private static Map targets = new HashMap();

        /**
         * Constructs an instance of SResultSetPage3Serialization.SResultSetPage3Deserializer
         */
        public SResultSetPage3Deserializer()
        {
            super();
        }

        /**
         * Creates an instance of SResultSetPage3Serialization.SResultSetPage3Deserializer
         */
        public SResultSetPage3Deserializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * @return a new instance of SResultSetPage3
         */
        public Object getSObjectInstance()
        {
            // Each deserialization starts from a new, empty page that the targets below then fill.
            return new SResultSetPage3();
        }

        static
        {

            // Every target below skips a null value, so a missing or nil element leaves its field
            // at the default: false for sorted, 0 for the numbers and null for results.
            targets.put(
                SResultSetPage3Serializer.PARAM_SORTED.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        // Expects a Boolean. Any other decoded type throws ClassCastException.
                        if (target != null)
                            ((SResultSetPage3) this.getSoapObject()).setSorted(
                                ((Boolean) target).booleanValue());
                    }
                });

            targets.put(
                SResultSetPage3Serializer.PARAM_SIZE.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        // Expects a Long. An Integer here would throw ClassCastException rather
                        // than widen.
                        if (target != null)
                            ((SResultSetPage3) this.getSoapObject()).setSize(
                                ((Long) target).longValue());
                    }
                });

            targets.put(
                SResultSetPage3Serializer.PARAM_RESULTS.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        if (target != null)
                            ((SResultSetPage3) this.getSoapObject()).setResults(
                                (ISoapObject2[])target);
                    }
                });

            targets.put(
                SResultSetPage3Serializer.PARAM_RELTIMEOUT.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        if (target != null)
                            ((SResultSetPage3) this.getSoapObject())
                                .setReltimeout(((Long) target).longValue());
                    }
                });

            targets.put(
                SResultSetPage3Serializer.PARAM_ID.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                        // Expects an Integer, unlike size and reltimeout, which must be Long.
                        if (target != null)
                            ((SResultSetPage3) this.getSoapObject()).setId(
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
            // Names other than the five fields of this type, including inherited status elements,
            // fall through to the superclass.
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
