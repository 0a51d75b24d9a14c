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
 * Serialization frameworks for objects of type SPropertyExpression3.
 */
public class SPropertyExpression3Serialization
{
	/**
     * Factory for serialization helper objects of type SPropertyExpression3.
     */
    public static class SPropertyExpression3SerializerFactory extends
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
                instance = new SPropertyExpression3SerializerFactory(javaType, xmlType);
            return instance;
        }

        private static SPropertyExpression3SerializerFactory instance;

        /**
         * Creates an instance of SPropertyExpression3Serialization.SPropertyExpression3SerializerFactory
         */
        public SPropertyExpression3SerializerFactory(Class javaType, QName xmlType)
        {
            // The serializer is built from the same javaType and xmlType as the factory, so both
            // always describe the same type.
            super(javaType, xmlType, new SPropertyExpression3Serializer(javaType, xmlType));
        }

        /**
         * Creates an instance of SPropertyExpression3Serialization.SPropertyExpression3SerializerFactory
         */
        public SPropertyExpression3SerializerFactory(
            Class javaType,
            QName xmlType,
            Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }

    }

    /**
     * Deserializer factory for objects of type SPropertyExpression3.
     */
    public static class SPropertyExpression3DeserializerFactory extends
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
                instance = new SPropertyExpression3DeserializerFactory(javaType, xmlType);
            return instance;
        }

        private static SPropertyExpression3DeserializerFactory instance;

        /**
         * Constructs an instance of SPropertyExpression3Serialization.SPropertyExpression3DeserializerFactory
         */
        public SPropertyExpression3DeserializerFactory(Class javaType, QName xmlType)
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
            return new SPropertyExpression3Deserializer();
        }

    }

    /**
     * Serializer helper class for objects of type SPropertyExpression3.
     */
    public static class SPropertyExpression3Serializer extends
        SoapObject3Serialization.SoapObject3Serializer
    {
    	
    	/**
    	 * These are local names only, with no namespace. The deserializer's target map is keyed by
    	 * the same local parts, so renaming one changes both the writing and the reading side.
    	 */
    	public static final QName PARAM_VALUE = new QName("value");
    	public static final QName PARAM_PROPERTY = new QName("property");
    	public static final QName PARAM_COMPARATOR = new QName("comparator");
    	public static final QName PARAM_CATEGORIES = new QName("categories");

        /**
         * Creates an instance of SPropertyExpression3Serialization.SPropertyExpression3Serializer
         */
        public SPropertyExpression3Serializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * Performs the serialization of a SPropertyExpression3 object.
         *
         * @param  context the serialization context
         * @param  sObj the object to be serialized
         * @exception  IOException Thrown if there is a problem writing data
         */
        @Override
        protected void serializeObjects(SerializationContext context, Object sObj)
            throws IOException
        {
            SPropertyExpression3 sValue = (SPropertyExpression3) sObj;
            // Inherited elements are written first, followed by value, property, comparator and
            // categories in that order.
            super.serializeObjects(context, sValue);
            serializeObject(context, PARAM_VALUE, sValue.getValue());
            serializeString(context, PARAM_PROPERTY, sValue.getProperty());
            // The comparator is always written, even if it was never set, in which case 0 goes
            // over the wire.
            serializeInteger(context, PARAM_COMPARATOR, new Integer(sValue.getComparator()));
            // Categories are written through the generic object path. The reading side casts the
            // decoded result back to String[].
            serializeObject(context, PARAM_CATEGORIES, sValue.getCategories());
            
        }

    }

    /**
     * Deserializer helper class for objects of type SPropertyExpression3.
     */
    public static class SPropertyExpression3Deserializer extends
        SoapObject3Serialization.SoapObject3Deserializer
    {

        /**
         * Static list of targets associated with this type.
         */
        private static Map targets = new HashMap();

        /**
         * Constructs an instance of SPropertyExpression3Serialization.SPropertyExpression3Deserializer
         */
        public SPropertyExpression3Deserializer()
        {
            super();
        }

        /**
         * Creates an instance of SPropertyExpression3Serialization.SPropertyExpression3Deserializer
         */
        public SPropertyExpression3Deserializer(Class clazz, QName xmlType)
        {
            super(clazz, xmlType);
        }

        /**
         * @return a new instance of SPropertyExpression3
         */
        public Object getSObjectInstance()
        {
            // Each deserialization starts from a new, empty expression that the targets below then
            // fill.
            return new SPropertyExpression3();
        }

        static
        {
        	// Every target below skips a null value, so a missing or nil element leaves its field
        	// at the default: null for objects and 0 for the comparator.
        	targets.put(
                SPropertyExpression3Serializer.PARAM_VALUE.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                    	// The value is stored exactly as decoded, with no type check, because the
                    	// field accepts any object.
                    	if (target != null)
                        	((SPropertyExpression3)this.getSoapObject()).setValue(target);
                    }
                });
        	
        	targets.put(
                SPropertyExpression3Serializer.PARAM_PROPERTY.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                    	if (target != null)
                    		((SPropertyExpression3)this.getSoapObject()).setProperty((String)target);
                    }
                });
        	
        	targets.put(
                SPropertyExpression3Serializer.PARAM_COMPARATOR.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                    	// Expects an Integer. Any other decoded type throws ClassCastException.
                    	if (target != null)
                    		((SPropertyExpression3)this.getSoapObject()).setComparator(((Integer)target).intValue());
                    }
                });
        	
        	targets.put(
                SPropertyExpression3Serializer.PARAM_CATEGORIES.getLocalPart(),
                new SoapTarget()
                {
                    public void set(Object target)
                    {
                    	if (target != null)
                    		((SPropertyExpression3)this.getSoapObject()).setCategories((String[])target);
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
            // Names other than the four fields of this type, including inherited ones, fall
            // through to the superclass.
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
