package com.adobe.versioncue.soap.base.version2.serialize;

import com.adobe.versioncue.soap.base.serialize.SBaseDeserializer;
import com.adobe.versioncue.soap.base.serialize.SBaseDeserializerFactory;
import com.adobe.versioncue.soap.base.serialize.SBaseSerializer;
import com.adobe.versioncue.soap.base.serialize.SBaseSerializerFactory;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.SerializerFactory;
import org.apache.axis.encoding.Target;

/**
 * Root of the version 2 serializer hierarchy<br>
 * Serialization / Deserialization classes<br>
 */
public class SoapObject2Serialization {

  /**
   * Root of the version 2 serialization objects<br>
   * Serializer class<br>
   */
  public static class SoapObject2SerializerFactory extends SBaseSerializerFactory {
    public SoapObject2SerializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType, new SoapObject2Serializer(javaType, xmlType));
    }
    public SoapObject2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    private static SoapObject2SerializerFactory instance = null;
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SoapObject2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * Root of the version 2 serialization objects<br>
   * Deserializer class<br>
   */
  public static class SoapObject2DeserializerFactory extends SBaseDeserializerFactory {
    public SoapObject2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SoapObject2DeserializerFactory instance = null;
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SoapObject2DeserializerFactory(javaType, xmlType);
      return instance;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
      return new SoapObject2Deserializer();
    }
  }

  /**
   * Root of the version 2 serialization objects<br>
   * Serializer class<br>
   */
  public static class SoapObject2Serializer extends SBaseSerializer {
    public SoapObject2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }

    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      // No own elements; a wrong type fails here before anything is written.
      SoapObject2 soapobject2 = (SoapObject2)sObj;
    }
  }

  /**
   * Root of the version 2 serialization objects<br>
   * Deserializer class<br>
   */
  public static class SoapObject2Deserializer extends SBaseDeserializer {
    public SoapObject2Deserializer() {
      super();
    }
    public SoapObject2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    public Object getSObjectInstance() {
      throw new java.lang.UnsupportedOperationException("Never, never call this method for abstract SObjects. Please keep this in mind!");
    }

    public Target getTarget( String localName, Object sObj ) {
      // No own elements: subclasses look up their own targets when this gives null.
      return super.getTarget(localName,sObj);
    }

    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
