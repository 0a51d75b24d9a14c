/*
 * Converts asset property objects, which carry a value, a name and an id, to and from SOAP
 * elements for Apache Axis, building on the serialization of the status type they derive from. The
 * serializer factory holds one serializer that writes the inherited status fields first and then
 * value, name and id. The deserializer factory builds a fresh deserializer for each request. On
 * reading, the deserializer supplies an empty SAssetProperty3, and getTarget picks a setter for
 * each child element from a static table keyed by the element's local name, consulted only after
 * the parent's targets.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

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

public class SAssetProperty3Serialization {

  public static class SAssetProperty3SerializerFactory
    extends SSerializableStatus3Serialization.SSerializableStatus3SerializerFactory {

    private static SAssetProperty3SerializerFactory instance;

    public SAssetProperty3SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SAssetProperty3Serializer(javaType, xmlType));
    }

    public SAssetProperty3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    public static SerializerFactory create(Class javaType, QName xmlType) {
      // The factory is created lazily and then shared, so the javaType and xmlType of any call
      // after the first are ignored and the first factory is returned unchanged.
      if (instance == null) {
        instance = new SAssetProperty3SerializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SAssetProperty3DeserializerFactory
    extends SSerializableStatus3Serialization.SSerializableStatus3DeserializerFactory {

    private static SAssetProperty3DeserializerFactory instance;

    public SAssetProperty3DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    /**
     * Ignores mechType and returns a new deserializer on every call, built with the no-argument
     * constructor, so it carries no javaType or xmlType of its own.
     */
    public Deserializer getDeserializerAs(String mechType) {
      return (new SAssetProperty3Deserializer());
    }

    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if (instance == null) {
        instance = new SAssetProperty3DeserializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SAssetProperty3Serializer
    extends SSerializableStatus3Serialization.SSerializableStatus3Serializer {

    public static final QName PARAM_VALUE = new QName("value");
    public static final QName PARAM_NAME = new QName("name");
    public static final QName PARAM_ID = new QName("id");

    public SAssetProperty3Serializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
      SAssetProperty3 serObj = (SAssetProperty3) obj;
      // Parent fields are written first, so on the wire value, name and id follow them in exactly
      // this order.
      super.serializeObjects(context, serObj);

      serializeObject(context, PARAM_VALUE, serObj.getValue());
      serializeString(context, PARAM_NAME, serObj.getName());
      serializeString(context, PARAM_ID, serObj.getId());
    }
  }

  public static class SAssetProperty3Deserializer
    extends SSerializableStatus3Serialization.SSerializableStatus3Deserializer {

    /**
     * The table is shared by every deserializer instance; each entry's set writes to whatever
     * object getSoapObject returns, and a null value leaves that field untouched.
     */
    private static Map targets;

    static {
      targets = new HashMap();

      targets.put(SAssetProperty3Serializer.PARAM_VALUE.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SAssetProperty3) this.getSoapObject()).setValue(val);
          }
        }
      });
      targets.put(SAssetProperty3Serializer.PARAM_NAME.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SAssetProperty3) this.getSoapObject()).setName((String) val);
          }
        }
      });
      targets.put(SAssetProperty3Serializer.PARAM_ID.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SAssetProperty3) this.getSoapObject()).setId((String) val);
          }
        }
      });
    }

    public SAssetProperty3Deserializer() {
    }

    public SAssetProperty3Deserializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }


    public Object getSObjectInstance() {
      return new SAssetProperty3();
    }

    /**
     * The namespace argument is used as an element local name, and the parent's targets take
     * priority. Only when the parent returns null is the local table consulted, so "name" maps to
     * setName. The chosen target, still null for an unknown element, is passed to
     * prepareSoapTarget.
     */
    public Target getTarget(String namespace, Object hint) {
      SoapTarget t = (SoapTarget) super.getTarget(namespace, hint);
      if (t == null) {
        t = (SoapTarget) targets.get(namespace);
      }
      return prepareSoapTarget(t, hint);
    }

    protected void validateValue(Object val) {
      super.validateValue(val);
    }
  }
}
