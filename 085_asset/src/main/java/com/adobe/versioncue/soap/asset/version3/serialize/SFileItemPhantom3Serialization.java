/*
 * Converts phantom file item assets to and from SOAP XML, extending the base asset form with a
 * single lock element. The serializer writes the parent's elements and then the lock. The
 * deserializer resolves element names through the parent first and falls back to a one-entry table
 * that sets the lock. Because the element name comes from PARAM_LOCK in both directions, writer
 * and reader stay matched. Each factory keeps one lazily created instance.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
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

public class SFileItemPhantom3Serialization
{
  public static class SFileItemPhantom3Serializer extends SAsset3Serialization.SAsset3Serializer
  {
    
    /**
     * Its local part is also the key of the deserializer's single table entry.
     */
    public static final QName PARAM_LOCK = new QName("lock");

    public SFileItemPhantom3Serializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
    {
      SFileItemPhantom3 sfileitemphantom3 = (SFileItemPhantom3)sObj;
      // Parent elements go first, so lock is the last element written.
      super.serializeObjects(context, sfileitemphantom3);
      
      // The lock is written with the general object serializer, since it is a reference type and
      // not an int.
      serializeObject(context, PARAM_LOCK, sfileitemphantom3.getLock());
    }
  }

  public static class SFileItemPhantom3Deserializer extends SAsset3Serialization.SAsset3Deserializer
  {
    private static Map targets;

    static
    {
      targets = new HashMap();
      
      // Registered once when the class loads; the setter is applied to the object returned by
      // getSoapObject.
      targets.put(SFileItemPhantom3Serializer.PARAM_LOCK.getLocalPart(), new SoapTarget()
        {
          public void set(Object value)
          {
            // A null lock is skipped, leaving the field null; a value that is not an ISLock2
            // throws ClassCastException.
            if (value != null)
              ((SFileItemPhantom3)getSoapObject()).setLock((ISLock2)value);
          }
        }
      );
    }

    public SFileItemPhantom3Deserializer(){}

    public SFileItemPhantom3Deserializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    public Object getSObjectInstance()
    {
      // Supplies the empty object whose lock and inherited fields the targets fill in.
      return new SFileItemPhantom3();
    }

    public Target getTarget(String localName, Object sObj)
    {
      // If the parent also defined an element named lock, its target would take precedence over
      // the one registered here.
      SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
      if (t == null) {
        t = (SoapTarget)targets.get(localName);
      }

      return prepareSoapTarget(t, sObj);
    }

    protected void validateValue(Object value)
    {
      // Unlike the container and generic deserializers, no uri or structureCache check is made
      // here.
      super.validateValue(value);
    }
  }

  public static class SFileItemPhantom3SerializerFactory extends SAsset3Serialization.SAsset3SerializerFactory
  {
    private static SFileItemPhantom3SerializerFactory instance;

    public SFileItemPhantom3SerializerFactory(Class javaType, QName xmlType)
    {
      super(javaType, xmlType, new SFileItemPhantom3Serializer(javaType, xmlType));
    }

    public SFileItemPhantom3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
    {
      super(javaType, xmlType, serializer);
    }

    /**
     * Only the first call builds the factory; later calls return it unchanged.
     */
    public static SerializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        instance = new SFileItemPhantom3SerializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SFileItemPhantom3DeserializerFactory extends SAsset3Serialization.SAsset3DeserializerFactory
  {
    private static SFileItemPhantom3DeserializerFactory instance;

    public SFileItemPhantom3DeserializerFactory(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    /**
     * mechanismType is ignored, and a new deserializer is returned each time.
     */
    public Deserializer getDeserializerAs(String mechanismType)
    {
      return new SFileItemPhantom3Deserializer(); }

    public static DeserializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        // Built from the first caller's arguments and kept in the static field.
        instance = new SFileItemPhantom3DeserializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }
}
