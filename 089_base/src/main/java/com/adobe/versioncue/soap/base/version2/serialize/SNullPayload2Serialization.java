/*
 * Converts SNullPayload2 beans to and from SOAP for Axis; beyond what SSerializableStatus2
 * handles, the only field carried is uri. Writing goes through SNullPayload2Serializer, which
 * first lets the status serializer emit the status element and then adds uri. Reading goes through
 * SNullPayload2Deserializer, which creates an empty bean and sets fields as elements arrive,
 * matched by local name. Each factory's create method keeps one lazily made instance.
 */
package com.adobe.versioncue.soap.base.version2.serialize;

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

/**
 * Empty result object (being used by deleteChildren, copyChildren, etc.)<br>
 * SOAP Java bean implementation<br>
 * Serialization / Deserialization classes<br>
 */
public class SNullPayload2Serialization {

  /**
   * Empty result object (being used by deleteChildren, copyChildren, etc.).<br>
   * Serializer class<br>
   */
  public static class SNullPayload2SerializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2SerializerFactory {
    public SNullPayload2SerializerFactory(Class javaType, QName xmlType) {
      // Pairs the factory with a serializer that also writes uri; the three-argument constructor
      // lets a caller supply a different one.
      super(javaType, xmlType, new SNullPayload2Serializer(javaType, xmlType));
    }
    public SNullPayload2SerializerFactory(Class javaType, QName xmlType, Serializer serializer) {
      super(javaType, xmlType, serializer);
    }

    private static SNullPayload2SerializerFactory instance = null;
    /**
     * After the first call the stored factory is returned and the arguments are ignored.
     */
    public static SerializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SNullPayload2SerializerFactory(javaType, xmlType);
      return instance;
    }
  }

  /**
   * Empty result object (being used by deleteChildren, copyChildren, etc.).<br>
   * Deserializer class<br>
   */
  public static class SNullPayload2DeserializerFactory extends SSerializableStatus2Serialization.SSerializableStatus2DeserializerFactory {
    public SNullPayload2DeserializerFactory(Class javaType, QName xmlType) {
      super(javaType, xmlType);
    }

    private static SNullPayload2DeserializerFactory instance = null;
    public static DeserializerFactory create(Class javaType, QName xmlType) {
      if(instance == null)
        instance = new SNullPayload2DeserializerFactory(javaType, xmlType);
      return instance;
    }
      
    /*
     * (non-Javadoc) Not part of the common Object interface, but used by
     * Serialization/Deserialization of Axis
     */
    public Deserializer getDeserializerAs(String mechanismType) {
      // mechanismType is not consulted; every call yields a new deserializer.
      return new SNullPayload2Deserializer();
    }
  }

  /**
   * Empty result object (being used by deleteChildren, copyChildren, etc.).<br>
   * Serializer class<br>
   */
  public static class SNullPayload2Serializer extends SSerializableStatus2Serialization.SSerializableStatus2Serializer {
    public final static QName PARAM_URI=new QName("uri");
  
    public SNullPayload2Serializer(Class javaType,QName xmlType) { super(javaType,xmlType); }
  
    protected void serializeObjects( SerializationContext context, Object sObj ) throws IOException {
      SNullPayload2 snullpayload2 = (SNullPayload2)sObj;
      // Runs first, so the inherited status element is written before uri.
      super.serializeObjects(context, snullpayload2);
  
      // A null uri is passed on unchanged to serializeString.
      serializeString( context, PARAM_URI, snullpayload2.getUri() );
    }
  }

  /**
   * Empty result object (being used by deleteChildren, copyChildren, etc.).<br>
   * Deserializer class<br>
   */
  public static class SNullPayload2Deserializer extends SSerializableStatus2Serialization.SSerializableStatus2Deserializer {
    public SNullPayload2Deserializer() {
      super();
    }
    public SNullPayload2Deserializer( Class javaType, QName xmlType ) {
      super(javaType,xmlType);
    }
    public Object getSObjectInstance() {
      // Must be overridden here, because the parent's version throws UnsupportedOperationException
      // for the abstract status type.
      return new SNullPayload2();
    }
    private static Map targets = new HashMap();
    static {
      // Keyed by "uri", the local part of PARAM_URI, so reading matches the name the serializer
      // writes.
      targets.put( SNullPayload2Serializer.PARAM_URI.getLocalPart(), new SoapTarget() {
        public void set(Object value) {  
          // A null value leaves uri unset rather than overwriting it.
          if ( value != null ) ((SNullPayload2)getSoapObject()).setUri( (String)value ); 
        } 
      }); 
    }
  
    public Target getTarget( String localName, Object sObj ) { 
      // The parent's map, which holds "status", is searched first. Only when it returns null is
      // "uri" looked up here.
      SoapTarget t = (SoapTarget)super.getTarget(localName,sObj);
      if (t==null) t = (SoapTarget)targets.get(localName);
      return prepareSoapTarget(t,sObj);
    }

    protected void validateValue(Object value) {
      super.validateValue(value);
    }
  }

}
