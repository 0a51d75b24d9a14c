/*
 * Converts file assets to and from SOAP XML by reusing the versioned-asset serialization
 * unchanged. The serializer and deserializer add no elements of their own, so the wire form is
 * exactly that of the parent type. The deserializer differs from its parent in two ways: it
 * creates SFile3 objects, and it calls checkLimit before each one. Each factory hands out one
 * shared instance, created lazily.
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

/* **************************************************************************
 * This file defines the (de)serialization of asset bean.                    *
 * **************************************************************************/

public class SFile3Serialization
{
  public static class SFile3Serializer extends SVersionedAsset3Serialization.SVersionedAsset3Serializer
  {

    public SFile3Serializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
    {
      // The cast rejects objects that are not SFile3 before the base fields are written; nothing
      // is added after the parent's elements.
      SFile3 sfile3 = (SFile3)sObj;
      super.serializeObjects(context, sfile3);
      
    }
  }

  public static class SFile3Deserializer extends SVersionedAsset3Serialization.SVersionedAsset3Deserializer
  {
    /**
     * Left empty, so every element name resolves through the superclass or not at all.
     */
    private static Map targets;

    static
    {
      targets = new HashMap();
      
    }

    public SFile3Deserializer(){}

    public SFile3Deserializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    public Object getSObjectInstance()
    {
      // Runs before every new SFile3 is made, so any exception it throws stops the object from
      // being created.
      checkLimit();
      return new SFile3();
    }

    public Target getTarget(String localName, Object sObj)
    {
      // Because the local table is empty, the result is just the superclass's target, or null.
      SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
      if (t == null) {
        t = (SoapTarget)targets.get(localName);
      }

      return prepareSoapTarget(t, sObj);
    }

    protected void validateValue(Object value)
    {
      // Performs only the parent's validation.
      super.validateValue(value);
    }
  }

  public static class SFile3SerializerFactory extends SVersionedAsset3Serialization.SVersionedAsset3SerializerFactory
  {
    private static SFile3SerializerFactory instance;

    public SFile3SerializerFactory(Class javaType, QName xmlType)
    {
      super(javaType, xmlType, new SFile3Serializer(javaType, xmlType));
    }

    public SFile3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
    {
      super(javaType, xmlType, serializer);
    }

    /**
     * Arguments matter only on the first call; later calls return that first factory.
     */
    public static SerializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        instance = new SFile3SerializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SFile3DeserializerFactory extends SVersionedAsset3Serialization.SVersionedAsset3DeserializerFactory
  {
    private static SFile3DeserializerFactory instance;

    public SFile3DeserializerFactory(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    /**
     * mechanismType is ignored; each call builds a new deserializer with the no-argument
     * constructor.
     */
    public Deserializer getDeserializerAs(String mechanismType)
    {
      return new SFile3Deserializer(); }

    public static DeserializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        // Only the first call's javaType and xmlType reach the factory.
        instance = new SFile3DeserializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }
}
