/*
 * Axis serialization support for SPersistentPropertyReqParams2. The serializer writes the
 * inherited SoapObject2 fields, then the properties array and the asset. The deserializer starts
 * from an empty SPersistentPropertyReqParams2 and sends each element, found by its local name, to
 * a target that calls the matching setter. Each factory's create method hands out one shared
 * instance.
 */
package com.adobe.versioncue.soap.metadata.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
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

public class SPersistentPropertyReqParams2Serialization {

	public static class SPersistentPropertyReqParams2SerializerFactory
		extends SoapObject2Serialization.SoapObject2SerializerFactory {

        /**
         * Set by the first create call and reused afterwards.
         */
        private static SPersistentPropertyReqParams2SerializerFactory instance = null;

		public SPersistentPropertyReqParams2SerializerFactory(Class javaType, QName xmlType) {
		    // The factory constructs its own serializer bound to the same Java and XML types.
		    super(javaType, xmlType, new SPersistentPropertyReqParams2Serializer(javaType, xmlType));
		}

		public SPersistentPropertyReqParams2SerializerFactory(Class javaType, QName xmlType,
			Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		/**
		 * The first caller's javaType and xmlType fix the shared factory. Any later arguments are
		 * ignored.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
            if ( instance == null ) instance = new SPersistentPropertyReqParams2SerializerFactory(javaType, xmlType);
            return instance;
		}
	}

	public static class SPersistentPropertyReqParams2DeserializerFactory
		extends SoapObject2Serialization.SoapObject2DeserializerFactory {

        private static SPersistentPropertyReqParams2DeserializerFactory instance = null;

        public SPersistentPropertyReqParams2DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Whatever mechanismType is requested, a new deserializer is returned each time.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SPersistentPropertyReqParams2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if ( instance == null ) instance = new SPersistentPropertyReqParams2DeserializerFactory(javaType, xmlType);
            return instance;
        }
	}

	public static class SPersistentPropertyReqParams2Serializer
		extends SoapObject2Serialization.SoapObject2Serializer {

		/**
		 * Element names without a namespace. The deserializer keys its targets by their local
		 * parts, so serializing and reading use the same strings.
		 */
		public static final QName PARAM_PROPERTIES = new QName("properties"); //$NON-NLS-1$
		public static final QName PARAM_ASSET = new QName("asset"); //$NON-NLS-1$

		public SPersistentPropertyReqParams2Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
		    throws IOException {
		    SPersistentPropertyReqParams2 sPersistentPropertyReqParams2 = (SPersistentPropertyReqParams2) sObj;
			// Inherited SoapObject2 fields are written before properties and asset, which follow
			// in that order.
			super.serializeObjects(context, sPersistentPropertyReqParams2);
			// The whole property array goes out as one object element.
			serializeObject(context, PARAM_PROPERTIES, sPersistentPropertyReqParams2.getProperties());
			serializeObject(context, PARAM_ASSET, sPersistentPropertyReqParams2.getAsset());
        }
	}

	public static class SPersistentPropertyReqParams2Deserializer
		extends SoapObject2Serialization.SoapObject2Deserializer {

		/**
		 * Built once in the static block and shared by all deserializers. Each key is a local
		 * element name.
		 */
		private static Map targets;

		static {
			targets = new HashMap();
			targets.put(SPersistentPropertyReqParams2Serializer.PARAM_PROPERTIES.getLocalPart(),
				new SoapTarget() {
					public void set(Object value) {
						// A null value is dropped, leaving the field as it was. The cast requires
						// the value to arrive as an ISAssetProperty2 array.
						if ( value != null ) {
							((SPersistentPropertyReqParams2) getSoapObject()).setProperties((ISAssetProperty2[]) value);
						}
					}
			});
			targets.put(SPersistentPropertyReqParams2Serializer.PARAM_ASSET.getLocalPart(),
				new SoapTarget() {
					public void set(Object value) {
						if ( value != null ) {
							((SPersistentPropertyReqParams2) getSoapObject()).setAsset((ISAsset2) value);
						}
					}
			});
		}

		public SPersistentPropertyReqParams2Deserializer() {
            super();
        }

        public SPersistentPropertyReqParams2Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Each deserialization begins from a new, empty request object.
         */
        public Object getSObjectInstance() {
            SPersistentPropertyReqParams2 sPersistentPropertyReqParams2 = new SPersistentPropertyReqParams2();
            return sPersistentPropertyReqParams2;
        }

		public Target getTarget(String namespace, Object sObj) {
		    // The superclass gets the first chance to claim the element. Only when it returns null
		    // is the name passed as namespace looked up in targets, for example "properties".
		    SoapTarget t = (SoapTarget) super.getTarget(namespace, sObj);
		    if (t == null) {
			    t = (SoapTarget) targets.get(namespace);
	        }
			// If neither lookup matches, a null target goes to prepareSoapTarget.
			return prepareSoapTarget(t, sObj);
		}

		protected void validateValue(Object value) {
		    // Delegates to the superclass without extra checks.
		    super.validateValue(value);
		}
	}
}
