/*
 * Converts SProject2 project objects to and from SOAP XML for Apache Axis by extending the SAsset2
 * serialization classes. SProject2Serializer writes all asset elements through its parent and then
 * appends shared, infotext and defaultsiteid. SProject2Deserializer creates an empty SProject2 and
 * lets the asset deserializer resolve inherited element names first. Only names it does not handle
 * are looked up in a static map of the three project setters. Each factory caches its first
 * instance.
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

public class SProject2Serialization {

	public static class SProject2SerializerFactory extends SAsset2Serialization.SAsset2SerializerFactory {
		/**
		 * Set on the first create call and returned by every later one, so later type arguments
		 * are ignored.
		 */
		private static SProject2SerializerFactory instance;

		public SProject2SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SProject2Serializer(javaType, xmlType));
		}

		public SProject2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SProject2SerializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}

	public static class SProject2DeserializerFactory extends SAsset2Serialization.SAsset2DeserializerFactory {
		private static SProject2DeserializerFactory instance;
	    
	    public SProject2DeserializerFactory(Class javaType, QName xmlType)
	    {
	      super(javaType, xmlType);
	    }
	    
	    /**
	     * The mechanism argument is not consulted; a new SProject2Deserializer is returned on each
	     * call.
	     */
	    public Deserializer getDeserializerAs(String mechanism) {
	      return new SProject2Deserializer();
	    }
	    
	    public static DeserializerFactory create(Class javaType, QName xmlType)
	    {
	      if (instance == null) {
	        instance = new SProject2DeserializerFactory(javaType, xmlType);
	      }
	      return instance;
	    }
	}
	
	public static class SProject2Serializer extends SAsset2Serialization.SAsset2Serializer {

		/**
		 * The local parts of these names are also the keys of the deserializer's target map, so
		 * writing and reading stay matched only while both use them.
		 */
		public static final QName PARAM_SHARED = new QName("shared");
		public static final QName PARAM_INFOTEXT = new QName("infotext");
		public static final QName PARAM_DEFAULTSITEID = new QName("defaultsiteid");

		public SProject2Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {
			SProject2 sproject2 = (SProject2) sObj;
			// Asset elements come first, then the three project fields in the order below.
			super.serializeObjects(context, sproject2);
			// Shared is a primitive boolean, so there is always a value to write, false unless
			// setShared was called with true.
			serializeBoolean(context, PARAM_SHARED, sproject2.getShared());
			serializeString(context, PARAM_INFOTEXT, sproject2.getInfotext());
			serializeString(context, PARAM_DEFAULTSITEID, sproject2.getDefaultsiteid());
		}
	}
	
	public static class SProject2Deserializer extends
			SAsset2Serialization.SAsset2Deserializer {
		/**
		 * Static and filled once at class load; holds only the three project setters, since asset
		 * fields are resolved by the superclass.
		 */
		private static Map targets = new HashMap();

		static {
			targets.put(SProject2Serialization.SProject2Serializer.PARAM_SHARED
					.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					// The Boolean is unboxed; a null value skips the call, so shared keeps its
					// prior value, which is false on a freshly created SProject2.
					if (value != null)
						((SProject2) getSoapObject()).setShared(((Boolean) value)
								.booleanValue());
				}
			});

			targets.put(SProject2Serialization.SProject2Serializer.PARAM_INFOTEXT
					.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null)
						((SProject2) getSoapObject()).setInfotext((String) value);
				}
			});

			targets.put(SProject2Serialization.SProject2Serializer.PARAM_DEFAULTSITEID
					.getLocalPart(), new SoapTarget() {
				public void set(Object value) {
					if (value != null)
						((SProject2) getSoapObject())
								.setDefaultsiteid((String) value);
				}
			});
		}
	    
	    
	    public SProject2Deserializer()
	    {
	    }
	    
	    public SProject2Deserializer(Class javaType, QName xmlType) {
	      super(javaType, xmlType);
	    }

	    /**
	     * Must create an SProject2, since each target here casts getSoapObject to that type.
	     */
	    public Object getSObjectInstance() { return new SProject2(); }
	    
	    public Target getTarget(String localName, Object sObj) {
	      // SAsset2Deserializer gets first claim, so asset element names never reach the project
	      // map; a name known to neither leaves t null for prepareSoapTarget.
	      SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
	      if (t == null) {
	        t = (SoapTarget)targets.get(localName);
	      }

	      return prepareSoapTarget(t, sObj);
	    }
	    
	    protected void validateValue(Object value)
	    {
	      super.validateValue(value);
	    }
	}
}
