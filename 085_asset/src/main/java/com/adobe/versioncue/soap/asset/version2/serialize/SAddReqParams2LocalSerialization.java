/*
 * Extends the add-request serialization with one extra localpath element. The serializer writes
 * the inherited fields first and then localpath. The deserializer looks up each incoming element
 * name in the parent's table before its own one-entry table, and it creates SAddReqParams2Local
 * objects so the parent's setters still apply to them. The two factories each keep one static
 * instance, which create hands out.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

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

public class SAddReqParams2LocalSerialization {

	//////// Serializer Classes

	public static class SAddReqParams2LocalSerializer extends SAddReqParams2Serialization.SAddReqParams2Serializer {

		public static final QName PARAM_LOCALPATH = new QName("localpath");

		public SAddReqParams2LocalSerializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
			SAddReqParams2Local saddreqparams2local = (SAddReqParams2Local) sObj;

			// Calling the parent first puts path, mimetype, locktoken and content ahead of
			// localpath in the written element order.
			super.serializeObjects(context, saddreqparams2local);

			serializeString(context, PARAM_LOCALPATH, saddreqparams2local.getLocalpath());
		}

	}

	//////// Deserializer Classes

	public static class SAddReqParams2LocalDeserializer extends SAddReqParams2Serialization.SAddReqParams2Deserializer {

		/**
		 * This static map is separate from the parent's and holds only the localpath target, and
		 * every instance of this deserializer shares the same target object.
		 */
		private static Map targets = new HashMap();

		static {
			targets.put(SAddReqParams2LocalSerializer.PARAM_LOCALPATH.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// A null value is skipped, so localpath keeps its previous value instead of
					// being cleared.
					if (value != null) {
						((SAddReqParams2Local)getSoapObject()).setLocalpath((String) value);
					}
				}
			});
		}

		public SAddReqParams2LocalDeserializer() {
		}

		public SAddReqParams2LocalDeserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public Object getSObjectInstance() {
			return new SAddReqParams2Local();
		}

		public Target getTarget(String localName, Object sObj) {
			// Names the parent chain resolves win; only when it gives null does the lookup fall
			// back to the localpath table.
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

	//////// SerializerFactory Classes

	public static class SAddReqParams2LocalSerializerFactory extends SAddReqParams2Serialization.SAddReqParams2SerializerFactory {

		private static SAddReqParams2LocalSerializerFactory instance;

		public SAddReqParams2LocalSerializerFactory(Class javaType, QName xmlType) {
			// Builds the localpath-aware serializer and hands it to the parent's three-argument
			// constructor, so the parent's own SAddReqParams2Serializer is not created.
			super(javaType, xmlType, new SAddReqParams2LocalSerializer(javaType, xmlType));
		}

		public SAddReqParams2LocalSerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		/**
		 * Builds the factory on the first call and returns that same object afterwards, ignoring
		 * the javaType and xmlType of later calls. This static field is separate from the parent
		 * factory's, so each type keeps its own instance.
		 */
		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SAddReqParams2LocalSerializerFactory(javaType, xmlType);
			}

			return instance;
		}
	}

	//////// DeserializerFactory Classes

	public static class SAddReqParams2LocalDeserializerFactory extends SAddReqParams2Serialization.SAddReqParams2DeserializerFactory {

		private static SAddReqParams2LocalDeserializerFactory instance;

		public SAddReqParams2LocalDeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * The argument is not used, and each call returns a new deserializer made with the
		 * no-argument constructor.
		 */
		public Deserializer getDeserializerAs(String arg0) {
			return new SAddReqParams2LocalDeserializer();
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SAddReqParams2LocalDeserializerFactory(javaType, xmlType);
			}

			return instance;
		}
	}

}
