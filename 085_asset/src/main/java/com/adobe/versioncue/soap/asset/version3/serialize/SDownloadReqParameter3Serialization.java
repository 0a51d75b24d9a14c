/*
 * Converts a download request parameter object to and from SOAP XML for the Axis encoding
 * framework. The serializer writes the inherited base fields first and then its own six elements
 * in a fixed order. The deserializer maps each incoming element's local name to a setter through a
 * static table of SoapTarget objects. The QName constants on the serializer name the elements in
 * both directions, so renaming one changes both the written XML and the lookup key. Each factory
 * keeps one lazily created instance behind its static create method.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.base.serialize.SoapTarget;
import com.adobe.versioncue.soap.base.version3.serialize.SoapObject3Serialization;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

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
 * This file defines the (de)serialization of the download request          *
 * parameter bean.                                                           *
 * **************************************************************************/

public class SDownloadReqParameter3Serialization
{
  /**
   * Writes an SDownloadReqParameter3 as child elements placed after those written by the base
   * SoapObject3 serializer.
   */
  public static class SDownloadReqParameter3Serializer extends SoapObject3Serialization.SoapObject3Serializer
  {
    
    /**
     * Element names shared with the deserializer, which keys its target table by each name's local
     * part; each QName is built from a local part alone.
     */
    public static final QName PARAM_VERSION = new QName("version");
    public static final QName PARAM_LOCK = new QName("lock");
    public static final QName PARAM_FLAGS = new QName("flags");
    public static final QName PARAM_BLOCKVERSION = new QName("blockversion");
    public static final QName PARAM_BLOCKINDICESSTREAM = new QName("blockindicesstream");
    public static final QName PARAM_BLOCKINDICES = new QName("blockindices");

    public SDownloadReqParameter3Serializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    protected void serializeObjects(SerializationContext context, Object sObj) throws IOException
    {
      // An argument that is not an SDownloadReqParameter3 fails here with ClassCastException
      // before anything is written.
      SDownloadReqParameter3 sdownloadreqparameter3 = (SDownloadReqParameter3)sObj;
      // Base fields are written first, so they come before this type's elements in the output.
      super.serializeObjects(context, sdownloadreqparameter3);
      
      serializeObject(context, PARAM_VERSION, sdownloadreqparameter3.getVersion());
      serializeObject(context, PARAM_LOCK, sdownloadreqparameter3.getLock());
      // The int fields are boxed because serializeInteger takes an Integer.
      serializeInteger(context, PARAM_FLAGS, new Integer(sdownloadreqparameter3.getFlags()));
      serializeInteger(context, PARAM_BLOCKVERSION, new Integer(sdownloadreqparameter3.getBlockversion()));
      // The Binary and int[] forms of the block indices are written as separate elements, each
      // taken straight from its own getter.
      serializeObject(context, PARAM_BLOCKINDICESSTREAM, sdownloadreqparameter3.getBlockindicesstream());
      serializeObject(context, PARAM_BLOCKINDICES, sdownloadreqparameter3.getBlockindices());
    }
  }

  public static class SDownloadReqParameter3Deserializer extends SoapObject3Serialization.SoapObject3Deserializer
  {
    /**
     * Shared by every deserializer instance; it maps a local element name to a SoapTarget that
     * stores the value on the object being built. It is filled once in the static block and only
     * read afterwards.
     */
    private static Map targets;

    static
    {
      targets = new HashMap();
      
      targets.put(SDownloadReqParameter3Serializer.PARAM_VERSION.getLocalPart(), new SoapTarget()
        {
          public void set(Object value)
          {
            // Null values are ignored, so the field keeps its default: null for references and 0
            // for the int fields.
            if (value != null)
              ((SDownloadReqParameter3)getSoapObject()).setVersion((ISVersionedAsset2)value);
          }
        }
      );
      targets.put(SDownloadReqParameter3Serializer.PARAM_LOCK.getLocalPart(), new SoapTarget()
        {
          public void set(Object value)
          {
            if (value != null)
              ((SDownloadReqParameter3)getSoapObject()).setLock((ISLock2)value);
          }
        }
      );
      targets.put(SDownloadReqParameter3Serializer.PARAM_FLAGS.getLocalPart(), new SoapTarget()
        {
          public void set(Object value)
          {
            // The value must already be an Integer; any other type throws ClassCastException.
            if (value != null)
              ((SDownloadReqParameter3)getSoapObject()).setFlags(((Integer)value).intValue());
          }
        }
      );
      targets.put(SDownloadReqParameter3Serializer.PARAM_BLOCKVERSION.getLocalPart(), new SoapTarget()
        {
          public void set(Object value)
          {
            if (value != null)
              ((SDownloadReqParameter3)getSoapObject()).setBlockversion(((Integer)value).intValue());
          }
        }
      );
      targets.put(SDownloadReqParameter3Serializer.PARAM_BLOCKINDICESSTREAM.getLocalPart(), new SoapTarget()
        {
          public void set(Object value)
          {
            if (value != null)
              ((SDownloadReqParameter3)getSoapObject()).setBlockindicesstream((Binary)value);
          }
        }
      );
      targets.put(SDownloadReqParameter3Serializer.PARAM_BLOCKINDICES.getLocalPart(), new SoapTarget()
        {
          public void set(Object value)
          {
            // The value must arrive as an int[]; the Binary form of the indices goes through its
            // own target.
            if (value != null)
              ((SDownloadReqParameter3)getSoapObject()).setBlockindices((int[])value);
          }
        }
      );
    }

    /**
     * Used by the deserializer factory, which does not pass its Java or XML type on to the
     * deserializer.
     */
    public SDownloadReqParameter3Deserializer(){}

    public SDownloadReqParameter3Deserializer(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    /**
     * Supplies the empty object that the targets then fill in.
     */
    public Object getSObjectInstance()
    {
      return new SDownloadReqParameter3();
    }

    /**
     * The superclass is asked first, so an inherited element name wins over a same-named entry
     * here. The local table is consulted only when the superclass returns null. An unknown name
     * leaves t null, and the result is passed together with sObj to prepareSoapTarget.
     */
    public Target getTarget(String localName, Object sObj)
    {
      SoapTarget t = (SoapTarget)super.getTarget(localName, sObj);
      if (t == null) {
        t = (SoapTarget)targets.get(localName);
      }

      return prepareSoapTarget(t, sObj);
    }

    /**
     * Adds no checks beyond those of the superclass.
     */
    protected void validateValue(Object value)
    {
      super.validateValue(value);
    }
  }

  public static class SDownloadReqParameter3SerializerFactory extends SoapObject3Serialization.SoapObject3SerializerFactory
  {
    /**
     * Created on the first create call and reused afterwards.
     */
    private static SDownloadReqParameter3SerializerFactory instance;

    public SDownloadReqParameter3SerializerFactory(Class javaType, QName xmlType)
    {
      // Builds this type's own serializer; the three-argument form lets a caller supply a
      // different one.
      super(javaType, xmlType, new SDownloadReqParameter3Serializer(javaType, xmlType));
    }

    public SDownloadReqParameter3SerializerFactory(Class javaType, QName xmlType, Serializer serializer)
    {
      super(javaType, xmlType, serializer);
    }

    /**
     * The arguments are used only while instance is null, so later calls return the first factory
     * even if javaType or xmlType differ.
     */
    public static SerializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        instance = new SDownloadReqParameter3SerializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }

  public static class SDownloadReqParameter3DeserializerFactory extends SoapObject3Serialization.SoapObject3DeserializerFactory
  {
    private static SDownloadReqParameter3DeserializerFactory instance;

    public SDownloadReqParameter3DeserializerFactory(Class javaType, QName xmlType)
    {
      super(javaType, xmlType);
    }

    /**
     * Ignores mechanismType and returns a new deserializer on each call. Apart from the static
     * target table, no parse state is shared between calls.
     */
    public Deserializer getDeserializerAs(String mechanismType)
    {
      return new SDownloadReqParameter3Deserializer(); }

    /**
     * As with the serializer factory, only the first call's arguments take effect.
     */
    public static DeserializerFactory create(Class javaType, QName xmlType)
    {
      if (instance == null) {
        instance = new SDownloadReqParameter3DeserializerFactory(javaType, xmlType);
      }
      return instance;
    }
  }
}
