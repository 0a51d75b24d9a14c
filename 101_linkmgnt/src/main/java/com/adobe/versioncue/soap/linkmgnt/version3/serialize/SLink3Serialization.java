/*
 * Axis encoding support that writes SLink3 beans to SOAP and rebuilds them from SOAP. The
 * serializer first writes the inherited status elements and then seven link elements in a fixed
 * order. The deserializer starts from an empty SLink3 and sends each incoming element, by local
 * name, to a SoapTarget from a shared static map; names not in the map go to the base
 * deserializer. Both factories keep the first instance they build in a static field, so the types
 * passed to later create calls are ignored.
 */
package com.adobe.versioncue.soap.linkmgnt.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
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

public class SLink3Serialization {
	
	/**
	 * Serializer for {@link SLink3} objects
	 * @see org.apache.axis.encoding.Serializer
	 */
	public static class SLink3Serializer extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {
		/**
		 * These names have no namespace, and their local parts are also the keys of the
		 * deserializer's targets map, so renaming one changes both the wire format and the lookup.
		 */
		public static final QName PARAM_TYPE = new QName("type");

		public static final QName PARAM_MODDATE = new QName("moddate");

		public static final QName PARAM_LNKSRC = new QName("lnksrc");

		public static final QName PARAM_LNKDEST = new QName("lnkdest");

		public static final QName PARAM_ISREL = new QName("isrel");

		public static final QName PARAM_ISBROKEN = new QName("isbroken");

		public static final QName PARAM_ID = new QName("id");

		/**
		 * Constructor
		 * @param javaType -- java bean type
		 * @param xmlType -- concrete xmlType
		 */
		public SLink3Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {
			SLink3 slink3 = (SLink3)sObj;
			// The inherited status elements are written before the link elements, so they come
			// first in the output.
			super.serializeObjects(context, slink3);
			serializeInteger(context, PARAM_TYPE, new Integer(slink3.getType()));
			serializeDate(context, PARAM_MODDATE, slink3.getModdate());
			// The source and destination assets go through generic object serialization, not a
			// typed helper.
			serializeObject(context, PARAM_LNKSRC, slink3.getLnksrc());
			serializeObject(context, PARAM_LNKDEST, slink3.getLnkdest());
			serializeBoolean(context, PARAM_ISREL, slink3.getIsrel());
			serializeBoolean(context, PARAM_ISBROKEN, slink3.getIsbroken());
			serializeString(context, PARAM_ID, slink3.getId());
		}
	}
	
	/**
	 * Deserializer for {@link SLink3} objects.
	 * @see org.apache.axis.encoding.Deserializer
	 */
	public static class SLink3Deserializer extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {
		/**
		 * The factory's getDeserializerAs uses this constructor, so no Java or XML type is passed
		 * in.
		 */
		public SLink3Deserializer() {
		}

		/**
		 * Constructor
		 * @param javaType -- java bean type
		 * @param xmlType -- concrete xmlType
		 */
		public SLink3Deserializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		/**
		 * Supplies the empty bean that the targets below fill in; each target casts the object it
		 * gets back to SLink3, so this must stay an SLink3.
		 */
		public Object getSObjectInstance() {
			return new SLink3();
		}

		/**
		 * A single static map is built once in the static block and shared by all deserializer
		 * instances.
		 */
		private static Map targets = new HashMap();

		static {
			targets.put(SLink3Serializer.PARAM_TYPE.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A null value is skipped, so the field keeps its default: 0 here,
							// null for the date, assets and id, and false for the flags.
							if (value != null) {
								((SLink3) getSoapObject()).setType(((Integer)value).intValue());
							}
						}
					});
			targets.put(SLink3Serializer.PARAM_MODDATE.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// JavaUtils.convert turns the parsed value, for example a Calendar,
							// into the Date that the setter expects.
							if (value != null) {
								((SLink3) getSoapObject())
										.setModdate((Date)JavaUtils.convert(value, Date.class));
							}
						}
					});
			targets.put(SLink3Serializer.PARAM_LNKSRC.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// A value that is not an ISAsset2 makes this cast throw
							// ClassCastException.
							if (value != null) {
								((SLink3) getSoapObject()).setLnksrc((ISAsset2)value);
							}
						}
					});
			targets.put(SLink3Serializer.PARAM_LNKDEST.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLink3) getSoapObject()).setLnkdest((ISAsset2)value);
							}
						}
					});
			targets.put(SLink3Serializer.PARAM_ISREL.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							// The value must arrive as a Boolean; any other type makes the cast
							// fail.
							if (value != null) {
								((SLink3) getSoapObject())
										.setIsrel(((Boolean)value)
												.booleanValue());
							}
						}
					});
			targets.put(SLink3Serializer.PARAM_ISBROKEN.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLink3) getSoapObject())
										.setIsbroken(((Boolean)value)
												.booleanValue());
							}
						}
					});
			targets.put(SLink3Serializer.PARAM_ID.getLocalPart(),
					new SoapTarget() {
						public void set(Object value) {
							if (value != null) {
								((SLink3) getSoapObject()).setId((String)value);
							}
						}
					});
		}

		public Target getTarget(String localname, Object value) {
			// The lookup uses only the element's local name, so the namespace plays no part in the
			// match.
			SoapTarget st = (SoapTarget)targets.get(localname);
			if (st != null) {
				return prepareSoapTarget(st, value);
			}
			// Names not in the map, such as the inherited status elements, are handled by the base
			// deserializer.
			return super.getTarget(localname, value);
		}

		/**
		 * This method could be used to validate deserialised value
		 * @param value
		 */
		protected void validateValue(Object value)  {
			// Only delegates to the base check; no link-specific check is added.
			super.validateValue(value);
		}
	}
	
	/**
	 * SerializerFactory for {@link SLink3Serializer} implementation.
	 * @see org.apache.axis.encoding.SerializerFactory
	 */
	public static class SLink3SerializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

		public SLink3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public SLink3SerializerFactory(Class javaType, QName xmlType) {
			// This constructor builds its own SLink3Serializer from the same Java and XML types.
			super(javaType, xmlType, new SLink3Serializer(javaType, xmlType));
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			// The first call fixes javaType and xmlType; later calls return that instance even if
			// they pass different types.
			if( instance == null ) {
				instance = new SLink3SerializerFactory(javaType, xmlType);
			}
			return instance;
		}

		private static SLink3SerializerFactory instance;
	}
	
	/**
	 * DeserializerFactory for {@link SLink3Deserializer} implementation.
	 * @see org.apache.axis.encoding.DeserializerFactory
	 */
	public static class SLink3DeserializerFactory extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {

		public SLink3DeserializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		public static DeserializerFactory create(Class javaType, QName xmlType) {
			if( instance == null ) {
				instance = new SLink3DeserializerFactory(javaType, xmlType);
			}
			return instance;
		}

		public Deserializer getDeserializerAs(String mechanism) {
			// The mechanism is ignored, and each call returns a new deserializer made with the
			// no-argument constructor.
			return new SLink3Deserializer();
		}

		private static SLink3DeserializerFactory instance;
	}
}
