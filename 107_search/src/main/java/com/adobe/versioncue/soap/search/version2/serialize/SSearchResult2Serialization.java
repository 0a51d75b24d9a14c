/*
 * Serializes and deserializes search-result objects for Apache Axis SOAP messages. The serializer
 * writes the base-class fields through the superclass, then a "versions" element and an "asset"
 * element. The deserializer creates an empty SSearchResult2 and, for each incoming element, first
 * asks the base class for a target and then falls back to a static map keyed by element local
 * name. The factories hand out these serializers and deserializers, and each factory caches one
 * instance on its first create call.
 */
package com.adobe.versioncue.soap.search.version2.serialize;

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

public class SSearchResult2Serialization {

	public static class SSearchResult2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {

		/**
		 * Set by the first create call, so that call's javaType and xmlType stay in effect; later
		 * calls return the same factory whatever arguments they pass.
		 */
		private static SSearchResult2SerializerFactory instance;

		public SSearchResult2SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SSearchResult2Serializer(javaType, xmlType));
		}

		public SSearchResult2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SSearchResult2SerializerFactory(javaType, xmlType);
			}
			return instance;
		}

	}

	public static class SSearchResult2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory {

		private static SSearchResult2DeserializerFactory instance;

		public SSearchResult2DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * The mechanism argument is ignored, and every call returns a fresh deserializer.
		 */
		public Deserializer getDeserializerAs(String mechanism) {
			return new SSearchResult2Deserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SSearchResult2DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}

	}

	public static class SSearchResult2Serializer extends SoapObject2Serialization.SoapObject2Serializer {

		public final static QName PARAM_VERSIONS = new QName("versions");
		public final static QName PARAM_ASSET = new QName("asset");

		public SSearchResult2Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Base fields are written first, then versions, then asset; the deserializer's map keys
		 * use these same local names.
		 */
		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
			SSearchResult2 searchResult = (SSearchResult2) sObj;
			super.serializeObjects(context, searchResult);
			serializeObject(context, PARAM_VERSIONS, searchResult.getVersions());
			serializeObject(context, PARAM_ASSET, searchResult.getAsset());
		}

	}

	public static class SSearchResult2Deserializer extends SoapObject2Serialization.SoapObject2Deserializer {

		/**
		 * Filled once in the static block and shared by every deserializer instance; each setter
		 * acts on whatever getSoapObject returns at call time.
		 */
		private static Map targets = new HashMap();

		static {
			targets.put(SSearchResult2Serializer.PARAM_VERSIONS.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// A null value is skipped, so the field keeps whatever value the new object
					// was constructed with.
					if (value != null) {
						((SSearchResult2) getSoapObject()).setVersions((String[]) value);
					}
				}
			});
			targets.put(SSearchResult2Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null) {
						((SSearchResult2) getSoapObject()).setAsset((ISAsset2) value);
					}
				}
			});
		}

		public SSearchResult2Deserializer() {
			super();
		}

		public SSearchResult2Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Object getSObjectInstance() {
			return new SSearchResult2();
		}

		public Target getTarget(String localName, Object sObj) {
			// Targets from the base class take precedence, and only names it returns null for are
			// looked up here; a name found in neither place passes null to prepareSoapTarget.
			SoapTarget t = (SoapTarget) super.getTarget(localName, sObj);
			if (t == null) {
				t = (SoapTarget) targets.get(localName);
			}
			return prepareSoapTarget(t, sObj);
		}

		protected void validateValue(Object value) {
			super.validateValue(value);
		}

	}

}
