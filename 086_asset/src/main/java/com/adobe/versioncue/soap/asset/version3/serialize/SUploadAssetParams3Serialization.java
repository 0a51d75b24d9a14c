/*
 * Plugs SUploadAssetParams3 into Axis SOAP encoding by reusing the SUploadParams3 serialization
 * classes, changing only the concrete object type. The serializer factory builds one
 * SUploadAssetParams3Serializer, and that serializer writes only the inherited fields. The
 * deserializer factory hands out an SUploadAssetParams3Deserializer, which creates an
 * SUploadAssetParams3. It resolves element names through its own target map first and then through
 * the superclass.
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

public class SUploadAssetParams3Serialization {

  public static class SUploadAssetParams3SerializerFactory
      extends SUploadParams3Serialization.SUploadParams3SerializerFactory {

    private static SUploadAssetParams3SerializerFactory instance;

    public SUploadAssetParams3SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType,
          new SUploadAssetParams3Serializer(javaType, xmlType));
    }

    public SUploadAssetParams3SerializerFactory(
        Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    /**
     * Lazily builds one shared factory. The type arguments of the first call fix it, and every
     * later call returns that same instance whatever arguments it passes.
     */
    public static org.apache.axis.encoding.SerializerFactory create(
        Class javaType, QName xmlType) {
      if (instance==null)
        instance = new SUploadAssetParams3SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  public static class SUploadAssetParams3DeserializerFactory
      extends SUploadParams3Serialization.SUploadParams3DeserializerFactory {

    private static SUploadAssetParams3DeserializerFactory instance;

    public SUploadAssetParams3DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    @Override
    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String mechanismType) {
      return new SUploadAssetParams3Deserializer();
    }

    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if (instance==null)
        instance = new SUploadAssetParams3DeserializerFactory(javaType, xmlType);
      return instance;
    }
  }

  public static class SUploadAssetParams3Serializer
      extends SUploadParams3Serialization.SUploadParams3Serializer {

    public SUploadAssetParams3Serializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    @Override
    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
      // The cast throws ClassCastException for anything that is not an SUploadAssetParams3 or a
      // subclass of it. No fields beyond the inherited ones are written.
      SUploadAssetParams3 sObjSub = (SUploadAssetParams3) sObj;
      super.serializeObjects(context, sObjSub);

    }
  }

  public static class SUploadAssetParams3Deserializer extends
      SUploadParams3Serialization.SUploadParams3Deserializer {

    private static Map targets = new HashMap();

    public SUploadAssetParams3Deserializer(){
      super();
    }

    public SUploadAssetParams3Deserializer(
        Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    @Override
    public Object getSObjectInstance() {
      return new SUploadAssetParams3();
    }

    @Override
    public Target getTarget(String name, Object value) {
      // Element names found in this class's own target map take precedence, and any other name is
      // passed to the superclass lookup.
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


  }

}
