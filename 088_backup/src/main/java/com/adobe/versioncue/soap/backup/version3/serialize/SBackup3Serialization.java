/*
 * Converts SBackup3 objects to and from SOAP XML for Apache Axis. The serializer writes the
 * inherited status fields first and then one element per backup field. The deserializer creates an
 * empty SBackup3 and, for each incoming element, looks up a setter target by its local name,
 * falling back to the parent for other names. The serializer's QName constants are the shared
 * vocabulary: their local parts are both the element names written and the keys read. Each factory
 * hands out one shared instance.
 */
package com.adobe.versioncue.soap.backup.version3.serialize;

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

public class SBackup3Serialization {
	/**
	 * A new instance is made for each deserialisation, but all of them share the static target
	 * table.
	 */
	public static class SBackup3Deserializer extends
			com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
		/**
		 * Filled once by the static block below and not changed afterwards. Keys are bare local
		 * names, so namespaces play no part in the lookup.
		 */
		private static Map targets = new HashMap();

		static {
			// Every target skips a null value, leaving the field at its default. A non-null value
			// of the wrong type fails the cast with a ClassCastException.
			targets.put(SBackup3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setName((String) value);
					}
				}
			});
			// Boolean elements must already arrive as Boolean objects, which are unboxed before
			// the setter.
			targets.put(SBackup3Serializer.PARAM_INCLUDEUSER.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setIncludeUser(((Boolean) value).booleanValue());
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_INCLUDEREVISIONS.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setIncludeRevisions(((Boolean) value).booleanValue());
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_INCLUDEMETADATA.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setIncludeMetadata(((Boolean) value).booleanValue());
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_INCLUDECONTENT.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setIncludeContent(((Boolean) value).booleanValue());
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setId((String) value);
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_COMPRESSED.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setCompressed(((Boolean) value).booleanValue());
					}
				}
			});
			targets.put(SBackup3Serializer.PARAM_COMMENT.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setComment((String) value);
					}
				}
			});
			// The backup type must arrive as an Integer, matching serializeInteger on the writing
			// side.
			targets.put(SBackup3Serializer.PARAM_BACKUPTYPE.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackup3) this.getSoapObject()).setBackupType(((Integer) value).intValue());
					}
				}
			});
		}

		/**
		 * getDeserializerAs uses this constructor, so those instances are built without passing a
		 * Java or XML type.
		 */
		public SBackup3Deserializer() {
		}

		public SBackup3Deserializer(final Class javaType, final QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Supplies the fresh SBackup3 that each target casts and fills, so the casts in the
		 * targets depend on this type.
		 */
		@Override
		public Object getSObjectInstance() {
			return new SBackup3();
		}

		/**
		 * Known backup fields get a target bound to sObj through prepareSoapTarget; any other name
		 * is passed to the parent. For example, "comment" hits the map and ends in setComment,
		 * while a status element name goes to super.getTarget.
		 */
		@Override
		public Target getTarget(final String localName, final Object sObj) {
			final SoapTarget st = (SoapTarget) SBackup3Deserializer.targets.get(localName);
			if (st != null) {
				return this.prepareSoapTarget(st, sObj);
			} else {
				return super.getTarget(localName, sObj);
			}
		}

		/**
		 * Only delegates, so values are checked exactly as the parent checks them.
		 */
		@Override
		protected void validateValue(final Object value) {
			super.validateValue(value);
		}
	}

	public static class SBackup3DeserializerFactory extends
			SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
		private static SBackup3DeserializerFactory instance;

		public SBackup3DeserializerFactory(final Class javaType, final QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Returns a fresh deserializer on every call, whatever the mechanismType.
		 */
		@Override
		public Deserializer getDeserializerAs(final String mechanismType) {
			return new SBackup3Deserializer();
		}

		/**
		 * Creates one shared factory on first use. The first call's javaType and xmlType are kept,
		 * so a later call with other types still gets that first instance.
		 */
		public static DeserializerFactory create(final Class javaType, final QName xmlType) {
			if (SBackup3DeserializerFactory.instance == null) {
				SBackup3DeserializerFactory.instance = new SBackup3DeserializerFactory(javaType, xmlType);
			}
			return SBackup3DeserializerFactory.instance;
		}
	}

	public static class SBackup3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
		/**
		 * These names carry no namespace. The order in serializeObjects, not this declaration
		 * order, decides the element order in the output.
		 */
		public static final QName PARAM_BACKUPTYPE = new QName("backupType");

		public static final QName PARAM_COMMENT = new QName("comment");

		public static final QName PARAM_COMPRESSED = new QName("compressed");

		public static final QName PARAM_ID = new QName("id");

		public static final QName PARAM_INCLUDECONTENT = new QName("includeContent");

		public static final QName PARAM_INCLUDEMETADATA = new QName("includeMetadata");

		public static final QName PARAM_INCLUDEREVISIONS = new QName("includeRevisions");

		public static final QName PARAM_INCLUDEUSER = new QName("includeUser");

		public static final QName PARAM_NAME = new QName("name");

		public SBackup3Serializer(final Class javaType, final QName xmlType) {
			super(javaType, xmlType);
		}

		@Override
		protected void serializeObjects(final SerializationContext context, final Object sObj) throws IOException {
			final SBackup3 sbackup3 = (SBackup3) sObj;
			// Parent fields are written first, so the status part comes before the backup fields.
			super.serializeObjects(context, sbackup3);
			this.serializeString(context, SBackup3Serializer.PARAM_NAME, sbackup3.getName());
			this.serializeBoolean(context, SBackup3Serializer.PARAM_INCLUDEUSER, sbackup3.getIncludeUser());
			this.serializeBoolean(context, SBackup3Serializer.PARAM_INCLUDEREVISIONS, sbackup3.getIncludeRevisions());
			this.serializeBoolean(context, SBackup3Serializer.PARAM_INCLUDEMETADATA, sbackup3.getIncludeMetadata());
			this.serializeBoolean(context, SBackup3Serializer.PARAM_INCLUDECONTENT, sbackup3.getIncludeContent());
			this.serializeString(context, SBackup3Serializer.PARAM_ID, sbackup3.getId());
			this.serializeBoolean(context, SBackup3Serializer.PARAM_COMPRESSED, sbackup3.getCompressed());
			this.serializeString(context, SBackup3Serializer.PARAM_COMMENT, sbackup3.getComment());
			// The int is boxed for serializeInteger, and the deserializer expects an Integer back
			// for this element.
			this.serializeInteger(context, SBackup3Serializer.PARAM_BACKUPTYPE, new Integer(sbackup3.getBackupType()));
		}
	}

	public static class SBackup3SerializerFactory extends
			SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {
		private static SBackup3SerializerFactory instance;

		/**
		 * Builds its own SBackup3Serializer for the given types; the second constructor lets a
		 * caller supply another serializer.
		 */
		public SBackup3SerializerFactory(final Class javaType, final QName xmlType) {
			super(javaType, xmlType, new SBackup3Serializer(javaType, xmlType));
		}

		public SBackup3SerializerFactory(final Class javaType, final QName xmlType, final Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		/**
		 * Uses the same first-call-wins sharing as the deserializer factory.
		 */
		public static SerializerFactory create(final Class javaType, final QName xmlType) {
			if (SBackup3SerializerFactory.instance == null) {
				SBackup3SerializerFactory.instance = new SBackup3SerializerFactory(javaType, xmlType);
			}
			return SBackup3SerializerFactory.instance;
		}
	}
}
