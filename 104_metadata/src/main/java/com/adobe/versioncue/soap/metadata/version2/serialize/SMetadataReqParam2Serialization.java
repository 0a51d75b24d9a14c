/*
 * Supplies the Axis serializer and deserializer factories for SMetadataReqParam2. The serializer
 * writes the inherited SoapObject2 fields first, then the metadata, encoding and asset elements.
 * The deserializer creates an empty SMetadataReqParam2 and routes each incoming element by name to
 * a target that calls the matching setter. The factories' create methods each keep a single shared
 * instance.
 */
package com.adobe.versioncue.soap.metadata.version2.serialize;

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

public class SMetadataReqParam2Serialization {

	public static class SMetadataReqParam2SerializerFactory
		extends SoapObject2Serialization.SoapObject2SerializerFactory {

        /**
         * Shared factory returned by create. It stays null until the first create call.
         */
        private static SMetadataReqParam2SerializerFactory instance = null;

		public SMetadataReqParam2SerializerFactory(Class javaType, QName xmlType) {
		    // Each factory builds its own serializer for the given Java and XML types.
		    super(javaType, xmlType, new SMetadataReqParam2Serializer(javaType, xmlType));
		}

		public SMetadataReqParam2SerializerFactory(Class javaType, QName xmlType,
			Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		/**
		 * Only the first call's javaType and xmlType take effect. Later calls return that same
		 * factory whatever arguments they pass.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
            if ( instance == null ) instance = new SMetadataReqParam2SerializerFactory(javaType, xmlType);
            return instance;
		}
	}

	public static class SMetadataReqParam2DeserializerFactory
		extends SoapObject2Serialization.SoapObject2DeserializerFactory {

        private static SMetadataReqParam2DeserializerFactory instance = null;

        public SMetadataReqParam2DeserializerFactory(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Ignores mechanismType and returns a new deserializer on every call.
         */
        public Deserializer getDeserializerAs(String mechanismType) {
            return new SMetadataReqParam2Deserializer();
        }

        public static DeserializerFactory create(Class javaType, QName xmlType) {
            if ( instance == null ) instance = new SMetadataReqParam2DeserializerFactory(javaType, xmlType);
            return instance;
        }
	}

	public static class SMetadataReqParam2Serializer
		extends SoapObject2Serialization.SoapObject2Serializer {

		/**
		 * Unqualified element names. Their local parts also serve as the deserializer's lookup
		 * keys, so renaming one here changes both sides.
		 */
		public static final QName PARAM_METADATA = new QName("metadata"); //$NON-NLS-1$
		public static final QName PARAM_ENCODING = new QName("encoding"); //$NON-NLS-1$
		public static final QName PARAM_ASSET = new QName("asset"); //$NON-NLS-1$

		public SMetadataReqParam2Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
		    throws IOException {
		    SMetadataReqParam2 sMetadataReqParam2 = (SMetadataReqParam2) sObj;
			// The superclass writes the inherited SoapObject2 fields before this class adds its
			// three elements, in the order metadata, encoding, asset.
			super.serializeObjects(context, sMetadataReqParam2);
			serializeString(context, PARAM_METADATA, sMetadataReqParam2.getMetadata());
			serializeString(context, PARAM_ENCODING, sMetadataReqParam2.getEncoding());
			// The asset is written with serializeObject, not serializeString, because it is an
			// ISAsset2 object and not text.
			serializeObject(context, PARAM_ASSET, sMetadataReqParam2.getAsset());
        }
	}

	public static class SMetadataReqParam2Deserializer
		extends SoapObject2Serialization.SoapObject2Deserializer {

		/**
		 * Static map from local element name to the target that stores that element's value. It is
		 * built once and shared by every deserializer instance.
		 */
		private static Map targets;

		static {
			targets = new HashMap();
			// Each target casts getSoapObject() to SMetadataReqParam2 and sets one field on it.
			targets.put(SMetadataReqParam2Serializer.PARAM_METADATA.getLocalPart(),
				new SoapTarget() {
					public void set(Object value) {
						// A null value is ignored, so the field keeps its prior value, null on a
						// new object.
						if ( value != null ) {
							((SMetadataReqParam2) getSoapObject()).setMetadata((java.lang.String) value);
						}
					}
			});
			targets.put(SMetadataReqParam2Serializer.PARAM_ENCODING.getLocalPart(),
				new SoapTarget() {
					public void set(Object value) {
						if ( value != null ) {
							((SMetadataReqParam2) getSoapObject()).setEncoding((java.lang.String) value);
						}
					}
			});
			targets.put(SMetadataReqParam2Serializer.PARAM_ASSET.getLocalPart(),
				new SoapTarget() {
					public void set(Object value) {
						if ( value != null ) {
							((SMetadataReqParam2) getSoapObject()).setAsset((ISAsset2) value);
						}
					}
			});
		}

		public SMetadataReqParam2Deserializer() {
            super();
        }

        public SMetadataReqParam2Deserializer(Class javaType, QName xmlType) {
            super(javaType, xmlType);
        }

        /**
         * Supplies the empty object that the targets fill while elements are read.
         */
        public Object getSObjectInstance() {
            SMetadataReqParam2 sMetadataReqParam2 = new SMetadataReqParam2();
            return sMetadataReqParam2;
        }

		public Target getTarget(String namespace, Object sObj) {
		    // Targets known to the superclass take precedence, so inherited elements are handled
		    // there. Otherwise the string passed as namespace is looked up in targets and must
		    // equal a local name such as "encoding".
		    SoapTarget t = (SoapTarget) super.getTarget(namespace, sObj);
		    if (t == null) {
			    t = (SoapTarget) targets.get(namespace);
	        }
			// An unmatched name leaves t null, and it is passed to prepareSoapTarget as is.
			return prepareSoapTarget(t, sObj);
		}

		/**
		 * Adds no checks of its own; validation is entirely the superclass's.
		 */
		protected void validateValue(Object value) {
		    super.validateValue(value);
		}
	}
}
