/*
 * Connects SUploadDiffParams3 to Axis SOAP encoding. The serializer writes the inherited
 * SUploadParams3 fields through its superclass and then appends versionchecksum and size elements.
 * The deserializer creates an SUploadDiffParams3 and routes each incoming element by local name to
 * a static SoapTarget, which stores the value on the object being built; unknown names go to the
 * superclass. Both directions key on the QName constants defined on the serializer, so the element
 * names written and read match.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.base.serialize.SoapTarget;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.JavaUtils;

public class SUploadDiffParams3Serialization {

  public static class SUploadDiffParams3SerializerFactory
      extends SUploadParams3Serialization.SUploadParams3SerializerFactory {

    private static SUploadDiffParams3SerializerFactory instance;

    public SUploadDiffParams3SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType,
          new SUploadDiffParams3Serializer(javaType, xmlType));
    }

    public SUploadDiffParams3SerializerFactory(
        Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    public static org.apache.axis.encoding.SerializerFactory create(
        Class javaType, QName xmlType) {
      // Only the first call's type arguments are used; later calls return the cached factory.
      if (instance==null)
        instance = new SUploadDiffParams3SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  public static class SUploadDiffParams3DeserializerFactory
      extends SUploadParams3Serialization.SUploadParams3DeserializerFactory {

    private static SUploadDiffParams3DeserializerFactory instance;

    public SUploadDiffParams3DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    @Override
    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
      return new SUploadDiffParams3Deserializer();
    }

    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if (instance==null)
        instance = new SUploadDiffParams3DeserializerFactory(javaType, xmlType);
      return instance;
    }
  }

  public static class SUploadDiffParams3Serializer
      extends SUploadParams3Serialization.SUploadParams3Serializer {

    /**
     * These are unqualified element names, and their local parts also key the deserializer's
     * targets map.
     */
    public final static QName
        PARAM_VERSIONCHECKSUM = new QName(""+"versionchecksum"),
        PARAM_SIZE = new QName(""+"size");

    public SUploadDiffParams3Serializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    @Override
    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
      SUploadDiffParams3 sObjSub = (SUploadDiffParams3) sObj;
      // Base fields are written first, so versionchecksum and size follow them in the output.
      super.serializeObjects(context, sObjSub);

      serializeObject(context, PARAM_VERSIONCHECKSUM, sObjSub.getVersionchecksum());
      // The primitive size is boxed because serializeLong takes a Long, so a size that was never
      // set goes out as 0.
      serializeLong(context, PARAM_SIZE, new Long(sObjSub.getSize()));
    }
  }

  public static class SUploadDiffParams3Deserializer extends
      SUploadParams3Serialization.SUploadParams3Deserializer {

    /**
     * Shared by all instances and filled once in the static initializer below, mapping element
     * local names to setters.
     */
    private static Map targets = new HashMap();

    public SUploadDiffParams3Deserializer(){
      super();
    }

    public SUploadDiffParams3Deserializer(
        Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    @Override
    public Object getSObjectInstance() {
      return new SUploadDiffParams3();
    }

    @Override
    public Target getTarget(String name, Object value) {
      // A name without a target here is passed to the superclass.
      SoapTarget st = (SoapTarget)targets.get(name);
      if (st != null) {
        return prepareSoapTarget(st, value);
      }
      else {
        return super.getTarget(name, value);
      }
    }

    @Override
    protected void validateValue(Object obj) {
      super.validateValue(obj);
    }

    static {
      targets.put(SUploadDiffParams3Serializer.PARAM_VERSIONCHECKSUM.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          // A null value is skipped, which leaves the field at its previous value, null by
          // default.
          if (value != null) {
            // Coerces the decoded value to Integer[] before the cast, since the decoded form need
            // not already have that type.
            value = JavaUtils.convert(value, Integer[].class);
            ((SUploadDiffParams3) getSoapObject()).setVersionchecksum((Integer[]) value);
          }
        }
      });

      targets.put(SUploadDiffParams3Serializer.PARAM_SIZE.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          // A non-null value must be a Long, or the cast throws ClassCastException. A null value
          // leaves size at 0 unless it was set earlier.
          if (value != null) {
            ((SUploadDiffParams3) getSoapObject()).setSize(((Long) value).longValue());
          }
        }
      });

    }
  }

}
