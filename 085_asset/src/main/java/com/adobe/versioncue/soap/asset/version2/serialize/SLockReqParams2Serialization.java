/*
 * Converts SLockReqParams2 request objects to and from SOAP XML for Apache Axis.
 * SLockReqParams2Serializer writes the SoapObject2 parent elements followed by a lock element and
 * an asset element. SLockReqParams2Deserializer creates an empty SLockReqParams2 and routes each
 * element name first to the parent's targets, then to a static map holding setters for lock and
 * asset. Each factory caches the first instance it builds.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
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

public class SLockReqParams2Serialization {

	public static class SLockReqParams2SerializerFactory extends SoapObject2Serialization.SoapObject2SerializerFactory {
		/**
		 * Set on the first create call; later calls return this same factory whatever type pair
		 * they pass.
		 */
		private static SLockReqParams2SerializerFactory instance;

		public SLockReqParams2SerializerFactory(Class javaType, QName xmlType) {
			super(javaType, xmlType, new SLockReqParams2Serializer(javaType, xmlType));
		}

		public SLockReqParams2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
			super(javaType, xmlType, serializer);
		}

		public static SerializerFactory create(Class javaType, QName xmlType) {
			if (instance == null) {
				instance = new SLockReqParams2SerializerFactory(javaType, xmlType);
			}
			return instance;
		}
	}
	
	public static class SLockReqParams2DeserializerFactory extends SoapObject2Serialization.SoapObject2DeserializerFactory
	{
	    private static SLockReqParams2DeserializerFactory instance;
	    
	    public SLockReqParams2DeserializerFactory(Class javaType, QName xmlType)
	    {
	      super(javaType, xmlType);
	    }

	    /**
	     * The mechanism argument is not consulted; each call yields a new deserializer built with
	     * the no-argument constructor.
	     */
	    public Deserializer getDeserializerAs(String mechanism) {
	      return new SLockReqParams2Deserializer();
	    }
	    
	    
	    public static DeserializerFactory create(Class javaType, QName xmlType)
	    {
	      if (instance == null) {
	        instance = new SLockReqParams2DeserializerFactory(javaType, xmlType);
	      }
	      return instance;
	    }
	}

	public static class SLockReqParams2Serializer extends SoapObject2Serialization.SoapObject2Serializer {

		/**
		 * The local parts "lock" and "asset" double as keys in the deserializer's target map, so
		 * they must stay in step with it.
		 */
		public static final QName PARAM_LOCK = new QName("lock");
		public static final QName PARAM_ASSET = new QName("asset");

		public SLockReqParams2Serializer(Class javaType, QName xmlType) {
			super(javaType, xmlType);
		}

		protected void serializeObjects(SerializationContext context, Object sObj)
				throws IOException {
			SLockReqParams2 slockreqparams2 = (SLockReqParams2) sObj;
			super.serializeObjects(context, slockreqparams2);
			// Both fields are nested objects written through serializeObject, after the parent's
			// elements and in the order lock then asset.
			serializeObject(context, PARAM_LOCK, slockreqparams2.getLock());
			serializeObject(context, PARAM_ASSET, slockreqparams2.getAsset());
		}
	}

  public static class SLockReqParams2Deserializer extends
    SoapObject2Serialization.SoapObject2Deserializer
  {
    /**
     * Static and filled once at class load, so every deserializer instance shares these two setter
     * targets.
     */
    private static Map targets = new HashMap();

    static
    {
      targets.put(SLockReqParams2Serialization.SLockReqParams2Serializer.PARAM_LOCK.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          // A null decoded value is ignored and the field stays null; any other value must be an
          // ISLock2 or the cast throws.
          if (value != null)
            ((SLockReqParams2)getSoapObject()).setLock((ISLock2) value);
        } } );

      targets.put(SLockReqParams2Serialization.SLockReqParams2Serializer.PARAM_ASSET.getLocalPart(), new SoapTarget()
      {
        public void set(Object value) {
          if (value != null)
            ((SLockReqParams2)getSoapObject()).setAsset((ISAsset2) value);
        } } );
    }

    public SLockReqParams2Deserializer()
    {
    }

    public SLockReqParams2Deserializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    /**
     * Supplies the empty request object that the lock and asset targets then fill.
     */
    public Object getSObjectInstance() { return new SLockReqParams2(); }

    public Target getTarget(String localName, Object sObj) {
      // The superclass is asked first; only names it does not handle fall through to the local
      // map, and a name in neither leaves t null when passed to prepareSoapTarget.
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
