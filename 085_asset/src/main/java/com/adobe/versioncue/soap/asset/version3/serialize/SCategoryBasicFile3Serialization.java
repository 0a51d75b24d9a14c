/*
 * Converts SCategoryBasicFile3 objects to and from SOAP elements for Apache Axis, extending the
 * versioned-asset serialization. The serializer writes all inherited fields through the parent and
 * then appends mimetype and length. The deserializer creates an empty SCategoryBasicFile3. For
 * each child element, getTarget tries the parent chain first and falls back to a static table that
 * covers these two element names.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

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

public class SCategoryBasicFile3Serialization {

  public static class SCategoryBasicFile3SerializerFactory
    extends SCategoryBasicVersionedAsset3Serialization.SCategoryBasicVersionedAsset3SerializerFactory {

    private static SCategoryBasicFile3SerializerFactory instance;

    public SCategoryBasicFile3SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SCategoryBasicFile3Serializer(javaType, xmlType));
    }

    public SCategoryBasicFile3SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    /**
     * The factory is created lazily and then shared, so only the first call's javaType and xmlType
     * take effect.
     */
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if (instance == null) {
        instance = new SCategoryBasicFile3SerializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SCategoryBasicFile3DeserializerFactory
    extends SCategoryBasicVersionedAsset3Serialization.SCategoryBasicVersionedAsset3DeserializerFactory {

    private static SCategoryBasicFile3DeserializerFactory instance;

    public SCategoryBasicFile3DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    /**
     * Ignores mechType and returns a new deserializer per call, built without javaType or xmlType.
     */
    public Deserializer getDeserializerAs(String mechType) {
      return (new SCategoryBasicFile3Deserializer());
    }

    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if (instance == null) {
        instance = new SCategoryBasicFile3DeserializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SCategoryBasicFile3Serializer
    extends SCategoryBasicVersionedAsset3Serialization.SCategoryBasicVersionedAsset3Serializer {

    public static final QName PARAM_MIMETYPE = new QName("mimetype");
    public static final QName PARAM_LENGTH = new QName("length");

    public SCategoryBasicFile3Serializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    protected void serializeObjects(SerializationContext context, Object obj) throws IOException {
      SCategoryBasicFile3 serObj = (SCategoryBasicFile3) obj;
      // The parent chain writes its fields first, so mimetype and length come last on the wire.
      super.serializeObjects(context, serObj);

      serializeString(context, PARAM_MIMETYPE, serObj.getMimetype());
      // The length is boxed as Long and sent through the generic object helper rather than the
      // integer helper, so the full long value is passed on; the deserializer expects a Long back.
      serializeObject(context, PARAM_LENGTH, new Long(serObj.getLength()));
    }
  }

  public static class SCategoryBasicFile3Deserializer
    extends SCategoryBasicVersionedAsset3Serialization.SCategoryBasicVersionedAsset3Deserializer {

    private static Map targets;

    static {
      targets = new HashMap();

      targets.put(SCategoryBasicFile3Serializer.PARAM_MIMETYPE.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          if (val != null) {
            ((SCategoryBasicFile3) this.getSoapObject()).setMimetype((String) val);
          }
        }
      });
      targets.put(SCategoryBasicFile3Serializer.PARAM_LENGTH.getLocalPart(), new SoapTarget() {
        public void set(Object val) {
          // A null leaves length at 0, and a value of another type, such as an Integer, fails the
          // cast.
          if (val != null) {
            ((SCategoryBasicFile3) this.getSoapObject()).setLength(((Long) val).longValue());
          }
        }
      });
    }

    public SCategoryBasicFile3Deserializer() {
    }

    public SCategoryBasicFile3Deserializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }


    public Object getSObjectInstance() {
      return new SCategoryBasicFile3();
    }

    /**
     * The namespace argument is used as an element local name. Parent targets take priority, and
     * only "mimetype" and "length" are found locally; the result goes to prepareSoapTarget.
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
