/*
 * Converts generic assets to and from SOAP XML using the base asset form unchanged, with no extra
 * elements. Reading creates an SGenericAsset3 and resolves every element through the superclass,
 * since the local table stays empty. Validation requires that at least one of uri or
 * structureCache be non-empty. Each factory's create method returns a single instance made on
 * first use.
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

public class SGenericAsset3Serialization
{
  public static class SGenericAsset3Serializer extends SAsset3Serialization.SAsset3Serializer
  {

    public SGenericAsset3Serializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
    {
      SGenericAsset3 sgenericasset3 = (SGenericAsset3)sObj;
      // Only the parent's fields are written; the cast fails for anything that is not an
      // SGenericAsset3.
      super.serializeObjects(context, sgenericasset3);
      
    }
  }

  public static class SGenericAsset3Deserializer extends SAsset3Serialization.SAsset3Deserializer
  {
    private static Map targets;

    static
    {
      // No entries are added, so lookups that the superclass cannot resolve end with a null
      // target.
      targets = new HashMap();
      
    }

    public SGenericAsset3Deserializer(){}

    public SGenericAsset3Deserializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    public Object getSObjectInstance()
    {
      // Creates the object without a limit check, as the container deserializer does.
      return new SGenericAsset3();
    }

    public Target getTarget(String localName, Object sObj)
    {
      // The superclass's target is used when it has one; otherwise the empty table also yields
      // null.
      SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
      if (t == null) {
        t = (SoapTarget)targets.get(localName);
      }

      return prepareSoapTarget(t, sObj);
    }

    protected void validateValue(Object value)
    {
      // Parent validation runs before the uri and structureCache rule, so a parent failure hides
      // this one.
      super.validateValue(value);
      /**
      * If one of uri or structureCache is not NULL, but the other is NULL,
      * things will be fine.
      * if both uri and structureCache are NULL, an IllegalArgumentException
      * will be thrown.
      * if both uri and structureCache are not NULL, things will be fine.
      **/
      SAsset3 asset = (SAsset3)value;
      
      // A field counts as missing when it is null or has length 0. For example, uri null with
      // structureCache "s" passes, while both empty throws.
      if ( ( asset.getUri() == null || asset.getUri().length() == 0)
          &&( asset.getStructureCache() == null || asset.getStructureCache().length() == 0 ) )
      {
        // Raised only when both fields are missing, so the message names them together.
        throwIllegalArgument("uri and structureCache can not be null or empty");
      }

      
    }
  }

  public static class SGenericAsset3SerializerFactory extends SAsset3Serialization.SAsset3SerializerFactory
  {
    private static SGenericAsset3SerializerFactory instance;

    public SGenericAsset3SerializerFactory(Class javaType, QName xmlType)
    {
      super(javaType, xmlType, new SGenericAsset3Serializer(javaType, xmlType));
    }

    public SGenericAsset3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
    {
      super(javaType, xmlType, serializer);
    }

    /**
     * The first call's arguments fix the factory; later calls return it without using their
     * arguments.
     */
    public static SerializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        instance = new SGenericAsset3SerializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SGenericAsset3DeserializerFactory extends SAsset3Serialization.SAsset3DeserializerFactory
  {
    private static SGenericAsset3DeserializerFactory instance;

    public SGenericAsset3DeserializerFactory(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    /**
     * mechanismType plays no part; a new deserializer is built on every call.
     */
    public Deserializer getDeserializerAs(String mechanismType)
    {
      return new SGenericAsset3Deserializer(); }

    public static DeserializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        // Stored in the static field so that later create calls reuse it.
        instance = new SGenericAsset3DeserializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }
}
