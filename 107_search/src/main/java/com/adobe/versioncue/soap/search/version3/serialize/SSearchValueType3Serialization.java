package com.adobe.versioncue.soap.search.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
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

public class SSearchValueType3Serialization {
    /**
     * Serializer for {@link SSearchValueType3} objects.
	 */
    public static class SSearchValueType3Serializer
    extends SoapObject3Serialization.SoapObject3Serializer
    {

        /** The name for "values" element. */
        public static final QName PARAM_VALUES = new QName("values");

       

        /**
         * Creates a {@link SSearchValueType3Serializer} for the given 
         * "SSearchValueType3" type {@link QName} for the given class.
         * 
         * @param javaType the specified {@link Class} for which this {@link Serializer}
         *                 is responsible
         * @param xmlType  the specified {@link QName} for which this {@link Serializer}
         *                 is responsible
         */
        public SSearchValueType3Serializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);            
        }

        
		/**
         * Serializes the object elements, such as its super-classes or its
         * properties.
         * Overriden to serialize ISLocalizedObject3[] values and the type.
         * 
         * @param context the {@link SerializationContext} to use
         * @param sObj the SOAP object to serialize
         * 
         * @exception IOException if an I/O error occurs
         */
		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException 
		{	
			SSearchValueType3 ssearchvaluetype3 = (SSearchValueType3) sObj;
			// The inherited elements are written first, so in the output they come before "values"
			// and "type", which follow in that order.
			super.serializeObjects(context, ssearchvaluetype3);
			// The whole ISLocalizedObject3[] goes out as a single "values" element, with no
			// per-item handling here.
			serializeObject(context, PARAM_VALUES, ssearchvaluetype3.getValues());            	
            // PARAM_TYPE is declared below this method, but it is a static constant, so it is set
            // before any serializer instance exists.
            serializeString(context, PARAM_TYPE, ssearchvaluetype3.getType());            
		}

        
		/** The name for "type" element. */
        public static final QName PARAM_TYPE = new QName("type");	
    }

    /**
     * A factory for {@link SSearchValueType3Serializer}.
     */
    public static class SSearchValueType3SerializerFactory
    extends SoapObject3Serialization.SoapObject3SerializerFactory
    {
         /** Singleton instance. */
        private static SSearchValueType3SerializerFactory instance;

        /**
         * Creates a {@link SSearchValueType3SerializerFactory} for the given "SSearchValueType3Serializer"
         * {@link Serializer} and the given class.
         * 
         * @param javaType the specified {@link Class} for which this {@link Serializer}
         *                 is responsible
         * @param xmlType  the specified {@link QName} for which this {@link SerializerFactory}
         *                 is responsible
         */
        public SSearchValueType3SerializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType, new SSearchValueType3Serializer(javaType, xmlType));
        }


        /**
         * Creates a {@link SSearchValueType3SerializerFactory} for the given
         * {@link Serializer} and the given class.
         * 
         * @param javaType the specified {@link Class} for which this {@link Serializer}
         *                 is responsible
         * @param xmlType  the specified {@link QName} for which this {@link SerializerFactory}
         *                 is responsible
         * @param serializer the {@link Serializer} that handles serialization
         */
        public SSearchValueType3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
            super(javaType, xmlType, serializer);
        }


        /**
         * Get the shared {@link SerializerFactory} instance.
         * The class and xmlType are only used when the instance is first created.
         * 
         * @param javaType the specified {@link Class} for which this
         *                 {@link Serializer} is responsible
         * @param xmlType  the specified {@link QName} for which this
         *                 {@link SerializerFactory} is responsible
         */        
        public static SerializerFactory create(Class javaType, QName xmlType) {
            // The first call fixes javaType and xmlType for good, and every later call gets that
            // same factory back whatever type it passes.
            if (instance == null) {
                instance = new SSearchValueType3SerializerFactory(javaType, xmlType);
            }
            return instance;
        }

    }

    
    /**
     * A factory for {@link SSearchValueType3Deserializer}.
    */
    public static class SSearchValueType3DeserializerFactory
    extends SoapObject3Serialization.SoapObject3DeserializerFactory
   {
        
        /** Singleton instance. */
        private static SSearchValueType3DeserializerFactory instance;        

        /**
         * Creates a {@link SSearchValueType3DeserializerFactory} for the
         * given class.
         * 
         * @param javaType the specified {@link Class} for which this {@link Deserializer}
         *                 is responsible
         * @param xmlType  the specified {@link QName} for which this {@link Deserializer}
         *                 is responsible
         */
        public SSearchValueType3DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);           
        }
        
        /**
         * Gets a new {@link SSearchValueType3Deserializer}.
         * 
         * @return Deserializer the returned deserializer.
         */
        public Deserializer getDeserializerAs(String mechanismType) {            
            // The mechanismType argument is not consulted, and each call returns a fresh
            // deserializer rather than a shared one.
            return new SSearchValueType3Deserializer();
        }        


        /**
         * Get the shared {@link DeserializerFactory} instance.
         * The class and xmlType are only used when the instance is first created.
         * 
         * @param javaType the specified {@link Class} for which this
         *                 {@link Deserializer} is responsible
         * @param xmlType  the specified {@link QName} for which this
         *                 {@link DeserializerFactory} is responsible
         */
        public static DeserializerFactory create(Class javaType, QName xmlType) {
            // As with the serializer factory, only the first call's javaType and xmlType are used.
            if (instance == null) {
                instance = new SSearchValueType3DeserializerFactory(javaType, xmlType);
            }
            return instance;
        }
        
                    
    }    
    
    /**
     * Deserializer for {@link SSearchValueType3} objects.
    */
    public static class SSearchValueType3Deserializer
    extends SoapObject3Serialization.SoapObject3Deserializer
    {

        /**
         * These targets are static and serve every deserializer instance, so they keep no object
         * of their own. They reach the object being built through getSoapObject(), after getTarget
         * hands each one to prepareSoapTarget.
         */
        private static Map targets = new HashMap();
        
        static {        	
            // Targets are keyed by local name only, so the element's namespace plays no part in
            // the lookup.
            targets.put(
                    SSearchValueType3Serializer.PARAM_VALUES.getLocalPart(),
                    new SoapTarget() 
                    {
                        public void set(Object value) 
                        {
                            // A null value is ignored, so the values array keeps whatever the new
                            // SSearchValueType3 started with.
                            if (value != null)
                                ((SSearchValueType3)getSoapObject()).setValues(((ISLocalizedObject3[])value));
                        }                	
                    }
            );            
            
            targets.put(
                    SSearchValueType3Serializer.PARAM_TYPE.getLocalPart(),
                    new SoapTarget()
                    {
                        public void set(Object value) 
                        {
                            // A null type is likewise skipped. Any non-String value fails at the
                            // cast with a ClassCastException.
                            if (value != null)
                                ((SSearchValueType3)getSoapObject()).setType((String)value);
                        }                	
                    }
            );                        
        }
        
        /**
         * Empty constructor.
         */
        public SSearchValueType3Deserializer() {
            super();
            
        }
        
        /**
         * Constructor for this object.
         * 
         */
        public SSearchValueType3Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
           
        }

        public Object getSObjectInstance() {
            // Each deserialization fills a new SSearchValueType3, and the targets above write into
            // it.
            return new SSearchValueType3();
        }

        protected void validateValue(Object value) {
            super.validateValue(value);            
        }
        
        public Target getTarget(String localName, Object sObj) {
        	// Targets from the superclass come first, so an inherited element with the same local
        	// name as "values" or "type" would win over the entries here.
        	SoapTarget t= (SoapTarget)super.getTarget(localName, sObj);
        	
        	if(t== null) {
        		// Only names the superclass does not handle are looked up in the local map. A name
        		// found in neither place leaves t null, and it is still passed on.
        		t=  (SoapTarget)targets.get(localName);
        	}
        	return prepareSoapTarget(t, sObj);
        }               
        
    }
    
}
