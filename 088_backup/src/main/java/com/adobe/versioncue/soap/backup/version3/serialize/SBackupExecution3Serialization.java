/*
 * Converts SBackupExecution3 objects to and from SOAP XML for Apache Axis, using the same scheme
 * as SBackup3Serialization. Writing emits the inherited status fields and then start date, id, end
 * date, container count, size, file name and asset count. Reading creates an empty
 * SBackupExecution3 and routes each element by its local name to a setter target, leaving other
 * names to the parent deserializer. The serializer's QName constants supply both the written names
 * and the lookup keys, and each factory keeps one shared instance.
 */
package com.adobe.versioncue.soap.backup.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.JavaUtils;

public class SBackupExecution3Serialization {
	/**
	 * A new deserializer exists for each read, but all of them share the static target table.
	 */
	public static class SBackupExecution3Deserializer
			extends
			com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
		/**
		 * Built once by the static block below; its keys are bare local names without a namespace.
		 */
		private static Map targets = new HashMap();

		static {
			// Dates pass through JavaUtils.convert, which turns whatever value the parser produced
			// into a java.util.Date before it is stored. A null value is skipped.
			targets.put(SBackupExecution3Serializer.PARAM_STARTDATE.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackupExecution3) this.getSoapObject()).setStartDate((Date) JavaUtils.convert(
																											value,
																											Date.class));
					}
				}
			});
			// Strings are stored as given, and a non-String value fails the cast.
			targets.put(SBackupExecution3Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackupExecution3) this.getSoapObject()).setId((String) value);
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_ENDDATE.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackupExecution3) this.getSoapObject()).setEndDate((Date) JavaUtils.convert(
																										value,
																										Date.class));
					}
				}
			});
			// Long counts must arrive as Long objects, matching serializeLong on the writing side;
			// an Integer would fail the cast.
			targets.put(SBackupExecution3Serializer.PARAM_CONTAINERINBACKUP.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackupExecution3) this.getSoapObject()).setContainerInBackup(((Long) value).longValue());
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_BACKUPSIZEINBYTES.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackupExecution3) this.getSoapObject()).setBackupSizeInBytes(((Long) value).longValue());
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_BACKUPFILENAME.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackupExecution3) this.getSoapObject()).setBackupFileName((String) value);
					}
				}
			});
			targets.put(SBackupExecution3Serializer.PARAM_ASSETSINBACKUP.getLocalPart(), new SoapTarget() {
				@Override
				public void set(final Object value) {
					if (value != null) {
						((SBackupExecution3) this.getSoapObject()).setAssetsInBackup(((Long) value).longValue());
					}
				}
			});
		}

		/**
		 * The factory's getDeserializerAs uses this constructor, which passes neither a Java nor
		 * an XML type.
		 */
		public SBackupExecution3Deserializer() {
		}

		public SBackupExecution3Deserializer(final Class javaType, final QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Gives the targets the object that they cast and fill.
		 */
		@Override
		public Object getSObjectInstance() {
			return new SBackupExecution3();
		}

		/**
		 * Looks in the local table first, then in the parent. For example, "backupSizeInBytes"
		 * lands in setBackupSizeInBytes, while a status element name is resolved by
		 * super.getTarget.
		 */
		@Override
		public Target getTarget(final String localName, final Object sObj) {
			final SoapTarget st = (SoapTarget) SBackupExecution3Deserializer.targets.get(localName);
			if (st != null) {
				return this.prepareSoapTarget(st, sObj);
			} else {
				return super.getTarget(localName, sObj);
			}
		}

		/**
		 * Pure delegation, with no extra checks for the execution fields.
		 */
		@Override
		protected void validateValue(final Object value) {
			super.validateValue(value);
		}
	}

	public static class SBackupExecution3DeserializerFactory extends
			SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {
		private static SBackupExecution3DeserializerFactory instance;

		public SBackupExecution3DeserializerFactory(final Class javaType, final QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Returns a fresh deserializer on every call, whatever the mechanismType.
		 */
		@Override
		public Deserializer getDeserializerAs(final String mechanismType) {
			return new SBackupExecution3Deserializer();
		}

		/**
		 * The first call fixes the shared factory and its types. Later calls return that same
		 * instance, whatever types they pass.
		 */
		public static DeserializerFactory create(final Class javaType, final QName xmlType) {
			if (SBackupExecution3DeserializerFactory.instance == null) {
				SBackupExecution3DeserializerFactory.instance = new SBackupExecution3DeserializerFactory(
																											javaType,
																											xmlType);
			}
			return SBackupExecution3DeserializerFactory.instance;
		}
	}

	public static class SBackupExecution3Serializer extends
			SSerializableStatus3Serialization.SSerializableStatus3Serializer {
		/**
		 * These local parts must match the keys in the deserializer's table for values to
		 * round-trip.
		 */
		public static final QName PARAM_ASSETSINBACKUP = new QName("assetsInBackup");

		public static final QName PARAM_BACKUPFILENAME = new QName("backupFileName");

		public static final QName PARAM_BACKUPSIZEINBYTES = new QName("backupSizeInBytes");

		public static final QName PARAM_CONTAINERINBACKUP = new QName("containerInBackup");

		public static final QName PARAM_ENDDATE = new QName("endDate");

		public static final QName PARAM_ID = new QName("id");

		public static final QName PARAM_STARTDATE = new QName("startDate");

		public SBackupExecution3Serializer(final Class javaType, final QName xmlType) {
			super(javaType, xmlType);
		}

		@Override
		protected void serializeObjects(final SerializationContext context, final Object sObj) throws IOException {
			final SBackupExecution3 sbackupexecution3 = (SBackupExecution3) sObj;
			// Parent fields are written before the execution fields.
			super.serializeObjects(context, sbackupexecution3);
			// Dates go out through serializeDate. What happens with a null start or end date is
			// decided by that inherited method.
			this.serializeDate(context, SBackupExecution3Serializer.PARAM_STARTDATE, sbackupexecution3.getStartDate());
			this.serializeString(context, SBackupExecution3Serializer.PARAM_ID, sbackupexecution3.getId());
			this.serializeDate(context, SBackupExecution3Serializer.PARAM_ENDDATE, sbackupexecution3.getEndDate());
			// Longs are boxed for serializeLong, and the deserializer expects a Long back.
			this.serializeLong(	context,
								SBackupExecution3Serializer.PARAM_CONTAINERINBACKUP,
								new Long(sbackupexecution3.getContainerInBackup()));
			this.serializeLong(	context,
								SBackupExecution3Serializer.PARAM_BACKUPSIZEINBYTES,
								new Long(sbackupexecution3.getBackupSizeInBytes()));
			this.serializeString(	context,
									SBackupExecution3Serializer.PARAM_BACKUPFILENAME,
									sbackupexecution3.getBackupFileName());
			this.serializeLong(	context,
								SBackupExecution3Serializer.PARAM_ASSETSINBACKUP,
								new Long(sbackupexecution3.getAssetsInBackup()));
		}
	}

	public static class SBackupExecution3SerializerFactory extends
			SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {
		private static SBackupExecution3SerializerFactory instance;

		/**
		 * Creates its own serializer; the three-argument constructor takes one from the caller
		 * instead.
		 */
		public SBackupExecution3SerializerFactory(final Class javaType, final QName xmlType) {
			super(javaType, xmlType, new SBackupExecution3Serializer(javaType, xmlType));
		}

		public SBackupExecution3SerializerFactory(	final Class javaType,
													final QName xmlType,
													final Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		/**
		 * Uses the same first-call-wins sharing as the deserializer factory.
		 */
		public static SerializerFactory create(final Class javaType, final QName xmlType) {
			if (SBackupExecution3SerializerFactory.instance == null) {
				SBackupExecution3SerializerFactory.instance = new SBackupExecution3SerializerFactory(
																										javaType,
																										xmlType);
			}
			return SBackupExecution3SerializerFactory.instance;
		}
	}
}
