/*
 * Converts SSortProperty3 objects to and from SOAP XML on top of the SResource3 serialization
 * classes. The serializer writes the inherited resource elements first, then sortingtype and
 * localizedobject. For each request the deserializer factory creates a fresh deserializer. That
 * deserializer starts from an empty SSortProperty3 and finds a target for each child element by
 * its local name, asking the superclass before its own static map. Both directions use the
 * serializer's QName constants, so the names written and the names read stay the same.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version3.ISLocalizedObject3;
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

/**
 * This class implements the serialization for the SSortProperty3 object.
 * 
 */
public class SSortProperty3Serialization
{
    /**
     * Return the serializerfactory for SSortProperty3S
     */
    public static class SSortProperty3SerializerFactory extends SResource3Serialization.SResource3SerializerFactory
    {
        /**
         * Shared by every caller of create: it is built on the first call and reused after that.
         */
        private static SSortProperty3SerializerFactory instance = null;
        public SSortProperty3SerializerFactory(Class javaType, QName xmlType)
        {
            // Passes in a new SSortProperty3Serializer built from the same Java type and XML type,
            // so the factory and its serializer describe one mapping.
            super(javaType, xmlType, new SSortProperty3Serializer(javaType, xmlType));
        }
        public SSortProperty3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
        {
            super(javaType, xmlType, serializer);
        }
        public static SerializerFactory create(Class javaType, QName xmlType)
        {
            // Only the first call's arguments are used; later calls return that same instance even
            // if they pass a different type pair.
            if (instance == null)
                instance = new SSortProperty3SerializerFactory(javaType, xmlType);
            return instance;
        }
            
    }

    /**
     * Return the deserializerfactory for SSortProperty3S
     */
    public static class SSortProperty3DeserializerFactory extends SResource3Serialization.SResource3DeserializerFactory
    {
        private static SSortProperty3DeserializerFactory instance = null;
        public SSortProperty3DeserializerFactory(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        /**
         * Ignores its argument and builds the deserializer with the no-argument constructor, so it
         * has no Java type or XML type of its own.
         */
        public Deserializer getDeserializerAs(String arg0)
        {
            return new SSortProperty3Deserializer();
        }
        public static DeserializerFactory create(Class javaType, QName xmlType)
        {
            if (instance == null)
                instance = new SSortProperty3DeserializerFactory(javaType, xmlType);
            return instance;
        }
    }

    /**
     * This class implements the serializer for SSortProperty3S
     */
    public static class SSortProperty3Serializer extends SResource3Serialization.SResource3Serializer
    {
        /**
         * Has no namespace, so only the local part matters when the deserializer looks up its map.
         */
        public static final QName PARAM_SORTINGTYPE = new QName("sortingtype");
        public static final QName PARAM_LOCALIZEDOBJECT = new QName("localizedobject");

        public SSortProperty3Serializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }
        protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
        {
            SSortProperty3 ssortproperty3 = (SSortProperty3) sObj;

            // Inherited elements go out first, so on the wire the resource fields come before
            // sortingtype and localizedobject.
            super.serializeObjects(context, ssortproperty3);

            //Write name sortingtype of type String
            serializeString(context, PARAM_SORTINGTYPE, ssortproperty3.getSortingtype());
		
            //Write name localizedobject of type ISLocalizedObject3
            serializeObject(context, PARAM_LOCALIZEDOBJECT, ssortproperty3.getLocalizedobject());
		}
    }

    /**
     * This class implements the deserializer for SSortProperty3S. The deserializer makes use of the
     * target mechanism. Targets are linked to a specific SOAP element name. If this element name
     * is found, the target will be used.
     */
    public static class SSortProperty3Deserializer extends SResource3Serialization.SResource3Deserializer
    {
        /**
         * Static and filled once by the initializers below, so every deserializer instance shares
         * these targets, keyed by element local name.
         */
        private static Map targets = new HashMap();
        static {
            targets.put(SSortProperty3Serializer.PARAM_SORTINGTYPE.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    // A null value is skipped and the property keeps its value, which for a new
                    // object stays null.
                    if (value != null) {
                        ((SSortProperty3)getSoapObject()).setSortingtype((String)value);
		            }
		        }
            });
		}    
		static {
            targets.put(SSortProperty3Serializer.PARAM_LOCALIZEDOBJECT.getLocalPart(), new SoapTarget() {
                public void set(Object value)
                {
                    if (value != null) {
                        ((SSortProperty3)getSoapObject()).setLocalizedobject((ISLocalizedObject3)value);
		            }
		        }
            });
		}    
        public SSortProperty3Deserializer()
        {
        }

        public SSortProperty3Deserializer(Class javaType, QName xmlType)
        {
            super(javaType, xmlType);
        }

        public Object getSObjectInstance()
        {
            return new SSortProperty3();
        }

        public Target getTarget(String localName, Object sObj)
        {
            // Superclass targets are tried first, so the parent handles an inherited element name
            // even if this map also had an entry for it.
            SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
            if (t == null) {
                t = (SoapTarget)targets.get(localName);
            }
            // The target found, or null when neither lookup matched, is passed with sObj to
            // prepareSoapTarget. The static targets hold no object of their own and reach it only
            // through getSoapObject.
            return prepareSoapTarget(t, sObj);
        }

        protected void validateValue(Object value)
        {
            super.validateValue(value);
        }
    }
}
