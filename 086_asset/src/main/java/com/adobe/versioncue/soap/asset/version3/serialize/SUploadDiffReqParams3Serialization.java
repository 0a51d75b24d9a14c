/*
 * Maps SUploadDiffReqParams3 to and from Axis SOAP encoding on top of the SoapObject3
 * serialization classes. The serializer writes the SoapObject3 fields through its superclass, then
 * six elements in a fixed order: versionchecksum, version, size, mimetype, locktoken and
 * diffinstruction. On input, the deserializer creates an empty SUploadDiffReqParams3 and looks up
 * each child element by local name in a static map of SoapTargets, whose setters cast the decoded
 * value onto the object. Names not in the map go to the superclass. Each of the two factories
 * caches one instance, created on first use.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.Target;
import org.apache.axis.utils.JavaUtils;

public class SUploadDiffReqParams3Serialization {

  public static class SUploadDiffReqParams3SerializerFactory
      extends SoapObject3Serialization.SoapObject3SerializerFactory {

    private static SUploadDiffReqParams3SerializerFactory instance;

    public SUploadDiffReqParams3SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType,
          new SUploadDiffReqParams3Serializer(javaType, xmlType));
    }

    public SUploadDiffReqParams3SerializerFactory(
        Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    public static org.apache.axis.encoding.SerializerFactory create(
        Class javaType, QName xmlType) {
      // The cached factory keeps the serializer built for the first call's type arguments, and
      // later arguments are ignored.
      if (instance==null)
        instance = new SUploadDiffReqParams3SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  public static class SUploadDiffReqParams3DeserializerFactory
      extends SoapObject3Serialization.SoapObject3DeserializerFactory {

    private static SUploadDiffReqParams3DeserializerFactory instance;

    public SUploadDiffReqParams3DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    /**
     * The mechanism argument is ignored; each call yields a fresh deserializer built with the
     * no-argument constructor.
     */
    public javax.xml.rpc.encoding.Deserializer getDeserializerAs(String arg0) {
      return new SUploadDiffReqParams3Deserializer();
    }

    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if (instance==null)
        instance = new SUploadDiffReqParams3DeserializerFactory(javaType, xmlType);
      return instance;
    }
  }

  public static class SUploadDiffReqParams3Serializer
      extends SoapObject3Serialization.SoapObject3Serializer {

    /**
     * The local parts of these names are both the written element names and the keys of the
     * deserializer's targets map, so renaming one changes both sides.
     */
    public final static QName
        PARAM_VERSIONCHECKSUM = new QName(""+"versionchecksum"),
        PARAM_VERSION = new QName(""+"version"),
        PARAM_SIZE = new QName(""+"size"),
        PARAM_MIMETYPE = new QName(""+"mimetype"),
        PARAM_LOCKTOKEN = new QName(""+"locktoken"),
        PARAM_DIFFINSTRUCTION = new QName(""+"diffinstruction");

    public SUploadDiffReqParams3Serializer(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    @Override
    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException {
      SUploadDiffReqParams3 sObjSub = (SUploadDiffReqParams3) sObj;
      // SoapObject3 fields are emitted before this class's own elements.
      super.serializeObjects(context, sObjSub);

      serializeObject(context, PARAM_VERSIONCHECKSUM, sObjSub.getVersionchecksum());
      serializeObject(context, PARAM_VERSION, sObjSub.getVersion());
      // size is a primitive, so it is boxed for serializeLong, and an unset size goes out as 0.
      serializeLong(context, PARAM_SIZE, new Long(sObjSub.getSize()));
      // String and object values are passed as they are, including null, and the inherited helpers
      // decide how null is encoded.
      serializeString(context, PARAM_MIMETYPE, sObjSub.getMimetype());
      serializeString(context, PARAM_LOCKTOKEN, sObjSub.getLocktoken());
      serializeObject(context, PARAM_DIFFINSTRUCTION, sObjSub.getDiffinstruction());
    }
  }

  public static class SUploadDiffReqParams3Deserializer extends
      SoapObject3Serialization.SoapObject3Deserializer {

    /**
     * Static and shared by every deserializer instance. The static initializer populates it once,
     * and the code here only reads it afterwards.
     */
    private static Map targets = new HashMap();

    public SUploadDiffReqParams3Deserializer(){
      super();
    }

    public SUploadDiffReqParams3Deserializer(
        Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    public Object getSObjectInstance() {
      return new SUploadDiffReqParams3();
    }

    public Target getTarget(String name, Object value) {
      // A known element name gets a prepared target bound to this class's setter, and any other
      // name is delegated to the superclass.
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
      targets.put(SUploadDiffReqParams3Serializer.PARAM_VERSIONCHECKSUM.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          if (value != null) {
            // Coerces the decoded array to Integer[] so that the cast below succeeds.
            value = JavaUtils.convert(value, Integer[].class);
            ((SUploadDiffReqParams3) getSoapObject()).setVersionchecksum((Integer[]) value);
          }
        }
      });

      targets.put(SUploadDiffReqParams3Serializer.PARAM_VERSION.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          // The cast assumes the version element decoded to an ISVersionedAsset2, and anything
          // else throws ClassCastException.
          if (value != null) {
            ((SUploadDiffReqParams3) getSoapObject()).setVersion((ISVersionedAsset2) value);
          }
        }
      });

      targets.put(SUploadDiffReqParams3Serializer.PARAM_SIZE.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          // Requires a Long; a null value leaves size at its default of 0.
          if (value != null) {
            ((SUploadDiffReqParams3) getSoapObject()).setSize(((Long) value).longValue());
          }
        }
      });

      targets.put(SUploadDiffReqParams3Serializer.PARAM_MIMETYPE.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          if (value != null) {
            ((SUploadDiffReqParams3) getSoapObject()).setMimetype((String) value);
          }
        }
      });

      targets.put(SUploadDiffReqParams3Serializer.PARAM_LOCKTOKEN.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          if (value != null) {
            ((SUploadDiffReqParams3) getSoapObject()).setLocktoken((String) value);
          }
        }
      });

      targets.put(SUploadDiffReqParams3Serializer.PARAM_DIFFINSTRUCTION.getLocalPart(), new SoapTarget () {
        public void set(Object value) {
          // The decoded diff instruction is stored as the Binary object itself, with no copy made
          // here.
          if (value != null) {
            ((SUploadDiffReqParams3) getSoapObject()).setDiffinstruction((Binary) value);
          }
        }
      });

    }

  }

}
